/*
 * Singleton key that adds no bytes to a digest, so feeding it to a digest leaves the digest
 * unchanged; getInstance always returns the one shared instance.
 */
package app.signature;

import Q2.f_2;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class EmptySignature implements f_2 {

    private static final EmptySignature instance = new EmptySignature();

    private EmptySignature() {

    }

    public static EmptySignature getInstance() {
        return instance;
    }

    @Override
    public void b(@NonNull MessageDigest messageDigest) {

    }

    @NonNull
    @Override
    public String toString() {
        return "EmptySignature";
    }

}
