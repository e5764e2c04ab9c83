/*
 * Empty final class with no fields, methods or constructors declared.
 */
package com.soltetia.cartoon.activities.game;

public final class GameActivityPlaceholder {
}
