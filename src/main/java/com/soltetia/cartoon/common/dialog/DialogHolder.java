/*
 * Declares an empty final class that has no fields or methods of its own.
 */
package com.soltetia.cartoon.common.dialog;

public final class DialogHolder {
}
