/*
 * Declares an empty final class with no fields or methods.
 */
package com.altatro.app;

public final class PlaceholderHolder {
}
