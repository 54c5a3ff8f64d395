package app.gesture

import api.ApiRequest
import app.logs.SdkDataRepository

// The members TaskRunnable calls on first-commit classes under names those classes do not have.

/** Sends the log batch [batch] to the SDK's log endpoint. */
fun SdkDataRepository.flush(batch: ApiRequest) = sendLogs(batch)
