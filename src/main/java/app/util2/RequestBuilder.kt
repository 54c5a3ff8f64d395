/*
 * Builds three request bodies as keyed objects from request models: each function fills a fresh
 * builder or map and wraps it in uh.x_2 at the end. Optional parts go in only when present, so
 * null values are skipped, blank screen names and empty context or campaign lists are dropped, and
 * identifiers are added only when their d collection is non-empty. Contexts and campaigns are
 * collected into lists wrapped in uh.e_2. The functions share no state.
 */
package app.util2

object RequestBuilder {
    fun buildCampaignRequest(campaignRequest: Vd.b_2): uh.x_2 {
        val builder = q2.e_2(1)
        campaignRequest.k?.let { event ->
            val eventBuilder = q2.e_2(1)
            app.util.T6_2.c(eventBuilder, "name", event.a)
            app.util.T6_2.c(eventBuilder, "time", event.c)
            eventBuilder.c("attributes", e9.n5.c(event.b))
            builder.c("event", uh.x_2(eventBuilder.a))
        }
        // The identifiers object is added as it is, not copied into a new one.
        campaignRequest.n.takeIf { it.d.isNotEmpty() }?.let {
            builder.c("identifiers", it)
        }
        builder.c("query_params", e9.n5.c(campaignRequest.d.d))
        campaignRequest.i?.takeIf { it.isNotBlank() }?.let { app.util.T6_2.c(builder, "screen_name", it) }
        campaignRequest.j?.takeIf { it.isNotEmpty() }?.let { contexts ->
            val contextsBuilder = F0.g_2(3)
            contexts.forEach { contextsBuilder.a.add(uh.n_2.a(it)) }
            builder.c("contexts", uh.e_2(contextsBuilder.a))
        }
        campaignRequest.l?.let { builder.c("campaign_context", e9.n5.c(it.b)) }
        return uh.x_2(builder.a)
    }

    fun buildCampaignListRequest(request: Vd.c_2): uh.x_2 {
        val builder = q2.e_2(1)
        builder.c("query_params", e9.n5.d(request.d.d))
        request.i.takeIf { it.isNotBlank() }?.let { app.util.T6_2.c(builder, "screen_name", it) }
        request.j.takeIf { it.isNotEmpty() }?.let {
            val contextsBuilder = F0.g_2(3)
            it.forEach { context -> contextsBuilder.a.add(uh.n_2.a(context)) }
            builder.c("contexts", uh.e_2(contextsBuilder.a))
        }
        request.l.takeIf { it.d.isNotEmpty() }?.let {
            builder.c("identifiers", it)
        }
        request.h.takeIf { it.isNotEmpty() }?.let { campaigns ->
            val campaignList = ArrayList<uh.m_2>()
            // Each campaign becomes its own object with campaign_id and, if present,
            // campaign_context, kept in the input order.
            campaigns.forEach { addRequest ->
                val campaignBuilder = q2.e_2(1)
                app.util.T6_2.c(campaignBuilder, "campaign_id", addRequest.d.a)
                addRequest.d.i?.let { context -> campaignBuilder.c("campaign_context", e9.n5.d(context.b)) }
                campaignList.add(uh.x_2(campaignBuilder.a))
            }
            builder.c("campaigns", uh.e_2(campaignList))
        }
        return uh.x_2(builder.a)
    }

    fun buildRequestMeta(requestMeta: Vd.d_2): uh.x_2 {
        // LinkedHashMap keeps insertion order, so the keys come out as query_params, test_data,
        // user_session_attributes, identifiers.
        val content = LinkedHashMap<String, uh.m_2>()
        content["query_params"] = e9.n5.d(requestMeta.d.d)
        requestMeta.j?.let { testInAppMeta ->
            val testData = LinkedHashMap<String, uh.m_2>()
            testData["test_cid"] = e9.n5.c(testInAppMeta.a)
            testData["test_inapp_version"] = e9.n5.c(testInAppMeta.d)
            content["test_data"] = uh.x_2(testData)
        }
        // Always set, even though test_data and identifiers may be left out.
        content["user_session_attributes"] = requestMeta.k
        requestMeta.l.takeIf { it.d.isNotEmpty() }?.let {
            content["identifiers"] = it
        }
        return uh.x_2(content)
    }
}
