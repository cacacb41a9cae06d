/*
 * Builds GenderModel lists from the remote configuration's gender entries, resolves the selected
 * one by id, and maps numeric ids to fixed titles.
 */
package app.gender

import com.priritra.landevia.core.remote.config.CxpGender
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager

fun loadGenderModels(
    configurationManager: ConfigurationManager
): List<GenderModel> {
    val config = configurationManager.applicationConfiguration
    // A missing cxpGenders or genders list yields an empty list.
    val genders = config.cxpGenders?.genders.orEmpty()
    return toGenderModels(genders)
}

fun findSelectedGender(
    genders: List<GenderModel>,
    selectedGenderId: String
): GenderModel {
    // An unknown id falls back to the first model; with an empty list, a blank-text model carrying
    // the requested id is returned.
    val default = genders.firstOrNull() ?: GenderModel(text = "", id = selectedGenderId)
    return genders.find { it.id == selectedGenderId } ?: default
}

fun genderTitle(id: Int?): String {
    return when (id) {
        0 -> "Women"
        1 -> "Men"
        2 -> "Kids"
        3 -> "Babies"
        else -> ""
    }
}

/**
 * Null entries and null genderIds are dropped before indexing, so ids are positions among the kept
 * entries: ["A||x", null, "B"] gives ids "0" and "1" with texts "A" and "B".
 */
fun toGenderModels(cxpGenderValues: List<CxpGender?>): List<GenderModel> =
    cxpGenderValues.mapNotNull { item -> item?.genderId?.substringBefore("||") }
        .mapIndexed { index, genderName ->
            GenderModel(
                text = genderName,
                id = index.toString(),
                selected = false
            )
        }
