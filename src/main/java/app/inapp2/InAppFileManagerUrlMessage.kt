/*
 * Builds in-app file manager log texts that embed a value from the caller. The value is captured
 * when the factory is called and formatted into the text when invoke runs.
 */
package app.inapp2

import app.files.InAppFileManager

/**
 * Log messages of the in-app file manager that carry a value
 * supplied by the caller.
 */
internal fun interface InAppFileManagerUrlMessage : () -> String {

    override fun invoke(): String

    companion object {

        internal fun DOWNLOAD_IMAGE(fileManager: InAppFileManager, url: String) = InAppFileManagerUrlMessage {
            "InApp_8.8.1_InAppFileManager getRemoteImage() : Downloading image, url - $url"
        }

        /**
         * campaignIds is inserted unchanged, so a joined list shows exactly as the caller
         * formatted it.
         */
        internal fun DELETE_HTML_ASSETS(fileManager: InAppFileManager, campaignIds: String) = InAppFileManagerUrlMessage {
            "InApp_8.8.1_InAppFileManager deleteHtmlAssetsForCampaignIds() : campaignId:$campaignIds"
        }

        /**
         * The url argument is printed in the spot the text labels campaignId.
         */
        internal fun EXTRACT_VIDEO(fileManager: InAppFileManager, url: String) = InAppFileManagerUrlMessage {
            "InApp_8.8.1_InAppFileManager getVideoFromUrl(): will try fetch video from url for campaignId: $url"
        }
    }
}
