/*
 * Declares the one inject method for ErrorActivity that Hilt_ErrorActivity.inject calls.
 */
package com.priritra.landevia.view.error;

public interface ErrorActivityComponent {
  void inject(ErrorActivity errorActivity);
}
