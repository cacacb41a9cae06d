/*
 * Converts a search Filter into a FilterValuesViewModel by turning each FilterValue into a
 * ViewFilterValue that carries its id, text, image and count. The typed mapFromData loops over the
 * values and calls convertFilterValue on each one. The Object overloads cast their argument and
 * delegate to the typed methods.
 */
package com.priritra.landevia.domain.models.filter;

import com.priritra.landevia.data.models.search.Filter;
import com.priritra.landevia.data.models.search.FilterValue;

import i.d0.k_2;
import kotlin.NotImplementedError;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;

public final class FilterValueViewModelMapper {
    private final ViewFilterValue convertFilterValue(FilterValue filterValue) {
        return new ViewFilterValue(filterValue.getFilterValueId(), filterValue.getText(), filterValue.getFilterImage(), filterValue.getCount());
    }

    public FilterValuesViewModel mapFromData(Filter filter) {
        Intrinsics.checkParameterIsNotNull(filter, "data");
        // Presizes the list to the value count when the source is a Collection, otherwise to 10,
        // so the list does not need to grow while filling.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(filter.getFilterValues(), 10));

        for (Object filterValue: filter.getFilterValues()) {
            arrayList.add(this.convertFilterValue((FilterValue) filterValue));
        }

        return new FilterValuesViewModel(k_2.y0(arrayList));
    }

    /**
     * Untyped entry point that casts and delegates, so any argument that is not a Filter throws
     * ClassCastException.
     */
    public Object mapFromData(Object data) {
        return mapFromData((Filter) data);
    }

    public Filter mapToData(FilterValuesViewModel filterValuesViewModel) {
        Intrinsics.checkParameterIsNotNull(filterValuesViewModel, "data");
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    public Object mapToData(Object data) {
        return mapToData((FilterValuesViewModel) data);
    }
}
