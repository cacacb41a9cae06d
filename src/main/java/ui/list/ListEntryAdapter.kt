/*
 * RecyclerView adapter that hands the per-type work to others. Each entry's viewType is inflated
 * as a layout, ViewHolderResolver builds the holder for that type, and BinderResolver binds the
 * entry into it. Entries are replaced as a whole via setEntries or updateEntries.
 */
package ui.list

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

class ListEntryAdapter<VH:BaseViewHolder>(
    context: Context,
    private val viewHolderFactory: ViewHolderResolver,
    private val binderFactory: BinderResolver
) : RecyclerView.Adapter<VH>() {

    private val inflater = LayoutInflater.from(context)
    private var entries = listOf<ListEntry>()

    override fun getItemId(position: Int): Long {
        // Ids come from the entry's hashCode, so equal entries share an id; RecyclerView uses them
        // only when stable ids are enabled.
        return entries[position].hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // viewType doubles as a layout resource id, so every entry's viewType must name a valid
        // layout.
        val rootView = inflater.inflate(viewType, parent, false)
        return viewHolderFactory.createViewHolder(viewType, rootView) as VH
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // The binder is looked up from the holder's own viewType, not the entry's.
        binderFactory.getBinder(holder.viewType).bind(
            holder,
            entries[position],
            position
        )
    }

    override fun getItemViewType(position: Int): Int {
        return entries[position].viewType
    }

    override fun getItemCount(): Int = entries.count()

    /**
     * This does not notify the RecyclerView, so callers must trigger a refresh themselves.
     */
    fun setEntries(entries: List<ListEntry>) {
        this.entries = entries
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateEntries(data: List<ListEntry>, diffResult: DiffUtil.DiffResult? = null) {
        this.entries = data
        // A precomputed diff updates only the changed rows; without one, the whole list is
        // redrawn.
        if (diffResult != null) {
            diffResult.dispatchUpdatesTo(this)
        } else {
            notifyDataSetChanged()
        }
    }
}
