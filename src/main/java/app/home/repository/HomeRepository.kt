/*
 * Declares the home-screen data operations: loading the app home, listing preview items, storing a
 * chosen home id and per-id widget checks.
 */
package app.home.repository

import com.landevia.data.home.model.fromapi.AppHomeDataModel
import com.landevia.data.home.model.fromapi.AppHomePreviewItem

interface HomeRepository {
    suspend fun hasSelectedPreview(): Boolean
    suspend fun getPersonalizedAppHome(): AppHomeDataModel
    suspend fun getPreviewItems(): List<AppHomePreviewItem>
    fun markWidgetShown(id: String)

    suspend fun saveAppHomeId(appHomeId: String)

    fun shouldShowWidget(id: String): Boolean
}
