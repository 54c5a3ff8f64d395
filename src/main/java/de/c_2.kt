package de

/** The SDK's initialisation builder, under its obfuscated name. */
typealias c_2 = app.inapp3.CampaignMeta
