/*
 * Registers, once per JVM, a JCA provider named "AndroidKeyStore" whose three services share one
 * key map: Generator stores each new key under the alias its spec names, Store finds it by that
 * alias, and Pkcs7Cipher encrypts with it through the JDK's own AES. install must run before the
 * app asks for any of these services. A later call leaves the first provider and its keys in
 * place, so keys generated earlier survive later installs in the same JVM.
 */
package com.lanrorex.userapp.host

import java.io.InputStream
import java.io.OutputStream
import java.security.AlgorithmParameters
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.Cipher
import javax.crypto.CipherSpi
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * The device's "AndroidKeyStore" JCA provider, which Robolectric lacks (the app's settings are encrypted with an AES
 * key kept there): an in-memory key store, a KeyGenerator.AES that takes a KeyGenParameterSpec and keeps the key under
 * its alias, and AES/CBC/PKCS7Padding (the same bytes as the JDK's PKCS5Padding for AES).
 */
object HostKeyStore {
    /**
     * One map for every Store and Generator instance, emptied only by deleteEntry; it is
     * synchronized so instances used on different threads see the same keys.
     */
    private val keys = Collections.synchronizedMap(mutableMapOf<String, SecretKey>())

    fun install() {
        if (Security.getProvider("AndroidKeyStore") != null) return
        Security.addProvider(object : Provider("AndroidKeyStore", "1.0", "in-memory AndroidKeyStore") {
            init {
                // Services are registered by class name, so the JCA creates these nested classes
                // by reflection; they must stay public with no-argument constructors.
                put("KeyStore.AndroidKeyStore", Store::class.java.name)
                put("KeyGenerator.AES", Generator::class.java.name)
                put("Cipher.AES/CBC/PKCS7Padding", Pkcs7Cipher::class.java.name)
            }
        })
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? =
            keys[alias]?.let { KeyStore.SecretKeyEntry(it) }
        override fun engineGetCertificateChain(alias: String?): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String?): Certificate? = null
        override fun engineGetCreationDate(alias: String?): Date? = null
        /**
         * A key that is not a SecretKey fails here with ClassCastException; the chain is dropped
         * because no certificates are kept.
         */
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        /**
         * Enumerates a copy of the aliases, so later inserts or removals do not affect an
         * enumeration already handed out.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String?) = false
        override fun engineGetCertificateAlias(cert: Certificate?): String? = null
        /**
         * Nothing is written or read: load(null), which the Android API requires before use, is
         * accepted, and keys last only as long as the JVM.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }

    class Generator : KeyGeneratorSpi() {
        private var alias: String? = null
        override fun engineInit(random: SecureRandom?) {}
        override fun engineInit(keysize: Int, random: SecureRandom?) {}
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // KeyGenParameterSpec.getKeystoreAlias(), read by name: the spec's class belongs to the Android sandbox.
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
        }
        /**
         * Makes a fresh 256-bit key on each call and names SunJCE, so the lookup never comes back
         * to this Generator; the key is stored only if init was given a spec, otherwise it is
         * returned but Store can't find it.
         */
        override fun engineGenerateKey(): SecretKey =
            KeyGenerator.getInstance("AES", "SunJCE").apply { init(256) }.generateKey().also { key -> alias?.let { keys[it] = key } }
    }

    class Pkcs7Cipher : CipherSpi() {
        /**
         * Fixes the transformation, so engineSetMode and engineSetPadding have nothing to change;
         * every call below forwards to this cipher.
         */
        private val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding", "SunJCE")
        override fun engineSetMode(mode: String?) {}
        override fun engineSetPadding(padding: String?) {}
        override fun engineGetBlockSize() = cipher.blockSize
        /**
         * Includes padding: a 20-byte plaintext in ENCRYPT_MODE gives 32, the next multiple of the
         * 16-byte block.
         */
        override fun engineGetOutputSize(inputLen: Int) = cipher.getOutputSize(inputLen)
        /**
         * When encrypting without an IV, SunJCE picks a random one; the caller reads it here and
         * must pass it back as an IvParameterSpec to decrypt.
         */
        override fun engineGetIV(): ByteArray? = cipher.iv
        override fun engineGetParameters(): AlgorithmParameters? = cipher.parameters
        override fun engineInit(opmode: Int, key: Key, random: SecureRandom?) = cipher.init(opmode, key, random)
        override fun engineInit(opmode: Int, key: Key, params: AlgorithmParameterSpec?, random: SecureRandom?) = cipher.init(opmode, key, params, random)
        override fun engineInit(opmode: Int, key: Key, params: AlgorithmParameters?, random: SecureRandom?) = cipher.init(opmode, key, params, random)
        override fun engineUpdate(input: ByteArray, offset: Int, len: Int): ByteArray? = cipher.update(input, offset, len)
        override fun engineUpdate(input: ByteArray, offset: Int, len: Int, output: ByteArray, outOffset: Int) = cipher.update(input, offset, len, output, outOffset)
        override fun engineDoFinal(input: ByteArray?, offset: Int, len: Int): ByteArray = cipher.doFinal(input, offset, len)
        override fun engineDoFinal(input: ByteArray?, offset: Int, len: Int, output: ByteArray, outOffset: Int) = cipher.doFinal(input, offset, len, output, outOffset)
    }
}
