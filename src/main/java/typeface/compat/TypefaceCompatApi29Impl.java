/*
 * Turns font provider results, font URIs or resource ids into Typefaces through the
 * android.graphics.fonts API. Each path first gathers fonts into a FontFamily, seeding the builder
 * with the first font that loads and skipping entries that fail. It then picks the family member
 * closest to the requested bold and italic bits and builds a CustomFallbackBuilder typeface with
 * that member's style. When nothing loads, or when an exception escapes, the path logs a warning
 * and returns null instead of throwing.
 */
package typeface.compat;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.IOException;
import java.util.List;

import fontprovider.FontRequestHolder;
import fontresources.FontProviderResult;

/**
 * Creates typefaces with the android.graphics.fonts API.
 */
public class TypefaceCompatApi29Impl extends TypefaceCompatBase {

    /**
     * Maps the style bits to a requested weight (bold gives 700, otherwise 400) and a slant, then
     * keeps the font with the lowest weightSlantDistance; on a tie the earlier font wins. For
     * example, bold italic against 400 italic (score 3) and 700 upright (score 2) picks 700
     * upright.
     */
    private Font findClosestFont(FontFamily fontFamily, int desiredStyle) {
        final int desiredWeight = (desiredStyle & Typeface.BOLD) != 0 ? 700 : 400;
        final int desiredSlant = (desiredStyle & Typeface.ITALIC) != 0
                ? FontStyle.FONT_SLANT_ITALIC
                : FontStyle.FONT_SLANT_UPRIGHT;
        final FontStyle reqStyle = new FontStyle(desiredWeight, desiredSlant);
        // getFont(0) needs a non-empty family, which holds for the families built here because
        // each builder starts from one font.
        Font bestFont = fontFamily.getFont(0);
        int bestScore = weightSlantDistance(reqStyle, bestFont.getStyle());

        for (int i = 1; i < fontFamily.getSize(); i++) {
            Font candidate = fontFamily.getFont(i);
            int score = weightSlantDistance(reqStyle, candidate.getStyle());
            if (score < bestScore) {
                bestFont = candidate;
                bestScore = score;
            }
        }
        return bestFont;
    }

    /**
     * Opens each URI read-only and adds the font to the family being built. A null descriptor or
     * an IOException skips only that entry, and the result is null when no font loaded at all.
     * Try-with-resources closes each descriptor at the end of its iteration.
     */
    private static FontFamily loadFontFamily(CancellationSignal cancellationSignal,
            FontRequestHolder.FontInfo[] fonts, ContentResolver resolver) {
        FontFamily.Builder fontFamilyBuilder = null;
        for (FontRequestHolder.FontInfo fontInfo : fonts) {
            try (ParcelFileDescriptor fd = resolver.openFileDescriptor(
                    fontInfo.getUri(), "r", cancellationSignal)) {
                if (fd == null) {
                    continue;
                }

                Font font = new Font.Builder(fd)
                        .setWeight(fontInfo.getWeight())
                        .setSlant(fontInfo.isItalic()
                                ? FontStyle.FONT_SLANT_ITALIC
                                : FontStyle.FONT_SLANT_UPRIGHT)
                        .setTtcIndex(fontInfo.getTtcIndex())
                        .build();
                // FontFamily.Builder can only be created from a font, so the first font that loads
                // seeds it and later fonts are added.
                if (fontFamilyBuilder == null) {
                    fontFamilyBuilder = new FontFamily.Builder(font);
                } else {
                    fontFamilyBuilder.addFont(font);
                }
            } catch (IOException e) {
                // Keep looking for the next font in the same font family
                Log.w("TypefaceCompatApi29Impl", "Font load failed", e);
            }
        }
        return fontFamilyBuilder == null ? null : fontFamilyBuilder.build();
    }

