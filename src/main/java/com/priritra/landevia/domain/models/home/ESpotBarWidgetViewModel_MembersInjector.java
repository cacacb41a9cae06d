/*
 * Dagger members injector that fills the navigationManager field of an ESpotBarWidgetViewModel
 * after construction. injectMembers asks the provider for a NavigationManager2 on each call and
 * assigns it through the static injectNavigationManager, which a component may also call directly.
 * The field stays unset until injection has run.
 */
package com.priritra.landevia.domain.models.home;

import com.priritra.landevia.core.navigation.NavigationManager2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ESpotBarWidgetViewModel_MembersInjector implements MembersInjector<ESpotBarWidgetViewModel> {
    private final Provider<NavigationManager2> navigationManagerProvider;

    public ESpotBarWidgetViewModel_MembersInjector(Provider<NavigationManager2> navigationManagerProvider) {
        this.navigationManagerProvider = navigationManagerProvider;
    }

    public static MembersInjector<ESpotBarWidgetViewModel> create(Provider<NavigationManager2> navigationManagerProvider) {
        return new ESpotBarWidgetViewModel_MembersInjector(navigationManagerProvider);
    }

    public static void injectNavigationManager(ESpotBarWidgetViewModel eSpotBarWidgetViewModel, NavigationManager2 navigationManager) {
        eSpotBarWidgetViewModel.navigationManager = navigationManager;
    }

    public void injectMembers(ESpotBarWidgetViewModel eSpotBarWidgetViewModel) {
        // The provider is queried on every injection, not when the injector is created.
        injectNavigationManager(eSpotBarWidgetViewModel, this.navigationManagerProvider.get());
    }
}
