// Stand-in for androidx.core.provider.FontRequest (androidx.core, AAR only): which font a
// downloadable-font provider is asked for, and the certificates it must be signed with.
package androidx.core.provider

class FontRequest(
    val providerAuthority: String,
    val providerPackage: String,
    val query: String,
    val certificates: List<List<ByteArray>>,
)
