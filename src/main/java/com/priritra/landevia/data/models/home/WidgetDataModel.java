package com.priritra.landevia.data.models.home;

/**
 * Implementations supply only an id and a type string.
 */
public interface WidgetDataModel {
    String getId();

    String getType();
}
