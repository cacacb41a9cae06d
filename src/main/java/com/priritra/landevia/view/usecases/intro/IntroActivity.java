/*
 * Runs the intro flow as a full-screen activity whose fragments are swapped inside the
 * intro_content container by a FragmentController that keeps a single back stack. onCreate must
 * inject dependencies first, because navigationManager and mainInteractor are injected fields that
 * the later callbacks read, and those callbacks throw an uninitialized-property error if the
 * fields are still null. onCreate then builds the controller, hands it to the navigation manager
 * and pushes IntroFragment on a fresh start only. A back press goes first to a current fragment
 * that implements BackPressHandler, then to popping the stack, and only then to the default
 * activity behaviour.
 */
package com.priritra.landevia.view.usecases.intro;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.landevia.mobileapp.R;
import com.priritra.landevia.core.appbar.provider.AppBarProvider;
import com.priritra.landevia.core.base.BaseActivity;
import com.priritra.landevia.core.base.ToolbarHost;
import com.priritra.landevia.core.base.fragment.BackPressHandler;
import com.priritra.landevia.core.navigation.DefaultNavigationManager;
import com.priritra.landevia.core.navigation.NavigationManager;
import com.priritra.landevia.view.usecases.intro.fragments.IntroFragment;

import fragment.navigation.FragmentController;
import fragment.navigation.backstack.BackStackMode;

import kotlin.jvm.internal.Intrinsics;

import shared.domain.main.MainInteractor;
import shared.presentation.intro.IntroViewModel;

public final class IntroActivity extends BaseActivity<Object, IntroViewModel> implements ToolbarHost, AppBarProvider {
    public SharedPreferences sharedPreferences;
    /**
     * Set by getComponent().inject in onCreate. Every method below that reads it throws through
     * Intrinsics when it is still null, instead of failing later with a NullPointerException.
     */
    public DefaultNavigationManager navigationManager;
    public MainInteractor mainInteractor;
    /**
     * Built in onCreate, shared with navigationManager through setFragmentController, and written
     * into the saved state in onSaveInstanceState.
     */
    private FragmentController fragmentController;

    @Override
    protected boolean isFullscreen() {
        return true;
    }

    @Override
    public Toolbar getToolbar() {
        // The view is looked up again on each call. The check throws if the inflated layout has no
        // intro_toolbar, so call this only after setContentView in onCreate.
        View findViewById = findViewById(R.id.intro_toolbar);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.intro_toolbar)");
        return (Toolbar) findViewById;
    }

    @Override
    public void onBackPressed() {
        // A fragment that implements BackPressHandler consumes the press by returning true from
        // handleBackPress. If it returns false, or if the current fragment is null or not a
        // handler, the controller's stack is popped. super.onBackPressed runs only when that pop
        // returns false.
        NavigationManager manager = this.navigationManager;
        if (manager != null) {
            Fragment currentFragment = manager.getFragmentController().getCurrentFragment();
            if (currentFragment == null || !(currentFragment instanceof BackPressHandler)) {
                NavigationManager popManager = this.navigationManager;
                if (popManager != null) {
                    // The trailing mask 1 leaves the first parameter at its default, so the null
                    // passed for it is ignored.
                    if (!FragmentController.popFragment$default(popManager.getFragmentController(), null, 1, null)) {
                        super.onBackPressed();
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("navigationManager");
                throw null;
            } else if (!((BackPressHandler) currentFragment).handleBackPress()) {
                NavigationManager popManager = this.navigationManager;
                if (popManager != null) {
                    if (!FragmentController.popFragment$default(popManager.getFragmentController(), null, 1, null)) {
                        super.onBackPressed();
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("navigationManager");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("navigationManager");
            throw null;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Injection comes before super.onCreate and everything else, because navigationManager is
        // read a few lines below and stays null until inject runs.
        getComponent().inject(this);
        super.onCreate(bundle);
        setContentView(R.layout.activity_intro);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "supportFragmentManager");
        // The incoming bundle goes to the builder so that a recreated activity restores the
        // controller state that onSaveInstanceState wrote.
        FragmentController.Builder builder = new FragmentController.Builder(bundle, fragmentManager);
        builder.setContainerId(R.id.intro_content);
        builder.setBackStackMode(BackStackMode.SINGLE_BACK_STACK);
        this.fragmentController = builder.build();
        NavigationManager manager = this.navigationManager;
        if (manager != null) {
            FragmentController fragmentController = this.fragmentController;
            if (fragmentController != null) {
                manager.setFragmentController(fragmentController);
                // IntroFragment is pushed only on a first launch, when the bundle is null. On
                // recreation the fragment manager restores the existing fragments, and those stay
                // in place.
                if (bundle == null) {
                    DefaultNavigationManager introManager = this.navigationManager;
                    if (introManager != null) {
                        // Mask 12 is 4 + 8, which marks the third and fourth parameters for
                        // defaults, so the null and false passed here are ignored. Only the
                        // fragment and the tag "Intro" are used.
                        NavigationManager.navigateTo$default(introManager, new IntroFragment(), "Intro", null, false, 12, null);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("navigationManager");
                        throw null;
                    }
                }
                // Lay the content out behind a transparent status bar
                Window window = getWindow();
                window.clearFlags(67108864);
                window.addFlags(Integer.MIN_VALUE);
                View decorView = window.getDecorView();
                Intrinsics.checkExpressionValueIsNotNull(decorView, "decorView");
                decorView.setSystemUiVisibility(9232);
                window.setStatusBarColor(0);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("fragmentController");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("navigationManager");
        throw null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");
        Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this request code is routed to the navigation manager, together with the interactor
        // and the base class's disposables. Every other code gets only the base class handling.
        if (requestCode == 329) {
            NavigationManager manager = this.navigationManager;
            if (manager != null) {
                MainInteractor interactor = this.mainInteractor;
                if (interactor != null) {
                    manager.handlePermissionResult(this, interactor, getDisposables());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mainInteractor");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("navigationManager");
                throw null;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(bundle, "outState");
        super.onSaveInstanceState(bundle);
        // The controller saves into the same bundle after super, so onCreate receives both states
        // and can hand them back to FragmentController.Builder.
        FragmentController fragmentController = this.fragmentController;
        if (fragmentController != null) {
            fragmentController.onSaveInstanceState(bundle);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentController");
            throw null;
        }
    }
}
