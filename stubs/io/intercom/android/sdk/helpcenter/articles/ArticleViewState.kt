// Stands in for Intercom's io.intercom.android.sdk.helpcenter.articles.ArticleViewState (intercom-sdk AAR): an article screen's state; TeamPresenceState the team shown under it.
package io.intercom.android.sdk.helpcenter.articles

open class ArticleViewState {
    open class TeamPresenceState
}
