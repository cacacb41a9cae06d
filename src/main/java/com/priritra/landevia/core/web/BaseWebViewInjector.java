/*
 * Single-method contract that BaseWebViewBase.inject() calls, after casting u(), to inject the
 * view.
 */
package com.priritra.landevia.core.web;

public interface BaseWebViewInjector {
  void injectBaseWebView(BaseWebView baseWebView);
}
