package app.category.datasource

import app.category.api.CategoryTreeApi
import app.core.getBodyOrThrow
import com.google.gson.Gson
import com.landevia.data.category.tree.model.CategoriesDataModel
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager

/**
 * Loads the category tree for the configured country and language (the webshop ISO code from the
 * remote config wins over the app's language).
 */
class NetworkDataSource(
    private val configManager: ConfigurationManager,
    private val apiService: CategoryTreeApi,
    private val gson: Gson,
) {
    suspend fun fetchCategories(): CategoriesDataModel {
        val languageIsoCode = configManager.applicationConfiguration.remote_config.webshop_isocode
            ?: configManager.languageIsoCode
        return apiService.getCategoryTree(configManager.countryIsoCode, languageIsoCode)
            .getBodyOrThrow(gson).data
    }
}
