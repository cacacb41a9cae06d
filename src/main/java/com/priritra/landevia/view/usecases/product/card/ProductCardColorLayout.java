/*
 * Shows a row of round color indicators for a product card, followed by a "+" label when not all
 * of the product's colors fit. The constructor builds two children, a FrameLayout for the
 * indicators and a TextView for the label, and chains them horizontally with a ConstraintSet.
 * bindProduct stores the colors and a callback, then populateIndicators adds hidden indicator
 * views according to this view's width. It also posts updateIndicatorVisibility, which counts how
 * many indicators fit in the FrameLayout's width, places and shows that many, and asks the
 * callback to paint each one by its position. The static access$ methods let other classes run
 * populateIndicators or updateIndicatorVisibility and read the indicator layout.
 */
package com.priritra.landevia.view.usecases.product.card;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.landevia.mobileapp.R;
import com.priritra.landevia.core.extensions.DimenUtils;
import com.priritra.landevia.domain.models.product.Product;
import com.priritra.landevia.domain.models.product.ProductColor;
import com.makeramen.roundedimageview.RoundedImageView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ProductCardColorLayout extends ConstraintLayout {
    /**
     * Both listeners receive this view. initViews attaches the indicator listener to
     * indicatorLayout and the other listener to this view itself.
     */
    private final View.OnLayoutChangeListener indicatorLayoutChangeListener = new IndicatorLayoutListener(this);
    private final View.OnLayoutChangeListener layoutChangeListener = new LayoutChangeListener(this);
    /**
     * Each indicator is a square with sides of indicatorWidth, and indicatorSpacing is the gap
     * placed between neighbouring indicators. Both values are read once, at construction.
     */
    private final int indicatorWidth = DimenUtils.getDimen(this, R.dimen.productOverview_card_indicator_width);
    private final int indicatorSpacing = DimenUtils.getDimen(this, R.dimen.productOverview_card_indicator_spacing);
    /**
     * Starts as an empty list in the constructor, so the color count is 0 until bindProduct
     * replaces it with the product's list.
     */
    private List<ProductColor> colors;
    private FrameLayout indicatorLayout;
    private TextView overflowTextView;
    /**
     * Null until bindProduct sets it. updateIndicatorVisibility skips the binding call while it is
     * null.
     */
    private IndicatorCallback indicatorCallback;

    /**
     * Called once for each shown indicator with a zero-based position. Positions run from 0 to one
     * less than the visible count, and the visible count never exceeds the color count, so the
     * position is always a valid index into the bound colors.
     */
    public interface IndicatorCallback {
        void onBindIndicator(ImageView imageView, int position);
    }

    /**
     * colors is assigned before initViews registers the layout listeners, so any later count reads
     * an empty list instead of null.
     */
    public ProductCardColorLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        List<ProductColor> emptyList = CollectionsKt.emptyList();
        this.colors = emptyList;
        initViews();
    }

    private final int getColorCount() {
        return this.colors.size();
    }

    /**
     * Static bridges like this one expose private members of this view to code outside the class.
     */
    public static final void access$populateIndicators(ProductCardColorLayout productCardColorLayout) {
        productCardColorLayout.populateIndicators();
    }

    /**
     * initViews assigns indicatorLayout during construction, so this throws only if that
     * assignment has not run.
     */
    public static final FrameLayout access$getIndicatorLayout$p(ProductCardColorLayout productCardColorLayout) {
        FrameLayout frameLayout = productCardColorLayout.indicatorLayout;
        if (frameLayout != null) {
            return frameLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("indicatorLayout");
        throw null;
    }

    public static final void access$updateIndicatorVisibility(ProductCardColorLayout productCardColorLayout) {
        productCardColorLayout.updateIndicatorVisibility();
    }

    private final void populateIndicators() {
        // Integer division with only half the spacing, based on this view's width. For example, a
        // width of 300 with an indicator width of 20 and a spacing of 8 gives 300 / (20 + 4) = 12.
        // A width of 0, before the first layout, gives 0.
        int maxIndicators = getWidth() / (this.indicatorWidth + (this.indicatorSpacing / 2));
        FrameLayout frameLayout = this.indicatorLayout;
        if (frameLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("indicatorLayout");
            throw null;
        }
        // When there are fewer than maxIndicators children, the loop appends maxIndicators new
        // hidden indicators. Once the count reaches maxIndicators, later calls add none, so
        // children are only ever added, never removed.
        if (frameLayout.getChildCount() < maxIndicators) {
            for (int index = 1; index <= maxIndicators; index++) {
                ImageView createIndicatorView = createIndicatorView();
                FrameLayout frameLayout2 = this.indicatorLayout;
                if (frameLayout2 != null) {
                    frameLayout2.addView(createIndicatorView);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("indicatorLayout");
                    throw null;
                }
            }
        }
        FrameLayout frameLayout3 = this.indicatorLayout;
        if (frameLayout3 != null) {
            // The visibility pass is deferred with post to a later turn of the UI thread's queue,
            // instead of running inside this call.
            frameLayout3.post(new Runnable() {
                @Override
                public final void run() {
                    ProductCardColorLayout.access$updateIndicatorVisibility(ProductCardColorLayout.this);
                }
            });
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("indicatorLayout");
            throw null;
        }
    }

    /**
     * Creates a hidden square view whose corner radius is half its width, which makes it a circle.
     * It has a transparent border and a white fill that the callback can replace once the view is
     * shown.
     */
    private final ImageView createIndicatorView() {
        RoundedImageView roundedImageView = new RoundedImageView(getContext());
        roundedImageView.setId(View.generateViewId());
        roundedImageView.setVisibility(8);
        roundedImageView.setLayoutParams(new FrameLayout.LayoutParams(this.indicatorWidth, this.indicatorWidth));
        roundedImageView.setBorderWidth((float) DimenUtils.getDimen(roundedImageView, R.dimen.productOverview_card_indicator_border_width));
        roundedImageView.setBorderColor(ContextCompat.getColor(roundedImageView.getContext(), android.R.color.transparent));
        roundedImageView.setCornerRadius(((float) this.indicatorWidth) / 2.0f);
        roundedImageView.setImageDrawable(new ColorDrawable(ContextCompat.getColor(roundedImageView.getContext(), android.R.color.white)));
        roundedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return roundedImageView;
    }

    private final void initViews() {
        addOnLayoutChangeListener(this.layoutChangeListener);
        // A width of 0 lets the chain constraints set the width, and the height equals one
        // indicator.
        ViewGroup.MarginLayoutParams indicatorParams = new ConstraintLayout.LayoutParams(0, this.indicatorWidth);
        this.indicatorLayout = new FrameLayout(getContext());
        FrameLayout frameLayout = this.indicatorLayout;
        if (frameLayout != null) {
            frameLayout.setId(View.generateViewId());
            FrameLayout frameLayout2 = this.indicatorLayout;
            if (frameLayout2 != null) {
                frameLayout2.addOnLayoutChangeListener(this.indicatorLayoutChangeListener);
                indicatorParams.leftMargin = DimenUtils.getDimen(this, R.dimen.productOverview_card_intent);
                indicatorParams.rightMargin = DimenUtils.getDimen(this, R.dimen.productOverview_card_intent);
                FrameLayout frameLayout3 = this.indicatorLayout;
                if (frameLayout3 != null) {
                    frameLayout3.setLayoutParams(indicatorParams);
                    FrameLayout frameLayout4 = this.indicatorLayout;
                    if (frameLayout4 != null) {
                        addView(frameLayout4);
                        // -2 for both dimensions is WRAP_CONTENT, so the "+" label takes only the
                        // space its text needs.
                        ViewGroup.MarginLayoutParams overflowParams = new ConstraintLayout.LayoutParams(-2, -2);
                        overflowParams.rightMargin = DimenUtils.getDimen(this, R.dimen.margin_normal);
                        this.overflowTextView = new TextView(getContext());
                        TextView textView = this.overflowTextView;
                        if (textView != null) {
                            textView.setId(View.generateViewId());
                            TextView textView2 = this.overflowTextView;
                            if (textView2 != null) {
                                textView2.setLayoutParams(overflowParams);
                                TextView textView3 = this.overflowTextView;
                                if (textView3 != null) {
                                    textView3.setGravity(16);
                                    TextView textView4 = this.overflowTextView;
                                    if (textView4 != null) {
                                        textView4.setVisibility(8);
                                        TextView textView5 = this.overflowTextView;
                                        if (textView5 != null) {
                                            addView(textView5);
                                            // clone copies the constraints of children already
                                            // added, so both views must be added before this
                                            // point. After the chain and vertical centering are
                                            // set, applyTo writes the constraints back onto this
                                            // layout.
                                            ConstraintSet constraintSet = new ConstraintSet();
                                            constraintSet.clone(this);
                                            int[] chainIds = new int[2];
                                            FrameLayout frameLayout5 = this.indicatorLayout;
                                            if (frameLayout5 != null) {
                                                chainIds[0] = frameLayout5.getId();
                                                TextView textView6 = this.overflowTextView;
                                                if (textView6 != null) {
                                                    chainIds[1] = textView6.getId();
                                                    constraintSet.createHorizontalChain(0, 1, 0, 2, chainIds, null, 1);
                                                    FrameLayout frameLayout6 = this.indicatorLayout;
                                                    if (frameLayout6 != null) {
                                                        constraintSet.centerVertically(frameLayout6.getId(), 0);
                                                        TextView textView7 = this.overflowTextView;
                                                        if (textView7 != null) {
                                                            constraintSet.centerVertically(textView7.getId(), 0);
                                                            constraintSet.applyTo(this);
                                                            return;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("overflowTextView");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("indicatorLayout");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("overflowTextView");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("indicatorLayout");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("overflowTextView");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("overflowTextView");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("overflowTextView");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("overflowTextView");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("overflowTextView");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("indicatorLayout");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("indicatorLayout");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("indicatorLayout");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("indicatorLayout");
        throw null;
    }

    private final void updateIndicatorVisibility() {
        // Count how many indicators fit into the indicator layout's width
        int usedWidth = 0;
        int visibleCount = 0;
        int spacing = 0;
        while (true) {
            FrameLayout frameLayout = this.indicatorLayout;
            if (frameLayout != null) {
                // Example: a width of 100, an indicator width of 20, a spacing of 8 and 10 colors.
                // The running width goes 20, 48 and 76; the next step reaches 104, which is more
                // than 100, so three indicators fit. The spacing is 0 only for the first
                // indicator.
                if (usedWidth < frameLayout.getWidth() && visibleCount < getColorCount()) {
                    if (visibleCount > 0) {
                        spacing = this.indicatorSpacing;
                    }
                    usedWidth += this.indicatorWidth + spacing;
                    FrameLayout frameLayout2 = this.indicatorLayout;
                    if (frameLayout2 != null) {
                        // The loop exits before the count is incremented, so an indicator that
                        // would run past the edge is not counted.
                        if (usedWidth > frameLayout2.getWidth()) {
                            break;
                        }
                        visibleCount++;
                        // The color cap is checked before each step as well as after incrementing.
                        // With an empty color list no indicator is counted.
                        if (visibleCount == getColorCount()) {
                            break;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("indicatorLayout");
                        throw null;
                    }
                } else {
                    break;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("indicatorLayout");
                throw null;
            }
        }
        FrameLayout frameLayout3 = this.indicatorLayout;
        if (frameLayout3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("indicatorLayout");
            throw null;
        }
        // Every child is hidden first, so indicators left visible by an earlier, larger count do
        // not stay on screen.
        int childCount = frameLayout3.getChildCount();
        for (int index = 1; index <= childCount; index++) {
            FrameLayout frameLayout4 = this.indicatorLayout;
            if (frameLayout4 != null) {
                View childAt = frameLayout4.getChildAt(index - 1);
                Intrinsics.checkExpressionValueIsNotNull(childAt, "indicatorLayout.getChildAt(i - 1)");
                childAt.setVisibility(8);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("indicatorLayout");
                throw null;
            }
        }
        FrameLayout frameLayout5 = this.indicatorLayout;
        if (frameLayout5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("indicatorLayout");
            throw null;
        }
        // With no children yet, for example after a zero-width populate, nothing is shown and the
        // "+" label keeps its previous visibility.
        if (frameLayout5.getChildCount() > 0) {
            // visibleCount can be larger than childCount. getChildAt returns null for an index out
            // of range, and the null check skips that index.
            for (int index = 1; index <= visibleCount; index++) {
                FrameLayout frameLayout6 = this.indicatorLayout;
                if (frameLayout6 != null) {
                    View childAt2 = frameLayout6.getChildAt(index - 1);
                    if (childAt2 != null) {
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.indicatorWidth, this.indicatorWidth);
                        // The start margin is (width + spacing) times the index, so with 20 and 8
                        // the indicators start at 0, 28 and 56. This matches the widths summed in
                        // the counting loop.
                        layoutParams.setMarginStart((this.indicatorWidth + this.indicatorSpacing) * (index - 1));
                        childAt2.setLayoutParams(layoutParams);
                        childAt2.setVisibility(0);
                        // Children made by createIndicatorView are always ImageViews, so every
                        // shown indicator is passed to the callback while one is set.
                        if (childAt2 instanceof ImageView) {
                            IndicatorCallback callback = this.indicatorCallback;
                            if (callback != null) {
                                callback.onBindIndicator((ImageView) childAt2, index - 1);
                            }
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("indicatorLayout");
                    throw null;
                }
            }
            // This is zero when every color fits. The text shows only for a positive count and
            // always reads "+" without the number.
            int overflowCount = getColorCount() - visibleCount;
            TextView textView = this.overflowTextView;
            if (textView != null) {
                textView.setText("+");
                TextView textView2 = this.overflowTextView;
                if (textView2 != null) {
                    textView2.setVisibility(overflowCount <= 0 ? 8 : 0);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("overflowTextView");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("overflowTextView");
            throw null;
        }
    }

    /**
     * Both arguments must be non-null. The colors are replaced before populateIndicators, so the
     * posted visibility pass counts the new list and binds the new callback.
     */
    public final void bindProduct(Product product, IndicatorCallback indicatorCallback) {
        Intrinsics.checkParameterIsNotNull(product, "product");
        Intrinsics.checkParameterIsNotNull(indicatorCallback, "indicatorCallback");
        this.indicatorCallback = indicatorCallback;
        this.colors = product.getColors();
        populateIndicators();
    }
}
