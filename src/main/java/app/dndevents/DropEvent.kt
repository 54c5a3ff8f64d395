package app.dndevents

import android.view.DragEvent

/** A drag-and-drop event, over the Android [dragEvent]. */
class DropEvent(val dragEvent: DragEvent)
