/*
 * Registers a JCA provider named AndroidKeyStore that keeps AES secret keys in a process-wide map
 * under their alias, so code asking for that key store and its AES key generator works under
 * Robolectric. The generator takes the alias and size from a KeyGenParameterSpec, makes random key
 * bytes and files the key in the shared map, where Store later finds it by alias. Nothing is
 * written to disk, and certificates are never held. AppStart.launch calls install() before
 * starting the app.
 */
package testing

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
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
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Stand-in for the device's Android key store, which Robolectric (the host here) lacks: AES keys made
 * in memory under their alias, so that EncryptedSharedPreferences (the CredentialStore) works.
 */
class AndroidKeyStoreStandIn : Provider("AndroidKeyStore", "1.0", "stand-in for the Android key store") {
    /**
     * The JCA looks up services by these keys and creates the named classes by reflection, so both
     * are nested (not inner) classes with no-argument constructors.
     */
    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", AesKeyGenerator::class.java.name)
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * Every key reports the same creation date, the epoch, since no time is recorded.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (keys.containsKey(alias)) Date(0) else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) {
            // Only secret keys are accepted; any other key fails the cast with ClassCastException.
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        /**
         * A snapshot list, so entries deleted during enumeration do not disturb the caller.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias)
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Loading and storing do nothing, so keys live only as long as the JVM.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class AesKeyGenerator : KeyGeneratorSpi() {
        private var alias = ""
        /**
         * The size is in bits; the default of 256 gives a 32-byte key.
         */
        private var size = 256

        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Any other parameter type throws ClassCastException; a spec without a size keeps the
            // earlier one.
            val spec = params as KeyGenParameterSpec
            alias = spec.keystoreAlias
            if (spec.keySize > 0) size = spec.keySize
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) {
            size = keysize
        }
        override fun engineGenerateKey(): SecretKey {
            // For example, a size of 128 gives 16 random bytes. The key is filed under the alias
            // of the last init, replacing any key already there.
            val bytes = ByteArray(size / 8).also { SecureRandom().nextBytes(it) }
            return SecretKeySpec(bytes, "AES").also { keys[alias] = it }
        }
    }

    companion object {
        /**
         * Shared by every Store and generator instance, so a generated key is visible to later key
         * store lookups.
         */
        private val keys = ConcurrentHashMap<String, SecretKey>()

        /** Installs the stand-in once for this JVM. */
        fun install() {
            // The check keeps repeated launches in one JVM from adding the provider twice;
            // getInstance then fails at once if no AndroidKeyStore provider is registered.
            if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(AndroidKeyStoreStandIn())
            KeyStore.getInstance("AndroidKeyStore").load(null)
        }
    }
}
