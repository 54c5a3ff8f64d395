/*
 * Delivers translated text to per-view callbacks and parses HTTP status lines into OkHttp
 * StatusLine objects. The translation path walks the sparse array by index, resolves each view's
 * state and data map, and calls the stored listener. The parser picks the protocol and code offset
 * from the prefix, then reads a three-digit code and an optional message.
 */
package app.util

import android.util.LongSparseArray
import android.view.translation.ViewTranslationResponse
import java.net.ProtocolException
import kotlin.jvm.functions.Function1
import okhttp3.Protocol
import okhttp3.internal.http.StatusLine
import richtext.StyledText
import translation.TranslationResponseReader
import translation.TranslationSession
import app.semantics.CallbackAction
import app.semantics.ViewDataKeys

object ResponseUtils {
    fun dispatchTranslationResponses(
        session: TranslationSession,
        responses: LongSparseArray<ViewTranslationResponse>
    ) {
        val size = responses.size()
        for (i in 0 until size) {
            val viewId = responses.keyAt(i)
            // A missing link anywhere in the chain, from response to text to view state to
            // callback, skips only that entry.
            val response = responses.get(viewId) ?: continue
            val text = TranslationResponseReader.getTextValue(response)?.text ?: continue
            // The long key is narrowed to Int for the view-state lookup.
            val viewState = session.viewStates.get(viewId.toInt())
            val dataHolder = viewState?.viewDataHolder ?: continue
            val callback =
                dataHolder.viewData.dataMap[ViewDataKeys.TRANSLATION_CALLBACK] as CallbackAction?
                    ?: continue
            (callback.listener as Function1<StyledText, Boolean>?)?.invoke(
                StyledText(
                    text.toString()
                )
            )
        }
    }

    fun parseStatusLine(statusLine: String): StatusLine {
        val protocol: Protocol
        val codeStart: Int
        when {
            statusLine.startsWith("HTTP/1.") -> {
                if (statusLine.length < 9 || statusLine[8] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                // The character after HTTP/1. picks the version: 0 gives HTTP/1.0, 1 gives
                // HTTP/1.1, and anything else throws.
                protocol = when (statusLine[7] - '0') {
                    0 -> Protocol.HTTP_1_0
                    1 -> Protocol.HTTP_1_1
                    else -> throw ProtocolException("Unexpected status line: $statusLine")
                }
                codeStart = 9
            }

            statusLine.startsWith("ICY ") -> {
                // ICY lines are treated as HTTP/1.0, with the code starting right after the
                // four-character prefix.
                protocol = Protocol.HTTP_1_0
                codeStart = 4
            }

            else -> {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
        }
        if (statusLine.length < codeStart + 3) {
            throw ProtocolException("Unexpected status line: $statusLine")
        }

        val code: Int
        try {
            code = statusLine.substring(codeStart, codeStart + 3).toInt()
        } catch (exception: NumberFormatException) {
            throw ProtocolException("Unexpected status line: $statusLine")
        }

        // Example: HTTP/1.1 200 OK gives code 200 and message OK; HTTP/1.1 200 gives an empty
        // message; HTTP/1.1 200OK throws because no space follows the code.
        val message = if (statusLine.length > codeStart + 3) {
            if (statusLine[codeStart + 3] != ' ') {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            statusLine.substring(codeStart + 4)
        } else {
            ""
        }

        return StatusLine(protocol, code, message)
    }
}
