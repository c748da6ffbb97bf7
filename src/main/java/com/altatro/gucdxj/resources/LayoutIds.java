/*
 * Names 57 int constants, layout0 to layout56, sharing the high half 0x7f0a. Their low halves run
 * from 0x0000 to 0x0038, and each value in that range is taken exactly once. As compile-time
 * constants, they are inlined into the classes that read them and can label switch cases. A
 * changed value reaches a caller only once that caller is recompiled.
 */
package com.altatro.gucdxj.resources;

/**
 * Final with only static fields, so it carries no instance state.
 */
public final class LayoutIds {
  /**
   * layout26, declared first, is 0x7f0a0015, which is 2131361813 in decimal; it is positive
   * because the top byte 0x7f is below 0x80.
   */
  public static final int layout26 = 0x7f0a0015;
  public static final int layout27 = 0x7f0a0017;
  public static final int layout28 = 0x7f0a0014;
  public static final int layout29 = 0x7f0a0016;
  public static final int layout30 = 0x7f0a0022;
  public static final int layout31 = 0x7f0a0023;
  public static final int layout32 = 0x7f0a002a;
  public static final int layout33 = 0x7f0a0020;
  public static final int layout34 = 0x7f0a0009;
  public static final int layout35 = 0x7f0a000a;
  public static final int layout36 = 0x7f0a000b;
  public static final int layout37 = 0x7f0a000c;
  public static final int layout38 = 0x7f0a0024;
  public static final int layout39 = 0x7f0a000d;
  public static final int layout40 = 0x7f0a000f;
  public static final int layout41 = 0x7f0a0010;
  public static final int layout42 = 0x7f0a0011;
  public static final int layout43 = 0x7f0a000e;
  public static final int layout44 = 0x7f0a001b;
  public static final int layout45 = 0x7f0a001c;
  public static final int layout46 = 0x7f0a0018;
  public static final int layout47 = 0x7f0a002b;
  public static final int layout48 = 0x7f0a0012;
  public static final int layout49 = 0x7f0a0028;
  public static final int layout50 = 0x7f0a0027;
  public static final int layout51 = 0x7f0a0026;
  /**
   * layout0 to layout8 hold low values 0x00 to 0x08, but not in order: layout4 is 0x02 and layout2
   * is 0x04.
   */
  public static final int layout0 = 0x7f0a0000;
  public static final int layout52 = 0x7f0a0029;
  public static final int layout53 = 0x7f0a001d;
  public static final int layout54 = 0x7f0a0021;
  public static final int layout55 = 0x7f0a002c;
  public static final int layout56 = 0x7f0a001e;
  public static final int layout1 = 0x7f0a0001;
  public static final int layout2 = 0x7f0a0004;
  public static final int layout3 = 0x7f0a0005;
  public static final int layout4 = 0x7f0a0002;
  public static final int layout5 = 0x7f0a0003;
  public static final int layout6 = 0x7f0a0006;
  public static final int layout7 = 0x7f0a0007;
  public static final int layout8 = 0x7f0a0008;
  /**
   * layout9 to layout12 hold the four largest values, 0x35 to 0x38, in suffix order.
   */
  public static final int layout9 = 0x7f0a0035;
  public static final int layout10 = 0x7f0a0036;
  public static final int layout11 = 0x7f0a0037;
  public static final int layout12 = 0x7f0a0038;
  public static final int layout13 = 0x7f0a0019;
  public static final int layout14 = 0x7f0a002d;
  public static final int layout15 = 0x7f0a001a;
  /**
   * layout16 to layout21 fill 0x2f to 0x34, with layout20 at 0x31, between layout17 and layout18.
   */
  public static final int layout16 = 0x7f0a002f;
  public static final int layout17 = 0x7f0a0030;
  public static final int layout18 = 0x7f0a0032;
  public static final int layout19 = 0x7f0a0033;
  public static final int layout20 = 0x7f0a0031;
  public static final int layout21 = 0x7f0a0034;
  public static final int layout22 = 0x7f0a002e;
  public static final int layout23 = 0x7f0a001f;
  public static final int layout24 = 0x7f0a0025;
  public static final int layout25 = 0x7f0a0013;
}
