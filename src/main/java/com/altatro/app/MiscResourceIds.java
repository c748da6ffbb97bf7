package com.altatro.app;

/** Resource ids of type 0x7f0f, each field named after its own id. */
public final class MiscResourceIds {
    /**
     * 0x7f0f0000 is 2131689472, and entries 0 to 8 run consecutively up to 2131689480.
     */
    public static final int res7f0f0000 = 2131689472;
    public static final int res7f0f0001 = 2131689473;
    public static final int res7f0f0002 = 2131689474;
    public static final int res7f0f0003 = 2131689475;
    public static final int res7f0f0004 = 2131689476;
    public static final int res7f0f0005 = 2131689477;
    public static final int res7f0f0006 = 2131689478;
    public static final int res7f0f0007 = 2131689479;
    public static final int res7f0f0008 = 2131689480;
}
