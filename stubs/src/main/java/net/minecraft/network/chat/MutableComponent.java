// Stand-in for the game's styled chat text: its text, its styles and what is appended.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    public final Set<ChatFormatting> style = EnumSet.noneOf(ChatFormatting.class);
    public final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text) {
        this.text = text;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        // Colours pile up in this set, whereas in the game a later colour replaces the earlier
        // one.
        style.add(format);
        return this;
    }

    public MutableComponent m_130944_(ChatFormatting... formats) {
        style.addAll(List.of(formats));
        return this;
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder all = new StringBuilder(text);
        siblings.forEach(s -> all.append(s.getString()));
        return all.toString();
    }

    @Override
    public String toString() {
        StringBuilder all = new StringBuilder(text + (style.isEmpty() ? "" : " " + style));
        siblings.forEach(s -> all.append(" + ").append(s));
        return all.toString();
    }
}
