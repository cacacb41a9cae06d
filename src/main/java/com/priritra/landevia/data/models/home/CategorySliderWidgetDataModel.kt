/*
 * Slider widget holding nested widgets; other fields are set after construction, while only the id
 * decides identity.
 */
package com.priritra.landevia.data.models.home

data class CategorySliderWidgetDataModel(
  override val id: String
) : WidgetDataModel {

  var title: String? = null
  var headline: String? = null
  var description: String? = null
  override val type = "CategorySlider"
  var sliderLayout: String? = null
  var categories: List<WidgetDataModel> = emptyList()

  /**
   * Compares only the id, so two sliders with equal ids but different titles or categories count
   * as equal.
   */
  override fun equals(other: Any?): Boolean {
    return this === other || other is CategorySliderWidgetDataModel && id == other.id
  }

  override fun hashCode(): Int {
    return id.hashCode()
  }

  override fun toString(): String = "CategorySliderWidgetDataModel(id=$id)"
}
