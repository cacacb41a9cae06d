/*
 * Shows each AccountEntry's label as a tappable row in a RecyclerView, and a tap passes that
 * entry's label and url to AccountPresenter.openLink. The adapter only reads the entries list it
 * was given, so the row count and contents follow that list.
 */
package com.priritra.landevia.domain.models.account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.priritra.landevia.R
import com.priritra.landevia.core.remote.config.AccountEntry
import presentation.account.AccountPresenter

class UnfoldedEntryAdapter(private val entries: List<AccountEntry>, private val accountPresenter: AccountPresenter) : RecyclerView.Adapter<UnfoldedEntryAdapter.ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches and detaches item views itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.unfolded_account_entry, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return entries.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.unfoldedAccountEntry.text = entries[position].label
        // Each bind replaces the listener, so a recycled holder opens the link of the entry now
        // bound to it and not the one it showed before.
        holder.unfoldedAccountEntry.setOnClickListener{ accountPresenter.openLink(entries[position].label ,entries[position].url)}
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val unfoldedAccountEntry: TextView = view.findViewById(R.id.unfolded_account_entry)
    }
}
