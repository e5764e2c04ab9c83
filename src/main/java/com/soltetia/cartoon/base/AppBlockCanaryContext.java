/*
 * Declares an empty public class with no fields or behavior.
 */
package com.soltetia.cartoon.base;

public class AppBlockCanaryContext {
}
