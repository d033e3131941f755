package com.google.protobuf

class MethodDSL {
    /**
     * The simple name of this method.
     */
    var name: String? = null

    /**
     * A URL of the input message type.
     */
    var request_type_url: String? = null

    /**
     * If true, the request is streamed.
     */
    var request_streaming: Boolean? = null

    /**
     * The URL of the output message type.
     */
    var response_type_url: String? = null

    /**
     * If true, the response is streamed.
     */
    var response_streaming: Boolean? = null

    /**
     * Any metadata attached to the method.
     */
    val optionsList: MutableList<Option> = mutableListOf()

    /**
     * The source syntax of this method.
     */
    var syntax: Syntax? = null

    /**
     * The source edition string.
     */
    var edition: String? = null

    /**
     * Unset streaming flags become false, so the method builds as unary. Unset syntax falls back
     * to SYNTAX_PROTO2, and type URLs default to empty strings without any format check.
     */
    fun build(): Method = Method(
        name = (name ?: ""),
        request_type_url = (request_type_url ?: ""),
        request_streaming = (request_streaming ?: false),
        response_type_url = (response_type_url ?: ""),
        response_streaming = (response_streaming ?: false),
        optionsList = optionsList,
        syntax = (syntax ?: Syntax.SYNTAX_PROTO2),
        edition = (edition ?: ""),
    )
}
