/*
 * Connects the SDK's local storage to its REST endpoints: it writes preferences, key-value entries
 * and database rows through localRepository, and builds, sends and interprets HTTP calls through
 * remoteRepository.apiManager. Each network method follows the same path: check whether the SDK is
 * enabled, build a URI from the base or authority URL, let a request builder attach body, headers
 * and interceptors, run it with RestClient, and map NetworkSuccess or NetworkFailure to a boolean
 * or a response object. Errors thrown while a request is built or run are logged and turned into
 * NetworkFailure(-100, ""), so those calls report failure instead of throwing. getQueryParams is
 * shared by addDevice and syncReport to attach device, push and identifier data to their payloads.
 */
package app.logs

import integration.LocalRepository
import api.ApiRequest
import authoritymodel.Authority
import api.AuthenticationResponse
import api.AuthorityRequest
import api.ReportAddPayload
import api.ReportAddRequest
import api.ReportAddResponse
import cache.SystemInfoCache
import app.util.AdvertisingIdProvider as AdIdHelper
import common.GlobalFlags
import app.util.SessionSerializer
import common.StorageUtils
import db.DatabaseHelper
import data.DeviceAttribute
import data.PushTokens
import integration.RemoteRepository
import debugger.DebuggerConfig
import app.device.DevicePreferences
import entity.AttributeEntity
import entity.BatchEntity
import app.records.DataPoint
import entity.InboxEntity
import errors.NetworkRequestFailedException
import exception.NetworkRequestDisabledException
import instance.CoreInstanceProvider
import interceptor.AuthorityInterceptor
import interceptor.CallServerInterceptor
import interceptor.Interceptor
import interceptor.RequestHeaderInterceptor
import logger.JsonHelper
import logging.Logger
import app.inapp.InAppRepository
import model.AccountStatus
import model.AttributeType
import model.ConfigPayload
import sdkmodel.ResultFailure
import sdkmodel.ResultSuccess
import sdk.SdkInstance
import payload.PayloadBuilder
import register.DeviceAddPayload
import report.ReportAddMeta
import authority.AuthorityHandler
import request.NetworkFailure
import request.NetworkResponse
import request.NetworkSuccess
import app.network.NetworkRequest
import app.network.NetworkRequestBuilder
import app.network.RequestType
import rest.RestClient
import security.NetworkDataEncryptionKey
import app.session.UserSession
import status.SdkStatus
import prefs.PreferenceStore as StorageProvider
import coreutils.CoreUtils

import android.content.ContentValues
import android.media.MediaDrm
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.WindowManager

import java.security.MessageDigest
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.TimeZone
import java.util.UUID

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

import org.json.JSONException
import org.json.JSONObject

/**
 * Keeps no state beyond the three constructor references. Storage goes through localRepository,
 * network calls go through remoteRepository.apiManager, and enablement and config are read from
 * sdkInstance. Many storage methods log through localRepository.v cast to SdkInstance instead of
 * through the sdkInstance property.
 */
