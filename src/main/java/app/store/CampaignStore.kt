package app.store

/** The campaigns stored for this session; the session cache only holds a reference to it. */
class CampaignStore
