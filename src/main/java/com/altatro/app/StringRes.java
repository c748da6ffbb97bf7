/*
 * Holds string resource ids. Some are assigned at declaration and inlined as constants. The rest
 * are blank finals that the static block fills, so callers read them at run time.
 */
package com.altatro.app;

public final class StringRes {

    public static final int string_7f0e0007;
    public static final int string_7f0e0005;
    public static final int string_7f0e0004 = 2131623940;
    public static final int string_7f0e0003 = 2131623939;
    public static final int string_7f0e0001 = 2131623937;
    public static final int string_7f0e0000 = 2131623936;
    public static final int string_7f0e0002;
    public static final int string_7f0e0006;
    public static final int string_7f0e0008 = 2131623944;
    public static final int string_7f0e0009 = 2131623945;

    static {
        // Each blank final above must be assigned exactly once here for the class to compile.
        string_7f0e0007 = 2131623943;
        string_7f0e0005 = 2131623941;
        string_7f0e0002 = 2131623938;
        string_7f0e0006 = 2131623942;
    }
}
