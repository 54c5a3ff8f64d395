package inappmodel

import app.campaign.Size2

/** What a campaign's video is: its width and height in px, and how long it plays. */
data class VideoMeta(val videoDimension: Size2, val durationMs: Long)
