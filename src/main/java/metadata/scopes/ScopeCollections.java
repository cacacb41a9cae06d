/*
 * Helpers that merge two collections and filter a list of scopes.
 */
package metadata.scopes;

import Jf.p_2;
import Jg.h_2;
import ah.f_2;

import java.util.Collection;
import java.util.LinkedHashSet;

public final class ScopeCollections {
    // Adds collection to existing, reusing existing when it is already a LinkedHashSet
    public static final <T> Collection<T> mergeCollections(Collection<? extends T> existing, Collection<? extends T> collection) {
        p_2.f(collection, "collection");
        // An empty collection returns existing unchanged, even when existing is null.
        if (collection.isEmpty()) {
            return (Collection<T>) existing;
        } else if (existing == null) {
            // With no existing collection, the argument itself is returned, not a copy.
            return (Collection<T>) collection;
        } else if (existing instanceof LinkedHashSet) {
            ((LinkedHashSet) existing).addAll(collection);
            return (Collection<T>) existing;
        } else {
            // Otherwise existing is copied into a new LinkedHashSet, which keeps order and drops
            // duplicates. For example, existing [a, b] plus [b, c] gives {a, b, c}, and existing
            // stays untouched.
            Collection newCollection = (Collection) (new LinkedHashSet(existing));
            newCollection.addAll(collection);
            return (Collection<T>) newCollection;
        }
    }

    // Keeps only the scopes that are neither null nor the empty scope
    public static final f_2<h_2> filterScopes(Iterable<? extends h_2> scopes) {
        p_2.f(scopes, "scopes");
        f_2 result = new f_2();

        for (Object element : scopes) {
            final h_2 it = (h_2) element;
            // The comparison with h_2.b_2.b is by identity, not equals.
            if (it != null && it != h_2.b_2.b) {
                result.add(element);
            }
        }

        return (f_2<h_2>) result;
    }
}
