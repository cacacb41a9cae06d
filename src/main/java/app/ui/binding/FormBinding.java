/*
 * Binds a form screen whose ConstraintLayout root holds name and email inputs with their layouts,
 * two buttons, a ComposeView, label, status and footer texts, a scroll view, a divider and a
 * nested header. bind resolves thirteen ids in a fixed order. For the header, it passes the found
 * view to ComposeOverlayBinding.bind and stores the nested binding rather than the view. The first
 * missing id ends the labelled block and becomes a NullPointerException message, while the nested
 * bind throws its own exception for its own missing views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameInputLayout;

  /**
   * Holds the binding built from the headerLayout child, not the view itself; its getRoot gives
   * back that child view.
   */
  @NonNull
  public final ComposeOverlayBinding headerBinding;

  @NonNull
  public final Button buttonPrimary;

  @NonNull
  public final Button buttonSecondary;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView footerView;

  /**
   * Private; bind calls it only once every lookup, including the nested header bind, has
   * succeeded.
   */
  private FormBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText nameInput,
      @NonNull TextInputLayout nameInputLayout, @NonNull ComposeOverlayBinding headerBinding,
      @NonNull Button buttonPrimary, @NonNull Button buttonSecondary,
      @NonNull TextInputEditText emailInput, @NonNull TextInputLayout emailInputLayout,
      @NonNull ComposeView composeView, @NonNull TextView labelView,
      @NonNull ScrollView scrollView, @NonNull TextView statusView, @NonNull View dividerView,
      @NonNull TextView footerView) {
    this.rootView = rootView;
    this.nameInput = nameInput;
    this.nameInputLayout = nameInputLayout;
    this.headerBinding = headerBinding;
    this.buttonPrimary = buttonPrimary;
    this.buttonSecondary = buttonSecondary;
    this.emailInput = emailInput;
    this.emailInputLayout = emailInputLayout;
    this.composeView = composeView;
    this.labelView = labelView;
    this.scrollView = scrollView;
    this.statusView = statusView;
    this.dividerView = dividerView;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.nameInput;
      TextInputEditText nameInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.nameInputLayout;
      TextInputLayout nameInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      // Looked up as a plain View; the cast to ConstraintLayout happens inside
      // ComposeOverlayBinding.bind.
      id = R.id.headerLayout;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The nested bind runs before the later ids are checked, so if a header child and footerView
      // are both missing, the error names the header child. Its exception propagates straight out
      // rather than through the missingId break.
      ComposeOverlayBinding headerBinding = ComposeOverlayBinding.bind(headerView);

      id = R.id.buttonPrimary;
      Button buttonPrimary = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimary == null) {
        break missingId;
      }

      id = R.id.buttonSecondary;
      Button buttonSecondary = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondary == null) {
        break missingId;
      }

      id = R.id.emailInput;
      TextInputEditText emailInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.emailInputLayout;
      TextInputLayout emailInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      // The composeView, labelView and scrollView fields come from ids with a form prefix:
      // formComposeView, formLabelView and formScrollView.
      id = R.id.formComposeView;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.formLabelView;
      TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.formScrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.statusView;
      TextView statusView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // The divider is kept as a plain View, with no cast.
      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.footerView;
      TextView footerView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // The root cast happens last, after all thirteen lookups; a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new FormBinding((ConstraintLayout) rootView, nameInput, nameInputLayout, headerBinding,
          buttonPrimary, buttonSecondary, emailInput, emailInputLayout, composeView, labelView,
          scrollView, statusView, dividerView, footerView);
    }
    // Reached only through a break, so id names the failed lookup, for example emailInputLayout
    // when only the email layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
