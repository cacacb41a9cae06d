package com.priritra.landevia.domain.models.product;

import com.landevia.mobileapp.R;

import java.io.Serializable;

/**
 * Each flag style pairs a background colour resource with a title string resource.
 */
public enum ProductTitleStyle implements Serializable {
    /**
     * DEFAULT passes 0 as its title, and 0 is never a valid Android resource id, so callers must
     * check for it before resolving the string.
     */
    DEFAULT(R.color.colorProductFlagDefault, 0),
    NEW(R.color.colorProductFlagNew, R.string.productoverview_flag_new),
    SALE(R.color.colorProductFlagSale, R.string.productoverview_flag_sale),
    BEST_DEAL(R.color.colorProductFlagBestDeal, R.string.productoverview_flag_bestdeal);

    private final int bgColorRes;

    private final int titleStringRes;

    /**
     * @param bgColorRes     the color resource for the product flag background
     * @param titleStringRes the string resource for the product flag title
     */
    ProductTitleStyle(int bgColorRes, int titleStringRes) {
        this.bgColorRes = bgColorRes;
        this.titleStringRes = titleStringRes;
    }

    public final int getBgColorRes() {
        return bgColorRes;
    }

    public final int getTitleStringRes() {
        return titleStringRes;
    }
}
