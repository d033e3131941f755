package com.lanrorex.userapp.shared.db

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/** The call form the migration classes use for androidx.sqlite's `SQLiteConnection.execSQL`. */
internal object SQLite {
    fun execSQL(connection: SQLiteConnection, sql: String) = connection.execSQL(sql)
}
