package com.lanrorex.userapp.shared.datastore

/**
 * Three-state result of reading a stored preference: a value ([Loaded]),
 * no value ([Missing]), or a failure ([Failed]).
 */
sealed class StoredValue<out T> {
    data class Loaded<out T>(val value: T) : StoredValue<T>()
    data object Missing : StoredValue<Nothing>()
    /**
     * Keeps the cause, so a read error stays distinct from an absent key.
     */
    data class Failed(val cause: Throwable) : StoredValue<Nothing>()
}
