/*
 * Builds request bodies through RequestBuilder's three functions from Vd holder objects and
 * compares the JSON text, so key order is checked as well as content. Shared fixtures give a
 * query_params base, identifier maps with and without entries, and a campaign context. Each test
 * pairs a fully filled request with one whose optional parts are empty, blank or null.
 */
package app.util2

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import uh.n_2
import uh.x_2

/** The in-app request bodies RequestBuilder writes: each optional part goes in only when it holds something. */
class RequestBuilderTest {
    /**
     * Every expected body starts with this object under query_params, the one part present even in
     * the barest request.
     */
    private val base = Vd.a_2(JSONObject().put("os", "ANDROID"))
    private val identifiers = x_2(mapOf("uid" to n_2.a("u1")))
    /**
     * An empty identifiers map must drop the "identifiers" key altogether rather than write {}.
     */
    private val noIdentifiers = x_2(emptyMap())
    private val context = Vd.f_2(JSONObject().put("cid", 7))

    @Test
    fun campaignRequestLeavesOutItsEmptyParts() {
        val event = Vd.e_2("purchase", JSONObject().put("amount", 3), "2026-12-16T20:30:00Z")
        // The expected key order is event, identifiers, query_params, screen_name, contexts,
        // campaign_context; a change in insertion order fails the text comparison.
        val full = RequestBuilder.buildCampaignRequest(Vd.b_2(base, "Home", listOf("c1", "c2"), event, context, identifiers))
        assertEquals(
            """{"event":{"name":"purchase","time":"2026-12-16T20:30:00Z","attributes":{"amount":3}},"identifiers":{"uid":"u1"},""" +
                """"query_params":{"os":"ANDROID"},"screen_name":"Home","contexts":["c1","c2"],"campaign_context":{"cid":7}}""",
            full.toString(),
        )
        // A blank screen name is left out like the missing parts.
        val bare = RequestBuilder.buildCampaignRequest(Vd.b_2(base, "  ", emptyList(), null, null, noIdentifiers))
        // Blank screen name, empty contexts, a null event and context, and no identifiers leave
        // only query_params.
        assertEquals("""{"query_params":{"os":"ANDROID"}}""", bare.toString())
    }

    @Test
    fun listAndMetaRequestsNestOnlyWhatIsPresent() {
        // Campaign b has a null context and must appear as its campaign_id alone.
        val campaigns = listOf(Vd.h_2(Vd.g_2("a", context)), Vd.h_2(Vd.g_2("b", null)))
        assertEquals(
            """{"query_params":{"os":"ANDROID"},"screen_name":"Home","contexts":["c1"],"identifiers":{"uid":"u1"},""" +
                """"campaigns":[{"campaign_id":"a","campaign_context":{"cid":7}},{"campaign_id":"b"}]}""",
            RequestBuilder.buildCampaignListRequest(Vd.c_2(base, campaigns, "Home", setOf("c1"), identifiers)).toString(),
        )
        assertEquals(
            """{"query_params":{"os":"ANDROID"}}""",
            RequestBuilder.buildCampaignListRequest(Vd.c_2(base, emptyList(), "", emptySet(), noIdentifiers)).toString(),
        )

        // Session attributes stay even when test data and identifiers are gone, as the last check
        // shows.
        val attributes = x_2(mapOf("session" to n_2.a("s1")))
        assertEquals(
            """{"query_params":{"os":"ANDROID"},"test_data":{"test_cid":"a","test_inapp_version":"2"},""" +
                """"user_session_attributes":{"session":"s1"},"identifiers":{"uid":"u1"}}""",
            RequestBuilder.buildRequestMeta(Vd.d_2(base, Vd.i_2("a", "2"), attributes, identifiers)).toString(),
        )
        // Without test data or identifiers only the session attributes follow the query parameters.
        assertEquals(
            """{"query_params":{"os":"ANDROID"},"user_session_attributes":{"session":"s1"}}""",
            RequestBuilder.buildRequestMeta(Vd.d_2(base, null, attributes, noIdentifiers)).toString(),
        )
    }
}
