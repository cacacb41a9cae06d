/*
 * Extends DrawNode with a drawWithCache step that receives DrawParams.
 */
package compose.draw

internal interface CacheDrawNode : DrawNode {
    fun drawWithCache(params: DrawParams)
}
