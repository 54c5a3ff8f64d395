// Stands in for Intercom's io.intercom.android.sdk.survey.ui.models.Answer (intercom-sdk AAR): a survey answer; MultipleAnswer the options chosen, MediaAnswer.FileUploadStatus where a file answer's upload is.
package io.intercom.android.sdk.survey.ui.models

open class Answer {
    class MultipleAnswer(val answers: Set<String>) : Answer()

    open class MediaAnswer : Answer() {
        open class FileUploadStatus
    }
}
