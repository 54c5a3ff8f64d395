package properties

/** The attributes tracked with an event: the core's [app.attributes.EventProperties]. */
typealias EventProperties = app.attributes.EventProperties
