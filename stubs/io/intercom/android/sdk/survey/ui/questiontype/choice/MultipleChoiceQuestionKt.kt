// Stands in for Intercom's io.intercom.android.sdk.survey.ui.questiontype.choice.MultipleChoiceQuestionKt (intercom-sdk AAR; a Kotlin file's class, written as an object so Kotlin callers can name it): f (its R8 name) is a multiple-choice option's click.
package io.intercom.android.sdk.survey.ui.questiontype.choice

import io.intercom.android.sdk.survey.ui.models.Answer

object MultipleChoiceQuestionKt {
    /** Toggles [option] in [answer] (a new multiple answer if it is none) and hands the result to [onAnswer]. */
    @JvmStatic
    fun f(answer: Answer, onAnswer: (Any) -> Unit, option: String): Any {
        val chosen = (answer as? Answer.MultipleAnswer)?.answers ?: emptySet()
        onAnswer(Answer.MultipleAnswer(if (option in chosen) chosen - option else chosen + option))
        return Unit
    }
}
