/*
 * Shows contact details. The presenter fills the call section through the ContactView setters, and
 * a button opens the feedback form in a web view. onViewCreated binds every view and the feedback
 * button's listener. setCallPhoneNumber attaches the call listener, which tells the presenter and
 * then opens the dialer with the shown number. The setters write to lateinit views, so they must
 * run after onViewCreated.
 */
package app.config2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import app.contact.ContactPresenter
import app.navigation4.FragmentNavigator
import com.priritra.landevia.R
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.priritra.landevia.core.remote.config.manager.UrlProvider
import com.google.gson.f_2
import javax.inject.Inject
import webview2.WebViewFragment

class ContactFragment : HiltMvpFragment<ContactView, ContactPresenter>(), ContactView {

    lateinit var gson: f_2
    override val layoutResId: Int
        get() = R.layout.fragment_contact

    @Inject
    lateinit var configurationManager: ConfigurationManager

    @Inject
    lateinit var urlProvider: UrlProvider

    private lateinit var emailFormButton: Button
    private lateinit var callButton: Button
    private lateinit var callServiceNumberTextView: TextView
    private lateinit var callOpenDaysTextView: TextView
    private lateinit var callOpenTimesTextView: TextView
    private lateinit var callOpenNoteTextView: TextView

    override val titleResId: Int
        get() = R.string.label_contact_details

    /**
     * Opens the feedback form by pushing a WebViewFragment into containerId. Its arguments carry
     * the toolbar title, the feedback endpoint from the account configuration resolved to a shop
     * URL by urlProvider, and this fragment's back stack name.
     */
    private fun openFeedbackWebView(rootView: View, clickedView: View) {
        val myAccountConfiguration = configurationManager.myAccountConfiguration
        val feedbackUrlEndpoint = myAccountConfiguration.contactDetails.feedback_url

        FragmentNavigator.navigateToFragment(
            fragmentHost = fragmentHost,
            fragment = WebViewFragment().apply {
                arguments = Bundle().apply {
                    putString(
                        "com.priritra.landevia.BaseMvpFragment.TOOLBAR_TITLE",
                        rootView.context.getString(R.string.label_feedback_form)
                    )

                    putString(
                        "com.priritra.landevia.WebViewFragment.WEB_VIEW_TARGET_URL",
                        urlProvider.relativeShopUrl(feedbackUrlEndpoint ?: "")
                    )
                    // The back stack name is taken from this fragment's own arguments
                    putString(
                        "com.priritra.landevia.BaseMvpFragment.BACK_STACK_NAME",
                        this@ContactFragment.arguments?.getString("com.priritra.landevia.BaseMvpFragment.BACK_STACK_NAME")
                    )

                }
            },
            containerId = containerId,
        )

    }

    /**
     * The presenter is notified before the dialer opens. The number is read back from the text
     * view, so it is whatever setCallPhoneNumber last showed.
     */
    private fun onCallServiceNumberClicked(view: View) {
        presenter.onCallServiceNumberTapped()
        dialNumber(callServiceNumberTextView.text.toString())
    }

    /**
     * ACTION_DIAL only prefills the dialer and places no call. Trimming drops surrounding
     * whitespace, so " 0800 1 " becomes tel:0800 1.
     */
    private fun dialNumber(phoneNumber: String) {
        startActivity(
            Intent(
                Intent.ACTION_DIAL,
                Uri.parse("tel:${phoneNumber.trim()}")
            )
        )
    }

    override fun setCallNote(callNote: String?) {
        callOpenNoteTextView.apply {
            // A null note hides the line instead of showing blank text.
            isVisible = callNote != null
            text = callNote
        }
    }

    override fun onRetry() {
        presenter.retry()
    }

    /**
     * Splits the pairs into two aligned columns with one line per entry, so row n of days matches
     * row n of times. For example, [(Mon, 9-17), (Sat, 10-14)] gives "Mon\nSat" and "9-17\n10-14",
     * and null or empty input clears both.
     */
    override fun setCallOpenTimes(callOpenTimes: List<Pair<String, String>>?) {
        val callOpenDaysList = mutableListOf<String>()
        val callOpenTimesList = mutableListOf<String>()

        callOpenTimes?.forEach {
            val (day, time) = it
            callOpenDaysList.add(day)
            callOpenTimesList.add(time)
        }

        callOpenDaysTextView.text = callOpenDaysList.joinToString(separator = "\n")
        callOpenTimesTextView.text = callOpenTimesList.joinToString(separator = "\n")
    }

    override fun setCallPhoneNumber(callPhoneNumber: String?) {
        callServiceNumberTextView.apply {
            isVisible = callPhoneNumber != null
            text = callPhoneNumber
        }
        // The call button gets its listener only here, so it does nothing until the presenter has
        // supplied a number once.
        callButton.setOnClickListener(::onCallServiceNumberClicked)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops subscriptions tied to the destroyed view so they cannot touch its released
        // widgets.
        viewDisposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emailFormButton = view.findViewById(R.id.email_form_button_id)
        emailFormButton.setOnClickListener {
            openFeedbackWebView(view, it)
        }

        callButton = view.findViewById(R.id.call_button)
        callOpenDaysTextView = view.findViewById(R.id.call_open_days)
        callOpenTimesTextView = view.findViewById(R.id.call_open_times)
        callServiceNumberTextView = view.findViewById(R.id.call_phone)
        callOpenNoteTextView = view.findViewById(R.id.call_open_note)
    }

    companion object
}
