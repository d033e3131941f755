package com.google.protobuf

class EnumDSL {
    /**
     * Enum type name.
     */
    var name: String? = null

    /**
     * Enum value definitions.
     */
    val enumvalueList: MutableList<EnumValue> = mutableListOf()

    /**
     * Protocol buffer options.
     */
    val optionsList: MutableList<Option> = mutableListOf()

    /**
     * The source context.
     */
    var source_context: SourceContext? = null

    /**
     * The source syntax.
     */
    var syntax: Syntax? = null

    /**
     * The source edition string.
     */
    var edition: String? = null

    /**
     * Unset syntax falls back to SYNTAX_PROTO2, not proto3, and source_context alone stays null.
     * Both lists are passed on as the same objects.
     */
    fun build(): Enum = Enum(
        name = (name ?: ""),
        enumvalueList = enumvalueList,
        optionsList = optionsList,
        source_context = source_context,
        syntax = (syntax ?: Syntax.SYNTAX_PROTO2),
        edition = (edition ?: ""),
    )
}
