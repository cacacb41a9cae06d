package ui.settings.tracking

import android.view.View
import android.widget.TextView
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.recyclerview.widget.RecyclerView
import ui.components.view.LoadingButton
import app.util.HtmlFormatter
import ui.list.BaseViewHolder
import ui.list.ListEntry
import settings.SettingsListEntry
import core.ui.theme.AppTheme

/**
 * View holder for the tracking settings entry
 */
class SettingsTrackingViewHolder(view: View) : BaseViewHolder(view) {

    /**
     * XML layout resource for this entry
     */
    override val layoutRes: Int = R.layout.list_entry_settings_tracking

    /**
     * [TextView] for showing the label
     */
    private val labelView: TextView = view.findViewById(R.id.settingsTracking_label)

    /**
     * [ComposeView] hosting the tracking button
     */
    private val composeView: ComposeView = view.findViewById(R.id.settings_tracing_toggle)

    /**
     * Binds this view holder with the [SettingsListEntry] provided and delegates to the [SettingsChangeListener]
     * passed. This should be set again if this view is re-bound.
     */
    fun bind(listEntry: SettingsListEntry, changeListener: SettingsChangeListener) {
        val tracingLabel = context.resources.getString(R.string.covid_tracing_toggle_label)
        val linkText = context.resources.getString(R.string.covid_tracing_this_website_link)
        val primaryColor = "#C3002F"
        val formattedLink = String.format("<font color=\"$primaryColor\"><u>%s</u></font>", linkText)
        // tracingLabel is the format string, and its %s receives the styled link. For a linkText
        // of "X", the argument is <font color="#C3002F"><u>X</u></font>, which parseHtml turns
        // into a coloured, underlined span.
        val formattedContent = String.format(tracingLabel, formattedLink)
        val text = HtmlFormatter.parseHtml(formattedContent)
        labelView.text = text
        // The whole label reports a link click, not only the linked span.
        labelView.setOnClickListener { dispatchClick(changeListener, it) }

        // Content is set again on every bind, so the button always calls the listener passed to
        // the latest bind.
        composeView.setContent {
            AppTheme {
                LoadingButton(
                    onClick = {
                        changeListener.onToggleChanged()
                    },
                    content = {
                        Text(
                            text = stringResource(id = R.string.covid_tracing_button_label),
                            color = Color.Companion.h(),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Companion.j(),
                            lineHeight = 24.sp,
                            maxLines = 1,
                        )
                    },
                    enabled = true
                )
            }
        }
    }

    /**
     * The clicked view is not passed on. The listener only learns that the link was clicked.
     */
    private fun dispatchClick(changeListener: SettingsChangeListener, view: View) {
        changeListener.onLinkClicked()
    }

    /**
     * ListEntry.ViewHolderFactory implementation for creating this type of view holder
     */
    class SettingsTrackingViewHolderFactory : ListEntry.ViewHolderFactory {

        override val layoutRes: Int = R.layout.list_entry_settings_tracking

        override fun createViewHolder(rootView: View): RecyclerView.ViewHolder = SettingsTrackingViewHolder(rootView)
    }

    /**
     * ListEntry.Binder implementation for binding this type of view holder
     */
    class SettingsTrackingBinder(
        private var changeListener: SettingsChangeListener
    ) : ListEntry.Binder {

        override val layoutRes: Int = R.layout.list_entry_settings_tracking

        /**
         * The casts throw ClassCastException if this binder is paired with another view holder or
         * entry type.
         */
        override fun bind(viewHolder: RecyclerView.ViewHolder, listEntry: ListEntry, position: Int) {
            (viewHolder as SettingsTrackingViewHolder).bind(listEntry as SettingsListEntry, changeListener)
        }
    }

    companion object

    /**
     * Provides an interface for receiving notifications about changes from this view holder
     */
    interface SettingsChangeListener {

        /**
         * Called when the label is clicked
         */
        fun onLinkClicked()

        /**
         * Called when the tracking button is clicked
         */
        fun onToggleChanged()
    }
}
