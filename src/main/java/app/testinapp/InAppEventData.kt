package app.testinapp

/** An in-app event recorded during a test session: its name and where the user was. */
typealias InAppEventData = inapp.model.TestInAppEventTrackingData
