/*
 * Dagger factory for ImageBoundsDataMapper. create() always returns the same static factory, while
 * get() delegates to newInstance(), which constructs a new mapper on each call.
 */
package com.priritra.landevia.domain.models.visualsearch;

import dagger.internal.Factory;

public final class ImageBoundsDataMapper_Factory implements Factory<ImageBoundsDataMapper> {
    private static final ImageBoundsDataMapper_Factory INSTANCE = new ImageBoundsDataMapper_Factory();

    public static ImageBoundsDataMapper_Factory create() {
        return INSTANCE;
    }

    public static ImageBoundsDataMapper newInstance() {
        return new ImageBoundsDataMapper();
    }

    @Override
    public ImageBoundsDataMapper get() {
        return newInstance();
    }
}
