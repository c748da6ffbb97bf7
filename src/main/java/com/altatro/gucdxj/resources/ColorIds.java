/*
 * Names ten int constants whose low halves take 0x0000 to 0x0009, each once.
 */
package com.altatro.gucdxj.resources;

public final class ColorIds {
  public static final int color0 = 0x7f0e0007;
  public static final int color1 = 0x7f0e0005;
  public static final int color2 = 0x7f0e0004;
  public static final int color3 = 0x7f0e0003;
  public static final int color4 = 0x7f0e0001;
  /**
   * color5 is the lowest, at 0x7f0e0000; a name's suffix is not its value.
   */
  public static final int color5 = 0x7f0e0000;
  public static final int color6 = 0x7f0e0002;
  public static final int color7 = 0x7f0e0006;
  public static final int color8 = 0x7f0e0008;
  public static final int color9 = 0x7f0e0009;
}
