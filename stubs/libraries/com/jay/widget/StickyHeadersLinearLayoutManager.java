// Stand-in for the sticky-headers layout manager library (com.jay.widget), which no registry here
// serves: only the members the app calls, written from its callers.
package com.jay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical LinearLayoutManager that, when the adapter implements StickyHeaders, keeps the header of
 * the topmost visible row drawn at the top of the list; the next header pushes it up as it arrives.
 * With any other adapter it lays out like a LinearLayoutManager.
 */
public class StickyHeadersLinearLayoutManager extends LinearLayoutManager {

    private final PinnedHeader pinnedHeader = new PinnedHeader();

    public StickyHeadersLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.addItemDecoration(pinnedHeader);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        view.removeItemDecoration(pinnedHeader);
        super.onDetachedFromWindow(view, recycler);
    }

    @Override
    public void onItemsChanged(@NonNull RecyclerView recyclerView) {
        super.onItemsChanged(recyclerView);
        pinnedHeader.position = RecyclerView.NO_POSITION;
    }

    @Override
    public void onItemsUpdated(@NonNull RecyclerView recyclerView, int positionStart, int itemCount) {
        super.onItemsUpdated(recyclerView, positionStart, itemCount);
        pinnedHeader.position = RecyclerView.NO_POSITION;
    }

    /** Draws a copy of the current header, made and bound by the adapter, over the rows. */
    private final class PinnedHeader extends RecyclerView.ItemDecoration {

        private RecyclerView.ViewHolder holder;
        private int position = RecyclerView.NO_POSITION;

        @Override
        public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            RecyclerView.Adapter<?> adapter = parent.getAdapter();
            int first = findFirstVisibleItemPosition();
            if (!(adapter instanceof StickyHeaders) || first == RecyclerView.NO_POSITION) {
                return;
            }
            StickyHeaders headers = (StickyHeaders) adapter;
            int header = first;
            while (header >= 0 && !headers.isStickyHeader(header)) {
                header--;
            }
            View firstView = findViewByPosition(first);
            if (header < 0 || (header == first && firstView != null && firstView.getTop() >= getPaddingTop())) {
                return;
            }
            View view = headerView(parent, adapter, header);
            int top = getPaddingTop();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childPosition = getPosition(child);
                if (childPosition > header && headers.isStickyHeader(childPosition)) {
                    top = Math.min(top, getDecoratedTop(child) - view.getHeight());
                    break;
                }
            }
            canvas.save();
            canvas.translate(getPaddingLeft(), top);
            view.draw(canvas);
            canvas.restore();
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private View headerView(RecyclerView parent, RecyclerView.Adapter adapter, int header) {
            int type = adapter.getItemViewType(header);
            if (holder == null || holder.getItemViewType() != type) {
                holder = adapter.createViewHolder(parent, type);
                position = RecyclerView.NO_POSITION;
            }
            if (position != header) {
                adapter.bindViewHolder(holder, header);
                position = header;
            }
            View view = holder.itemView;
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            return view;
        }
    }
}
