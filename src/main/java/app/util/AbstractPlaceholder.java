/*
 * Empty abstract class with no fields or methods to inherit.
 */
package app.util;

public abstract class AbstractPlaceholder {}
