/*
 * Gives typed access to five required views of a layout whose root is a ScrollView: an edit text,
 * its TextInputLayout, a Button and two TextViews. bind finds them by resource id in ascending id
 * order and stops with a NullPointerException at the first one missing. Otherwise it passes them
 * all to the private constructor, which stores each one once; this binding has no alias fields.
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

public final class ScrollFormBinding2 implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  /**
   * Private, so only bind can create an instance, and bind does so only after all five lookups
   * returned non-null.
   */
  private ScrollFormBinding2(@NonNull ScrollView rootView, @NonNull TextInputEditText input,
      @NonNull TextInputLayout inputLayout, @NonNull Button submitButton,
      @NonNull TextView titleText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.input = input;
    this.inputLayout = inputLayout;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollFormBinding2 bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // Because id is set before every lookup, breaking out leaves it holding the id that failed. If
    // the edit text and its layout are found but the Button is not, id keeps the third value, and
    // that resource is named below.
    missingId: {
      id = 2131362240;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = 2131362241;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = 2131362809;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131362841;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362849;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ScrollView.
      return new ScrollFormBinding2((ScrollView) rootView, input, inputLayout, submitButton,
          titleText, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
