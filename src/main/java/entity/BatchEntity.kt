package entity

import org.json.JSONObject

/** A batch of tracked data waiting to be sent; [id] is its row id (-1 until stored). */
class BatchEntity(val id: Long, val payload: JSONObject) {
    override fun toString(): String = "BatchEntity(id=$id, payload=$payload)"
}