    @Override
    public Typeface createFromResult(Context context, FontProviderResult.FontFamilyResult result, Resources resources, int style) {
        try {
            FontProviderResult.FontFileEntry[] fontfiles = result.getEntries();
            FontFamily.Builder  fontFamilyBuilder = null;

            for (FontProviderResult.FontFileEntry fontFileEntry : fontfiles) {
                try {
                    Font font = new Font.Builder(resources, fontFileEntry.getResourceId())
                            .setWeight(fontFileEntry.getWeight())
                            .setSlant(fontFileEntry.isItalic()
                                    ? FontStyle.FONT_SLANT_ITALIC
                                    : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(fontFileEntry.getTtcIndex())
                            .setFontVariationSettings(fontFileEntry.getVariationSettings())
                            .build();
                    if (fontFamilyBuilder == null) {
                        fontFamilyBuilder = new FontFamily.Builder(font);
                    } else {
                        fontFamilyBuilder.addFont(font);
                    }
                } catch (IOException e) {
                    // Keep looking for the next font in the same font family
                }
            }

            if (fontFamilyBuilder == null) {
                return null;
            }
            final FontFamily family = fontFamilyBuilder.build();
            // The typeface takes the nearest member's actual weight and slant, not the raw
            // requested bits, so for example a request for bold can resolve to weight 600.
            final Font bestFont = findClosestFont(family, style);
            return new Typeface.CustomFallbackBuilder(family)
                    .setStyle(bestFont.getStyle())
                    .build();
        } catch (Exception e) {
            Log.w("TypefaceCompatApi29Impl", "Font load failed", e);
        }
        return null;
    }
    @Override
    public Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal,
            FontRequestHolder.FontInfo[] fonts, int style) {
        // The resolver comes from the context, so context must be non-null before the try block is
        // entered.
        final ContentResolver resolver = context.getContentResolver();
        try {
            final FontFamily family = loadFontFamily(cancellationSignal, fonts, resolver);
            if (family == null) {
                return null;
            }

            final Font bestFont = findClosestFont(family, style);
            return new Typeface.CustomFallbackBuilder(family)
                    .setStyle(bestFont.getStyle())
                    .build();
        } catch (Exception e) {
            Log.w("TypefaceCompatApi29Impl", "Font load failed", e);
            return null;
        }
    }

    /**
     * The first array is the primary family, and if it loads nothing the method returns null.
     * Later arrays become fallbacks in list order, and any that load nothing are skipped. An empty
     * list makes fonts.get(0) throw, which the catch turns into null.
     */
    @Override
    public Typeface createFromFontInfoList(Context context,
            CancellationSignal cancellationSignal,
            List<FontRequestHolder.FontInfo[]> fonts, int style) {
        final ContentResolver resolver = context.getContentResolver();
        try {
            final FontFamily family = loadFontFamily(
                    cancellationSignal, fonts.get(0), resolver);
            if (family == null) {
                return null;
            }

            final Typeface.CustomFallbackBuilder build = new Typeface.CustomFallbackBuilder(family);
            for (int i = 1; i < fonts.size(); ++i) {
                final FontFamily fallbackFamily = loadFontFamily(
                        cancellationSignal, fonts.get(i), resolver);
                if (fallbackFamily != null) {
                    build.addCustomFallback(fallbackFamily);
                }
            }

            // Style matching considers only the primary family, never the fallbacks.
            final Font bestFont = findClosestFont(family, style);
            return build
                    .setStyle(bestFont.getStyle())
                    .build();
        } catch (Exception e) {
            Log.w("TypefaceCompatApi29Impl", "Font load failed", e);
            return null;
        }
    }

    @Override
    public Typeface createFromResourceId(Context context, Resources resources, int resourceId, String path, int style) {
        try {
            final Font font = new Font.Builder(resources, resourceId).build();
            final FontFamily family = new FontFamily.Builder(font).build();
            return new Typeface.CustomFallbackBuilder(family)
                    .setStyle(font.getStyle())
                    .build();
        } catch (Exception e) {
            Log.w("TypefaceCompatApi29Impl", "Font load failed", e);
            return null;
        }
    }

    /**
     * Scores a style difference as whole hundreds of weight plus 2 for a slant mismatch, and
     * integer division drops remainders. For example, 400 versus 450 scores 0, and 400 upright
     * versus 700 italic scores 3 + 2 = 5.
     */
    private static int weightSlantDistance(FontStyle a, FontStyle b) {
        final int slantDist = a.getSlant() == b.getSlant() ? 0 : 2;
        final int weightDist = Math.abs(a.getWeight() - b.getWeight()) / 100;
        return weightDist + slantDist;
    }

}
