/*
 * Dagger members injector that fills two fields of a SearchBarWidgetViewModel, configmanager and
 * navigationManager, from separate providers. injectMembers queries both providers on each call
 * and assigns each value through its own static helper, which a component may also call
 * individually. Both fields stay unset until injection has run, so the widget must not read them
 * before then.
 */
package com.priritra.landevia.domain.models.home;

import com.priritra.landevia.core.config.ConfigManager;
import com.priritra.landevia.core.navigation.NavigationManager2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchBarWidgetViewModel_MembersInjector implements MembersInjector<SearchBarWidgetViewModel> {
    private final Provider<ConfigManager> configmanagerProvider;
    private final Provider<NavigationManager2> navigationManagerProvider;

    public SearchBarWidgetViewModel_MembersInjector(Provider<ConfigManager> configmanagerProvider, Provider<NavigationManager2> navigationManagerProvider) {
        this.configmanagerProvider = configmanagerProvider;
        this.navigationManagerProvider = navigationManagerProvider;
    }

    public static MembersInjector<SearchBarWidgetViewModel> create(Provider<ConfigManager> configmanagerProvider, Provider<NavigationManager2> navigationManagerProvider) {
        return new SearchBarWidgetViewModel_MembersInjector(configmanagerProvider, navigationManagerProvider);
    }

    public static void injectConfigmanager(SearchBarWidgetViewModel searchBarWidgetViewModel, ConfigManager configManager) {
        searchBarWidgetViewModel.configmanager = configManager;
    }

    public static void injectNavigationManager(SearchBarWidgetViewModel searchBarWidgetViewModel, NavigationManager2 navigationManager) {
        searchBarWidgetViewModel.navigationManager = navigationManager;
    }

    public void injectMembers(SearchBarWidgetViewModel searchBarWidgetViewModel) {
        // The config manager is assigned before the navigation manager. If the navigation provider
        // throws, configmanager has already been set and navigationManager has not.
        injectConfigmanager(searchBarWidgetViewModel, this.configmanagerProvider.get());
        injectNavigationManager(searchBarWidgetViewModel, this.navigationManagerProvider.get());
    }
}
