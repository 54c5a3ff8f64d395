package app.inapp.test

/** A test campaign: the test in-app session meta the push carried (its id, payload, start time and version). */
typealias TestCampaign = app.testinapp.TestInAppMeta
