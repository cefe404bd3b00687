// Stand-in for Brigadier's parse results; pos past the input's end means the last match ended it.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

public class ParseResults<S> {
    final CommandContext<S> context;
    CommandNode<S> node;
    CommandNode<S> prev;
    int lastStart;
    int pos;
    CommandSyntaxException error;

    ParseResults(CommandContext<S> context, CommandNode<S> root) {
        this.context = context;
        this.node = root;
    }
}
