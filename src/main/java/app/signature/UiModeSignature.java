/*
 * Combines the app-version key from AppVersionSignature with the night-mode bits of the current
 * configuration, so the digest and equality differ between light and dark mode. create reads both
 * values; b feeds the delegate's bytes and then the mode. equals and hashCode use the same two
 * fields.
 */
package app.signature;

import Q2.f_2;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import m3.l_2;

/**
 * Signature that consider UI mode ({@link Configuration#uiMode}).
 */
public final class UiModeSignature implements f_2 {

    private final f_2 delegate;

    private final int uiMode;

    private UiModeSignature(int uiMode, f_2 delegate) {
        this.uiMode = uiMode;
        this.delegate = delegate;
    }

    public static f_2 create(Context context) {
        final f_2 helperSignature = AppVersionSignature.getSignature(context);
        // Only the night bits survive the mask: a uiMode of 0x21 (night yes, normal type) becomes
        // 0x20.
        final int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return new UiModeSignature(uiMode, helperSignature);
    }

    @Override
    public void b(@NonNull MessageDigest digest) {
        delegate.b(digest);
        digest.update(ByteBuffer.allocate(Integer.BYTES).putInt(uiMode).array());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof UiModeSignature other) {

            return uiMode == other.uiMode && delegate.equals(other.delegate);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return l_2.o(delegate, uiMode);
    }
}
