/*
 * Binds five required views of a ScrollView layout to typed fields: a label TextView, an edit text
 * with its TextInputLayout, a Button and a message TextView. bind checks them by resource id in
 * ascending id order and throws a NullPointerException naming the first one missing. Only when
 * every check passes does it build the binding through the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ScrollInputBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView messageText;

  /**
   * Called only by bind once every view was found; each argument goes into its own field
   * unchanged.
   */
  private ScrollInputBinding(@NonNull ScrollView rootView, @NonNull TextView labelText,
      @NonNull TextInputEditText input, @NonNull TextInputLayout inputLayout,
      @NonNull Button submitButton, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.input = input;
    this.inputLayout = inputLayout;
    this.submitButton = submitButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollInputBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // Each id is assigned before its lookup, so after a break it still names the view that was not
    // found. For example, a layout lacking only messageText passes four lookups, and then id holds
    // the fifth value when the block is left.
    missingId: {
      id = 2131362280;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131362364;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = 2131362365;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // This is the same id that the other bindings in this package use for their action, submit
      // or cancel button.
      id = 2131362809;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131362849;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ScrollView.
      return new ScrollInputBinding((ScrollView) rootView, labelText, input, inputLayout,
          submitButton, messageText);
    }
    // The failed id is turned back into its resource name so that the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
