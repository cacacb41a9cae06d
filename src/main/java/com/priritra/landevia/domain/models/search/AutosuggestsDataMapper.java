/*
 * Converts autosuggest results between the data layer and the view layer in both directions. Each
 * direction copies the category entries (id, query, display text) and the plain suggestion entries
 * (query, display text) into the other layer's types, keeping list order. The Object overloads
 * cast and forward to the typed methods.
 */
package com.priritra.landevia.domain.models.search;

import com.priritra.landevia.data.models.autosuggest.AutosuggestCategoryDataModel;
import com.priritra.landevia.data.models.autosuggest.AutosuggestDataModel;
import com.priritra.landevia.data.models.autosuggest.AutosuggestSugesstionDataModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.stream.Collectors;

public final class AutosuggestsDataMapper {

    public AutosuggestsDataMapper() {
    }

    public AutosuggestViewModel mapFromData(AutosuggestDataModel data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // getCategories() and getSuggestions() must both be non-null because stream() is called on
        // them directly; empty lists map to empty lists.
        return new AutosuggestViewModel(
                data.getCategories().stream()
                        .map(it -> new AutosuggestCategoryViewModel(
                                it.getCategoryId(),
                                it.getQ(),
                                it.getDisplay()
                        ))
                        .collect(Collectors.toList()),
                data.getSuggestions().stream()
                        .map(it -> new AutosuggestSugesstionViewModel(
                                it.getQ(),
                                it.getDisplay()
                        ))
                        .collect(Collectors.toList())
        );
    }

    public Object mapFromData(Object data) {
        return mapFromData((AutosuggestDataModel) data);
    }

    public AutosuggestDataModel mapToData(AutosuggestViewModel data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // Mirror of mapFromData with the same field order, so a round trip reproduces the same
        // ids, queries and display strings.
        return new AutosuggestDataModel(
                data.getCategories().stream()
                        .map(it -> new AutosuggestCategoryDataModel(
                                it.getCategoryId(),
                                it.getQ(),
                                it.getDisplay()
                        ))
                        .collect(Collectors.toList()),
                data.getSuggestions().stream()
                        .map(it -> new AutosuggestSugesstionDataModel(
                                it.getQ(),
                                it.getDisplay()
                        ))
                        .collect(Collectors.toList())
        );
    }

    /**
     * An argument that is not an AutosuggestViewModel fails here with ClassCastException.
     */
    public Object mapToData(Object data) {
        return mapToData((AutosuggestViewModel) data);
    }
}
