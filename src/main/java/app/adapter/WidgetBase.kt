package app.adapter

import app.inapp.model.WidgetBuilderMeta

/** A builder of one kind of widget of a native campaign's view, from [widgetBuilderMeta]. */
abstract class WidgetBase(val widgetBuilderMeta: WidgetBuilderMeta)
