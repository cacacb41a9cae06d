/*
 * Maps filter type codes to a fixed set of constants, each holding its string code, and maps them
 * back through the companion lookup. Any string matching none of the three checked codes,
 * including null, resolves to UNKNOWN.
 */
package com.priritra.landevia.domain.models.filter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum FilterType {
    /**
     * UNKNOWN is only ever returned as the fallback; its code is never compared during lookup.
     */
    UNKNOWN(""),
    SIZE("size"),
    COLOR("color"),
    GENERIC("generic");

    public static final Companion Companion = new Companion(null);

    private final String type;

    private FilterType(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final FilterType fromFilterType(String type) {
            // Codes are compared case-sensitively in the order SIZE, COLOR, GENERIC, so "color"
            // gives COLOR while "Color" gives UNKNOWN.
            return Intrinsics.areEqual(type, FilterType.SIZE.getType()) ? FilterType.SIZE : Intrinsics.areEqual(type, FilterType.COLOR.getType()) ? FilterType.COLOR : Intrinsics.areEqual(type, FilterType.GENERIC.getType()) ? FilterType.GENERIC : FilterType.UNKNOWN;
        }
    }
}
