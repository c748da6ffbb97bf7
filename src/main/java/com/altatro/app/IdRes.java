/*
 * Lists view id values as literal compile-time constants, which javac inlines into the code that
 * reads them.
 */
package com.altatro.app;

public final class IdRes {

    public static final int id_7f090000 = 2131296256;
    public static final int id_7f090002 = 2131296258;
    public static final int id_7f090004 = 2131296260;
    public static final int id_7f090005 = 2131296261;
    public static final int id_7f090003 = 2131296259;
    public static final int id_7f090001 = 2131296257;
    public static final int id_7f090008 = 2131296264;
    public static final int id_7f090009 = 2131296265;
    public static final int id_7f090007 = 2131296263;
    public static final int id_7f090006 = 2131296262;
}
