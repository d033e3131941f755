/*
 * Singleton JavaScript undefined value: its type and string form are "undefined", and every
 * property read is passed to the runtime's referenceError.
 */
package io.github.alexzhirkevich.keight.js

import io.github.alexzhirkevich.keight.ScriptRuntime

internal object Undefined :JsAny {

    override val type get() = "undefined"

    override suspend fun get(property: JsAny?, runtime: ScriptRuntime): JsAny? =  with(runtime) {
        referenceError(fromKotlin("Can't read properties of undefined"))
    }

    override fun toString(): String = "undefined"
}
