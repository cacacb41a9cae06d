/*
 * Renders one account list item as a card whose inner ConstraintLayout is rebuilt on every bind
 * from a configuration entry and its children. bindEntry resolves the view type through
 * AccountEntryViewTypeMapper, sets the label and card background, and clears the container. It
 * then inflates one view per entry with createEntryView, wires clicks in addEntryView, binds
 * Compose rows for children only, and finally chains all added views vertically. Clicks reach the
 * OnEntryClickListener that AccountEntryItemBinder passes in.
 */
package app.account.adapter

import account.AccountRow
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.account.model.AccountEntryItem
import app.util.dpToPx
import com.priritra.landevia.core.remote.config.AccountEntry
import com.priritra.landevia.core.remote.config.AccountEntryProperties
import com.priritra.landevia.core.remote.config.AccountEntryType
import com.priritra.landevia.core.session.model.SessionData
import ui.list.ListEntry

internal class AccountEntryViewHolder(view: View) : EntryItem(view) {

    /**
     * Lets the generic list create this holder from an inflated account_entry_root view, the same
     * layout the binder and the holder report.
     */
    class AccountEntryViewHolderFactory : ListEntry.ViewHolderFactory {
        override val layoutRes: Int
            get() = R.layout.account_entry_root

        override fun createViewHolder(rootView: View): AccountEntryViewHolder {
            return AccountEntryViewHolder(rootView)
        }
    }

    override val layoutRes: Int
        get() = R.layout.account_entry_root

    /**
     * Properties of the last bound entry's view type, replaced on every bindEntry; null until the
     * first bind.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    var entryProperties: AccountEntryProperties? = null
        private set

    private val inflater: LayoutInflater = LayoutInflater.from(view.context)
    private val cardView: CardView = view.findViewById(R.id.root_card_view)
    private val label: TextView = view.findViewById(R.id.label)
    private val container: ConstraintLayout = view.findViewById(R.id.container)

    interface OnEntryClickListener {
        fun onEntryClick(entry: AccountEntry)
    }

    /**
     * The casts assume the list pairs this binder only with AccountEntryViewHolder and
     * AccountEntryItem; any other pairing throws ClassCastException.
     */
    class AccountEntryItemBinder(private val listener: OnEntryClickListener) : ListEntry.Binder {
        override val layoutRes: Int
            get() = R.layout.account_entry_root

        override fun bind(viewHolder: RecyclerView.ViewHolder, listEntry: ListEntry, position: Int) {
            (viewHolder as AccountEntryViewHolder).bindEntry(listener, listEntry as AccountEntryItem)
        }
    }

    /**
     * Views whose tag holds no EntryViewHolder (their view type has no factory) get no click
     * wiring here.
     */
    private fun addEntryView(view: View, clickListener: OnEntryClickListener?) {
        (view.tag as? EntryViewHolder)?.setOnEntryClickListener(clickListener)
        // Each entry view needs its own id to take part in the vertical chain
        view.id = View.generateViewId()
        container.addView(view)
    }

    /**
     * Does nothing if the inflated layout has no account_entry_row ComposeView.
     */
    private fun bindComposeContent(view: View, entry: AccountEntry, clickListener: OnEntryClickListener?) {
        val composeView = view.findViewById<ComposeView>(R.id.account_entry_row)
        composeView?.let { cv ->

            val labelText = entry.label ?: ""
            var showsIcon = false
            var hasNoIcon = false
            var iconResId = 0
            var logoIcon = ""

            // Icon cases: "none" leaves every flag off, and null or blank sets hasNoIcon. Any
            // other name resolves iconResId, then LOGO entries pass the name as logoIcon while
            // other types set showsIcon; e.g. icon "home" on a GENERAL entry gives ic_home with
            // showsIcon true.
            if (entry.icon != "none") {
                if (entry.icon.isNullOrBlank()) {
                    hasNoIcon = true
                } else {
                    iconResId = getIconResId(entry.icon.toString())
                    if (entry.type == AccountEntryType.LOGO) {
                        logoIcon = entry.icon!!
                    } else {
                        showsIcon = true
                    }
                }
            }

            // Keeps the composition until the view tree's lifecycle owner is destroyed, rather
            // than when the view is detached from the window.
            cv.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            cv.setContent {
                AccountRow(
                    // Determines the row type
                    entry.type!!,
                    // Label
                    labelText,
                    // Determines if the row shows an icon
                    isIconView = showsIcon,
                    // Determines if the row has no icon
                    hasNoIcon = hasNoIcon,
                    // Icon source Id
                    iconPainterResId = iconResId,
                    // Logo name
                    logoIconString = logoIcon,
                    // Row click action
                    onClick = { clickListener?.onEntryClick(entry) },
                )
            }
        }
    }

