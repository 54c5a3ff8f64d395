package app.inapp.events

/** What happened to a shown campaign: it was shown or dismissed. */
typealias LifecycleType = app.model.CampaignStateType
