// Stand-in for Brigadier's RequiredArgumentBuilder: a node that takes one word, completed by its suggestion provider.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class RequiredArgumentBuilder<S> extends ArgumentBuilder<S, RequiredArgumentBuilder<S>> {
    private final String name;
    private SuggestionProvider<S> suggestionsProvider;

    public RequiredArgumentBuilder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public RequiredArgumentBuilder<S> suggests(SuggestionProvider<S> provider) {
        this.suggestionsProvider = provider;
        return this;
    }

    @Override
    public void listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        // With no provider, nothing is suggested; Brigadier falls back to the argument type's
        // suggestions.
        if (suggestionsProvider != null) {
            suggestionsProvider.getSuggestions(context, builder);
        }
    }
}
