// Stand-in for the sticky-headers layout manager library (com.jay.widget), which no registry here
// serves: only the members the app calls, written from its callers.
package com.jay.widget;

/**
 * Implemented by an adapter whose header rows stay pinned at the top while the rows under them scroll.
 */
public interface StickyHeaders {

    boolean isStickyHeader(int position);
}
