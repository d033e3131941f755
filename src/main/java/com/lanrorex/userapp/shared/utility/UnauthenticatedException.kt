/*
 * Declares an exception type carrying only a message, passed to Exception.
 */
package com.lanrorex.userapp.shared.utility

class UnauthenticatedException(message: String) : Exception(message)
