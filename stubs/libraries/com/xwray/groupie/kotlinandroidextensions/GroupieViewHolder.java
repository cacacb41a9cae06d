// Stand-in for groupie's Kotlin-Android-extensions module (com.xwray.groupie.kotlinandroidextensions),
// which no registry here serves (and whose compiler plugin Kotlin no longer has): only the members the
// app calls, written from its callers.
package com.xwray.groupie.kotlinandroidextensions;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A holder whose items look their views up in its container view.
 */
public class GroupieViewHolder extends com.xwray.groupie.GroupieViewHolder {

    public GroupieViewHolder(@NonNull View containerView) {
        super(containerView);
    }

    @NonNull
    public View getContainerView() {
        return itemView;
    }
}
