package app.empty

/**
 * Internal marker object. For details see [EmptyMarker].
 */
internal object EmptyObject : EmptyMarker<Any>()
