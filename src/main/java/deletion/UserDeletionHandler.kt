/*
 * Handles user deletion for one SDK instance: calling the delete API, wiping local data and
 * flushing pending data. deleteUser builds a signed request from the local repository, posts it,
 * maps the HTTP result into a success flag and returns it with account metadata; it throws when
 * the SDK is disabled or deletion is not allowed. clearData and flushAndResetData each run a fixed
 * chain of cleanup calls inside one try, so a throw skips every later step and is only logged.
 * deletionInProgress is a plain mutable flag, written by setDeletionInProgress, with no
 * synchronisation here.
 */
package deletion

import android.content.Context
import androidx.camera.camera2.internal.O_2
import api.DeleteUserPayload
import api.DeleteUserRequest
import api.DeleteUserResponse
import app.inapp.dispatch.LocalFileCleaner
import app.network.HttpSuccess
import app.network.ResponseFailure
import app.push.messages.BooleanLogMessage
import app.reports.sync.SyncScheduler
import app.reports.sync.SyncTrigger as SyncType
import app.util.SdkConstants
import com.moengage.core.internal.push.PushManager
import core.inapp.InAppHandlerLoader
import debugger.SwitchLambda
import exceptions.AccountException
import logging.Logger
import sdk.SdkInstance
import modules.ModuleDataCleaner
import org.json.JSONObject
import parser.ResponseParser
import integration.IntegrationStore
import remote.RequestContext
import result.UserDeletionData
import support.SyncStateHelper
import tasks.LazyPushTask
import utils.DeleteUserUtils
import java.io.File

/**
 * Every repository and log call uses the sdkInstance given at construction, so one handler serves
 * one SDK instance.
 */
class UserDeletionHandler(val sdkInstance: SdkInstance) {

    /**
     * Starts false and is only changed through setDeletionInProgress in this class. Because it is
     * a public field, other code can also read or write it directly.
     */
    @JvmField
    var deletionInProgress: Boolean = false

    /**
     * Order matters: account data is cleared first, then the local file directory, then the
     * in-app, push and module data, and sync state is reset last.
     */
    fun clearData(context: Context) {
        try {
            Logger.log(
                this.sdkInstance.logger,
                0,
                null,
                null,
                UserDeletionLog(this, 0),
                7
            )
            val registry = IntegrationStore.getRepository(context, this.sdkInstance)
            registry.clearAccountData()
            val fileCleaner = LocalFileCleaner(context, this.sdkInstance)
            val file = File(fileCleaner.basePath)
            // The directory is removed only if it exists and is a directory, so a missing path or
            // a plain file is left alone.
            if (file.exists() && file.isDirectory) {
                LocalFileCleaner.deleteDirectory(file)
            }
            InAppHandlerLoader.setupInApp(context, this.sdkInstance)
            PushManager.a(context, this.sdkInstance)
            ModuleDataCleaner.clearModuleData(context, this.sdkInstance)
            SyncStateHelper.resetSyncState(this.sdkInstance)
        } catch (th: Throwable) {
            Logger.log(
                this.sdkInstance.logger,
                1,
                th,
                null,
                UserDeletionLog(this, 1),
                4
            )
        }
    }

