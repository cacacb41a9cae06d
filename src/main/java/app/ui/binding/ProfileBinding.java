/*
 * Binds a layout whose root is a ScrollView to typed fields for its 25 required child views, which
 * include ImageViews, a Guideline, a ComposeView, a text input with its TextInputLayout, two
 * ConstraintLayouts, four ProgressBars and two Buttons. bind looks each view up by resource id in
 * a fixed order and stops at the first one it cannot find, throwing instead of building a binding.
 * Only when every lookup succeeds does it pass all views to the private constructor. submitButton
 * and registerButton are not separate views; they are filled from cancelButton and saveButton.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ProfileBinding implements ViewBinding {
  /** The registration step's name for cancelButton. */
  @NonNull
  public final Button submitButton;

  /** The registration step's name for saveButton. */
  @NonNull
  public final Button registerButton;

  /**
   * The only view here not found by bind: bind receives it as its argument and casts it to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ProgressBar uploadBar;

  @NonNull
  public final ProgressBar syncBar;

  @NonNull
  public final ProgressBar saveBar;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView dateText;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after all
   * lookups returned non-null. Besides storing each view in its own field, it stores cancelButton
   * in submitButton and saveButton in registerButton. Because these fields are final, each pair
   * keeps referring to the same Button.
   */
  private ProfileBinding(@NonNull ScrollView rootView, @NonNull ImageView avatarImage,
      @NonNull ImageView coverImage, @NonNull TextView titleText, @NonNull Guideline guideline,
      @NonNull ImageView iconImage, @NonNull ComposeView composeView,
      @NonNull TextInputEditText input, @NonNull TextInputLayout inputLayout,
      @NonNull TextView labelText, @NonNull TextView hintText,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout footerLayout,
      @NonNull TextView subtitleText, @NonNull ProgressBar loadingBar,
      @NonNull ProgressBar uploadBar, @NonNull ProgressBar syncBar, @NonNull ProgressBar saveBar,
      @NonNull Button saveButton, @NonNull ImageView badgeImage, @NonNull Button cancelButton,
      @NonNull TextView statusText, @NonNull TextView detailText, @NonNull TextView captionText,
      @NonNull TextView timeText, @NonNull TextView dateText) {
    this.rootView = rootView;
    this.submitButton = cancelButton;
    this.registerButton = saveButton;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.guideline = guideline;
    this.iconImage = iconImage;
    this.composeView = composeView;
    this.input = input;
    this.inputLayout = inputLayout;
    this.labelText = labelText;
    this.hintText = hintText;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.subtitleText = subtitleText;
    this.loadingBar = loadingBar;
    this.uploadBar = uploadBar;
    this.syncBar = syncBar;
    this.saveBar = saveBar;
    this.saveButton = saveButton;
    this.badgeImage = badgeImage;
    this.cancelButton = cancelButton;
    this.statusText = statusText;
    this.detailText = detailText;
    this.captionText = captionText;
    this.timeText = timeText;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView that bind was given. The return type is narrower than the View
    // declared by the ViewBinding interface, so callers get a ScrollView without a cast.
    return rootView;
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // Each lookup first stores its id in the variable declared before this block, so any break
    // leaves the failed id there. For example, if avatarImage and coverImage are found but
    // titleText is not, id holds the third value and the error code below names that resource.
    missingId: {
      // The lookups run in ascending id order. Since bind stops at the first null, this order
      // decides which view is reported when several are missing.
      id = 2131362025;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131362151;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131362280;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362297;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = 2131362453;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362503;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The edit text and its TextInputLayout are looked up separately and each is required, so a
      // layout with only one of them still makes bind throw.
      id = 2131362623;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = 2131362624;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = 2131362625;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131362627;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131362628;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362629;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131362630;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // These four ProgressBars come from consecutive lookups. A layout missing both uploadBar and
      // syncBar reports only uploadBar, because the block is left at the first null.
      id = 2131362652;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = 2131362653;
      ProgressBar uploadBar = ViewBindings.findChildViewById(rootView, id);
      if (uploadBar == null) {
        break missingId;
      }

      id = 2131362654;
      ProgressBar syncBar = ViewBindings.findChildViewById(rootView, id);
      if (syncBar == null) {
        break missingId;
      }

      id = 2131362655;
      ProgressBar saveBar = ViewBindings.findChildViewById(rootView, id);
      if (saveBar == null) {
        break missingId;
      }

      id = 2131362671;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = 2131362775;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // This is the same id that the other bindings in this package look up for their actionButton
      // or submitButton.
      id = 2131362809;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131362842;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131362843;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131362844;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131362845;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131362849;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // Reached only after all 25 lookups returned non-null. The cast throws ClassCastException
      // when the root passed in is not a ScrollView.
      return new ProfileBinding((ScrollView) rootView, avatarImage, coverImage, titleText, guideline,
          iconImage, composeView, input, inputLayout, labelText, hintText, contentLayout,
          footerLayout, subtitleText, loadingBar, uploadBar, syncBar, saveBar, saveButton,
          badgeImage, cancelButton, statusText, detailText, captionText, timeText, dateText);
    }
    // getResourceName turns the failed numeric id into its package:type/entry name, which makes
    // the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here rather than returning a partly filled binding keeps the @NonNull on every field
    // true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
