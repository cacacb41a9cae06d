/*
 * Base type for the typeface factories. It declares four creation entry points whose default
 * bodies execute throw null, which raises a NullPointerException, so any entry point that is
 * called has to be overridden. It also holds a concurrent map from long keys to font family
 * results.
 */
package typeface.compat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import fontprovider.FontRequestHolder;
import fontresources.FontProviderResult;

/** Base of the typeface factories; subclasses override the create methods. */
/* package */ class TypefaceCompatBase {
    /**
     * A ConcurrentHashMap lets threads read and write entries without external locking.
     */
    @SuppressLint("BanConcurrentHashMap")
    private ConcurrentHashMap<Long, FontProviderResult.FontFamilyResult> fontCache = new ConcurrentHashMap<>();

    public Typeface createFromResult(Context context, FontProviderResult.FontFamilyResult result, Resources resources, int style) {
        throw null;
    }

    public Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal,
                                       FontRequestHolder.FontInfo[] fonts, int style) {
        throw null;
    }

    public Typeface createFromFontInfoList(Context context,
                                           CancellationSignal cancellationSignal,
                                           List<FontRequestHolder.FontInfo[]> fonts, int style) {
        throw null;
    }

    public Typeface createFromResourceId(Context context, Resources resources, int id, String path, int style) {
        throw null;
    }
}
