// Stand-in for Brigadier's ArgumentBuilder: a command node, its children and what it runs; the command tree is built of these.
package com.mojang.brigadier.builder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Command<S> command;

    public T then(ArgumentBuilder<S, ?> child) {
        children.add(child);
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    public Command<S> getCommand() {
        return command;
    }

    public List<ArgumentBuilder<S, ?>> getChildren() {
        return children;
    }

    /** The child that the word selects, a literal before an argument; an argument keeps the word under its name. */
    public ArgumentBuilder<S, ?> child(String word, Map<String, String> arguments) {
        for (ArgumentBuilder<S, ?> child : children) {
            if (child instanceof LiteralArgumentBuilder<?> literal && literal.getLiteral().equals(word)) {
                return child;
            }
        }
        for (ArgumentBuilder<S, ?> child : children) {
            if (child instanceof RequiredArgumentBuilder<?> argument) {
                arguments.put(argument.getName(), word);
                return child;
            }
        }
        return null;
    }

    public abstract void listSuggestions(CommandContext<S> context, SuggestionsBuilder builder);

    @SuppressWarnings("unchecked")
    protected T getThis() {
        return (T) this;
    }
}
