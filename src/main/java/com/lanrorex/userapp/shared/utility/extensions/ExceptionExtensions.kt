package com.lanrorex.userapp.shared.utility.extensions

val Exception.exceptionMessage: String
    get() {
        val message = this.message
        // Blank messages are treated like missing ones, so the type name is reported instead.
        return if(message.isNullOrBlank()) {
            "An error occurred of type ${this::class.simpleName}"
        } else {
            message
        }
    }

// The call forms used across the app for the same message.
@JvmName("exceptionMessageOf")
fun Exception.getExceptionMessage(): String = exceptionMessage

@JvmName("exceptionMessageFor")
fun getExceptionMessage(e: Exception): String = e.exceptionMessage
