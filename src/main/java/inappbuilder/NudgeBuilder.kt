package inappbuilder

import app.inapp.model.WidgetBuilderMeta

/** Builds a nudge's view for the campaign of [widgetBuilderMeta]. */
open class NudgeBuilder(val widgetBuilderMeta: WidgetBuilderMeta)
