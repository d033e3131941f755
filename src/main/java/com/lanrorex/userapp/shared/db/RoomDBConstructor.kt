package com.lanrorex.userapp.shared.db

import androidx.room.RoomDatabaseConstructor

/**
 * Room generates the actual object for each platform; this suppression covers that.
 */
@Suppress("NO_ACTUAL_FOR_EXPECT")
expect object RoomDBConstructor : RoomDatabaseConstructor<RoomDB> {
    override fun initialize(): RoomDB
}
