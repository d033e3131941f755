/*
 * Wraps Crypto for strings: text is encoded as UTF-8, encrypted, then Base64-encoded, and
 * decryptAES undoes those steps in reverse order.
 */
package com.lanrorex.userapp.shared.crypto

import java.util.Base64

fun encryptAES(data: String): String {
  val encryptedBytes = Crypto.encrypt(data.toByteArray(Charsets.UTF_8))
  return Base64.getEncoder().encodeToString(encryptedBytes)
}

/**
 * Expects the Base64 output of encryptAES.
 */
fun decryptAES(data: String): String {
  val decryptedBytes = Base64.getDecoder().decode(data)
  return String(Crypto.decrypt(decryptedBytes), Charsets.UTF_8)
}
