/*
 * Parses the supported_languages.json asset with Gson into a SupportedCountriesDataModel.
 */
package app.country

import android.content.Context
import com.landevia.data.country.language.selection.model.SupportedCountriesDataModel
import com.google.gson.Gson

class SupportedCountriesRepository(private val context: Context) {

    /**
     * Each call builds a fresh reader and Gson and rereads the asset, so nothing is cached between
     * calls.
     */
    fun loadSupportedCountries(): SupportedCountriesDataModel {
        val assetJsonReader = AssetJsonReader(context = context, gson = Gson())
        val jsonString = assetJsonReader.readAsset(dataFile = "supported_languages.json")
        return assetJsonReader.gson.fromJson(
            jsonString,
            SupportedCountriesDataModel::class.java
        )
    }

    companion object
}
