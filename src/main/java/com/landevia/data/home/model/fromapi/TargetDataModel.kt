/*
 * Pairs a web URL with a deep link as one link's destination.
 */
package com.landevia.data.home.model.fromapi

data class TargetDataModel(
    var url: String?,
    val deepLink: String?
)
