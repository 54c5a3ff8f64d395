// Stands in for Intercom's io.intercom.android.sdk.m5.home.data.HomeCards (intercom-sdk AAR): the home screen's cards; HomeExternalLinkData a card linking out.
package io.intercom.android.sdk.m5.home.data

open class HomeCards {
    open class HomeExternalLinkData
}
