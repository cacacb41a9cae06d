/*
 * Builds a FilterViewModel from a search products response. Each Filter becomes a ViewFilter,
 * whose type string is resolved through FilterType and whose values become ViewFilterVal entries
 * via convertValues. Each SortDirection becomes a ViewSortDirection, and the total product count
 * comes from pagination. mapFromData drives both per-item converters in turn, and the Object
 * overload casts its argument and delegates.
 */
package com.priritra.landevia.domain.models.filter;

import com.priritra.landevia.data.models.search.DataProductsModel;
import com.priritra.landevia.data.models.search.Filter;
import com.priritra.landevia.data.models.search.FilterValue;
import com.priritra.landevia.data.models.search.Pagination;
import com.priritra.landevia.data.models.search.SortDirection;

import i.d0.k_2;
import kotlin.NotImplementedError;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class FilterViewModelMapper {
    private final ViewFilter convertFilter(Filter filter) {
        // Resolving the type through FilterType means an unrecognised type string becomes UNKNOWN
        // instead of causing a failure.
        return new ViewFilter(filter.getFilterId(), filter.getFilterName(), FilterType.Companion.fromFilterType(filter.getFilterType()), this.convertValues(filter.getFilterValues()));
    }

    private final ViewSortDirection convertSortDirection(SortDirection sortDirection) {
        return new ViewSortDirection(sortDirection.getSortId(), sortDirection.getSortText());
    }

    private final List<ViewFilterVal> convertValues(List<FilterValue> filterValues) {
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(filterValues, 10));

        for (FilterValue filterValue: filterValues) {
            // The last constructor argument is always false for every converted value, whatever
            // the source FilterValue holds.
            arrayList.add(new ViewFilterVal(filterValue.getFilterValueId(), filterValue.getText(), filterValue.getFilterImage(), filterValue.getCount(), false));
        }

        return k_2.y0(arrayList);
    }

    public FilterViewModel mapFromData(DataProductsModel dataProductsModel) {
        Intrinsics.checkParameterIsNotNull(dataProductsModel, "data");
        // Presized to the filter count when getFilters is a Collection, otherwise to 10.
        Collection converted = new ArrayList(CollectionsKt.collectionSizeOrDefault(dataProductsModel.getFilters(), 10));

        for (Object filter: dataProductsModel.getFilters()) {
            converted.add(this.convertFilter((Filter) filter));
        }

        List filters = k_2.y0(converted);
        // The variable is rebound to a new list, so the list already captured in filters is left
        // untouched by the sort-order loop.
        converted = new ArrayList(CollectionsKt.collectionSizeOrDefault(dataProductsModel.getSortOrders(), 10));

        for (Object sortDirection: dataProductsModel.getSortOrders()) {
            converted.add(this.convertSortDirection((SortDirection) sortDirection));
        }

        List sortDirections = k_2.y0(converted);
        Pagination pagination = dataProductsModel.getPagination();
        // A null pagination block yields a total of 0 instead of failing. For example, a response
        // with 3 filters and no pagination gives a model with 3 filters and total 0.
        long total = pagination != null ? pagination.getTotalProducts() : 0;
        return new FilterViewModel(filters, total, sortDirections);
    }

    /**
     * Casts and delegates, so any argument that is not a DataProductsModel throws
     * ClassCastException.
     */
    public Object mapFromData(Object data) {
        return mapFromData((DataProductsModel) data);
    }

    public DataProductsModel mapToData(FilterViewModel filterViewModel) {
        Intrinsics.checkParameterIsNotNull(filterViewModel, "data");
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    public Object mapToData(Object data) {
        return mapToData((FilterViewModel) data);
    }
}
