package com.google.protobuf

class SourceContextDSL {
    /**
     * The path-qualified name of the .proto file that contained the associated
     * protobuf element.  For example: `"google/protobuf/source_context.proto"`.
     */
    var file_name: String? = null

    /**
     * An unset file_name becomes an empty string, and the path is not validated.
     */
    fun build(): SourceContext = SourceContext(
        file_name = (file_name ?: ""),
    )
}
