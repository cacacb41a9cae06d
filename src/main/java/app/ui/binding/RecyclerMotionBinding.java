/*
 * Binds a MotionLayout root holding a RecyclerView and an icon, title and action view, and exposes
 * the root again as motionLayout. bind looks up recyclerView, then the three preference-prefixed
 * ids, and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerMotionBinding implements ViewBinding {
  /**
   * Typed as MotionLayout, so getRoot returns that type rather than a ConstraintLayout.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView actionView;

  private RecyclerMotionBinding(@NonNull MotionLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull MotionLayout motionLayout,
      @NonNull ImageView iconView, @NonNull TextView titleView, @NonNull ImageView actionView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.motionLayout = motionLayout;
    this.iconView = iconView;
    this.titleView = titleView;
    this.actionView = actionView;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerMotionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast sits between the first and second lookups. A missing recyclerView is
      // reported even when the root has the wrong type, but a wrong root type throws
      // ClassCastException before the preference views are checked.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.preferenceIconView;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.preferenceTitleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // actionView is the second ImageView; it comes from preferenceActionView, while iconView
      // comes from preferenceIconView.
      id = R.id.preferenceActionView;
      ImageView actionView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      // rootView and motionLayout receive the same object.
      return new RecyclerMotionBinding((MotionLayout) rootView, recyclerView, motionLayout, iconView,
          titleView, actionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
