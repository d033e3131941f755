/*
 * Collects an optional start_id and builds a GetPrintsRequest from it.
 */
package com.lanrorex.userapp

class GetPrintsRequestDSL {
    var start_id: String? = null
    fun build(): GetPrintsRequest {
        return GetPrintsRequest(
            start_id = start_id ?: ""
        )
    }
}