    /**
     * Makes a blocking network call, so it must run off the main thread.
     */
    fun deleteUser(context: Context): UserDeletionData {
        Logger.log(
            this.sdkInstance.logger,
            0,
            null,
            null,
            UserDeletionLog(this, 2),
            7
        )
        val dataRepository = IntegrationStore.getRepository(context, this.sdkInstance)
        val localRepository = dataRepository.localRepository
        // Both this check and isDeleteAllowed must pass; otherwise control skips to the
        // AccountException at the end.
        if (localRepository.w().isEnabled) {
            val sdkInstance = dataRepository.sdkInstance
            if (DeleteUserUtils.isDeleteAllowed(sdkInstance)) {
                val platformName = DeleteUserUtils.getPlatformName()
                val sdkVersion = DeleteUserUtils.getSdkVersion()
                val apiConfig = localRepository.j()
                val appId = localRepository.l()
                // The request id is the DeleteUserUtils.hash of a string built from the platform
                // name, the SDK version and localRepository.l(). It is later sent in the
                // request-id header.
                val requestId = DeleteUserUtils.hash(O_2.x(platformName, sdkVersion).append(localRepository.l()).toString())
                val deviceAttr = dataRepository.buildDeviceAttributes(
                    localRepository.q(),
                    localRepository.u(),
                    sdkInstance
                )
                val deleteUserRequest = DeleteUserRequest(
                    apiConfig,
                    DeleteUserPayload(appId, requestId, deviceAttr)
                )
                // This cast happens outside the try block, so a handler of another type raises
                // ClassCastException to the caller.
                val requestContext = dataRepository.remoteRepository.apiHandler as RequestContext
                val apiSdkInstance = requestContext.sdkInstance
                // The variable starts as the request context so the catch block's log lambda has
                // something to refer to before parse() has run.
                var response: Any = requestContext
                try {
                    val uri = DeleteUserUtils.getBaseUriBuilder(apiSdkInstance)
                        .appendEncodedPath("v1/sdk/customer/delete")
                        .build()
                    val baseRequest = deleteUserRequest.baseRequest
                    val payload = deleteUserRequest.payload
                    val requestBuilder = DeleteUserUtils.buildRequest(
                        uri,
                        apiSdkInstance,
                        baseRequest,
                        requestContext.headers,
                        SdkConstants
                    )
                    // The request-id header carries the hash, and the body names the identity as
                    // unique_id with appId as its value.
                    requestBuilder.addHeader("MOE-REQUEST-ID", payload.requestId)
                    val requestBody = JSONObject()
                    requestBody.put("identity_type", "unique_id")
                    requestBody.put("identity_value", payload.appId)
                    requestBody.put("query_params", payload.queryParams)
                    requestBuilder.requestBody = requestBody
                    val request = requestBuilder.build()
                    response = ResponseParser(request, apiSdkInstance).parse()
                } catch (th: Throwable) {
                    Logger.log(
                        apiSdkInstance.logger,
                        1,
                        th,
                        null,
                        LazyPushTask(6, response),
                        4
                    )
                    // Any failure while building or sending the request becomes a ResponseFailure
                    // with code -100 and an empty message.
                    response = ResponseFailure(-100, "")
                }
                // A success is always reported with status 200 and the body's optional "message"
                // string. Any result that is neither HttpSuccess nor ResponseFailure throws
                // NoWhenBranchMatchedException.
                val deleteUserResponse = when (response) {
                    is HttpSuccess -> {
                        val message = JSONObject(response.data).optString("message")
                        DeleteUserResponse(true, message, 200)
                    }
                    is ResponseFailure -> DeleteUserResponse(false, response.errorMessage, response.errorCode)
                    else -> throw NoWhenBranchMatchedException()
                }
                Logger.log(
                    sdkInstance.logger,
                    0,
                    null,
                    null,
                    SwitchLambda(17, deleteUserResponse),
                    7
                )
                val accountMeta = DeleteUserUtils.getAccountMeta(sdkInstance)
                return UserDeletionData(accountMeta, deleteUserResponse.success)
            }
        }
        // Reached only when the SDK is not enabled or deletion is not allowed. No request is sent
        // in either case.
        throw AccountException("Account/SDK disabled.")
    }

    /**
     * A DELETE_USER sync is scheduled first, then the in-app, push and module data is handled, and
     * cached repository data is cleared last. A throw skips the remaining steps.
     */
    fun flushAndResetData(context: Context) {
        try {
            Logger.log(
                this.sdkInstance.logger,
                0,
                null,
                null,
                UserDeletionLog(this, 3),
                7
            )
            SyncScheduler.executor
            SyncScheduler.schedule(context, this.sdkInstance, SyncType.DELETE_USER)
            InAppHandlerLoader.start(context, this.sdkInstance)
            PushManager.a(context, this.sdkInstance)
            ModuleDataCleaner.clearModuleData(context, this.sdkInstance)
            IntegrationStore.getRepository(context, this.sdkInstance).clearCachedData()
        } catch (th: Throwable) {
            Logger.log(
                this.sdkInstance.logger,
                1,
                th,
                null,
                UserDeletionLog(this, 4),
                4
            )
        }
    }

    /**
     * The new value is logged before it is stored.
     */
    fun setDeletionInProgress(isDeletionInProgress: Boolean) {
        Logger.log(
            this.sdkInstance.logger,
            0,
            null,
            null,
            BooleanLogMessage(isDeletionInProgress, 9),
            7
        )
        this.deletionInProgress = isDeletionInProgress
    }
}
