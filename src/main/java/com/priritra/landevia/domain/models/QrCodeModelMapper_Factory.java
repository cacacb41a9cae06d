/*
 * Supplies QrCodeModelMapper through b_2's get(). create() returns the single shared factory held
 * in INSTANCE, while get() and newInstance() build a new mapper on every call.
 */
package com.priritra.landevia.domain.models;

import d.b.b_2;

public final class QrCodeModelMapper_Factory implements b_2<QrCodeModelMapper> {
    private static final QrCodeModelMapper_Factory INSTANCE = new QrCodeModelMapper_Factory();

    public static QrCodeModelMapper_Factory create() {
        return INSTANCE;
    }

    public static QrCodeModelMapper newInstance() {
        return new QrCodeModelMapper();
    }

    @Override
    public QrCodeModelMapper get() {
        return new QrCodeModelMapper();
    }
}
