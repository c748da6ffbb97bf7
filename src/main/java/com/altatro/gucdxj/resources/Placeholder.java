/*
 * Declares an empty final class with no fields or methods.
 */
package com.altatro.gucdxj.resources;

public final class Placeholder {
}
