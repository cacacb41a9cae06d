/*
 * Dagger factory for LastSearchesDataMapper. create() always returns the same static factory,
 * while get() delegates to newInstance(), which constructs a new mapper on each call.
 */
package com.priritra.landevia.domain.models.search;

import dagger.internal.Factory;

public final class LastSearchesDataMapper_Factory implements Factory<LastSearchesDataMapper> {
    private static final LastSearchesDataMapper_Factory INSTANCE = new LastSearchesDataMapper_Factory();

    public static LastSearchesDataMapper_Factory create() {
        return INSTANCE;
    }

    public static LastSearchesDataMapper newInstance() {
        return new LastSearchesDataMapper();
    }

    @Override
    public LastSearchesDataMapper get() {
        return newInstance();
    }
}
