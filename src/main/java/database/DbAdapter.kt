package database

import android.database.sqlite.SQLiteDatabase

/** Gives the SDK's repositories one database, plain or encrypted. */
class DbAdapter(val database: SQLiteDatabase)
