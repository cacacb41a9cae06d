/*
 * Moves the last-searches value between its data model and view model in both directions by
 * passing getLastSearches() straight to the other type's constructor, with no per-element mapping.
 * The Object overloads cast and forward to the typed methods.
 */
package com.priritra.landevia.domain.models.search;

import com.priritra.landevia.data.models.search.LastSearchesDataModel;

import kotlin.jvm.internal.Intrinsics;

public final class LastSearchesDataMapper {

    public LastSearchesDataMapper() {
    }

    public LastSearchesViewModel mapFromData(LastSearchesDataModel data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        return new LastSearchesViewModel(data.getLastSearches());
    }

    public Object mapFromData(Object data) {
        return mapFromData((LastSearchesDataModel) data);
    }

    public LastSearchesDataModel mapToData(LastSearchesViewModel data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        return new LastSearchesDataModel(data.getLastSearches());
    }

    public Object mapToData(Object data) {
        return mapToData((LastSearchesViewModel) data);
    }
}
