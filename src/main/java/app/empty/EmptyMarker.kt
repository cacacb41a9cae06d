package app.empty

/**
 * Internal marker type without any data or behaviour.
 */
internal sealed class EmptyMarker<T>
