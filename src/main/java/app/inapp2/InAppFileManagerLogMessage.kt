/*
 * Supplies fixed in-app file manager log texts, one factory per operation. Each call returns a new
 * lambda, and its text is produced only when invoke runs, not when the message is created.
 */
package app.inapp2

import app.files.InAppFileManager

/**
 * Base class for InAppFileManager log messages.
 */
internal fun interface InAppFileManagerLogMessage : () -> String {

    /**
     * As a fun interface, any lambda that returns a String can serve as one of these messages.
     */
    override fun invoke(): String

    companion object {

        internal fun GIF_PREFETCH(fileManager: InAppFileManager) = InAppFileManagerLogMessage {
            "InApp_8.8.1_InAppFileManager  getGifFromUrl() : "
        }

        internal fun IMAGE_PREFETCH(fileManager: InAppFileManager) = InAppFileManagerLogMessage {
            "InApp_8.8.1_InAppFileManager  getImageFromUrl() : "
        }

        internal fun VIDEO_PREFETCH(fileManager: InAppFileManager) = InAppFileManagerLogMessage {
            "InApp_8.8.1_InAppFileManager getVideo(): "
        }

        /**
         * CloseStreamTask logs this text when closing a stream fails.
         */
        internal fun VIDEO_RETAIN(fileManager: InAppFileManager) = InAppFileManagerLogMessage {
            "InApp_8.8.1_InAppFileManager getVideo(): onAppBackground() : "
        }

        internal fun VIDEO_FROM_URL(fileManager: InAppFileManager) = InAppFileManagerLogMessage {
            "InApp_8.8.1_InAppFileManager  getVideoFromUrl() : "
        }

        /**
         * This is the only text here that describes the step; the others end in a colon and a
         * space.
         */
        internal fun DELETE_CACHE(fileManager: InAppFileManager) = InAppFileManagerLogMessage {
            "InApp_8.8.1_InAppFileManager deleteImagesForCampaignIds() : Deleting images for campaigns"
        }
    }
}
