// Stands in for Intercom's io.intercom.android.sdk.m5.helpcenter.ui.components.TeamPresenceComponent and its file's composables (intercom-sdk AAR): f and d (R8 names) recompose the team presence row; Intercom's UI is not in this build, so they compose nothing.
@file:JvmName("TeamPresenceComponentKt")
package io.intercom.android.sdk.m5.helpcenter.ui.components

import androidx.compose.runtime.Composer
import io.intercom.android.sdk.helpcenter.articles.ArticleViewState

class TeamPresenceComponent {
    companion object {
        @JvmStatic
        fun f(component: TeamPresenceComponent, flags: Int, composer: Composer, changed: Int): Any = Unit
    }
}

fun d(state: ArticleViewState.TeamPresenceState, flags: Int, composer: Composer, changed: Int): Any = Unit
