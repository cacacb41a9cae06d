/*
 * Every implementing model exposes two read-only strings: an id and a type.
 */
package com.priritra.landevia.data.models.home

interface WidgetDataModel {
    val id: String

    val type: String
}
