/*
 * Declares nine int constants numbered consecutively from 2131689472 in name order; as
 * compile-time constants their values are inlined into readers, so changes need those readers
 * recompiled.
 */
package com.altatro.gucdxj.resources;

public final class StringResources {
    public static final int string_a = 2131689472;
    public static final int string_b = 2131689473;
    public static final int string_c = 2131689474;
    public static final int string_d = 2131689475;
    public static final int string_e = 2131689476;
    public static final int string_f = 2131689477;
    public static final int string_g = 2131689478;
    public static final int string_h = 2131689479;
    public static final int string_i = 2131689480;
}
