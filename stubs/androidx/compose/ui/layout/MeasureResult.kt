// Stands in for Compose UI's androidx.compose.ui.layout.MeasureResult (ui AAR): what a measure pass
// returns; placeChildren() places the measured children.
package androidx.compose.ui.layout

interface MeasureResult {
    fun placeChildren()
}
