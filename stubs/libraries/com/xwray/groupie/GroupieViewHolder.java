// Stand-in for the groupie library (com.xwray.groupie), which no registry here serves: only the members
// the app calls, written from its callers.
package com.xwray.groupie;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView holder of one item's view; it remembers the item bound to it, so that the adapter
 * can unbind that item when the view is recycled.
 */
public class GroupieViewHolder extends RecyclerView.ViewHolder {

    Item item;

    public GroupieViewHolder(View rootView) {
        super(rootView);
    }
}
