// Stand-in for the groupie library (com.xwray.groupie), which no registry here serves: only the members
// the app calls, written from its callers.
package com.xwray.groupie;

/**
 * A run of items that a GroupAdapter shows one after another; an Item is a group of one.
 */
public interface Group {

    int getItemCount();

    Item getItem(int position);

    /** The position of the item within this group, or -1 when it is not in it. */
    int getPosition(Item item);

    void registerGroupDataObserver(GroupDataObserver observer);

    void unregisterGroupDataObserver(GroupDataObserver observer);
}
