package payloads

/** The self-handled campaign payload, under the package name the task runners use for it. */
typealias SelfHandledPayload = app.inapp.model.SelfHandledPayload
