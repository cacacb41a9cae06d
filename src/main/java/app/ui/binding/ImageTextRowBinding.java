/*
 * Binds an image and a text view, found by rowImageView and rowTextView, inside a ConstraintLayout
 * root, and exposes the root again as contentLayout. bind stops at the first id whose lookup
 * returns null and throws a NullPointerException with that id's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ConstraintLayout contentLayout;

  private ImageTextRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
      @NonNull TextView textView, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.textView = textView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rowImageView;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.rowTextView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Unlike ImageTextBinding, this root cast comes after both lookups, so a missing child is
      // reported before a wrong root type.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // rootView and contentLayout end up as the same object.
      return new ImageTextRowBinding((ConstraintLayout) rootView, iconView, textView, contentLayout);
    }
    // If only rowTextView is absent, id still holds it from the second lookup and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
