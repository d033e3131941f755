/*
 * Exception with a fixed message for a client not connected to its server.
 */
package com.lanrorex.userapp.shared.utility

class ClientDisconnectedException : Exception("Client is not connected to server")
