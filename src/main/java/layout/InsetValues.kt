/*
 * Inset sizes for each side, held in left, right, top, bottom order.
 */
package layout

data class InsetValues(val left: Int, val right: Int, val top: Int, val bottom: Int)
