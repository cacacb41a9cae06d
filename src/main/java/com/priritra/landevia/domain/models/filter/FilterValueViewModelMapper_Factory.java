/*
 * Dagger factory for the mapper. create returns one shared, stateless factory instance, while get
 * and newInstance each construct a new FilterValueViewModelMapper, so every injection receives its
 * own mapper.
 */
package com.priritra.landevia.domain.models.filter;

import dagger.internal.Factory;

public final class FilterValueViewModelMapper_Factory implements Factory<FilterValueViewModelMapper> {
    private static final FilterValueViewModelMapper_Factory INSTANCE = new FilterValueViewModelMapper_Factory();

    public static FilterValueViewModelMapper_Factory create() {
        return INSTANCE;
    }

    public static FilterValueViewModelMapper newInstance() {
        return new FilterValueViewModelMapper();
    }

    @Override // javax.inject.Provider
    public FilterValueViewModelMapper get() {
        return new FilterValueViewModelMapper();
    }
}
