/*
 * Getters map null or whitespace-only strings to a "<null>" placeholder or to an empty string.
 * Helpers strip indentation and collapse runs of three newlines.
 */
package com.lanrorex.userapp.shared.utility.extensions

val String?.valueOrNull: String
    get() {
        if(this == null || this.isBlank()) {
            return "<null>"

        } else {
            return this
        }
    }

val String?.valueOrEmptyString: String
    get() {
        if(this == null || this.isBlank()) {
            return ""

        } else {
            return this
        }
    }

/**
 * Every line is left-trimmed, so nested indentation is flattened as well.
 */
fun String.trimIndentFull(): String {
    return this
        .trimIndent()
        .trim()
        .lines()
        .joinToString("\n") { it.trimStart() }
}

/**
 * A single non-overlapping pass, so four newlines become three, not two.
 */
fun String.removeDoubleNewLines(): String {
    return this.replace("\n\n\n", "\n\n")
}

// The function form some callers use for valueOrNull.
@JvmName("valueOrNullOf")
fun String?.getValueOrNull(): String = valueOrNull
