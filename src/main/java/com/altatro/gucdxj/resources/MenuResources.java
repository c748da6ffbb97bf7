/*
 * Holds four consecutive int identifiers whose numeric order runs a, d, c, b rather than
 * alphabetical.
 */
package com.altatro.gucdxj.resources;

public final class MenuResources {
    public static final int menu_a = 2131492864;
    public static final int menu_b = 2131492867;
    public static final int menu_c = 2131492866;
    public static final int menu_d = 2131492865;
}
