/*
 * Declares an empty class that cannot be subclassed and has no members.
 */
package com.soltetia.cartoon.activities.web;

public final class WebHelper {
}
