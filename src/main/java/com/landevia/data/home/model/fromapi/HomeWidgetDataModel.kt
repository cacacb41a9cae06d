/*
 * Common type for home widget models, each of which reports its kind through a typename string.
 */
package com.landevia.data.home.model.fromapi

interface HomeWidgetDataModel {
    val typename: String
}
