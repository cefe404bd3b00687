// Stand-in for Brigadier's command tree node (a literal when type is null).
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public class CommandNode<S> {
    public final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    public final String name;
    public final ArgumentType<?> type;
    public SuggestionProvider<S> provider;
    public Command<S> command;
    public Predicate<S> requirement = s -> true;
    public CommandNode<S> redirect;

    public CommandNode(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public CommandNode<S> getChild(String name) {
        return children.get(name);
    }

    public void addChild(CommandNode<S> node) {
        // A second child with the same name replaces the first; Brigadier merges its children and
        // command instead.
        children.put(node.name, node);
    }
}
