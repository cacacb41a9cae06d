/*
 * Abstract base for the Hilt view component, which also implements BaseWebViewInjector for member
 * injection.
 */
package app.di3;

import com.priritra.landevia.core.web.BaseWebViewInjector;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewComponentBase implements BaseWebViewInjector, ViewComponent, GeneratedComponent {
}
