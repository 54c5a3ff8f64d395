package app.inapp4

/** Creates and reads the batches of data points the SDK sends. */
class BatchHelper {
    constructor()

    /** The in-app controller's helper; the instance and kind pick nothing here. */
    constructor(sdkInstance: Any?, kind: Int) : this()

    /** The install or update status the app reports for the workspace [accountMeta]. */
    constructor(accountMeta: coreutils.AccountMeta, appStatus: app.model.AppStatus) {
        this.accountMeta = accountMeta
        this.appStatus = appStatus
    }

    var accountMeta: coreutils.AccountMeta? = null
        private set

    var appStatus: app.model.AppStatus? = null
        private set
}
