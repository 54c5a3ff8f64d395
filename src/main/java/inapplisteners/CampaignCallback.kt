package inapplisteners

/** The app's self-handled listener, under the package name the delayed in-app task uses for it. */
typealias CampaignCallback = app.listener.SelfHandledListener
