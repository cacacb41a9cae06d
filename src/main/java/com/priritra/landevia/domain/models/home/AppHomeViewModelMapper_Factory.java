/*
 * Dagger factory for AppHomeViewModelMapper. create returns one shared factory instance, while get
 * and newInstance each build a new mapper whenever they are called.
 */
package com.priritra.landevia.domain.models.home;

import dagger.internal.Factory;

public final class AppHomeViewModelMapper_Factory implements Factory<AppHomeViewModelMapper> {
    private static final AppHomeViewModelMapper_Factory INSTANCE = new AppHomeViewModelMapper_Factory();

    public static AppHomeViewModelMapper_Factory create() {
        return INSTANCE;
    }

    public static AppHomeViewModelMapper newInstance() {
        return new AppHomeViewModelMapper();
    }

    @Override // javax.inject.Provider
    public AppHomeViewModelMapper get() {
        return new AppHomeViewModelMapper();
    }
}
