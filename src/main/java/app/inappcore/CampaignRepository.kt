package app.inappcore

/** The campaigns fetched in this session; the session cache only holds a reference to it. */
class CampaignRepository
