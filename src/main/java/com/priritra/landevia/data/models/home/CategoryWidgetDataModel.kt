/*
 * Category widget whose title, text, image and link are assigned after construction; equality uses
 * the id only.
 */
package com.priritra.landevia.data.models.home

data class CategoryWidgetDataModel(
  override val id: String
) : WidgetDataModel {

  var title: String? = null
  var text: String? = null
  var image: String? = null
  override val type = "Category"
  var categoryLink: LinksDataModel? = null

  override fun equals(other: Any?): Boolean {
    return this === other || other is CategoryWidgetDataModel && id == other.id
  }

  /**
   * The hash comes from the id alone, so changing the title or link leaves set and map lookups
   * unchanged.
   */
  override fun hashCode(): Int {
    return id.hashCode()
  }

  override fun toString(): String = "CategoryWidgetDataModel(id=$id)"
}
