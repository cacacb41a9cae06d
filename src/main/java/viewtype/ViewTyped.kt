package viewtype

/**
 * A list entry, view holder, factory or binder that names the layout it shows. The layout id is the
 * view type the list's adapter matches them by. Each one names it once, as layoutId() or as
 * layoutRes.
 */
interface ViewTyped {
    fun layoutId(): Int = layoutRes

    val layoutRes: Int get() = layoutId()

    val viewType: Int get() = layoutId()
}
