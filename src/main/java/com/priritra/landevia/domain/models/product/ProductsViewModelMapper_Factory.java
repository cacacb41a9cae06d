/*
 * Dagger factory for ProductsViewModelMapper. The factory itself is a single static instance
 * returned by create(), but each get() goes through newInstance() and constructs a new mapper, so
 * nothing is cached here.
 */
package com.priritra.landevia.domain.models.product;

import dagger.internal.Factory;

public final class ProductsViewModelMapper_Factory implements Factory<ProductsViewModelMapper> {
    private static final ProductsViewModelMapper_Factory INSTANCE = new ProductsViewModelMapper_Factory();

    public static ProductsViewModelMapper_Factory create() {
        return INSTANCE;
    }

    public static ProductsViewModelMapper newInstance() {
        return new ProductsViewModelMapper();
    }

    @Override
    public ProductsViewModelMapper get() {
        return newInstance();
    }
}
