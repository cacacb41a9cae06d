/*
 * Builds the app home from AppHomeDataSource and the stored preview preferences. With no preview
 * selected, the default home is returned. Otherwise the stored preview id is matched against the
 * fetched preview items, and that item's home is loaded. The other methods pass straight through
 * to one of the two collaborators.
 */
package app.home.repository

import app.home2.AppHomeDataSource
import app.home2.ContentfulPreviewPreferences
import com.landevia.data.home.model.fromapi.AppHomeDataModel
import com.landevia.data.home.model.fromapi.AppHomePreviewItem

class HomeRepositoryImpl(
    private val homeSharedPreferencesDataSource: ContentfulPreviewPreferences,
    private val appHomeDataSource: AppHomeDataSource
) : HomeRepository {

    override suspend fun hasSelectedPreview(): Boolean = homeSharedPreferencesDataSource.isPreviewEnabled()

    override suspend fun getPersonalizedAppHome(): AppHomeDataModel {
        // The preview flag is checked first, so the stored id and preview items are read only when
        // preview is enabled.
        if (!hasSelectedPreview())
            return appHomeDataSource.getAppHome()

        val previewId = homeSharedPreferencesDataSource.getPreviewId()
        val previewItems = appHomeDataSource.getAppHomePreviewItems()
        val selectedPreview = previewItems.filter { it.id == previewId }.let { newMatchingItems ->
            if (newMatchingItems.isEmpty()) {
                // With no match, a null or empty stored id gives the empty model. A stale id gives
                // a placeholder home holding a single warning bar widget.
                if (previewId.isNullOrEmpty())
                    return AppHomeDataModel.provideEmpty()
                else return AppHomeDataModel(
                    id = "selectedPreview",
                    name = "none",
                    appHomeWidgets = listOf(appHomeDataSource.createESpotBarWidget("Selected Layout is no longer available"))
                )
            } else newMatchingItems.first()
        }

        // If several items share the stored id, the first one is used.
        return appHomeDataSource.getAppHomeForId(selectedPreview)
    }

    override suspend fun getPreviewItems() = appHomeDataSource.getAppHomePreviewItems()

    override fun markWidgetShown(id: String) = homeSharedPreferencesDataSource.enablePreviewFor(id)

    override suspend fun saveAppHomeId(appHomeId: String) = homeSharedPreferencesDataSource.setPreviewId(appHomeId)

    override fun shouldShowWidget(id: String): Boolean = homeSharedPreferencesDataSource.isNotEnabledFor(id)

}
