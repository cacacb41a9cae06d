// Stand-in for the groupie library (com.xwray.groupie), which no registry here serves: only the members
// the app calls, written from its callers.
package com.xwray.groupie;

import android.view.View;

/**
 * One row: its layout (which is also its view type), the holder made for that layout and the binding
 * of the row's data to it.
 */
public abstract class Item<VH extends GroupieViewHolder> implements Group {

    private GroupDataObserver observer;

    public abstract int getLayout();

    public abstract void bind(VH viewHolder, int position);

    /** Makes the holder for a view inflated from getLayout(). */
    @SuppressWarnings("unchecked")
    public VH createViewHolder(View itemView) {
        return (VH) new GroupieViewHolder(itemView);
    }

    /** Called when the holder is recycled, to undo what bind set. */
    public void unbind(VH viewHolder) {
    }

    public void onViewAttachedToWindow(VH viewHolder) {
    }

    public void onViewDetachedFromWindow(VH viewHolder) {
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public Item getItem(int position) {
        if (position != 0) {
            throw new IndexOutOfBoundsException("An item holds only position 0, not " + position);
        }
        return this;
    }

    @Override
    public int getPosition(Item item) {
        return item == this ? 0 : -1;
    }

    @Override
    public void registerGroupDataObserver(GroupDataObserver observer) {
        this.observer = observer;
    }

    @Override
    public void unregisterGroupDataObserver(GroupDataObserver observer) {
        if (this.observer == observer) {
            this.observer = null;
        }
    }
}
