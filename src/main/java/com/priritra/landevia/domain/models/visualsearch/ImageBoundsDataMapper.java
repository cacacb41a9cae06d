/*
 * Builds the visual-search view model from detected image regions. Each bound becomes a
 * BoundViewModel that also carries the source image URI and a list of products derived from the
 * bound's ad offers. mapFromData drives the stream over the bounds and calls getTitle and
 * getProducts for each one; the Object overloads cast and forward.
 */
package com.priritra.landevia.domain.models.visualsearch;

import com.priritra.landevia.data.models.visualsearch.BoundDataModel;
import com.priritra.landevia.data.models.visualsearch.ImageBoundsDataModel;
import com.priritra.landevia.domain.models.product.Product;
import com.priritra.landevia.domain.models.product.ProductPrice;
import com.lantalio.ai.data.Ad;
import com.lantalio.ai.data.OfferDetails;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public final class ImageBoundsDataMapper {

    public ImageBoundsViewModel mapFromData(ImageBoundsDataModel data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // Bound order is kept, and data.getUri() is repeated into every bound so each one stands
        // alone; getBounds() must not be null.
        return new ImageBoundsViewModel(
                data.getUri(),
                data.getBounds().stream()
                        .map(boundData -> new BoundViewModel(
                                data.getUri(),
                                boundData.getOfferUrl(),
                                boundData.getLabel(),
                                getTitle(boundData),
                                boundData.getGender(),
                                boundData.getCenter(),
                                boundData.getCatalog(),
                                boundData.getB1(),
                                boundData.getB0(),
                                getProducts(boundData)
                        ))
                        .collect(Collectors.toList())
        );
    }

    public Object mapFromData(Object data) {
        return mapFromData((ImageBoundsDataModel) data);
    }

    /**
     * Returns an empty list when the bound has no offer details or no ads; otherwise it returns
     * one Product per ad, in ad order.
     */
    private List<Product> getProducts(BoundDataModel bound) {
        List<Product> products = new ArrayList<>();
        OfferDetails offerDetails = bound.getProducts();
        if (offerDetails != null && offerDetails.getAds() != null) {
            for (Ad ad: offerDetails.getAds()) {

                // The product id is the ad's hashCode(), and a missing description or price
                // becomes an empty string. The original price is dropped when it equals the price
                // under null-safe equality: price "19.99" with original "19.99" gives null,
                // original "29.99" keeps "29.99", and both null gives null.
                Product product = new Product(ad.hashCode(),
                        ad.getDescription() != null ? ad.getDescription() : "",
                        ad.getOffer(),
                        ad.getImageUrl(),
                        new ProductPrice(
                                ad.getPrice() != null  ? ad.getPrice() : "",
                                Intrinsics.areEqual(ad.getOriginalPrice(), ad.getPrice()) ? null : ad.getOriginalPrice(),
                                null),
                        Collections.emptyList(),
                        null,
                        null,
                        null);
                products.add(product);
            }
        }

        return products;
    }

    /**
     * The title is the bound's label unchanged, so the label reaches the view model twice.
     */
    private String getTitle(BoundDataModel bound) {
        return bound.getLabel();
    }

    public ImageBoundsDataModel mapToData(ImageBoundsViewModel data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    public Object mapToData(Object data) {
        return mapToData((ImageBoundsViewModel) data);
    }
}
