/*
 * Declares an empty final class with no fields or methods.
 */
package com.soltetia.cartoon.module.txtread.readview;

public final class ReadViewConstants {
}
