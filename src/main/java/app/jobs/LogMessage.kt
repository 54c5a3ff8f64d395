/*
 * Builds log text lazily for several handlers, with mode choosing the template. Each secondary
 * constructor fixes one mode (1, 3, 4 or 6) and maps its arguments onto subject, detail and flag.
 * The general constructor accepts any mode, including 0, 2, 5 and the fallback. Mode 3 is the only
 * branch with a side effect, and it returns Unit instead of a string.
 */
package app.jobs

import android.view.View
import app.encryption.EncryptionHandler
import app.inapp4.BatchHelper
import positions.InAppPosition as NudgePosition
import storage.EncryptionState as EncryptionVersion
import storage.StorageEncryption as StorageEncryptionState
import inapp.view.HtmlInAppViewEngine

// Shared function body; mode selects which message is built (mode 3 unregisters a saved state key instead).
class LogMessage : Function0<Any> {
    private val subject : Any?
    private val detail : Any?
    private val flag : Boolean
    private val mode : Int

    constructor(mode : Int, subject : Any?, detail : Any?, flag : Boolean){
        this.mode = mode
        this.subject = subject
        this.detail = detail
        this.flag = flag
    }
    constructor(subject : NudgePosition, isNudgePositionVisible : Boolean, str : String){
        this.subject = subject
        this.detail = str
        this.flag = isNudgePositionVisible
        mode = 1
    }
    constructor(flag : Boolean, registry : S3.e_2, key : String){
        this.subject = registry
        this.detail = key
        this.flag = flag
        mode = 3
    }
    /**
     * Mode 4: the BatchHelper is not kept; file becomes subject, url becomes detail, and
     * downloadTask becomes the reported success flag.
     */
    constructor(subject : BatchHelper, downloadTask : Boolean, file : String, url : String) {
        this.subject = file
        this.detail = url
        this.flag = downloadTask
        mode = 4
    }

    /**
     * Mode 6: the handler is not kept, and only the three settings reach the message.
     */
    constructor(encryptionHandler : EncryptionHandler, storageEncryptionState : StorageEncryptionState, sharedPrefEncryptionVersion : EncryptionVersion, shouldEncryptStorage : Boolean){
        this.subject = storageEncryptionState
        this.detail = sharedPrefEncryptionVersion
        this.flag = shouldEncryptStorage
        this.mode = 6
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() : Any {
        when (mode) {
            6->{
                return "Core_EncryptionHandler setUpStorage(): " +
                        "Storage encryption: " +
                        "saved storageEncryptionState : $subject, " +
                        "sharedPrefEncryptionVersion = $detail, " +
                        "shouldEncryptStorage: $flag"
            }
            3 -> {
                // With flag false the key stays registered. The removal runs under the monitor of
                // impl.g, which serializes it with any code that also locks g.
                if (flag){
                    val registry = subject as S3.e_2
                    val key = detail as String
                    val impl = registry.a
                    synchronized(impl.g) {
                        (impl.c as LinkedHashMap<String, *>).remove(key)
                    }
                }
                return Unit
            }
            5->{
                return "Core_ComplianceHelper updateFeatureStatus(): $detail, $flag"
            }
            4 -> {
                return "InApp_8.8.1_InAppFileManager downloadAndSaveFiles() : isDownloadSuccess: ,$flag  file: $subject, fileUrl: $detail"
            }

            1 ->{
                return "InApp_8.8.1_InAppModuleManager isNudgePositionVisible(): $subject : $flag : $detail}"
            }
            2->{
                // detail must be a View. findFocus() is null when no focused view lies within it,
                // and the text then shows null for focusId.
                return "${(subject as HtmlInAppViewEngine).logTag} handleBackPress(): onFocusChanged() : id: ${(detail as View).id} hasFocus:$flag focusId: ${detail.findFocus()?.id}"
            }
            0 ->{
                // detail must be a Job, so this mode can only come from the general constructor
                // with a Job passed as detail.
                return "Core_TaskHandlerImpl canAddJobToQueue() : Job with tag ${(detail as Job).tag} can be added to queue? $flag"
            }
            else ->{
                return "Core_ReportsHandler syncData() : triggerPoint: $detail, shouldAuthenticateRequest: $flag"
            }
        }

    }

}
