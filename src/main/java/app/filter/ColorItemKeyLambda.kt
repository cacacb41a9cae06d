package app.filter

import app.filter2.FilterValue

/**
 * Used as the content-type lookup for the lazy color row.
 */
class ColorItemKeyLambda(
    private val list: List<FilterValue>
) : kotlin.jvm.functions.Function1<Int, Any?> {

    override fun invoke(p1: Int): Any? {
        return itemKeyAt(p1)
    }

    // Items have no content type; the lookup still checks the index.
    fun itemKeyAt(p1: Int): Any? {
        list.get(p1)
        // Every item shares one null content type.
        return null
    }
}
