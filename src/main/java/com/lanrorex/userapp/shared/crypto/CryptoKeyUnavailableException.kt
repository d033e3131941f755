package com.lanrorex.userapp.shared.crypto

// Thrown by the platform encryption-key stores when the key cannot be obtained.
class CryptoKeyUnavailableException(
  val reason: String,
  val statusCode: Int? = null,
  cause: Throwable? = null,
) : Exception(
    "Encryption key unavailable ($reason${statusCode?.let { ", status $it" }.orEmpty()})",
    cause,
  ) {
  /**
   * These are the reason values. The message reads like "Encryption key unavailable
   * (keystore_unavailable, status 5)".
   */
  companion object {
    const val KEYCHAIN_UNAVAILABLE = "keychain_unavailable"
    const val KEYSTORE_UNAVAILABLE = "keystore_unavailable"
    const val KEY_FILE_INVALID = "key_file_invalid"
  }
}
