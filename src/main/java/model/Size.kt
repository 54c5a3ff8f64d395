/*
 * Holds a mutable width and height with data-class equality and copy.
 */
package model

data class Size(var width: Int, var height: Int)
