/*
 * Creates its component manager lazily, without locking, and injects the BaseWebView subclass once
 * from the constructor. In edit mode the constructor skips injection, leaving the injected fields
 * unset unless inject() is called later. The injected flag stops a second call from repeating the
 * injection.
 */
package com.priritra.landevia.core.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import ef.i_2;

public abstract class BaseWebViewBase extends WebView
    implements hf.b_2 {

  // ComponentManager and accessors.

  private i_2 componentManager;

  private boolean injected;

  public final i_2 getComponentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected i_2 createComponentManager() {
    return new i_2(this, false);
  }

  @Override
  public final Object u() {
    return getComponentManager().u();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((BaseWebViewInjector) u())
          .injectBaseWebView((BaseWebView) hf.d_2.a(this));
    }
  }

  /** Component View Constructor */
  BaseWebViewBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      inject();
    }
  }
}
