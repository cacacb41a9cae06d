/*
 * Wraps one object as a key whose equality and hash follow that object, and whose digest bytes are
 * the bytes of the object's toString text.
 */
package app.signature;

import Q2.f_2;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import m3.k_2;

public final class ObjectKey implements f_2 {

    private final Object object;

    public ObjectKey(Object object) {
        this.object = k_2.d(object);
    }

    @Override
    public void b(@NonNull MessageDigest digest) {
        // Two objects with equal toString text feed identical bytes, even when equals on them
        // differs.
        digest.update(object.toString().getBytes(a));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey other) {
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        return builder.append("ObjectKey{").append("object=").append(object).append('}').toString();
    }
}
