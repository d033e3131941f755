package com.google.protobuf

class FieldMaskDSL {
    /**
     * The set of field mask paths.
     */
    val pathsList: MutableList<String> = mutableListOf()

    /**
     * Paths keep insertion order, and duplicates are not removed here.
     */
    fun build(): FieldMask = FieldMask(
        pathsList = pathsList,
    )
}
