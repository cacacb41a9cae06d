/*
 * Holds typed references to the views of a layout whose root is a NestedScrollView. The static
 * bind method looks up six required child views by resource id and calls the private constructor
 * only when all six are found, so an instance never holds a null view. Two extra public fields are
 * second names for views already held: submitButton holds the same Button as actionButton, and
 * genderSelectionLayout holds the same LinearLayout as container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NestedScrollFormBinding implements ViewBinding {
  /** The registration step's name for actionButton. */
  @NonNull
  public final Button submitButton;

  /** The registration step's name for container. */
  @NonNull
  public final LinearLayout genderSelectionLayout;

  /**
   * Reached through getRoot; bind receives this view and casts it rather than looking it up.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView noteText;

  /**
   * Only bind calls this, after every lookup succeeded. actionButton and container are each stored
   * twice, in their own field and in their alias, so both names reach one object.
   */
  private NestedScrollFormBinding(@NonNull NestedScrollView rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull LinearLayout container,
      @NonNull Button actionButton, @NonNull TextView footerText, @NonNull TextView noteText) {
    this.rootView = rootView;
    this.submitButton = actionButton;
    this.genderSelectionLayout = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.container = container;
    this.actionButton = actionButton;
    this.footerText = footerText;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NestedScrollFormBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // The id is assigned before each lookup, so a break leaves the failed value in it. For
    // example, if both text views are found but the LinearLayout is not, id keeps the third value
    // and the message below names that resource.
    missingId: {
      id = 2131362142;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362143;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362260;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131362809;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362841;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131362849;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a NestedScrollView.
      return new NestedScrollFormBinding((NestedScrollView) rootView, titleText, subtitleText,
          container, actionButton, footerText, noteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