    /**
     * At root level TITLE and FOLDER entries get no view of their own, so only their label and
     * children show. Otherwise the view is inflated without being attached, and the view type's
     * factory result, or null, becomes its tag. A null entry.type throws here.
     */
    private fun createEntryView(entry: AccountEntry, sessionData: SessionData, isRootLevel: Boolean): View? {
        if (isRootLevel) {
            if (AccountEntryType.TITLE == entry.type) {
                return null
            }
            if (AccountEntryType.FOLDER == entry.type) {
                return null
            }
        }

        val viewType = AccountEntryViewTypeMapper.fromEntryType(entry.type!!)
        val view = inflater.inflate(viewType.layoutResId, container, false)
        view.tag = AccountEntryViewTypeMapper.fromEntryType(entry.type!!).holderFactory?.create(view, entry, sessionData)
        return view
    }

    /**
     * A transparent background also drops the card elevation to zero; otherwise the card is white
     * with the normal elevation converted from dp.
     */
    private fun applyBackground(hasBackground: Boolean) {
        val backgroundColorResId = when {
            hasBackground -> {
                cardView.cardElevation = 0f
                android.R.color.transparent
            }
            else -> {
                cardView.cardElevation = dpToPx(itemView.context, R.dimen.card_elevation_normal)
                android.R.color.white
            }
        }

        cardView.setCardBackgroundColor(ContextCompat.getColor(itemView.context, backgroundColorResId))
    }

    /**
     * Rebuilds the whole item on each call because a recycled holder may still carry another
     * entry's views and constraints.
     */
    fun bindEntry(clickListener: OnEntryClickListener?, listEntry: AccountEntryItem) {
        val viewType = AccountEntryViewTypeMapper.fromEntryType(listEntry.entry.type!!)
        entryProperties = viewType.properties
        label.visibility = View.VISIBLE
        label.text = listEntry.entry.label
        label.visibility =
            if (listEntry.isLabelVisible && !listEntry.entry.label.isNullOrEmpty()) View.VISIBLE else View.GONE
        applyBackground(viewType.properties.hasTransparentBackground)
        // Collects the added views in order; their generated ids become the chain members.
        val cloneConstraintIds = ArrayList<View>()
        container.removeAllViews()

        val topEntryView =
            createEntryView(listEntry.entry, listEntry.sessionData, true)
        // Null for a root TITLE or FOLDER, in which case only the children are laid out.
        if (topEntryView != null) {
            addEntryView(topEntryView, clickListener)
            cloneConstraintIds.add(topEntryView)
        }
        listEntry.entry.children?.forEach { child ->
            val entryView = createEntryView(child, listEntry.sessionData, false) ?: return@forEach
            // Compose content is bound before the view is added and only for children, never for
            // the top entry view.
            bindComposeContent(entryView, child, clickListener)
            addEntryView(entryView, clickListener)
            cloneConstraintIds.add(entryView)
        }
        // Cloning first keeps the constraints the inflated views already have; with a single view
        // no chain is built and those constraints apply unchanged.
        ConstraintSet().apply {
            clone(container)
            if (cloneConstraintIds.size > 1) {
                // The container itself anchors both ends of the packed chain, so with two or more
                // views they stack directly below one another, in the order they were added.
                val topEntryViewId = container.id
                val arrayIds = cloneConstraintIds.map { it.id }.toIntArray()
                createVerticalChain(
                    topEntryViewId,
                    ConstraintSet.TOP,
                    topEntryViewId,
                    ConstraintSet.BOTTOM,
                    arrayIds,
                    null,
                    ConstraintSet.CHAIN_PACKED
                )
            }
            applyTo(container)
        }
    }

    /**
     * Looks up the drawable "ic_" plus iconName at runtime, e.g. "cart" gives ic_cart. When
     * getIdentifier returns 0 (not found), it falls back to ic_place; the result is 0 only if that
     * is missing too.
     */
    @SuppressLint("DiscouragedApi")
    @DrawableRes
    fun getIconResId(iconName: String): Int {
        val drawableId = itemView.resources.getIdentifier("ic_$iconName", "drawable", itemView.context.packageName)
        return if (drawableId == 0) {
            itemView.resources.getIdentifier("ic_place", "drawable", itemView.context.packageName)
        } else {
            drawableId
        }
    }
}
