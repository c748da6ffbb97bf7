package com.altatro.app;

public final class LayoutRes {

    public static final int layout_7f040000 = 2130968576;
    public static final int layout_7f040001 = 2130968577;
    public static final int layout_7f040002 = 2130968578;
    public static final int layout_7f040003 = 2130968579;
    public static final int layout_7f040004 = 2130968580;
}
