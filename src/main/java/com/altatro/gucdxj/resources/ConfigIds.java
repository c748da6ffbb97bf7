/*
 * Names five int constants in value order, from config0 at 0x7f040000 up to config4 at 0x7f040004.
 */
package com.altatro.gucdxj.resources;

public final class ConfigIds {
  public static final int config0 = 0x7f040000;
  public static final int config1 = 0x7f040001;
  public static final int config2 = 0x7f040002;
  public static final int config3 = 0x7f040003;
  public static final int config4 = 0x7f040004;
}
