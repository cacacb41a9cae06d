/*
 * Requires each link widget to expose a typename string naming its kind.
 */
package com.landevia.data.myaccount.model

interface LinkWidgetDataModel {
    val typename: String
}
