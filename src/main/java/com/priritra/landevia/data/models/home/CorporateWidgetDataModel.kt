/*
 * Corporate widget with optional title, text, image and link, set after construction; only the id
 * decides equality.
 */
package com.priritra.landevia.data.models.home

data class CorporateWidgetDataModel(
  override val id: String
) : WidgetDataModel {

  var title: String? = null
  var text: String? = null
  var image: String? = null
  /**
   * Fixed per class, so every instance reports "Corporate" whatever its id.
   */
  override val type = "Corporate"
  var corporateLink: LinksDataModel? = null

  override fun equals(other: Any?): Boolean {
    return this === other || other is CorporateWidgetDataModel && id == other.id
  }

  override fun hashCode(): Int {
    return id.hashCode()
  }

  override fun toString(): String = "CorporateWidgetDataModel(id=$id)"
}
