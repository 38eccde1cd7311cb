package sellazo.fa88976u3n.aggg

import java.io.IOException
import java.net.InetAddress

/**
 * Round trip to this host address in milliseconds, at least 1 when it answers; 0 when it cannot be
 * reached, so checkLine leaves the line out.
 */
fun String.measureLatency(): Long {
    val start = System.currentTimeMillis()
    return try {
        if (InetAddress.getByName(this).isReachable(1000)) {
            (System.currentTimeMillis() - start).coerceAtLeast(1)
        } else {
            0L
        }
    } catch (e: IOException) {
        0L
    }
}
