/*
 * Returns the first binder whose viewType matches; on duplicates the earlier one wins, and no
 * match throws IllegalArgumentException.
 */
package ui.list

class BinderResolver(private val binders: List<ListEntry.Binder>) {

    fun getBinder(viewType: Int): ListEntry.Binder {
        return binders.firstOrNull {
            it.viewType == viewType
        } ?: throw IllegalArgumentException("No binder available to handle viewType: %s".format(viewType))
    }
}
