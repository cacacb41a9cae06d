/*
 * Turns a DataCategoryModel into a CategoryViewModel. mapFromData passes each top-level
 * DataCategory to convertCategory, which builds the label and the optional logo and icon images,
 * then recurses into the children, so the output tree mirrors the input nesting.
 */
package com.priritra.landevia.domain.models.category;

import android.graphics.Color;

import com.priritra.landevia.data.models.DataCategory;
import com.priritra.landevia.data.models.DataCategoryModel;

import i.d0.k_2;
import i.p;
import i.p0.j_2;

import java.util.ArrayList;
import java.util.List;

public final class CategoryViewModelMapper {
    /**
     * A null style gives NORMAL; otherwise j_2.B is tried with "light" before "bold", so if both
     * tests pass LIGHT wins, and text matching neither gives NORMAL.
     */
    private final CategoryStyle parseFontStyle(String fontStyle) {
        return fontStyle != null ? j_2.B(fontStyle, "light", true) ? CategoryStyle.CATEGORY_STYLE_LIGHT : j_2.B(fontStyle, "bold", true) ? CategoryStyle.CATEGORY_STYLE_BOLD : CategoryStyle.CATEGORY_STYLE_NORMAL : CategoryStyle.CATEGORY_STYLE_NORMAL;
    }

    public final Category convertCategory(DataCategory dataCategory) {
        int categoryId = dataCategory.getCategoryId();
        String categoryName = dataCategory.getCategoryName();
        // A missing name becomes an empty label text rather than null.
        if (categoryName == null) {
            categoryName = "";
        }
        // Color.parseColor turns the color text into an ARGB int, e.g. "#FF0000" gives 0xFFFF0000
        // (-65536), and throws IllegalArgumentException on unrecognized text, which ends the whole
        // mapping; a null color leaves the label's color null.
        CategoryLabel categoryLabel = new CategoryLabel(categoryName, dataCategory.getCategoryColor() != null ? Integer.valueOf(Color.parseColor(dataCategory.getCategoryColor())) : null, parseFontStyle(dataCategory.getCategoryFontStyle()));
        CategoryImage logoImage = dataCategory.getCategoryLogoUrl() != null ? new CategoryImage(dataCategory.getCategoryLogoUrl()) : null;
        CategoryImage iconImage = dataCategory.getCategoryIconUrl() != null ? new CategoryImage(dataCategory.getCategoryIconUrl()) : null;
        List<DataCategory> children = dataCategory.getChildren();
        List list = null;
        // Null children stay null in the resulting Category, unlike the top-level list in
        // mapFromData; recursion goes as deep as the input nesting.
        if (children != null) {
            ArrayList arrayList = new ArrayList(k_2.o(children, 10));
            for (DataCategory child : children) {
                arrayList.add(convertCategory(child));
            }
            list = k_2.y0(arrayList);
        }
        return new Category(categoryId, categoryLabel, logoImage, iconImage, list);
    }

    public CategoryViewModel mapFromData(DataCategoryModel dataCategoryModel) {
        List<DataCategory> categories = dataCategoryModel.getCategories();
        List list = null;
        if (categories != null) {
            ArrayList arrayList = new ArrayList(k_2.o(categories, 10));
            for (DataCategory dataCategory : categories) {
                arrayList.add(convertCategory(dataCategory));
            }
            list = k_2.y0(arrayList);
        }
        // A null category list is replaced by the value of k_2.e(), so CategoryViewModel never
        // receives null from this method.
        if (list == null) {
            list = k_2.e();
        }
        return new CategoryViewModel(list);
    }

    public DataCategoryModel mapToData(CategoryViewModel categoryViewModel) {
        throw new p("An operation is not implemented: not implemented");
    }
}
