/*
 * Hashes the UTF-8 bytes of a string and spells the digest in hex.
 */
package app.rive.runtime.module_pa

import java.security.MessageDigest

/**
 * 请求签名：MD5，32 位小写十六进制
 */
object CryptoUtils {
    fun encode(input: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(input.toByteArray(Charsets.UTF_8))
        // Negative bytes format unsigned, so -1 gives ff.
        return digest.joinToString("") { "%02x".format(it) }
    }
}
