/*
 * Re-exports one style id, the title text appearance, from R.
 */
package com.altatro.app;

/** Named resource ids that the code reads, each equal to the R field of the same name. */
public final class StyleRes {
    public static final int titleTextAppearance = R.style.titleTextAppearance;

}
