/*
 * A final class with no fields, methods or explicit constructors.
 */
package app.media;

public final class EmptyHolder {}
