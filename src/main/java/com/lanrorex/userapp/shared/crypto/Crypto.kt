/*
 * Encrypts and decrypts byte arrays with AES/CBC/PKCS7 under a single Android Keystore key with a
 * fixed alias. getKey loads that key, or generates it on first use, and turns any keystore failure
 * into CryptoKeyUnavailableException. encrypt lets the cipher choose a random IV and prepends it
 * to the output. decrypt splits the first 16 bytes back off as the IV, so both methods depend on
 * that layout.
 */
package com.lanrorex.userapp.shared.crypto

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

object Crypto {
  private const val KEY_ALIAS = "secret_encryption_key"
  private const val ALGORITHM = KeyProperties.KEY_ALGORITHM_AES
  private const val BLOCK_MODE = KeyProperties.BLOCK_MODE_CBC
  private const val PADDING = KeyProperties.ENCRYPTION_PADDING_PKCS7
  private const val TRANSFORMATION = "$ALGORITHM/$BLOCK_MODE/$PADDING"

  /**
   * Loaded once, when the object is first accessed.
   */
  private val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

  private fun getKey(): SecretKey {
    return try {
      (keyStore.getEntry(KEY_ALIAS, null) as? KeyStore.SecretKeyEntry)?.secretKey
        ?: createKey()
    } catch (e: CryptoKeyUnavailableException) {
      // Rethrown unchanged so that it is not wrapped a second time below.
      throw e
    } catch (e: Exception) {
      throw CryptoKeyUnavailableException(CryptoKeyUnavailableException.KEYSTORE_UNAVAILABLE, cause = e)
    }
  }

  private fun createKey(): SecretKey {
    val keyGenerator =
      KeyGenerator.getInstance(ALGORITHM, "AndroidKeyStore")
    // Randomized encryption is required, so the keystore picks the IV on encrypt; encrypt
    // therefore reads cipher.iv rather than passing one in.
    val parameterSpec =
      KeyGenParameterSpec
        .Builder(
          KEY_ALIAS,
          KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
        ).setBlockModes(BLOCK_MODE)
        .setEncryptionPaddings(PADDING)
        .setRandomizedEncryptionRequired(true)
        .setUserAuthenticationRequired(false)
        .build()
    keyGenerator.init(parameterSpec)
    return keyGenerator.generateKey()
  }

  // Output is the 16-byte IV followed by the ciphertext
  fun encrypt(bytes: ByteArray): ByteArray {
    val cipher = Cipher.getInstance(TRANSFORMATION)
    cipher.init(Cipher.ENCRYPT_MODE, getKey())
    val iv = cipher.iv
    val encryptedBytes = cipher.doFinal(bytes)
    // With PKCS7 padding, a 5-byte input gives a 16-byte IV plus 16 bytes of ciphertext, so 32
    // bytes in total.
    return iv + encryptedBytes
  }

  fun decrypt(bytes: ByteArray): ByteArray {
    // Input must be at least 16 bytes or copyOfRange throws; a 48-byte input splits into a 16-byte
    // IV and 32 bytes of ciphertext.
    val iv = bytes.copyOfRange(0, 16)
    val encryptedBytes = bytes.copyOfRange(16, bytes.size)
    val cipher = Cipher.getInstance(TRANSFORMATION)
    cipher.init(Cipher.DECRYPT_MODE, getKey(), IvParameterSpec(iv))
    val decryptedBytes = cipher.doFinal(encryptedBytes)
    return decryptedBytes
  }
}
