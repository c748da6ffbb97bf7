/*
 * Fixes enabled as a compile-time false, so javac may drop if (enabled) bodies.
 */
package com.altatro.gucdxj.resources;

public final class DebugFlags {
  public static final boolean enabled = false;
}
