/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.soltetia.cartoon.common.utils;

public final class EmptyPlaceholderOne {
}
