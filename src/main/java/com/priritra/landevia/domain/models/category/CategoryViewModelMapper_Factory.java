/*
 * Supplies CategoryViewModelMapper through b_2's get(). create() returns the single shared
 * INSTANCE factory, while get() and newInstance() each build a fresh mapper; the mapper has no
 * fields, so separate instances give identical results.
 */
package com.priritra.landevia.domain.models.category;

import d.b.b_2;

public final class CategoryViewModelMapper_Factory implements b_2<CategoryViewModelMapper> {
    private static final CategoryViewModelMapper_Factory INSTANCE = new CategoryViewModelMapper_Factory();

    public static CategoryViewModelMapper_Factory create() {
        return INSTANCE;
    }

    public static CategoryViewModelMapper newInstance() {
        return new CategoryViewModelMapper();
    }

    @Override
    public CategoryViewModelMapper get() {
        return new CategoryViewModelMapper();
    }
}
