package com.lanrorex.userapp

/**
 * DSL for [GetPrintsResponse]
 */
class GetPrintsResponseDSL {
    val printsList: MutableList<PrintItem> = mutableListOf()

    var auth: RecordingAuth? = null

    /**
     * Left null, it builds as unset, so the field is not written.
     */
    var next_start_id: String? = null

    fun build(): GetPrintsResponse {
        return GetPrintsResponse(
            printsList = printsList,
            auth = auth,
            next_start_id = next_start_id,
        )
    }
}
