/*
 * Binds one ScrollView-rooted form whose child ids differ between layouts. For each slot, bind
 * asks present which of several candidate ids the layout holds, then looks that id up with
 * ViewBindings. The title, input, input layout, subtitle, three buttons, ComposeView and footer
 * are stored under slot names, and the input and buttons are stored a second time under the alias
 * fields declared first. A slot with none of its candidates ends the labelled block and becomes a
 * NullPointerException naming the slot's first candidate.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollFormBinding implements ViewBinding {
  /** The registration step's name for inputEditText. */
  @NonNull
  public final TextInputEditText input;

  /** The registration step's name for buttonOne. */
  @NonNull
  public final Button submitButton;

  /** The registration step's name for buttonTwo. */
  @NonNull
  public final Button registerButton;

  /** The registration step's name for buttonThree. */
  @NonNull
  public final Button loginButton;

  /**
   * Typed as ScrollView, so this binding expects a ScrollView root rather than the
   * ConstraintLayout the other bindings here use.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextInputEditText inputEditText;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final Button buttonOne;

  @NonNull
  public final Button buttonTwo;

  @NonNull
  public final Button buttonThree;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView footerView;

  private ScrollFormBinding(@NonNull ScrollView rootView, @NonNull TextView titleView,
      @NonNull TextInputEditText inputEditText, @NonNull TextInputLayout inputLayout,
      @NonNull TextView subtitleView, @NonNull Button buttonOne, @NonNull Button buttonTwo,
      @NonNull Button buttonThree, @NonNull ComposeView composeView,
      @NonNull TextView footerView) {
    // The four alias fields get the very same objects as inputEditText, buttonOne, buttonTwo and
    // buttonThree, so either name reaches one view.
    this.rootView = rootView;
    this.input = inputEditText;
    this.submitButton = buttonOne;
    this.registerButton = buttonTwo;
    this.loginButton = buttonThree;
    this.titleView = titleView;
    this.inputEditText = inputEditText;
    this.inputLayout = inputLayout;
    this.subtitleView = subtitleView;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.buttonThree = buttonThree;
    this.composeView = composeView;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /** The first of the ids that the layout holds: the registration's steps name these views their own way. */
  private static int present(View rootView, int... ids) {
    // Candidates are tried in argument order and the first one found wins; if a layout held two of
    // them, the earlier one is used.
    for (int candidate : ids) {
      if (rootView.findViewById(candidate) != null) return candidate;
    }
    // With no candidate present, the first id is returned, so the later lookup fails and the error
    // names that id. A layout lacking nextButton, join_now and buttonSecondary reports nextButton.
    return ids[0];
  }

  @NonNull
  public static ScrollFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = present(rootView, R.id.formTitleView, R.id.headingTextView, R.id.rsv_heading);
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = present(rootView, R.id.nameInput, R.id.edtInput, R.id.input_text);
      TextInputEditText inputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = present(rootView, R.id.nameInputLayout, R.id.layoutInput, R.id.input_layout);
      TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = present(rootView, R.id.subtitleView, R.id.descriptionText);
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The first button slot accepts nextButton, join_now or buttonSecondary and fills both
      // buttonOne and submitButton.
      id = present(rootView, R.id.nextButton, R.id.join_now, R.id.buttonSecondary);
      Button buttonOne = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = present(rootView, R.id.buttonTwo, R.id.btnRegister);
      Button buttonTwo = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = present(rootView, R.id.buttonThree, R.id.btnLogin);
      Button buttonThree = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonThree == null) {
        break missingId;
      }

      // Two-candidate slots work the same way; here composeView is tried before composeTCPP.
      id = present(rootView, R.id.composeView, R.id.composeTCPP);
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = present(rootView, R.id.formFooterView, R.id.accountAlreadyExists);
      TextView footerView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // The root cast comes after every slot; a root that is not a ScrollView throws
      // ClassCastException.
      return new ScrollFormBinding((ScrollView) rootView, titleView, inputEditText, inputLayout,
          subtitleView, buttonOne, buttonTwo, buttonThree, composeView, footerView);
    }
    // Here id is whatever present returned for the failed slot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
