/*
 * Hands Room the RoomDB_Impl instance it opens the database with.
 */
package com.lanrorex.userapp.shared.db

import androidx.room.RoomDatabaseConstructor

/**
 * Builds the shipped RoomDB_Impl.
 */
object RoomDBConstructor : RoomDatabaseConstructor<RoomDB> {
    override fun initialize(): RoomDB = RoomDB_Impl()
}
