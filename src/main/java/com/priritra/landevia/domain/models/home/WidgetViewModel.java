/*
 * Contract for home-screen widgets: each one is a Groupie Group that also exposes a string id, so
 * widgets can be handed straight to a GroupAdapter as groups of rows.
 */
package com.priritra.landevia.domain.models.home;

import com.xwray.groupie.Group;
import com.xwray.groupie.GroupDataObserver;
import com.xwray.groupie.Item;

public interface WidgetViewModel extends Group {
    String getId();

    @Override
    Item getItem(int position);

    @Override
    int getItemCount();

    @Override
    int getPosition(Item item);

    @Override
    void registerGroupDataObserver(GroupDataObserver observer);

    @Override
    void unregisterGroupDataObserver(GroupDataObserver observer);
}
