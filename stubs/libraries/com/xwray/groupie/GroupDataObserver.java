// Stand-in for the groupie library (com.xwray.groupie), which no registry here serves: only the members
// the app calls, written from its callers.
package com.xwray.groupie;

/**
 * What a group is registered with while it is shown: the GroupAdapter that holds it.
 */
public interface GroupDataObserver {
}
