/*
 * Declares the one inject method for MainActivity, called by Hilt_MainActivity.inject.
 */
package com.priritra.landevia.view.main;

public interface MainActivityComponent {
  void inject(MainActivity mainActivity);
}
