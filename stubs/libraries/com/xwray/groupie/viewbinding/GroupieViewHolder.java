// Stand-in for groupie's view-binding module (com.xwray.groupie.viewbinding), which no registry here
// serves: only the members the app calls, written from its callers.
package com.xwray.groupie.viewbinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A holder that keeps the view binding of its view.
 */
public class GroupieViewHolder<T extends ViewBinding> extends com.xwray.groupie.GroupieViewHolder {

    @NonNull
    public final T binding;

    public GroupieViewHolder(@NonNull T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
