package com.altatro.app;

/** Resource ids of type 0x7f0c, each field named after its own id. */
public final class ExtraResourceIds {
    /**
     * 0x7f0c0000 is 2131492864, and entries 1 to 3 each add one.
     */
    public static final int res7f0c0000 = 2131492864;
    public static final int res7f0c0003 = 2131492867;
    public static final int res7f0c0002 = 2131492866;
    public static final int res7f0c0001 = 2131492865;
}
