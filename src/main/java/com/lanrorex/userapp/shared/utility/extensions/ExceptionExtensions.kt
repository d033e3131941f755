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
