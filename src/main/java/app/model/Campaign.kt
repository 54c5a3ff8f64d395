package app.model

/** A campaign whose display stops the typing trackers. */
class Campaign
