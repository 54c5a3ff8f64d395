/*
 * Builds a log message on demand from one Boolean, with messageType choosing the text; nothing is
 * formatted until invoke runs.
 */
package app.push.messages

import authority.AuthorityHandler

/**
 * Lazy provider for Boolean log message.
 */
class BooleanLogMessage(val state: Boolean, val messageType: Int) : () -> Any {
    /**
     * Ignores the handler and fixes messageType 7, the authority-blocked message.
     */
    constructor(authorityHandler: AuthorityHandler, state: Boolean) : this(state, 7)

    override fun invoke(): Any {
        // Any messageType outside 0 to 11, negative ones included, falls to the report-sync
        // message.
        return when (messageType) {

            0 -> "PushBase_8.4.0_PermissionHandler checkNotificationPermissionState(): isNotificationEnabled = $state"

            1 -> "InApp_8.8.1_InAppModuleManager updateInAppVisibility(): Visibility State: $state"

            2 -> "InApp_8.8.1_Utils canShowInApp() : Can show InApp? $state"

            // The only case that returns the Boolean itself, boxed, rather than a String, which is
            // why invoke returns Any.
            3 -> state

            4 -> "InApp_8.8.1_ViewEngineUtils updateTextSizeOnFocusChange() : hasFocus:$state"

            5 -> "Core_PermissionTracker trackNotificationPermissionState() : shouldIgnoreCachedValue: false, shouldTriggerSync: $state"

            6 -> "Core_PermissionTracker trackNotificationPermissionState() : isNotificationEnabled: $state"

            7 -> "Core_AuthorityHandler isAuthorityBlocked(): $state"

            8 -> "Core_StorageUtils shouldEncryptSharedPreference(): $state"

            9 -> "updateUserDeletionInProgressState(): State - $state"

            10 -> "Core_Utils canProcessRequestInCurrentState() : can process request? $state"

            11 -> "Core_Utils hasStorageEncryptionRequirementsMet(): check passed? $state"

            else -> "Core_ReportsManager backgroundSync() : Did report add succeed for all instances? $state"
        }
    }
}
