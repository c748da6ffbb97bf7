/*
 * Declares six int constants for colour entries, numbered consecutively from 2131099648 in the
 * same order as their names.
 */
package com.altatro.gucdxj.resources;

public final class ColorResources {
    public static final int color_a = 2131099648;
    public static final int color_b = 2131099649;
    public static final int color_c = 2131099650;
    public static final int color_d = 2131099651;
    public static final int color_e = 2131099652;
    public static final int color_f = 2131099653;
}
