package campaign

/** A campaign's attribute filter: the same class as [app.filters.AttributeFilter]. */
typealias CampaignAttributeFilter = app.filters.AttributeFilter