class SdkDataRepository(
    val remoteRepository: RemoteRepository,
    val localRepository: LocalRepository,
    val sdkInstance: SdkInstance
) {

    /**
     * Stores the whole map as one JSON string under core_user_identifiers and replaces any earlier
     * value; an empty map is written as {}. savePreviousUserIdentifiers writes the same shape
     * under its own key, so both sets can be kept side by side.
     */
    fun saveUserIdentifiers(identity: Map<String, String>) {
        val preference = (localRepository.i as StorageProvider).sharedPreference
        preference.putString(
            "core_user_identifiers",
            Json.encodeToString(MapSerializer(String.serializer(), String.serializer()), identity)
        )
    }

    /**
     * Writes the session only when SessionSerializer returns non-null JSON; a null result leaves
     * any earlier session in place. Any thrown error is logged and swallowed, so callers cannot
     * tell whether the write happened.
     */
    fun saveUserSession(session: UserSession) {
        try {
            val sessionJson = SessionSerializer.toJson(session)
            if (sessionJson != null) {
                val preference = (localRepository.i as StorageProvider).sharedPreference
                preference.putString("user_session", sessionJson.toString())
            }
        } catch (e: Throwable) {
            (localRepository.v as SdkInstance).logger.log(1, e) { "saveUserSession(): " }
        }
    }

    /**
     * Fetches the remote SDK configuration and caches it. Returns true only when the request
     * succeeds and its body can be wrapped as a ConfigPayload. Errors while building, running or
     * wrapping the request are logged and treated as failure; the method then returns false and
     * leaves the stored configuration and sync time untouched.
     */
    @Throws(NetworkRequestFailedException::class, JSONException::class)
    fun syncRemoteConfig(): Boolean {
        val appStatus = localRepository.w()
        val isStorageEnabled = localRepository.E()
        // Both the status from localRepository.w() and the check localRepository.E() must pass;
        // otherwise no network call is made and the method falls through to the disabled log and
        // false.
        if (appStatus.isEnabled && isStorageEnabled) {
            sdkInstance.logger.log { "syncRemoteConfig(): Syncing remote config" }

            val baseRequest = localRepository.j()
            val integrations = CoreInstanceProvider.getCacheForInstance(sdkInstance).integrations
            val apiRequest = ApiRequest(baseRequest, integrations)
            val apiManager = remoteRepository.apiManager
            val managerSdkInstance = apiManager.sdkInstance
            val networkResult: NetworkResponse = try {
                // The app id is appended as already encoded, so it goes into the path without
                // escaping.
                val uriBuilder = CoreUtils.getBaseUriBuilder(managerSdkInstance)
                    .appendEncodedPath("v3/sdkconfig/android/")
                    .appendEncodedPath(apiRequest.appId)
                val requestBody = PayloadBuilder.configApiBody(apiRequest)
                val uri = uriBuilder.build()
                // This uses the plain request builder, while addDevice, syncReport and sendLogs
                // use getAuthorizedRequestBuilder.
                val requestBuilder = CoreUtils.getRequestBuilder(
                    uri,
                    managerSdkInstance,
                    apiRequest.networkDataEncryptionKey,
                    apiManager.interceptorRequestHandlers
                )
                requestBuilder.requestBody = requestBody
                val request = requestBuilder.build()
                RestClient(request, managerSdkInstance).execute()
            } catch (e: Throwable) {
                managerSdkInstance.logger.log(1, e) { "configApi(): " }
                // Any throw becomes code -100 with an empty message, the same local-failure marker
                // used by every network method here.
                NetworkFailure(-100, "")
            }

            val configResult = try {
                when (networkResult) {
                    is NetworkSuccess -> ResultSuccess(ConfigPayload(networkResult.data))
                    is NetworkFailure -> ResultFailure(null)
                }
            } catch (e: Throwable) {
                Logger.print(1, e) { "parseConfigApiResponse(): " }
                ResultFailure(null)
            }
            return when (configResult) {
                is ResultSuccess -> {
                    // The raw response string goes to the key-value store, not to shared
                    // preferences. The sync time is recorded right after, so last_config_sync_time
                    // moves only on a successful fetch.
                    val configResponse = (configResult.data as ConfigPayload).responseString
                    (localRepository.i as StorageProvider).keyValueStore.put("remote_configuration", configResponse)
                    storeLastConfigSyncTime(System.currentTimeMillis())
                    true
                }
                is ResultFailure -> false
            }
        }
        sdkInstance.logger.log { "syncRemoteConfig(): SDK or storage disabled, will not sync remote config" }
        return false
    }

    /**
     * Register API call
     */
    @Throws(
        NetworkRequestDisabledException::class,
        NetworkRequestFailedException::class,
        JSONException::class
    )
    /**
     * Registers the device and reports the outcome as an SdkStatus; a network failure does not
     * throw, only a disabled SDK does. Device attributes, the account meta and the query params
     * from getQueryParams are combined into a DeviceAddPayload and posted with a request id
     * header.
     */
    fun addDevice(): SdkStatus {
        if (!this.isSdkEnabled()) {
            throw NetworkRequestDisabledException("Account/SDK disabled.")
        }
        sdkInstance.logger.log { "addDevice(): Registering device" }

        val batchId = CoreUtils.generateBatchId()
        val requestTime = CoreUtils.getRequestTime()
        val pushTokens = localRepository.u()
        val devicePreferences = localRepository.q()
        val baseRequest = localRepository.j()
        // The request id is the SHA-256 of the string concatenation of batch id, request time and
        // localRepository.l(). With batch id "b1" and time "t1" the hashed input starts "b1t1", so
        // a new batch id or time gives a new id.
        val requestId = CoreUtils.getSha256ForString(batchId + requestTime + localRepository.l())

        val context = localRepository.e
        val deviceInfo = androidx.drawerlayout.widget.a_2(0)
        val instanceRepository = CoreInstanceProvider.getRepositoryForInstance(context, sdkInstance)
        val initConfig = sdkInstance.initConfig
        // Attributes are collected only when attribute collection is enabled in the init config
        // and the instance's device preferences are not opted out of data tracking. Otherwise no
        // OS, build, carrier, display or identifier value is passed to deviceInfo before it is
        // cast and sent.
        if (initConfig.deviceAttributeConfig.isEnabled) {
            val instanceLocalRepository = instanceRepository.localRepository
            if (!instanceLocalRepository.q().isDataTrackingOptedOut) {
                deviceInfo.G("OS_VERSION", Build.VERSION.RELEASE)
                deviceInfo.F("OS_API_LEVEL", Build.VERSION.SDK_INT)
                deviceInfo.G("DEVICE", Build.DEVICE)
                deviceInfo.G("MODEL", Build.MODEL)
                deviceInfo.G("PRODUCT", Build.PRODUCT)
                deviceInfo.G("MANUFACTURER", Build.MANUFACTURER)

                // The carrier name is read only on devices with the telephony feature and with
                // READ_PHONE_STATE granted. A missing feature, a missing permission or any thrown
                // error yields null, and null or blank names are not passed on.
                val simOperatorName = try {
                    if (context.packageManager.hasSystemFeature("android.hardware.telephony")
                        && CoreUtils.hasPermission(context, "android.permission.READ_PHONE_STATE")
                    ) {
                        (CoreUtils.getSystemService(context, "phone") as TelephonyManager).simOperatorName
                    } else {
                        null
                    }
                } catch (e: Throwable) {
                    null
                }
                if (simOperatorName != null && !simOperatorName.isBlank()) {
                    deviceInfo.G("CARRIER", simOperatorName)
                }

                // Width, height and density come from the default display's metrics, in pixels and
                // dots per inch.
                val windowManager = context.getSystemService("window") as WindowManager
                val metrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(metrics)
                deviceInfo.F("DENSITYDPI", metrics.densityDpi)
                deviceInfo.F("WIDTH", metrics.widthPixels)
                deviceInfo.F("HEIGHT", metrics.heightPixels)

                // The advertising id and its limit-ad-tracking flag are added only when ad id
                // tracking is enabled and the helper returns info. The Android id is added only
                // when its own tracking flag is on and the value is non-blank; the two checks are
                // independent.
                val trackingPreference = instanceLocalRepository.p()
                if (trackingPreference.isAdIdTrackingEnabled) {
                    val advertisingInfo = AdIdHelper.getAdvertisementInfo(context)
                    if (advertisingInfo != null) {
                        deviceInfo.G("MOE_GAID", advertisingInfo.id)
                        deviceInfo.F("MOE_ISLAT", advertisingInfo.isLimitAdTrackingEnabled)
                    }
                }
                if (trackingPreference.isAndroidIdTrackingEnabled) {
                    val androidId = CoreUtils.getAndroidId(context)
                    if (androidId != null && !androidId.isBlank()) {
                        deviceInfo.G("DEVICE_ID", androidId)
                    }
                }
            }
        }

        val deviceAttributes = deviceInfo.d as JSONObject
        val integrations = CoreInstanceProvider.getCacheForInstance(sdkInstance).integrations
        val accountMeta = InAppRepository(batchId, requestTime, devicePreferences, integrations)
        val queryParams = getQueryParams(devicePreferences, pushTokens, sdkInstance)
        val registerPayload = DeviceAddPayload(deviceAttributes, accountMeta, queryParams)
        val apiRequest = ApiRequest(baseRequest, requestId, registerPayload)

        val apiManager = remoteRepository.apiManager
        val managerSdkInstance = apiManager.sdkInstance
        val result: NetworkResponse = try {
            // appendPath escapes the app id here, while the other endpoints in this class append
            // it with appendEncodedPath.
            val uri = CoreUtils.getBaseUriBuilder(managerSdkInstance)
                .appendEncodedPath("v2/sdk/device")
                .appendPath(apiRequest.appId)
                .build()
            // The final true fills the slot that syncReport fills from
            // reportAddMeta.shouldAuthorizeRequest.
            val requestBuilder = CoreUtils.getAuthorizedRequestBuilder(
                uri,
                managerSdkInstance,
                apiRequest.networkDataEncryptionKey,
                apiManager.interceptorRequestHandlers,
                true
            )
            requestBuilder.requestBody = PayloadBuilder.deviceAddBody(apiRequest)
            requestBuilder.addHeader("MOE-REQUEST-ID", apiRequest.requestId)
            val request = requestBuilder.build()
            RestClient(request, managerSdkInstance).execute()
        } catch (e: Throwable) {
            managerSdkInstance.logger.log(1, e) { "deviceAdd(): " }
            NetworkFailure(-100, "")
        }
        // Any NetworkSuccess counts as registered; the response body is not inspected.
        val isRegistered = when (result) {
            is NetworkSuccess -> true
            is NetworkFailure -> false
        }
        // The token flags reflect only whether each stored token is non-blank. They are computed
        // even when registration failed, so a failed call can still report tokens as present.
        val fcmStatus = !pushTokens.fcmToken.isBlank()
        val oemStatus = !pushTokens.oemToken.isBlank()
        val accountStatus = AccountStatus(fcmStatus, oemStatus)
        return SdkStatus(isRegistered, accountStatus, 2)
    }

    /**
     * Debugger Logger API call
     */
    fun sendDebuggerLogs(logs: List<Any>) {
        // Uploads debugger logs tagged with the stored sdk_debugger_session_id, which is null when
        // none was saved. Every error, including the disabled-SDK exception thrown just below, is
        // caught and logged here, so callers see no exception and get no result.
        try {
            if (!this.isSdkEnabled()) {
                throw NetworkRequestDisabledException("Account/SDK disabled.")
            }
            sdkInstance.logger.log { "sendDebuggerLogs(): Syncing logs" }

            val baseRequest = localRepository.j()
            val debuggerSessionId = (localRepository.i as StorageProvider).sharedPreference
                .getString("sdk_debugger_session_id", null)
            this.sendLogs(ApiRequest(baseRequest, logs, debuggerSessionId))
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "sendDebuggerLogs(): " }
        }
    }

    /**
     * Posts one event batch and returns a ReportAddResponse: the default form on success, or a
     * failure that carries a status code. A disabled SDK returns code 1000 without a request. A
     * server failure keeps its error code but gets a fixed message, and a locally thrown error
     * arrives as code -100.
     */
    @Throws(NetworkRequestFailedException::class, JSONException::class)
    fun syncReport(
        requestId: String,
        batchDataJson: JSONObject,
        reportAddMeta: ReportAddMeta
    ): ReportAddResponse {
        if (!isSdkEnabled()) {
            return ReportAddResponse(1000, "Account/SDK disabled.", false)
        }
        sdkInstance.logger.log { "syncReport(): Syncing batch, requestId: $requestId" }
        sdkInstance.logger.log(4, payload = { batchDataJson }) { "syncReport(): Batch data" }

        val baseRequest = localRepository.j()
        val queryParams = getQueryParams(localRepository.q(), localRepository.u(), sdkInstance)
        val reportPayload = ReportAddPayload(batchDataJson, queryParams)
        // Reports go to the test server only within one hour of the stored verification time
        val shouldSendToTestServer =
            (localRepository.i as StorageProvider).sharedPreference.getBoolean("has_registered_for_verification", false)
                && 60L * 60 * 1000 + localRepository.A() > System.currentTimeMillis()
        // Worked window: if localRepository.A() returns 1,000,000, the test server is used while
        // the clock reads below 4,600,000 ms, and only if has_registered_for_verification is true.
        val reportAddRequest = ReportAddRequest(
            baseRequest,
            requestId,
            reportPayload,
            shouldSendToTestServer,
            reportAddMeta
        )

        val apiManager = remoteRepository.apiManager
        val managerSdkInstance = apiManager.sdkInstance
        val response: NetworkResponse = try {
            val uriBuilder = CoreUtils.getBaseUriBuilder(managerSdkInstance)
            // Test-server batches go to integration/send_report_add_call without the app id;
            // normal batches go to v2/sdk/report/ plus the app id.
            if (reportAddRequest.shouldSendRequestToTestServer) {
                uriBuilder.appendEncodedPath("integration/send_report_add_call")
            } else {
                uriBuilder.appendEncodedPath("v2/sdk/report").appendEncodedPath(reportAddRequest.appId)
            }
            // The batch JSON is edited in place. A MOE-REQUEST-ID key in the body is dropped
            // because the id travels as a header, and query_params is added before the object
            // becomes the request body.
            val batchData = reportAddRequest.payload.batchData
            batchData.remove("MOE-REQUEST-ID")
            batchData.put("query_params", reportAddRequest.payload.queryParams)
            val uri = uriBuilder.build()
            val requestBuilder = CoreUtils.getAuthorizedRequestBuilder(
                uri,
                managerSdkInstance,
                reportAddRequest.networkDataEncryptionKey,
                apiManager.interceptorRequestHandlers,
                reportAddRequest.reportAddMeta.shouldAuthorizeRequest
            )
            requestBuilder.addHeader("MOE-REQUEST-ID", reportAddRequest.requestId)
            requestBuilder.requestBody = batchData
            requestBuilder.shouldCloseConnection = reportAddRequest.shouldCloseConnection
            val request = requestBuilder.build()
            val apiResponse = RestClient(request, managerSdkInstance).execute()
            // Success and failure are only logged here; they are mapped to ReportAddResponse after
            // the catch.
            if (apiResponse is NetworkSuccess) {
                managerSdkInstance.logger.log(payload = { apiResponse.data }) { "reportAdd(): Report add successful" }
            } else if (apiResponse is NetworkFailure) {
                managerSdkInstance.logger.log(payload = { apiResponse.errorMessage }) { "reportAdd(): Report add failed" }
            }
            apiResponse
        } catch (e: Throwable) {
            managerSdkInstance.logger.log(1, e) { "reportAdd(): " }
            NetworkFailure(-100, "")
        }

        val responseDto = when (response) {
            is NetworkSuccess -> ReportAddResponse()
            is NetworkFailure -> ReportAddResponse(response.errorCode, response.errorMessage, false)
        }
        if (!responseDto.isSuccess) {
            return ReportAddResponse(responseDto.statusCode, "Report could not be synced.", false)
        }
        return ReportAddResponse()
    }

    /**
     * Update Data
     */
    fun updateBatch(batchEntity: BatchEntity): Int {
        // Updates one BATCH_DATA row by _id and returns the number of updated rows. An id of -1
        // writes nothing and returns -1. Database errors are logged and also return -1, so callers
        // cannot tell these cases apart.
        val localSdkInstance = localRepository.v as SdkInstance
        try {
            localSdkInstance.logger.log { "updateBatch(): Updating batch, batchId: ${batchEntity.id}" }
            if (batchEntity.id != -1L) {
                val dbAdapter = localRepository.y
                val contentValues = localRepository.x.batchToContentValues(batchEntity)
                val whereArgs = arrayOf(batchEntity.id.toString())
                val databaseManager = dbAdapter.databaseManager
                try {
                    return (databaseManager.d as DatabaseHelper).writableDatabase
                        .update("BATCH_DATA", contentValues, "_id = ? ", whereArgs)
                } catch (e: Throwable) {
                    Logger.print(1, e) { "update(): " }
                }
            }
        } catch (e: Throwable) {
            localSdkInstance.logger.log(1, e) { "updateBatch(): " }
        }
        return -1
    }

    /**
     * Checks a bearer token with a GET to the gatekeeper verify endpoint and returns true for any
     * NetworkSuccess. The handler is looked up under AuthorityInterceptorRequestHandler; if there
     * is no entry, the non-null cast throws, and that is caught and reported as false like any
     * other failure.
     */
    fun verifyAuthToken(token: String): Boolean {
        val apiManager = remoteRepository.apiManager
        val managerSdkInstance = apiManager.sdkInstance
        val response: NetworkResponse = try {
            val uri = CoreUtils.getBaseUriBuilder(managerSdkInstance)
                .appendEncodedPath("gatekeepersdk/v1/verify")
                .build()
            val authorityHandler =
                apiManager.interceptorRequestHandlers["AuthorityInterceptorRequestHandler"] as AuthorityHandler
            val requestBuilder = NetworkRequestBuilder(uri, RequestType.GET)
            requestBuilder.addHeader("Authorization", "Bearer $token")
            requestBuilder.addHeader("MOENGAGE-AUTH-VERSION", "v1")
            // The interceptor list is built as header, then authority, then CallServerInterceptor;
            // new interceptors that must see the request before it is sent belong before the last
            // one.
            requestBuilder.interceptors.add(RequestHeaderInterceptor(2))
            requestBuilder.interceptors.add(AuthorityInterceptor(authorityHandler))
            requestBuilder.interceptors.add(CallServerInterceptor())
            val request = requestBuilder.build()
            RestClient(request, managerSdkInstance).execute()
        } catch (e: Throwable) {
            managerSdkInstance.logger.log(1, e) { "verifyAuthToken(): " }
            NetworkFailure(-100, "")
        }
        return when (response) {
            is NetworkSuccess -> true
            is NetworkFailure -> false
        }
    }

    /**
     * Inserts the data point into DATAPOINTS and returns the insert result; a thrown error is
     * logged and gives -1.
     */
    fun addDataPoint(dataPoint: DataPoint): Long {
        val localSdkInstance = localRepository.v as SdkInstance
        return try {
            localSdkInstance.logger.log { "addDataPoint(): Storing data point: $dataPoint" }
            localRepository.y.insert(
                "DATAPOINTS",
                localRepository.x.dataPointToContentValues(dataPoint)
            )
        } catch (e: Throwable) {
            localSdkInstance.logger.log(1, e) { "addDataPoint(): " }
            -1L
        }
    }

    /**
     * Requests an auth token and reports the result both through callbacks and through the return
     * value. Throws NetworkRequestDisabledException when the stored status or
     * CoreUtils.isSdkEnabled says the SDK is off; this is a different check from this class's
     * isSdkEnabled.
     */
    fun fetchAuthToken(onSuccess: (String) -> Unit, onError: () -> Unit): String? {
        if (!localRepository.w().isEnabled || !CoreUtils.isSdkEnabled(sdkInstance)) {
            throw NetworkRequestDisabledException("Account/SDK disabled.")
        }
        val apiManager = remoteRepository.apiManager
        val managerSdkInstance = apiManager.sdkInstance
        val result = try {
            val uri = CoreUtils.getBaseUriBuilder(managerSdkInstance)
                .appendEncodedPath("gatekeepersdk/v1/authenticate")
                .build()
            val authorityHandler =
                apiManager.interceptorRequestHandlers["AuthorityInterceptorRequestHandler"] as AuthorityHandler
            val requestBuilder = NetworkRequestBuilder(uri, RequestType.POST)
            PayloadBuilder.authenticationBody(managerSdkInstance.initConfig.appId)
            throw NullPointerException()
        } catch (e: Throwable) {
            // A throw in the request block is logged and becomes an unsuccessful response with
            // status -100 and no token.
            managerSdkInstance.logger.log(1, e) { "authenticate(): " }
            AuthenticationResponse(false, null, -100)
        }
        val isAuthenticated = result.isSuccess
        val authToken = result.token
        // onSuccess fires only for a successful response with a non-blank token, and that token is
        // returned.
        if (isAuthenticated && authToken != null && !authToken.isBlank()) {
            onSuccess.invoke(authToken)
            return authToken
        }
        // onError is skipped for status 401, which leaves an unauthorized answer to the caller;
        // the local -100 failure is not 401, so it does trigger onError. A success with a blank
        // token fires neither callback and returns that blank value.
        if (!isAuthenticated && result.statusCode != 401) {
            onError.invoke()
        }
        return authToken
    }

    /**
     * Runs four localRepository calls in a fixed order inside one try. If one throws, the later
     * ones are skipped and the error is only logged.
     */
    fun clearTrackedData() {
        val localSdkInstance = localRepository.v as SdkInstance
        try {
            localSdkInstance.logger.log { "clearTrackedData(): Clearing tracked data" }
            localRepository.e()
            localRepository.c()
            localRepository.f()
            localRepository.g()
        } catch (e: Throwable) {
            localSdkInstance.logger.log(1, e) { "clearTrackedData(): " }
        }
    }

    /**
     * Clears more than clearTrackedData: it runs localRepository e(), c() and g(), empties the
     * message, attribute, campaign, in-app and push repost tables, and removes the listed
     * preference keys. There is no try here, so a failing step stops the sequence and the
     * exception reaches the caller.
     */
    fun clearData() {
        val localSdkInstance = localRepository.v as SdkInstance
        localSdkInstance.logger.log { "clearData(): Clearing data" }
        localRepository.e()
        val dbAdapter = localRepository.y
        dbAdapter.deleteAll("MESSAGES")
        dbAdapter.deleteAll("USERATTRIBUTES")
        dbAdapter.deleteAll("CAMPAIGNLIST")
        localRepository.c()
        localRepository.g()
        dbAdapter.deleteAll("INAPPMSG")
        dbAdapter.deleteAll("PUSH_REPOST_CAMPAIGNS")
        localSdkInstance.logger.log { "clearData(): Clearing shared preferences" }
        // Only the keys named below are removed. core_device_unique_id, the debugger config, the
        // tracking flags and core_previous_user_identifiers stay, so getQueryParams keeps sending
        // the same device_unique_id after this clear.
        val preference = (localRepository.i as StorageProvider).sharedPreference
        preference.removeKey("MOE_LAST_IN_APP_SHOWN_TIME")
        preference.removeKey("user_attribute_unique_id")
        preference.removeKey("segment_anonymous_id")
        preference.removeKey("last_config_sync_time")
        preference.removeKey("is_device_registered")
        preference.removeKey("APP_UUID")
        preference.removeKey("user_session")
        preference.removeKey("core_partner_integration_unique_id")
        preference.removeKey("core_user_identifiers")
    }

    /**
     * Deletes one BATCH_DATA row by _id and returns the number of deleted rows, which is 0 when no
     * row matches. Database errors return -1.
     */
    fun deleteBatch(batch: BatchEntity): Int {
        val localSdkInstance = localRepository.v as SdkInstance
        try {
            localSdkInstance.logger.log { "deleteBatch(): Deleting batch, batchId: ${batch.id}" }
            val dbAdapter = localRepository.y
            val whereArgs = arrayOf(batch.id.toString())
            val databaseManager = dbAdapter.databaseManager
            try {
                return (databaseManager.d as DatabaseHelper).writableDatabase
                    .delete("BATCH_DATA", "_id = ?", whereArgs)
            } catch (e: Throwable) {
                Logger.print(1, e) { "delete(): " }
                return -1
            }
        } catch (e: Throwable) {
            localSdkInstance.logger.log(1, e) { "deleteBatch(): " }
        }
        return -1
    }

    /**
     * Deletes the points one at a time through localRepository.d and stops at the first -1 result,
     * returning -1 without undoing earlier deletions. A full pass returns 1, including for an
     * empty list; a thrown error is logged and returns -1.
     */
    fun deleteDataPoints(dataPoints: List<DataPoint>): Long {
        val localSdkInstance = localRepository.v as SdkInstance
        try {
            localSdkInstance.logger.log { "deleteDataPoints(): Deleting data points" }
            for (dataPoint in dataPoints) {
                if (localRepository.d(dataPoint) == -1) {
                    return -1L
                }
            }
            return 1L
        } catch (e: Throwable) {
            localSdkInstance.logger.log(1, e) { "deleteDataPoints(): " }
        }
        return -1L
    }

    fun clearLastFailedBatchData() {
        // Removal errors are logged and swallowed.
        try {
            (localRepository.i as StorageProvider).sharedPreference.removeKey("last_failed_batch_data")
        } catch (e: Throwable) {
            (localRepository.v as SdkInstance).logger.log(1, e) { "clearLastFailedBatchData(): " }
        }
    }

    /**
     * This has no error handling, unlike saveUserSession, so a failure reaches the caller.
     */
    fun clearUserSession() {
        (localRepository.i as StorageProvider).sharedPreference.removeKey("user_session")
    }

    /**
     * Asks the authority service for the authorities of this instance's data center and sends the
     * blocked list along. Each returned string becomes an Authority with a false flag.
     */
    fun fetchAuthorities(
        timeMillis: Long,
        blockedAuthorities: ArrayList<String>
    ): List<Authority> {
        sdkInstance.logger.log { "fetchAuthorities(): Blocked authorities: $blockedAuthorities" }
        val instanceMeta = sdkInstance.instanceMeta
        val dataCenter = sdkInstance.initConfig.dataCenterConfig.dataCenter
        // The offset is the default zone's offset from UTC at timeMillis, in milliseconds and
        // including daylight saving; a zone at UTC+5:30 gives 19,800,000.
        val offset = TimeZone.getDefault().getOffset(timeMillis)
        val authorityRequest = AuthorityRequest(
            instanceMeta.instanceId,
            dataCenter,
            blockedAuthorities,
            timeMillis,
            offset
        )

        val apiManager = remoteRepository.apiManager
        val managerSdkInstance = apiManager.sdkInstance
        val networkResponse: NetworkResponse = try {
            // This call goes to the configured authority URL instead of the base URI. It has no
            // headers or authorization interceptors, uses an empty encryption key with its flag
            // off, and has CallServerInterceptor as its only interceptor.
            val uri = Uri.parse(managerSdkInstance.initConfig.dataCenterConfig.authorityUrl).buildUpon()
                .appendEncodedPath("v1/authority")
                .build()
            val headers = LinkedHashMap<String, String>()
            val interceptors = ArrayList<Interceptor>()
            val encryptionKey = NetworkDataEncryptionKey("", "", false)
            val isDebugMode = GlobalFlags.isDebugMode
            val requestJson = JSONObject(Json.encodeToString(AuthorityRequest.serializer(), authorityRequest))
            interceptors.add(CallServerInterceptor())
            val request = NetworkRequest(
                RequestType.POST,
                headers,
                requestJson,
                "application/json",
                uri,
                10,
                true,
                interceptors,
                encryptionKey,
                false,
                isDebugMode
            )
            RestClient(request, managerSdkInstance).execute()
        } catch (e: Throwable) {
            managerSdkInstance.logger.log(1, e) { "fetchAuthorities(): " }
            NetworkFailure(-100, "")
        }

        val requestDataCenter = authorityRequest.dataCenter
        // The body is decoded as a map from data center to a string list, and only the entry for
        // the request's data center is used. A missing entry or a NetworkFailure gives an empty
        // list. A body that does not decode throws from here, outside the try, and skips the sync
        // time write.
        val result: List<String> = when (networkResponse) {
            is NetworkSuccess -> Json.decodeFromString(
                MapSerializer(String.serializer(), ListSerializer(String.serializer())),
                networkResponse.data
            )[requestDataCenter] ?: emptyList()
            is NetworkFailure -> emptyList()
        }
        // The sync time below is written for any decoded result, so an empty list from a failed
        // request still moves core_authority_last_sync_time forward.
        val authorities = result.map { authority ->
            Authority(authority, false)
        }
        // update the state storage
        val lastSyncTime = System.currentTimeMillis()
        (localRepository.i as StorageProvider).sharedPreference.putLong("core_authority_last_sync_time", lastSyncTime)
        return authorities
    }

    fun getDeviceAttributeByName(attributeName: String): DeviceAttribute? {
        return localRepository.o(attributeName)
    }

    /**
     * Builds the query_params JSON for addDevice and syncReport, starting from
     * CoreUtils.getDefaultQueryParams and adding time zone, push tokens, tracked identifiers, OS,
     * model, app version, network type, push region, DRM id, manufacturer and a persistent device
     * unique id. Optional values are added only when present and non-blank. The sdkInstance
     * parameter shadows the property of the same name, and both callers here pass the property.
     */
    @Throws(JSONException::class)
    fun getQueryParams(
        devicePreferences: DevicePreferences,
        pushTokens: PushTokens,
        sdkInstance: SdkInstance
    ): JSONObject {
        val context = localRepository.e
        val deviceData = CoreUtils.getDefaultQueryParams(context, sdkInstance)
        val instanceRepository = CoreInstanceProvider.getRepositoryForInstance(context, sdkInstance)

        deviceData.G("device_tz", TimeZone.getDefault().id)

        if (!pushTokens.fcmToken.isBlank()) {
            deviceData.G("push_id", pushTokens.fcmToken)
        }

        val oemToken = pushTokens.oemToken
        if (!oemToken.isBlank()) {
            deviceData.G("mi_push_id", oemToken)
        }

        val instanceLocalRepository = instanceRepository.localRepository
        val trackingPreference = instanceLocalRepository.p()

        // The data-tracking opt-out gates only the Android id and the advertising id; push tokens,
        // the DRM id and device_unique_id are still added for an opted-out user.
        if (!devicePreferences.isDataTrackingOptedOut) {

            if (trackingPreference.isAndroidIdTrackingEnabled) {
                val androidId = CoreUtils.getAndroidId(context)
                if (androidId != null && !androidId.isBlank()) {
                    deviceData.G("android_id", androidId)
                }
            }

            if (trackingPreference.isAdIdTrackingEnabled) {
                // The value from instanceLocalRepository.r() is used first. A live advertising id
                // lookup happens only when that value is blank, and a null lookup becomes an empty
                // string, which is then skipped.
                var gaidValue = instanceLocalRepository.r()
                if (gaidValue.isBlank()) {
                    gaidValue = AdIdHelper.getAdvertisementInfo(context)?.id ?: ""
                }
                if (!gaidValue.isBlank()) {
                    deviceData.G("moe_gaid", gaidValue)
                }
            }
        }

        deviceData.G("os_ver", Build.VERSION.SDK_INT.toString())
        deviceData.G("model", Build.MODEL)

        deviceData.G(
            "app_version_name",
            SystemInfoCache.getAppMeta(context).versionName
        )

        // Wi-Fi is reported only when both the Wi-Fi and network state permissions are granted and
        // Wi-Fi is connected or connecting. Otherwise the phone network type is classified if
        // READ_PHONE_STATE and the telephony feature are present. In every other case, or on an
        // error, no networkType is added.
        val networkType = try {
            if (CoreUtils.hasPermission(context, "android.permission.ACCESS_WIFI_STATE")
                && CoreUtils.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")
                && (CoreUtils.getSystemService(context, "connectivity") as ConnectivityManager)
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.isConnectedOrConnecting == true
            ) {
                "wifi"
            } else if (CoreUtils.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                if (context.packageManager.hasSystemFeature("android.hardware.telephony")) {
                    // Values are bucketed by the lists below; for example 13 gives 4G and 5 gives
                    // 3G. An unlisted value gives CouldNotDetermine, which is still added.
                    when ((CoreUtils.getSystemService(context, "phone") as TelephonyManager).networkType) {
                        1, 2, 4, 7, 11 -> "2G"
                        3, 5, 6, 8, 9, 10, 12, 14, 15 -> "3G"
                        13 -> "4G"
                        else -> "CouldNotDetermine"
                    }
                } else {
                    null
                }
            } else {
                null
            }
        } catch (e: Throwable) {
            Logger.print(1, e) { "getNetworkType(): " }
            null
        }
        if (networkType != null && !networkType.isBlank()) {
            deviceData.G("networkType", networkType)
        }

        // The region comes from the stored device attribute mi_push_region and is added only when
        // that attribute exists.
        val pushRegion = instanceRepository.getDeviceAttributeByName("mi_push_region")?.value
        if (pushRegion != null) {
            deviceData.G("mi_push_region", pushRegion)
        }

        if (trackingPreference.isDrmIdTrackingEnabled) {
            // The hashed DRM id is cached in SystemInfoCache after the first successful read, so
            // later calls skip MediaDrm. A failed read caches nothing, adds no moe_drm_id and is
            // tried again on the next call.
            var drmId = SystemInfoCache.cachedDrmId
            if (drmId == null || drmId.isBlank()) {
                var mediaDrm: MediaDrm? = null
                drmId = try {
                    // Widevine DRM scheme
                    val drm = MediaDrm(UUID(-1301668207276963122L, -6645017420763422227L))
                    mediaDrm = drm
                    val uniqueIdBytes = drm.getPropertyByteArray("deviceUniqueId")
                    val messageDigest = MessageDigest.getInstance("SHA-256")
                    messageDigest.update(uniqueIdBytes)
                    // Each digest byte is formatted as two lowercase hex digits, with negative
                    // bytes included (-1 gives ff), so the 32-byte SHA-256 becomes a 64-character
                    // string. Only this hash is cached or sent, never the raw property.
                    val hashedId = messageDigest.digest().joinToString("") { String.format("%02x", it) }
                    SystemInfoCache.cachedDrmId = hashedId
                    Logger.print { "getDrmId(): Drm id: $hashedId" }
                    hashedId
                } catch (e: Throwable) {
                    Logger.print(1, e) { "getDrmId(): " }
                    null
                } finally {
                    // The MediaDrm is released in finally whether or not the read succeeded; both
                    // version branches release it, and errors from releasing are only logged.
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            mediaDrm?.release()
                        } else {
                            mediaDrm?.release()
                        }
                    } catch (e: Throwable) {
                        Logger.print(1, e) { "getDrmId(): Could not release MediaDrm" }
                    }
                }
            }
            if (drmId != null) {
                deviceData.G("moe_drm_id", drmId)
            }
        }

        deviceData.G("manufacturer", Build.MANUFACTURER)
        // The id is created with a double check. It is first read without a lock; only when it is
        // missing is it read again and, if still missing, generated and stored while holding the
        // instanceLocalRepository monitor. Two threads locking that same object therefore cannot
        // store different ids, and once stored the id is reused.
        val deviceUniqueId = (instanceLocalRepository.i as StorageProvider).sharedPreference
            .getString("core_device_unique_id", null)
            ?: synchronized(instanceLocalRepository) {
                instanceLocalRepository.i.sharedPreference
                    .getString("core_device_unique_id", null)
                    ?: UUID.randomUUID().toString().also {
                        instanceLocalRepository.i.sharedPreference
                            .putString("core_device_unique_id", it)
                    }
            }
        deviceData.G("device_unique_id", deviceUniqueId)
        return deviceData.d as JSONObject
    }

    /**
     * True only when the remote config marks the app enabled, the status from localRepository.w()
     * is enabled and localRepository.E() passes. syncRemoteConfig checks only the last two, and
     * fetchAuthToken uses CoreUtils.isSdkEnabled instead.
     */
    fun isSdkEnabled(): Boolean {
        if (sdkInstance.remoteConfig.isAppEnabled) {
            if (localRepository.w().isEnabled && localRepository.E()) {
                return true
            }
        }
        return false
    }

    /**
     * Purges expired rows from four tables. Each delete has its own try, so a failure in one is
     * logged and the rest still run.
     */
    fun removeExpiredData() {
        val localSdkInstance = localRepository.v as SdkInstance
        val dbAdapter = localRepository.y
        try {
            localSdkInstance.logger.log { "removeExpiredData(): Deleting expired data" }
            val currentTime = System.currentTimeMillis().toString()
            // In-app rows are compared with CoreUtils.currentSeconds() and must also have status
            // expired. The other three tables are compared with System.currentTimeMillis(), so
            // msgttl written by addInboxMessage is measured against that millisecond value.
            val inAppWhereArgs = arrayOf(CoreUtils.currentSeconds().toString(), "expired")
            val databaseManager = dbAdapter.databaseManager
            val databaseHelper = databaseManager.d as DatabaseHelper
            try {
                databaseHelper.writableDatabase.delete("INAPPMSG", "ttl < ? AND status = ?", inAppWhereArgs)
            } catch (e: Throwable) {
                Logger.print(1, e) { "delete(): " }
            }
            try {
                databaseHelper.writableDatabase.delete("MESSAGES", "msgttl < ?", arrayOf(currentTime))
            } catch (e: Throwable) {
                Logger.print(1, e) { "delete(): " }
            }
            try {
                databaseHelper.writableDatabase.delete("CAMPAIGNLIST", "ttl < ?", arrayOf(currentTime))
            } catch (e: Throwable) {
                Logger.print(1, e) { "delete(): " }
            }
            try {
                databaseHelper.writableDatabase.delete("PUSH_REPOST_CAMPAIGNS", "expiry_time < ?", arrayOf(currentTime))
            } catch (e: Throwable) {
                Logger.print(1, e) { "delete(): " }
            }
        } catch (e: Throwable) {
            localSdkInstance.logger.log(1, e) { "removeExpiredData(): " }
        }
    }

    /**
     * Posts an already built log request to v1/sdk_logging/android/ plus the app id. Request
     * logging is turned off for this call, the response is ignored and any error is only logged,
     * so nothing reports whether the upload succeeded.
     */
    fun sendLogs(logRequest: ApiRequest) {
        val apiManager = remoteRepository.apiManager
        val managerSdkInstance = apiManager.sdkInstance
        try {
            val uri = CoreUtils.getBaseUriBuilder(managerSdkInstance)
                .appendEncodedPath("v1/sdk_logging/android")
                .appendEncodedPath(logRequest.appId)
                .build()
            val requestBuilder = CoreUtils.getAuthorizedRequestBuilder(
                uri,
                managerSdkInstance,
                logRequest.networkDataEncryptionKey,
                apiManager.interceptorRequestHandlers,
                true
            )
            requestBuilder.shouldLogRequest = false
            requestBuilder.requestBody = PayloadBuilder(9).logRequestBody(managerSdkInstance, logRequest)
            RestClient(requestBuilder.build(), managerSdkInstance).execute()
        } catch (e: Throwable) {
            managerSdkInstance.logger.log(1, e) { "sendLogs(): " }
        }
    }

    /**
     * Stored as a plain boolean, apart from the JSON preference that storeAndroidIdTrackingState
     * writes.
     */
    fun storeGaidTrackingState(isEnabled: Boolean) {
        (localRepository.i as StorageProvider).sharedPreference.putBoolean("is_gaid_tracking_enabled", isEnabled)
    }

    /**
     * Writes a fresh JSON object holding only isAndroidIdTrackingEnabled and replaces the whole
     * stored device_identifier_tracking_preference string, so any other field it held is dropped.
     */
    fun storeAndroidIdTrackingState(isEnabled: Boolean) {
        val preference = (localRepository.i as StorageProvider).sharedPreference
        val trackingPreference = JSONObject()
        trackingPreference.put("isAndroidIdTrackingEnabled", isEnabled)
        preference.putString("device_identifier_tracking_preference", trackingPreference.toString())
    }

    /**
     * Authorities go to the key-value store as one JSON list, which replaces any earlier list.
     */
    fun saveAuthorities(authorities: ArrayList<Authority>) {
        (localRepository.i as StorageProvider).keyValueStore.put(
            "core_authorities",
            JsonHelper.toJsonString(ListSerializer(Authority.serializer()), authorities)
        )
    }

    fun storeBatchNumber(batchNumber: Long) {
        // Write errors are logged and swallowed.
        try {
            (localRepository.i as StorageProvider).sharedPreference.putLong("events_batch_number", batchNumber)
        } catch (e: Throwable) {
            (localRepository.v as SdkInstance).logger.log(1, e) { "storeBatchNumber(): " }
        }
    }

    /**
     * Also written by syncRemoteConfig after a successful fetch, and removed by clearData.
     */
    fun storeLastConfigSyncTime(syncTime: Long) {
        (localRepository.i as StorageProvider).sharedPreference.putLong("last_config_sync_time", syncTime)
    }

    fun storeDebuggerConfig(debuggerConfig: DebuggerConfig) {
        (localRepository.i as StorageProvider).sharedPreference.putString(
            "core_debugger_log_config",
            Json.encodeToString(DebuggerConfig.serializer(), debuggerConfig)
        )
    }

    fun storeDeviceTrackingState(isEnabled: Boolean) {
        (localRepository.i as StorageProvider).sharedPreference.putBoolean("is_device_tracking_enabled", isEnabled)
    }

    /**
     * clearData removes this key.
     */
    fun storeDeviceRegistrationState(isRegistered: Boolean) {
        (localRepository.i as StorageProvider).sharedPreference.putBoolean("is_device_registered", isRegistered)
    }

    /**
     * Kept under its own key so the current identifiers in core_user_identifiers are not
     * overwritten; clearData removes the current set but not this one.
     */
    fun savePreviousUserIdentifiers(identity: Map<String, String>) {
        val preference = (localRepository.i as StorageProvider).sharedPreference
        preference.putString(
            "core_previous_user_identifiers",
            Json.encodeToString(MapSerializer(String.serializer(), String.serializer()), identity)
        )
    }

    /**
     * Builds the MESSAGES row by hand and inserts it through localRepository.y, returning the
     * insert result. StorageUtils.processMessage runs on the message before it is put into msg.
     * The row starts with msgclicked 0, and msgttl takes the entity's expiry, which
     * removeExpiredData later compares in milliseconds. There is no try here, unlike addDataPoint,
     * so errors reach the caller.
     */
    fun addInboxMessage(inboxEntity: InboxEntity): Long {
        val marshallingHelper = localRepository.x
        val contentValues = ContentValues()
        val context = marshallingHelper.context
        val helperSdkInstance = marshallingHelper.sdkInstance
        val message = inboxEntity.message
        StorageUtils.processMessage(helperSdkInstance, context, message)
        contentValues.put("msg", message)
        contentValues.put("gtime", inboxEntity.receivedTime)
        contentValues.put("msgclicked", 0)
        contentValues.put("msgttl", inboxEntity.expiry)
        contentValues.put("msg_tag", inboxEntity.tag)
        contentValues.put("campaign_id", inboxEntity.campaignId)
        return localRepository.y.insert("MESSAGES", contentValues)
    }

    fun addOrUpdateAttribute(attribute: AttributeEntity) {
        localRepository.F(attribute)
    }

    /**
     * Stores the id as a STRING attribute named USER_ATTRIBUTE_UNIQUE_ID with the current time,
     * through the same localRepository.F call that addOrUpdateAttribute uses.
     */
    fun saveUserAttributeUniqueId(uniqueId: String) {
        val currentTime = System.currentTimeMillis()
        localRepository.F(
            AttributeEntity("USER_ATTRIBUTE_UNIQUE_ID", uniqueId, currentTime, AttributeType.STRING.name)
        )
    }
}
