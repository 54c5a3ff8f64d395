package app.inapp.events

import app.inapp.test.TestCampaign

/** An event of the test in-app session of [campaign]. */
class TestInAppEvent(val type: TestInAppEventType, val campaign: TestCampaign)
