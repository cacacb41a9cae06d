/*
 * Dagger factory for FilterViewModelMapper. create hands out one shared factory instance, while
 * get and newInstance each construct a new mapper, so no mapper instance is shared between
 * injections.
 */
package com.priritra.landevia.domain.models.filter;

import dagger.internal.Factory;

public final class FilterViewModelMapper_Factory implements Factory<FilterViewModelMapper> {
    private static final FilterViewModelMapper_Factory INSTANCE = new FilterViewModelMapper_Factory();

    public static FilterViewModelMapper_Factory create() {
        return INSTANCE;
    }

    public static FilterViewModelMapper newInstance() {
        return new FilterViewModelMapper();
    }

    @Override // javax.inject.Provider
    public FilterViewModelMapper get() {
        return new FilterViewModelMapper();
    }
}
