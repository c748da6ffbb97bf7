/*
 * Names 53 int constants, dimen0 to dimen52, all sharing the high half 0x7f0b. Their low halves
 * cover 0x0000 to 0x0034, and each value in that range is used exactly once. As compile-time
 * constants, their values are copied into callers when those callers compile, so callers must be
 * rebuilt to see a change.
 */
package com.altatro.gucdxj.resources;

/**
 * Final with only static fields; nothing here holds per-instance state.
 */
public final class DimenIds {
  /**
   * Declaration order follows neither suffix nor value: dimen26 comes first with 0x7f0b0021, which
   * is 2131427361 in decimal.
   */
  public static final int dimen26 = 0x7f0b0021;
  public static final int dimen27 = 0x7f0b0023;
  public static final int dimen28 = 0x7f0b001f;
  public static final int dimen29 = 0x7f0b0020;
  public static final int dimen30 = 0x7f0b001d;
  public static final int dimen31 = 0x7f0b0022;
  public static final int dimen32 = 0x7f0b0011;
  public static final int dimen33 = 0x7f0b0012;
  public static final int dimen34 = 0x7f0b002d;
  public static final int dimen35 = 0x7f0b002c;
  public static final int dimen36 = 0x7f0b0031;
  public static final int dimen37 = 0x7f0b0033;
  public static final int dimen38 = 0x7f0b0032;
  public static final int dimen39 = 0x7f0b002f;
  public static final int dimen40 = 0x7f0b0030;
  public static final int dimen41 = 0x7f0b001a;
  public static final int dimen42 = 0x7f0b002b;
  public static final int dimen43 = 0x7f0b0029;
  public static final int dimen44 = 0x7f0b0028;
  public static final int dimen45 = 0x7f0b0027;
  public static final int dimen46 = 0x7f0b002a;
  public static final int dimen47 = 0x7f0b001c;
  public static final int dimen48 = 0x7f0b001b;
  public static final int dimen49 = 0x7f0b002e;
  public static final int dimen50 = 0x7f0b0019;
  public static final int dimen51 = 0x7f0b0018;
  public static final int dimen0 = 0x7f0b0001;
  /**
   * dimen52 holds the largest value, 0x7f0b0034, and also has the highest suffix.
   */
  public static final int dimen52 = 0x7f0b0034;
  public static final int dimen1 = 0x7f0b0002;
  public static final int dimen2 = 0x7f0b0006;
  public static final int dimen3 = 0x7f0b0004;
  public static final int dimen4 = 0x7f0b0005;
  public static final int dimen5 = 0x7f0b0003;
  public static final int dimen6 = 0x7f0b0007;
  public static final int dimen7 = 0x7f0b0008;
  /**
   * dimen8 has the smallest value, 0x7f0b0000, while dimen0 is 0x7f0b0001.
   */
  public static final int dimen8 = 0x7f0b0000;
  public static final int dimen9 = 0x7f0b0009;
  public static final int dimen10 = 0x7f0b000a;
  public static final int dimen11 = 0x7f0b000d;
  public static final int dimen12 = 0x7f0b000b;
  public static final int dimen13 = 0x7f0b000c;
  public static final int dimen14 = 0x7f0b000f;
  public static final int dimen15 = 0x7f0b000e;
  public static final int dimen16 = 0x7f0b0010;
  public static final int dimen17 = 0x7f0b0024;
  public static final int dimen18 = 0x7f0b0026;
  public static final int dimen19 = 0x7f0b0025;
  /**
   * dimen20 to dimen24 take low values 0x13 to 0x17 in shuffled order.
   */
  public static final int dimen20 = 0x7f0b0016;
  public static final int dimen21 = 0x7f0b0017;
  public static final int dimen22 = 0x7f0b0014;
  public static final int dimen23 = 0x7f0b0015;
  public static final int dimen24 = 0x7f0b0013;
  public static final int dimen25 = 0x7f0b001e;
}
