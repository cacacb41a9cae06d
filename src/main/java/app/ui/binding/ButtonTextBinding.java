/*
 * Binds a button and a text view inside a ConstraintLayout root by looking up textActionButton,
 * then actionTextView. If either lookup returns null, bind leaves the labelled block with id still
 * holding that id and throws a NullPointerException carrying its resource name. A root that is not
 * a ConstraintLayout fails the cast instead.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView textView;

  private ButtonTextBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.textActionButton;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.actionTextView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ButtonTextBinding((ConstraintLayout) rootView, actionButton, textView);
    }
    // The message holds the full resource name in package:id/name form, ending in actionTextView
    // when only the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
