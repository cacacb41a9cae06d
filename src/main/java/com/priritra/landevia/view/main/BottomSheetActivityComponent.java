/*
 * Declares the one inject method for BottomSheetActivity, called by
 * Hilt_BottomSheetActivity.inject.
 */
package com.priritra.landevia.view.main;

public interface BottomSheetActivityComponent {
  void inject(BottomSheetActivity bottomSheetActivity);
}
