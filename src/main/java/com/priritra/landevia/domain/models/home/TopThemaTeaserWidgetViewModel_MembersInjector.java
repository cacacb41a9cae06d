/*
 * Dagger members injector that fills the navigationManager field of a
 * TopThemaTeaserWidgetViewModel after construction. injectMembers asks the provider for a
 * NavigationManager2 on each call and assigns it through the static injectNavigationManager, which
 * a component may also call directly. The field stays unset until injection has run.
 */
package com.priritra.landevia.domain.models.home;

import com.priritra.landevia.core.navigation.NavigationManager2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopThemaTeaserWidgetViewModel_MembersInjector implements MembersInjector<TopThemaTeaserWidgetViewModel> {
    private final Provider<NavigationManager2> navigationManagerProvider;

    public TopThemaTeaserWidgetViewModel_MembersInjector(Provider<NavigationManager2> navigationManagerProvider) {
        this.navigationManagerProvider = navigationManagerProvider;
    }

    public static MembersInjector<TopThemaTeaserWidgetViewModel> create(Provider<NavigationManager2> navigationManagerProvider) {
        return new TopThemaTeaserWidgetViewModel_MembersInjector(navigationManagerProvider);
    }

    public static void injectNavigationManager(TopThemaTeaserWidgetViewModel topThemaTeaserWidgetViewModel, NavigationManager2 navigationManager) {
        topThemaTeaserWidgetViewModel.navigationManager = navigationManager;
    }

    public void injectMembers(TopThemaTeaserWidgetViewModel topThemaTeaserWidgetViewModel) {
        // The provider is queried on every injection, not when the injector is created.
        injectNavigationManager(topThemaTeaserWidgetViewModel, this.navigationManagerProvider.get());
    }
}
