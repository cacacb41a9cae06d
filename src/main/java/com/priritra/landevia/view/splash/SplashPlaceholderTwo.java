/*
 * Empty final class; it declares no fields or methods, only the implicit constructor.
 */
package com.priritra.landevia.view.splash;

public final class SplashPlaceholderTwo {}
