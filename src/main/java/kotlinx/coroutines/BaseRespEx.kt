/*
 * Response and string helpers: unwrap turns a BaseResp into its data or throws an APIException,
 * and encrypt returns AES ciphertext as Base64.
 */
package kotlinx.coroutines

import android.util.Base64
import com.welnero.lib_http.APIException
import com.welnero.lib_http.BaseResp
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * code 0 返回 data，否则抛出 APIException(code, msg)
 */
@Suppress("UNCHECKED_CAST")
fun <T> BaseResp<T>.unwrap(): T {
    // Any non-zero code throws, so callers receive the server's failure as an exception.
    if (code != 0) {
        throw APIException(code, msg)
    }
    // The unchecked cast does no runtime check, so a code-0 response with null data returns null
    // typed as T.
    return data as T
}

/**
 * AES 加密（key 为 16 位），结果 Base64；失败返回 ""
 */
fun String.encrypt(key: String): String {
    return try {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        // The AES key must be 16, 24 or 32 bytes in UTF-8. Any other length makes init throw, and
        // the result is then "".
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
        Base64.encodeToString(cipher.doFinal(toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}
