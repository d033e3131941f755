package com.google.protobuf

class EnumValueDSL {
    /**
     * Enum value name.
     */
    var name: String? = null

    /**
     * Enum value number.
     */
    var number: Int? = null

    /**
     * Protocol buffer options.
     */
    val optionsList: MutableList<Option> = mutableListOf()

    /**
     * Unset name and number become an empty string and 0, and the options list is passed through.
     */
    fun build(): EnumValue = EnumValue(
        name = (name ?: ""),
        number = (number ?: 0),
        optionsList = optionsList,
    )
}
