/*
 * Home widget whose sections collection starts null and, being a var, can be assigned later.
 */
package com.landevia.data.home.model.fromapi

data class GenderBarDataModel(
    override val typename: String = "AppGenderBar",
    var sectionsCollection: GenderBarSectionsCollectionDataModel? = null,
) : HomeWidgetDataModel
