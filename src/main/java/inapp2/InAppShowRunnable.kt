/*
 * Runs one of three jobs for a context, SDK instance and campaign id, chosen by switchId. Branch 0
 * shows a test campaign when in-apps are allowed and the id is not blank. It removes that id
 * through an SdkComponent and fetches the test campaign with the device type and platform info. It
 * then either shows the payload or displays an error text. Branch 1 and every other id run a
 * CampaignStatusUpdater for the id, with its flag set to true or false respectively.
 */
package inapp2

import android.content.Context
import inapp2.InAppModuleFactory as InAppInstanceProvider

class InAppShowRunnable(
    val context: Context,
    val sdkInstance: sdkmodel.SdkInstance,
    val campaignId: String,
    val switchId: Int

) : Runnable {
    override fun run() {
        when (switchId) {
            0 -> {
                val context = context
                val sdkInstance = sdkInstance
                val campaignId = campaignId
                // This handler supplies the log messages for this branch and also shows a fetched
                // campaign.
                val logger = testinapp.TestInAppHandler(sdkInstance, context, campaignId)

                try {
                    val cacheManager = InAppInstanceProvider.getRepositoryForInstance(context, sdkInstance)
                    sdklogging.Logger.log(
                        sdkInstance.logger,
                        0,
                        null,
                        null,
                        testinapplog.TestInAppLog(14, logger),
                        7
                    )

                    // When in-apps are not allowed, nothing is fetched and no log is written after
                    // the first one.
                    if (InAppUtils.isInAppAllowed(
                            context,
                            sdkInstance
                        )
                    ) {
                        // An empty or whitespace-only id counts as missing, so only a log is
                        // written and nothing is fetched.
                        if (campaignId.isBlank()) {
                            sdklogging.Logger.log(
                                sdkInstance.logger,
                                0,
                                null,
                                null,
                                testinapplog.TestInAppLog(15, logger),
                                7
                            )
                        } else {
                            sdkcore.SdkComponent(context, sdkInstance).removeCampaigns(setOf(campaignId))
                            val response =
                                cacheManager.fetchTestCampaign(
                                    campaignId,
                                    deviceutils.DeviceUtils.getDeviceType(context),
                                    coreutils.CoreUtils.getPlatformInfo(context, sdkInstance)
                                )

                            // A null response shows a generic message with the draft id and skips
                            // the closing log.
                            if (response == null) {
                                testinapp.TestInAppHandler.showMessage("Something went wrong. Could not show in-app.\n Try again or Contact MoEngage Support. Draft-id: $campaignId")
                            } else {
                                // A ResultFailure carries its message text as data, while a
                                // ResultSuccess carries the payload. Any other result type shows
                                // nothing but still reaches the closing log.
                                if (response is sdkmodel.ResultFailure) {
                                    val errorMessage = response.data as String
                                    // The escaped characters are plain spaces, giving the error
                                    // text, a space and then the draft id.
                                    testinapp.TestInAppHandler.showMessage("$errorMessage\u0020Draft-Id:\u0020$campaignId")
                                } else if (response is sdkmodel.ResultSuccess) {
                                    val metaData = response.data as inappmodel.CampaignPayload

                                    logger.showCampaign(metaData)
                                }

                                sdklogging.Logger.log(
                                    sdkInstance.logger,
                                    0,
                                    null,
                                    null,
                                    testinapplog.TestInAppLog(16, logger),
                                    7
                                )
                            }
                        }
                    }
                } catch (e: Throwable) {
                // Errors from the repository, the fetch, a cast or the show are logged at level 1
                // and not rethrown.
                sdklogging.Logger.log(
                    sdkInstance.logger,
                    1,
                    e,
                    null,
                    testinapplog.TestInAppLog(17, logger),
                    4
                )
            }
            }

            1 -> {
                campaignstatus.CampaignStatusUpdater(context, sdkInstance, campaignId, true).update()
            }

            else -> {
                campaignstatus.CampaignStatusUpdater(context, sdkInstance, campaignId, false).update()
            }
        }
            
    }
}
