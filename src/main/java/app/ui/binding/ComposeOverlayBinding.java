/*
 * Binds a ComposeView, an image, a progress bar, a RelativeLayout and a plain divider View beneath
 * a ConstraintLayout root, and exposes that root a second time as containerLayout. bind looks up
 * the five children in a fixed order, stops at the first absent one and throws a
 * NullPointerException with its resource name. FormBinding builds one of these for its header
 * view, so a missing child here also surfaces through FormBinding.bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ComposeOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final View dividerView;

  /**
   * Holds the same object as rootView, set by the cast in bind.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  private ComposeOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView, @NonNull ImageView imageView,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout contentLayout,
      @NonNull View dividerView, @NonNull ConstraintLayout containerLayout) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeOverlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The contentLayout field comes from privacyContentLayout, and dividerView from
      // privacyDividerView.
      id = R.id.privacyContentLayout;
      RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.privacyDividerView;
      // No cast here: the divider may be any View type.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view error.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      return new ComposeOverlayBinding((ConstraintLayout) rootView, composeView, imageView,
          progressBar, contentLayout, dividerView, containerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
