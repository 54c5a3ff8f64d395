package inapp2

import android.content.res.Configuration

/**
 * A nudge shown on an activity: the campaign, the activity it is on, and the orientations
 * ([Configuration.ORIENTATION_PORTRAIT], [Configuration.ORIENTATION_LANDSCAPE]) it can be shown in.
 */
data class NudgeCampaign(val campaignId: String, val activityName: String, val supportedOrientations: Set<Int>)
