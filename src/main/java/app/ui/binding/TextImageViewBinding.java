/*
 * Binds a text view, an image and a divider under a ConstraintLayout root, and exposes the root
 * again as containerLayout. bind casts the root first, then looks up textView, itemImageView and
 * dividerView in that order, and throws a NullPointerException with the resource name of the first
 * one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextImageViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View dividerView;

  private TextImageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull TextView textView,
      @NonNull ImageView imageView, @NonNull View dividerView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.textView = textView;
    this.imageView = imageView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextImageViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type throws ClassCastException
      // before any child is checked.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The imageView field comes from the itemImageView id.
      id = R.id.itemImageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.dividerView;
      // The divider is kept as a plain View with no cast, so any view type with this id is
      // accepted.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new TextImageViewBinding((ConstraintLayout) rootView, containerLayout, textView,
          imageView, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
