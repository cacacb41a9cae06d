// Stand-in for the groupie library (com.xwray.groupie), which no registry here serves: only the members
// the app calls, written from its callers.
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a list of groups: their items, in order, are its rows. Each item's
 * layout is its view type; the item makes the holder for its layout and binds itself to it.
 */
public class GroupAdapter<VH extends GroupieViewHolder> extends RecyclerView.Adapter<VH>
        implements GroupDataObserver {

    private final List<Group> groups = new ArrayList<>();

    /** The item whose view type RecyclerView asked for last: the holder it then asks for is for it. */
    private Item typeItem;

    public void add(@NonNull Group group) {
        int start = getItemCount();
        // In this stub, registering gives the group no way to report later changes, because
        // GroupDataObserver declares no methods; in groupie the adapter gets callbacks such as
        // onItemInserted and onChanged and passes them on to RecyclerView.
        group.registerGroupDataObserver(this);
        groups.add(group);
        notifyItemRangeInserted(start, group.getItemCount());
    }

    public void addAll(@NonNull Collection<? extends Group> groups) {
        int start = getItemCount();
        int count = 0;
        for (Group group : groups) {
            group.registerGroupDataObserver(this);
            this.groups.add(group);
            count += group.getItemCount();
        }
        notifyItemRangeInserted(start, count);
    }

    public void clear() {
        int count = getItemCount();
        for (Group group : groups) {
            group.unregisterGroupDataObserver(this);
        }
        groups.clear();
        notifyItemRangeRemoved(0, count);
    }

    @NonNull
    public Item getItem(int position) {
        int offset = position;
        for (Group group : groups) {
            if (offset < group.getItemCount()) {
                return group.getItem(offset);
            }
            offset -= group.getItemCount();
        }
        throw new IndexOutOfBoundsException("No item at " + position + " of " + getItemCount());
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group group : groups) {
            count += group.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        typeItem = getItem(position);
        return typeItem.getLayout();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Item item = typeItem != null && typeItem.getLayout() == viewType ? typeItem : itemWithLayout(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return (VH) item.createViewHolder(view);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull VH holder, int position) {
        Item item = getItem(position);
        holder.item = item;
        item.bind(holder, position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(@NonNull VH holder) {
        if (holder.item != null) {
            holder.item.unbind(holder);
            holder.item = null;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewAttachedToWindow(@NonNull VH holder) {
        if (holder.item != null) {
            holder.item.onViewAttachedToWindow(holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewDetachedFromWindow(@NonNull VH holder) {
        if (holder.item != null) {
            holder.item.onViewDetachedFromWindow(holder);
        }
    }

    private Item itemWithLayout(int layout) {
        for (int position = 0; position < getItemCount(); position++) {
            Item item = getItem(position);
            if (item.getLayout() == layout) {
                return item;
            }
        }
        throw new IllegalStateException("No item has the layout " + layout);
    }
}
