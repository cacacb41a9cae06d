/*
 * Dagger members injector that fills the navigationManager field of a CategoryWidgetViewModel
 * after construction. injectMembers asks the provider for a NavigationManager2 on each call and
 * assigns it through the static injectNavigationManager, which a component may also call directly.
 * The field stays unset until injection has run.
 */
package com.priritra.landevia.domain.models.home;

import com.priritra.landevia.core.navigation.NavigationManager2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryWidgetViewModel_MembersInjector implements MembersInjector<CategoryWidgetViewModel> {
    private final Provider<NavigationManager2> navigationManagerProvider;

    public CategoryWidgetViewModel_MembersInjector(Provider<NavigationManager2> navigationManagerProvider) {
        this.navigationManagerProvider = navigationManagerProvider;
    }

    public static MembersInjector<CategoryWidgetViewModel> create(Provider<NavigationManager2> navigationManagerProvider) {
        return new CategoryWidgetViewModel_MembersInjector(navigationManagerProvider);
    }

    public static void injectNavigationManager(CategoryWidgetViewModel categoryWidgetViewModel, NavigationManager2 navigationManager) {
        categoryWidgetViewModel.navigationManager = navigationManager;
    }

    public void injectMembers(CategoryWidgetViewModel categoryWidgetViewModel) {
        // The provider is queried here on every injection, not in the constructor, so each widget
        // gets whatever the provider supplies at that moment.
        injectNavigationManager(categoryWidgetViewModel, this.navigationManagerProvider.get());
    }
}
