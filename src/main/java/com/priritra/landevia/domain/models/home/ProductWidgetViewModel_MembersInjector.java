/*
 * Dagger members injector that fills the navigationManager field of a ProductWidgetViewModel after
 * construction. injectMembers asks the provider for a NavigationManager2 on each call and assigns
 * it through the static injectNavigationManager, which a component may also call directly. The
 * field stays unset until injection has run.
 */
package com.priritra.landevia.domain.models.home;

import com.priritra.landevia.core.navigation.NavigationManager2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductWidgetViewModel_MembersInjector implements MembersInjector<ProductWidgetViewModel> {
    private final Provider<NavigationManager2> navigationManagerProvider;

    public ProductWidgetViewModel_MembersInjector(Provider<NavigationManager2> navigationManagerProvider) {
        this.navigationManagerProvider = navigationManagerProvider;
    }

    public static MembersInjector<ProductWidgetViewModel> create(Provider<NavigationManager2> navigationManagerProvider) {
        return new ProductWidgetViewModel_MembersInjector(navigationManagerProvider);
    }

    public static void injectNavigationManager(ProductWidgetViewModel productWidgetViewModel, NavigationManager2 navigationManager) {
        productWidgetViewModel.navigationManager = navigationManager;
    }

    public void injectMembers(ProductWidgetViewModel productWidgetViewModel) {
        // The provider is queried on every injection, not when the injector is created.
        injectNavigationManager(productWidgetViewModel, this.navigationManagerProvider.get());
    }
}
