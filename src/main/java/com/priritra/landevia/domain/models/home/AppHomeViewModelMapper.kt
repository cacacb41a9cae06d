/*
 * Turns the home data model into the home view model by mapping each data widget, in order, to one
 * view widget with the same id. Each data widget is checked against the known data types one after
 * another, and the matching branch builds the view widget and fills its mutable properties inside
 * apply blocks. Nested products, categories and links are built the same way and copy their fields
 * across. A data widget of any other type becomes an UnknownWidgetViewModel carrying only its id,
 * so the output list always has the same length as the input.
 */
package com.priritra.landevia.domain.models.home

import com.priritra.landevia.data.models.home.AppHomeDataModel
import com.priritra.landevia.data.models.home.CategorySliderWidgetDataModel
import com.priritra.landevia.data.models.home.CategoryWidgetDataModel
import com.priritra.landevia.data.models.home.CorporateWidgetDataModel
import com.priritra.landevia.data.models.home.ESpotBarWidgetDataModel
import com.priritra.landevia.data.models.home.GreetingWidgetDataModel
import com.priritra.landevia.data.models.home.HeadlineWidgetDataModel
import com.priritra.landevia.data.models.home.RecoTeaserWidgetDataModel
import com.priritra.landevia.data.models.home.SearchBarWidgetDataModel
import com.priritra.landevia.data.models.home.TopThemaTeaserWidgetDataModel

class AppHomeViewModelMapper {

    fun mapToData(data: AppHomeViewModel): AppHomeDataModel {
        // Only the data-to-view direction is supported.
        TODO("not implemented")
    }

    fun mapFromData(data: AppHomeDataModel): AppHomeViewModel =
        data.widgets
            .map { model ->
                var widget: WidgetViewModel = UnknownWidgetViewModel(model.id)
                if (model is GreetingWidgetDataModel) {
                    widget = GreetingWidgetViewModel(model.id)
                }
                if (model is RecoTeaserWidgetDataModel) {
                    widget = RecoTeaserWidgetViewModel(model.id).apply {
                        headline = model.headline
                        description = model.description
                        // A null recommendations list leaves products null rather than empty.
                        products = model.recommendations?.map {
                            ProductWidgetViewModel(it.id).apply {
                                image = it.image
                                price = it.price
                                title = it.title
                                description = it.description
                                // A link object is always created, using the product's id, even
                                // when the product has no link; in that case text, url and
                                // categoryId are all null.
                                link = LinksViewModel(it.id).apply {
                                    text = it.link?.text
                                    url = it.link?.url
                                    categoryId = it.link?.categoryId
                                }
                            }
                        }
                    }
                }
                if (model is CategorySliderWidgetDataModel) {
                    widget = CategorySliderWidgetViewModel(model.id).apply {
                        description = model.description
                        title = model.title
                        headline = model.headline
                        sliderLayout = model.sliderLayout
                        // Corporate entries get their own view type; every other entry is cast to
                        // CategoryWidgetDataModel, so an entry of any third type would throw
                        // ClassCastException here.
                        categories = model.categories.map {
                            if (it is CorporateWidgetDataModel) {
                                CorporateWidgetViewModel(it.id).apply {
                                    image = it.image
                                    title = it.title
                                    text = it.text
                                    corporateLink = LinksViewModel(it.id).apply {
                                        text = it.corporateLink?.text
                                        url = it.corporateLink?.url
                                        categoryId = it.corporateLink?.categoryId
                                    }
                                }
                            } else {
                                CategoryWidgetViewModel(it.id).apply {
                                    // The cast also smart-casts it for the rest of this block,
                                    // which is what lets categoryLink and the other fields be
                                    // read; inside apply, it still means the list entry, not the
                                    // view model.
                                    it as CategoryWidgetDataModel
                                    image = it.image
                                    title = it.title
                                    text = it.text
                                    categoryLink = LinksViewModel(it.id).apply {
                                        text = it.categoryLink?.text
                                        url = it.categoryLink?.url
                                        categoryId = it.categoryLink?.categoryId
                                    }
                                }
                            }
                        }
                    }
                }
                if (model is TopThemaTeaserWidgetDataModel) {
                    widget = TopThemaTeaserWidgetViewModel(model.id).apply {
                        keyVisualMobile = model.keyVisualMobile
                        legalText = model.legalText
                        description = model.description
                        title = model.title
                        headline = model.headline
                        seals = model.seals
                        contentBoxBackgroundColor = model.contentBoxBackgroundColor
                        contentBoxTextColor = model.contentBoxTextColor
                        // Each link keeps its own id, unlike the product and banner links, which
                        // borrow their owner's id.
                        links = model.links.map { link ->
                            LinksViewModel(link.id).apply {
                                text = link.text
                                url = link.url
                                categoryId = link.categoryId
                            }
                        }
                        // This is null when either integratedRecoTeaser or its recommendations
                        // list is null; product links are built exactly as in the recommendation
                        // teaser branch.
                        recommendations = model.integratedRecoTeaser?.recommendations?.map { rec ->
                            ProductWidgetViewModel(rec.id).apply {
                                image = rec.image
                                price = rec.price
                                link = LinksViewModel(rec.id).apply {
                                    text = rec.link?.text
                                    url = rec.link?.url
                                    categoryId = rec.link?.categoryId
                                }
                                title = rec.title
                                description = rec.description
                            }
                        }
                        // Unlike the other links, imageLink is only set when the data has one, so
                        // it otherwise keeps its default; it takes the widget's id, and the safe
                        // calls stay because the property is not smart-cast.
                        if (model.imageLink != null) {
                            imageLink = LinksViewModel(model.id).apply {
                                text = model.imageLink?.text
                                url = model.imageLink?.url
                                categoryId = model.imageLink?.categoryId
                            }
                        }
                    }
                }
                if (model is ESpotBarWidgetDataModel) {
                    widget = ESpotBarWidgetViewModel(model.id).apply {
                        text = model.text
                        backgroundColor = model.backgroundColor
                        textColor = model.textColor
                        // Built even when model.link is null, which gives a link whose three
                        // fields are all null.
                        link = LinksViewModel(model.id).apply {
                            text = model.link?.text
                            url = model.link?.url
                            categoryId = model.link?.categoryId
                        }
                        sticky = model.sticky
                    }
                }
                if (model is HeadlineWidgetDataModel) {
                    widget = HeadlineWidgetViewModel(model.id).apply {
                        headline = model.headline
                    }
                }

                // Like the greeting widget, the search bar carries only its id.
                if (model is SearchBarWidgetDataModel) {
                    widget = SearchBarWidgetViewModel(model.id)
                }

                widget
            }.let {
                AppHomeViewModel(widgets = it)
            }
}
