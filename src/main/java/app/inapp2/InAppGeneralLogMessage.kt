/*
 * Holds fixed log texts for the in-app global cache, the file manager and the repository. Unlike
 * the factory-style message types, each one is created once in the companion and reused on every
 * log call.
 */
package app.inapp2

internal fun interface InAppGeneralLogMessage : () -> String {

    override fun invoke(): String

    companion object {

        /**
         * InAppGlobalCache.cacheVisibleCampaignView logs this first, before it checks the
         * platform.
         */
        internal val CACHE_VISIBLE_CAMPAIGN_VIEW_IN_REQUIRED = InAppGeneralLogMessage {
            "InApp_8.8.1_InAppGlobalCache cacheVisibleCampaignViewInRequired() : "
        }

        /**
         * Logged when the TV check fails, just before cacheVisibleCampaignView returns without
         * storing the view.
         */
        internal val NOT_TV_PLATFORM = InAppGeneralLogMessage {
            "InApp_8.8.1_InAppGlobalCache cacheVisibleCampaignViewInRequired() : platform type is not tv"
        }

        /**
         * InAppGlobalCache.getNudgesForInstance logs this first, before it collects nudges.
         */
        internal val GET_ALL_VISIBLE_IN_APP_FOR_INSTANCE = InAppGeneralLogMessage {
            "InApp_8.8.1_InAppGlobalCache getAllVisibleInAppForInstance() : "
        }

        internal val DOWNLOAD_AND_SAVE_FILES = InAppGeneralLogMessage {
            "InApp_8.8.1_InAppFileManager downloadAndSaveFiles() : "
        }

        internal val DOWNLOAD_AND_SAVE_HTML_ASSETS = InAppGeneralLogMessage {
            "InApp_8.8.1_InAppFileManager  downloadAndSaveHtmlAssets() : "
        }

        // InAppRepository specific messages
        internal val ON_LOGOUT = InAppGeneralLogMessage {
            "InApp_8.8.1_InAppRepository onLogout() : "
        }

        internal val SYNC_AND_RESET_DATA = InAppGeneralLogMessage {
            "InApp_8.8.1_InAppRepository syncAndResetData() : "
        }
    }
}
