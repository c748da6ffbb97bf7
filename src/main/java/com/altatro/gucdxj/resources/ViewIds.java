/*
 * Names ten int constants whose low halves take 0x0000 to 0x0009, each once, in shuffled order.
 */
package com.altatro.gucdxj.resources;

public final class ViewIds {
  public static final int view0 = 0x7f090000;
  public static final int view1 = 0x7f090002;
  public static final int view2 = 0x7f090004;
  public static final int view3 = 0x7f090005;
  public static final int view4 = 0x7f090003;
  /**
   * view5 is 0x7f090001, the second lowest value after view0.
   */
  public static final int view5 = 0x7f090001;
  public static final int view6 = 0x7f090008;
  public static final int view7 = 0x7f090009;
  public static final int view8 = 0x7f090007;
  public static final int view9 = 0x7f090006;
}
