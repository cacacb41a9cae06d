package viewtype

/**
 * A list entry, view holder, factory or binder that names the layout it shows. The layout id is the
 * view type the list's adapter matches them by.
 */
interface ViewTyped {
    fun layoutId(): Int

    val viewType: Int get() = layoutId()
}
