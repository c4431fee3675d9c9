// Stand-in for Brigadier's CommandDispatcher: runs a command line through the registered tree, and completes a partial one.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) {
        Map<String, String> arguments = new HashMap<>();
        String[] words = input.trim().split(" +");
        ArgumentBuilder<S, ?> node = walk(words, words.length, arguments);
        if (node == null || node.getCommand() == null) {
            throw new IllegalArgumentException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    /** The completions of the last word of the input; an input that ends in a space completes a new word. */
    public List<String> getCompletionSuggestions(String input, S source) {
        String[] words = input.split(" ", -1);
        Map<String, String> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = walk(words, words.length - 1, arguments);
        SuggestionsBuilder builder = new SuggestionsBuilder(words[words.length - 1]);
        if (node != null) {
            for (ArgumentBuilder<S, ?> child : node.getChildren()) {
                child.listSuggestions(new CommandContext<>(source, arguments), builder);
            }
        }
        return builder.buildFuture().join().getList();
    }

    /** The node that the first count words select, or null where one selects nothing. */
    private ArgumentBuilder<S, ?> walk(String[] words, int count, Map<String, String> arguments) {
        ArgumentBuilder<S, ?> node = root;
        for (int i = 0; i < count && node != null; i++) {
            node = node.child(words[i], arguments);
        }
        return node;
    }
}
