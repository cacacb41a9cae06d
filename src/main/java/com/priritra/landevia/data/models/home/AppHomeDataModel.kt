/*
 * Home screen model: an optional id, a title and a list of widgets.
 */
package com.priritra.landevia.data.models.home

data class AppHomeDataModel(
  val id: String?,
  val title: String,
  val widgets: List<WidgetDataModel>
) {

  fun isValid() = true

  /**
   * Prints only the title, so a model titled "Home" prints as Home.
   */
  override fun toString(): String = title

  companion object {

    /**
     * Builds a new placeholder on each call: id "empty", title "none", no widgets.
     */
    fun provideEmpty() = AppHomeDataModel(
      id = "empty",
      title = "none",
      widgets = emptyList()
    )

  }
}
