/*
 * Wraps the gender bar's section list, which has no default and must be supplied.
 */
package com.landevia.data.home.model.fromapi

data class GenderBarSectionsCollectionDataModel(
    val items: List<GenderBarSectionDataModel>,
)
