// Stand-in for groupie's Kotlin-Android-extensions module (com.xwray.groupie.kotlinandroidextensions),
// which no registry here serves (and whose compiler plugin Kotlin no longer has): only the members the
// app calls, written from its callers.
package com.xwray.groupie.kotlinandroidextensions;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * An item bound to a container-view holder.
 */
public abstract class Item extends com.xwray.groupie.Item<GroupieViewHolder> {

    @NonNull
    @Override
    public GroupieViewHolder createViewHolder(@NonNull View itemView) {
        return new GroupieViewHolder(itemView);
    }
}
