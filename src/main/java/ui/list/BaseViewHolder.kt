/*
 * Base holder that also carries a viewType, which ListEntryAdapter uses to choose its binder.
 */
package ui.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import viewtype.ViewTyped

abstract class BaseViewHolder(val view: View) : RecyclerView.ViewHolder(view), ViewTyped
