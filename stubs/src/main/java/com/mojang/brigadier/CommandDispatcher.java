// Stand-in for Brigadier's command dispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null);

    public CommandNode<S> getRoot() {
        return root;
    }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        root.addChild(command.build());
        return command.build();
    }

    private static <S> CommandNode<S> target(CommandNode<S> node) {
        return node.redirect != null ? node.redirect : node;
    }

    /**
     * Tokens are split on single spaces with no quoting, and the first child to accept a token
     * wins, with literals tried before arguments. Brigadier instead weighs every matching branch.
     */
    public ParseResults<S> parse(String input, S source) {
        input = input.startsWith("/") ? input.substring(1) : input;
        ParseResults<S> r = new ParseResults<>(new CommandContext<>(source, input), root);
        while (r.pos < input.length()) {
            int start = r.pos;
            String rest = input.substring(start);
            String token = rest.split(" ", -1)[0];
            for (CommandNode<S> kid : target(r.node).children.values().stream()
                    .sorted((a, b) -> Boolean.compare(a.type != null, b.type != null)).toList()) {
                String used = kid.type instanceof StringArgumentType t && t.greedy ? rest : token;
                try {
                    if (!kid.requirement.test(source) || kid.type == null && !kid.name.equals(token)) {
                        continue;
                    }
                    if (kid.type != null) {
                        r.context.arguments.put(kid.name, kid.type.parse(used));
                    }
                    r.prev = r.node;
                    r.node = kid;
                    r.lastStart = start;
                    r.error = null;
                    r.pos = start + used.length() + 1;
                    break;
                } catch (CommandSyntaxException e) {
                    r.error = e;
                }
            }
            if (r.pos == start) {
                break;
            }
        }
        return r;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        ParseResults<S> r = parse(input, source);
        if (r.error != null) {
            throw r.error;
        }
        if (r.pos <= r.context.getInput().length() || r.node.command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command, see below for error");
        }
        return r.node.command.run(r.context);
    }

    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> r) {
        boolean complete = r.pos > r.context.getInput().length();
        SuggestionsBuilder builder = new SuggestionsBuilder(r.context.getInput(), complete ? r.lastStart : r.pos);
        for (CommandNode<S> kid : target(complete ? r.prev : r.node).children.values()) {
            if (kid.requirement.test(r.context.getSource())) {
                // Every permitted literal is passed to the builder without checking what was
                // typed, and arguments without a provider add nothing. Brigadier filters literals
                // by the typed prefix and otherwise asks the argument type.
                if (kid.type == null) {
                    builder.suggest(kid.name);
                } else if (kid.provider != null) {
                    kid.provider.getSuggestions(r.context, builder).join();
                }
            }
        }
        return builder.buildFuture();
    }
}
