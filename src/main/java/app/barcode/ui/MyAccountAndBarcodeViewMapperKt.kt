/*
 * Maps the combined data-layer model into the combined UI model, converting the account screen and
 * the barcode screen separately. Each widget list keeps its order and length, and an empty list
 * maps to an empty list. Each widget is matched by its data subtype and copied field by field into
 * the matching UI subtype, with navigation targets rebuilt as NavigationTarget values.
 */
package app.barcode.ui

import ui.components.view.NavigationTarget
import com.landevia.data.barcode.model.BarcodeViewWidgetDataModel
import com.landevia.data.barcode.model.MyAccountAndBarcodeViewDataModel
import com.landevia.data.barcode.model.MyAccountBarcodeViewWidgetDataModel

fun MyAccountAndBarcodeViewDataModel.toBarcodeViewUiModel(): MyAccountAndBarcodeViewUiModel {
    return MyAccountAndBarcodeViewUiModel(
        myAccountBarcodeViewUIModel = MyAccountBarcodeViewUiModel(
            title = myAccountViewDataModel.title,
            widgets = myAccountViewDataModel.widgets.map {
                // This when is the lambda's result, so it must cover every data subtype; adding a
                // subtype without a branch here stops compilation.
                when (it) {
                    is MyAccountBarcodeViewWidgetDataModel.LinkWidget -> {
                        MyAccountWidget.LinkWidget(
                            NavigationTarget(
                                it.target.text,
                                it.target.deepLink
                            )
                        )
                    }
                    is MyAccountBarcodeViewWidgetDataModel.InfoTextWidget -> {
                        MyAccountWidget.InfoTextWidget(
                            it.text,
                            it.variant
                        )
                    }
                    is MyAccountBarcodeViewWidgetDataModel.IconButtonWidget -> {
                        // The data's iconURL becomes imageUrl, and the target is rebuilt from its
                        // text and deep link exactly as for LinkWidget.
                        MyAccountWidget.IconButtonWidget(
                            it.iconURL,
                            NavigationTarget(
                                it.target.text,
                                it.target.deepLink
                            )
                        )
                    }
                }
            }
        ),
        barcodeViewUIModel = BarcodeViewUiModel(
            title = barcodeViewDataModel.title,
            widgets = barcodeViewDataModel.widgets.map {
                when (it) {
                    is BarcodeViewWidgetDataModel.BarcodeWidget -> {
                        // The barcode number is passed through unchanged as the widget's barcode
                        // string.
                        BarcodeViewWidget.BarcodeWidget(
                            it.barcodeNumber
                        )
                    }
                    is BarcodeViewWidgetDataModel.InfoTextWidget -> {
                        BarcodeViewWidget.InfoTextWidget(
                            it.text,
                            it.variant
                        )
                    }
                }
            }
        )
    )
}
