/*
 * Groupie adapter for the home screen. It keeps the last applied list of widget groups, rebuilds
 * its rows only when a new list differs element by element by reference, and reports which rows
 * are sticky headers. content is the list that applyContent compares against. setContent replaces
 * that list without touching the displayed rows, so the next applyContent compares against the
 * replaced list instead of what is shown.
 */
package com.priritra.landevia.domain.models.home;

import c.i.a.h_2;

import com.jay.widget.StickyHeaders;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.Item;

import i.d0.k_2;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AppHomeLayoutAdapter extends GroupAdapter<h_2> implements StickyHeaders {
    private List<? extends WidgetViewModel> content;

    /**
     * Starts empty, so the first applyContent with any widgets always rebuilds, while an empty
     * first update counts as unchanged.
     */
    public AppHomeLayoutAdapter() {
        this.content = CollectionsKt.emptyList();
    }

    /**
     * Content holding the same widget instances is ignored, so repeated identical updates never
     * rebuild the rows; a changed list clears and re-adds every group.
     */
    public final void applyContent(List<? extends WidgetViewModel> update) {
        Intrinsics.checkParameterIsNotNull(update, "update");
        if (!sameItems(this.content, update)) {
            this.content = update;
            this.clear();
            this.addAll(k_2.A0(update));
        }

    }

    /**
     * Compares positions by reference, not equals. Two lists holding equal but distinct widget
     * objects at index 0 therefore count as different and trigger a rebuild.
     */
    private static boolean sameItems(List<? extends WidgetViewModel> a, List<? extends WidgetViewModel> b) {
        if (a == b) {
            return true;
        }
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i) != b.get(i)) {
                return false;
            }
        }
        return true;
    }

    public final List<WidgetViewModel> getContent() {
        return (List) this.content;
    }

    public final void setContent(List<? extends WidgetViewModel> content) {
        Intrinsics.checkParameterIsNotNull(content, "<set-?>");
        this.content = content;
    }

    @Override
    public boolean isStickyHeader(int position) {
        Item item = this.getItem(position);
        Intrinsics.checkExpressionValueIsNotNull(item, "getItem(position)");
        // A row is sticky only if its item implements StickyItem and isSticky returns true; every
        // other row scrolls normally.
        return item instanceof StickyItem && ((StickyItem) item).isSticky();
    }
}
