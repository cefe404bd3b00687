// Stand-in for Brigadier's boolean argument type.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class BoolArgumentType implements ArgumentType<Boolean> {
    public static BoolArgumentType bool() {
        return new BoolArgumentType();
    }

    public static boolean getBool(CommandContext<?> context, String name) {
        return context.getArgument(name, Boolean.class);
    }

    @Override
    public Boolean parse(String token) throws CommandSyntaxException {
        if (token.equals("true") || token.equals("false")) {
            return token.equals("true");
        }
        // Brigadier's own syntax errors also report the cursor position and context; these give
        // only the message text.
        throw new CommandSyntaxException(token.isEmpty() ? "Expected bool"
            : "Invalid boolean, expected 'true' or 'false' but found '" + token + "'");
    }
}
