/*
 * Dagger factory for SearchQueryDataMapper. create() always returns the same static factory, while
 * get() delegates to newInstance(), which constructs a new mapper on each call.
 */
package com.priritra.landevia.domain.models.product;

import dagger.internal.Factory;

public final class SearchQueryDataMapper_Factory implements Factory<SearchQueryDataMapper> {
    private static final SearchQueryDataMapper_Factory INSTANCE = new SearchQueryDataMapper_Factory();

    public static SearchQueryDataMapper_Factory create() {
        return INSTANCE;
    }

    public static SearchQueryDataMapper newInstance() {
        return new SearchQueryDataMapper();
    }

    @Override
    public SearchQueryDataMapper get() {
        return newInstance();
    }
}
