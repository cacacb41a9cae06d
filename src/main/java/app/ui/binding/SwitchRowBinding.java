/*
 * Binds a row with a title, subtitle, SwitchCompat and status text under a ConstraintLayout root,
 * and exposes the root again as contentLayout. bind casts the root first, then checks four
 * switch-prefixed ids in order, and throws a NullPointerException with the resource name of the
 * first missing one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwitchRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final TextView statusView;

  private SwitchRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull SwitchCompat switchView,
      @NonNull TextView statusView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.switchView = switchView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type throws ClassCastException
      // before any child is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;
      id = R.id.switchTitleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.switchSubtitleView;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.switchView;
      // The switch is cast to SwitchCompat, so a view with this id but of another type throws
      // ClassCastException instead of the missing-view error.
      SwitchCompat switchView = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.switchStatusView;
      TextView statusView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // rootView and contentLayout receive the same object.
      return new SwitchRowBinding((ConstraintLayout) rootView, contentLayout, titleView,
          subtitleView, switchView, statusView);
    }
    // With title and subtitle present but switchView absent, id holds switchView from the third
    // lookup and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
