// Stand-in for Brigadier's integer argument type.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int min;
    private final int max;

    private IntegerArgumentType(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public static IntegerArgumentType integer(int min, int max) {
        return new IntegerArgumentType(min, max);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    @Override
    public Integer parse(String token) throws CommandSyntaxException {
        // Only up to nine digits pass here, so 1000000000 is rejected though Brigadier accepts any
        // int.
        if (!token.matches("-?\\d{1,9}")) {
            throw new CommandSyntaxException(token.matches("[0-9.-].*") ? "Invalid integer '" + token + "'" : "Expected integer");
        }
        int value = Integer.parseInt(token);
        if (value < min || value > max) {
            throw new CommandSyntaxException("Integer must not be "
                + (value < min ? "less than " + min : "more than " + max) + ", found " + value);
        }
        return value;
    }
}
