/*
 * Deprecated interface adding one accessor, i, to what e_2 declares.
 */
package lifecycle;

import lifecycle.e_2;

@Deprecated
public interface HiltLiveDataOwner extends e_2 {
    androidx.lifecycle.k_2 i();
}
