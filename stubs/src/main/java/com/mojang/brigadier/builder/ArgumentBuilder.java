// Stand-in for Brigadier's base command builder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import java.util.function.Predicate;

@SuppressWarnings("unchecked")
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    protected final CommandNode<S> node;

    protected ArgumentBuilder(CommandNode<S> node) {
        this.node = node;
    }

    /**
     * Unlike Brigadier, which throws, nothing stops children being added to a node that already
     * redirects.
     */
    public T then(ArgumentBuilder<S, ?> child) {
        node.addChild(child.build());
        return (T) this;
    }

    public T executes(Command<S> command) {
        node.command = command;
        return (T) this;
    }

    public T requires(Predicate<S> requirement) {
        node.requirement = requirement;
        return (T) this;
    }

    public T redirect(CommandNode<S> target) {
        node.redirect = target;
        return (T) this;
    }

    public CommandNode<S> build() {
        return node;
    }
}
