package inappmodel

/** The campaign payload, under the package name the test in-app code uses for it. */
typealias CampaignPayload = inapp.model.CampaignPayload
