package com.priritra.landevia.domain.models.product;

import com.priritra.landevia.data.api.parameters.Pagination;
import com.priritra.landevia.data.api.parameters.ProductsFacet;
import com.priritra.landevia.data.api.parameters.ProductsQueryData;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Mapper which maps *from* and *to* products query data
 */
public final class SearchQueryDataMapper {
    /**
     * Map products query data to search query data
     */
    public SearchQueryData mapFromData(ProductsQueryData data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    public Object mapFromData(Object data) {
        return mapFromData((ProductsQueryData) data);
    }

    /**
     * Map search query data to products query data
     */
    public ProductsQueryData mapToData(SearchQueryData data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // Arguments follow the ProductsQueryData constructor order. The page number is offset / limit
        // + 1 with integer division, so with a limit of 20 offset 0 gives 1, 19 gives 1, 20 gives 2
        // and 40 gives 3, while the limit passes through unchanged.
        return new ProductsQueryData(data.getCountry(), data.getLanguage(), data.getSearchParameter().getCategoryId(),
                data.getSearchParameter().getFreeText(),
                getMapFromQueryData(data.getSearchParameter().getFacets()),
                new Pagination(data.getPagination().getOffset() / data.getPagination().getLimit() + 1, data.getPagination().getLimit()),
                data.getSearchParameter().getSortOrder()
        );
    }

    public Object mapToData(Object data) {
        return mapToData((SearchQueryData) data);
    }

    /**
     * A null facet list stays null instead of becoming empty, and an empty list maps to an empty
     * list.
     */
    private List<ProductsFacet> getMapFromQueryData(List<SearchFacet> facets) {
        if (facets == null) {
            return null;
        }

        // Each facet keeps its filter id and values, and order is preserved.
        return facets.stream().map(searchFacet -> new ProductsFacet(searchFacet.getFilterId(), searchFacet.getFilterValues())).collect(Collectors.toList());
    }

}
