/*
 * Abstract base for the activity-scoped Hilt component. It implements ActivityComponent along with
 * the injector interfaces of the app's activity screens, so one component object can inject any of
 * them. Its entry points let Hilt get the default view-model factories, and the builders for
 * fragment and view components, from an activity. It declares no members, so any concrete subclass
 * must implement every inherited method.
 */
package app.di3;

import com.landevia.feature.barcode.BarcodeActivityInjector;
import com.landevia.feature.onboarding.OnboardingInjector;
import com.priritra.landevia.view.error.ErrorActivityComponent;
import com.priritra.landevia.view.main.BottomSheetActivityComponent;
import com.priritra.landevia.view.main.MainActivityComponent;
import com.priritra.landevia.view.splash.SplashActivityComponent;
import com.priritra.landevia.view.usecases.cookieconsent.CookieConsentActivityComponent;
import com.priritra.landevia.view.usecases.scan.ScanActivityInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class AppComponentBase implements BarcodeActivityInjector, OnboardingInjector, ErrorActivityComponent, BottomSheetActivityComponent, MainActivityComponent, SplashActivityComponent, CookieConsentActivityComponent, ScanActivityInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
}
