package io.sentry.android.core

import android.util.LongSparseArray
import android.view.translation.ViewTranslationResponse
import app.util.ResponseUtils
import translation.TranslationSession

/** [ResponseUtils.dispatchTranslationResponses] for responses handed over untyped (as they come through a Runnable). */
@Suppress("UNCHECKED_CAST")
fun ResponseUtils.dispatchTranslationResponses(session: TranslationSession, responses: LongSparseArray<*>) =
    dispatchTranslationResponses(session, responses as LongSparseArray<ViewTranslationResponse>)
