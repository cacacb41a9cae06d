/*
 * Holds typed references to a button, an image and a text view inside a ConstraintLayout root,
 * found by id once in bind. bind checks the three ids in order and either returns a binding or
 * throws a NullPointerException naming the first id it could not find. A root that is not a
 * ConstraintLayout fails the cast with ClassCastException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonImageTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelView;

  /**
   * Private, so bind is the only way to build one, and only after every child was found.
   */
  private ButtonImageTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull ImageView iconView, @NonNull TextView labelView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonImageTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.actionButton;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The iconView field is filled from the buttonIconView id.
      id = R.id.buttonIconView;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.labelView;
      TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      return new ButtonImageTextBinding((ConstraintLayout) rootView, actionButton, iconView,
          labelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
