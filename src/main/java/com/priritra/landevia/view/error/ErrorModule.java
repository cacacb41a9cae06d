/*
 * Final class with no members; it declares nothing beyond the implicit constructor.
 */
package com.priritra.landevia.view.error;

public final class ErrorModule {
}
