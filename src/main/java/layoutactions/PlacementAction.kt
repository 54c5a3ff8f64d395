package layoutactions

import placement.PlaceableItem
import placement.PlacementContext

/** Places a list of children; [kind] 1 places each of [placeables] at the parent's origin. */
class PlacementAction(private val placeables: List<*>, private val kind: Int) : (PlacementContext) -> Unit {
    override fun invoke(context: PlacementContext) {
        if (kind == 1) {
            for (placeable in placeables) {
                PlacementContext.placeRelative(context, placeable as PlaceableItem, 0, 0)
            }
        }
    }
}
