package com.priritra.landevia.data.models.home

data class SearchBarWidgetDataModel(
    override val id: String
) : WidgetDataModel {
    /**
     * Equal whenever ids match, since type is constant and outside the constructor.
     */
    override val type: String = "Searchbar"
}
