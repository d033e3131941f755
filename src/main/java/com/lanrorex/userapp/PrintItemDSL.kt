/*
 * A mutable builder for PrintItem. A null field means unset, and build() replaces it with the
 * message default.
 */
package com.lanrorex.userapp

/**
 * DSL for [PrintItem]
 */
class PrintItemDSL {
    var id: String? = null

    var created_at: String? = null

    var customer_request: String? = null

    var organization_id: String? = null

    var seq_number: Int? = null

    /**
     * build() passes no unknownFields, so every built item gets the constructor's default, an
     * empty list.
     */
    fun build(): PrintItem {
        return PrintItem(
            id = id ?: "",
            created_at = created_at ?: "",
            customer_request = customer_request ?: "",
            organization_id = organization_id ?: "",
            seq_number = seq_number ?: 0,
        )
    }
}
