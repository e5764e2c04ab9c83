/*
 * Declares a memberless annotation kept at runtime, visible to reflection.
 */
package com.soltetia.cartoon.common.read;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ScrollDirection {
}
