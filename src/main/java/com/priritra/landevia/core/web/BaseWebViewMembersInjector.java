/*
 * Static setters that write a UrlConsentAppender into BaseWebView's presenter field and a
 * TrackingManager into its trackingManager field, stored as given without checks.
 */
package com.priritra.landevia.core.web;

import app.consent2.UrlConsentAppender;
import tracking.TrackingManager;

public final class BaseWebViewMembersInjector {
  public static void injectPresenter(BaseWebView instance, UrlConsentAppender otherInstance) {
    instance.presenter = otherInstance;
  }

  public static void injectTrackingManager(BaseWebView instance, TrackingManager otherInstance) {
    instance.trackingManager = otherInstance;
  }

}
