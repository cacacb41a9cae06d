/*
 * Callbacks through which the presenter fills the contact screen's call section.
 */
package app.config2

import app.mvp.MvpView

interface ContactView : MvpView {
    fun setCallOpenTimes(callOpenTimes: List<Pair<String, String>>?)
    fun setCallPhoneNumber(callPhoneNumber: String?)
    fun setCallNote(callNote: String?)
}
