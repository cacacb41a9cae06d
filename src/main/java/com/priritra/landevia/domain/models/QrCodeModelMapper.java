/*
 * Converts a QrCodeDataModel into a QrCodeViewModel by copying its success value and product
 * sequence number, in that argument order; a null argument fails with NullPointerException at the
 * first getter.
 */
package com.priritra.landevia.domain.models;

import com.priritra.landevia.data.models.QrCodeDataModel;

import kotlin.NotImplementedError;

public final class QrCodeModelMapper {
    public QrCodeViewModel mapFromData(QrCodeDataModel qrCodeDataModel) {
        return new QrCodeViewModel(qrCodeDataModel.getSuccess(), qrCodeDataModel.getProductSequenceNumber());
    }

    public QrCodeDataModel mapToData(QrCodeViewModel qrCodeViewModel) {
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }
}
