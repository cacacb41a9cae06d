/*
 * Home widget holding one optional line of text, with the typename eSpotBar.
 */
package com.landevia.data.home.model.fromapi

data class ESpotBarWidgetDataModel(
    override val typename: String = "eSpotBar",
    var text: String? = null,
) : HomeWidgetDataModel
