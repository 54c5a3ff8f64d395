package db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The core module's database file of one SDK instance: tracked events, user attributes, batches
 * waiting to be sent, device data, a key-value store, inbox messages, the campaigns kept, and
 * the in-app campaigns, their stats and the test session's events.
 */
class DatabaseHelper(context: Context, name: String) : SQLiteOpenHelper(context, name, null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS DATAPOINTS (_id INTEGER PRIMARY KEY, gtime INTEGER, details TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS ATTRIBUTE_CACHE (_id INTEGER PRIMARY KEY, name TEXT, value TEXT, last_tracked_time INTEGER, datatype TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS BATCH_DATA (_id INTEGER PRIMARY KEY, batch_data TEXT, retry_count INTEGER DEFAULT 0, retry_reason TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS USERATTRIBUTES (_id INTEGER PRIMARY KEY, attribute_name TEXT, attribute_value TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS KEY_VALUE_STORE (_id INTEGER PRIMARY KEY, key TEXT UNIQUE, value TEXT, timestamp INTEGER)")
        db.execSQL("CREATE TABLE IF NOT EXISTS INAPP_V3 (_id INTEGER PRIMARY KEY, campaign_id TEXT, campaign_type TEXT, status TEXT, state TEXT, priority INTEGER, last_updated_time INTEGER, template_type TEXT, deletion_time INTEGER, last_received_time INTEGER, campaign_meta TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS INAPP_STATS (_id INTEGER PRIMARY KEY, timestamp INTEGER, request_id TEXT, payload TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS TEST_INAPP_DATAPOINTS (_id INTEGER PRIMARY KEY, gtime INTEGER, details TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS TEST_INAPP_BATCH_DATA (_id INTEGER PRIMARY KEY, batch_data TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS MESSAGES (_id INTEGER PRIMARY KEY, msg TEXT, gtime INTEGER, msgclicked INTEGER, msgttl INTEGER, msg_tag TEXT, campaign_id TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS INAPPMSG (_id INTEGER PRIMARY KEY, campaign_id TEXT, ttl INTEGER, status TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS CAMPAIGNLIST (_id INTEGER PRIMARY KEY, campaign_id TEXT, ttl INTEGER)")
        db.execSQL("CREATE TABLE IF NOT EXISTS PUSH_REPOST_CAMPAIGNS (_id INTEGER PRIMARY KEY, campaign_id TEXT, expiry_time INTEGER)")
    }

    /**
     * The configuration store opens the same file with its own table list, so a file it created
     * first gets the missing tables here.
     */
    override fun onOpen(db: SQLiteDatabase) {
        if (!db.isReadOnly) {
            onCreate(db)
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
}
