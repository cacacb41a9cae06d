/*
 * Defines the callbacks the personalised home screen needs from its host. They cover analytics
 * events, per-widget shown bookkeeping, opening links, copying voucher codes and showing info
 * text.
 */
package app.home

import app.home.widget.GenderCategory
import app.home.widget.Link2
import app.home.widget.WidgetEntry

interface PersonalizedAppHomeTracker {
    fun trackCategoryClicked(position: Int, subcategory: String?, url: String?, positionCategory: Int)
    fun trackTeaserDecision(section: Int, teaserName: String, destinationUrl: String, position: String, decisionId: String?)
    fun isWidgetShown(id: String?): Boolean
    fun openLink(url: String)
    fun copyCode(code: String)
    fun trackDestinationOpened(destination: String)
    fun markWidgetShown(id: String?)
    fun trackTeaserClicked(section: Int, teaserName: String, destinationUrl: String, position: String)
    fun trackTeaserOpened(section: Int, teaserName: String, destinationUrl: String, position: String)
    fun showInfo(infoText : String)
    fun trackRefresh()
    fun trackLoadStarted()
    fun trackLoadFinished()
    fun trackPositionSelected(positionIndex: Int)
    /**
     * The section defaults to the position of GenderCategory.Other when a caller omits it.
     */
    fun trackOnTeasersLoaded(section: Int = GenderCategory.Other.position, teaserIds: List<Int>, widgetEntries: List<WidgetEntry>)
    fun trackPromotionClick(section: Int, teaserName: String?, destinationUrl: String, position: String)
    fun trackGenderSelected(gender: String, positionIndex: Int)
    /**
     * Overload that takes the clicked link entry instead of separate section, name, URL and
     * position values.
     */
    fun trackTeaserClicked(linkEntry: Link2)
    fun trackUrlOpened(url: String?)
}
