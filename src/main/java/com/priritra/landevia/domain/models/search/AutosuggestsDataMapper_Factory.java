/*
 * Dagger factory for AutosuggestsDataMapper. create() always returns the same static factory,
 * while get() delegates to newInstance(), which constructs a new mapper on each call.
 */
package com.priritra.landevia.domain.models.search;

import dagger.internal.Factory;

public final class AutosuggestsDataMapper_Factory implements Factory<AutosuggestsDataMapper> {
    private static final AutosuggestsDataMapper_Factory INSTANCE = new AutosuggestsDataMapper_Factory();

    public static AutosuggestsDataMapper_Factory create() {
        return INSTANCE;
    }

    public static AutosuggestsDataMapper newInstance() {
        return new AutosuggestsDataMapper();
    }

    @Override
    public AutosuggestsDataMapper get() {
        return newInstance();
    }
}
