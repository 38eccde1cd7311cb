/*
 * Carries the selected label codes that each registered PaItemFragment reloads with.
 */
package app.rive.runtime.module_pa

import androidx.annotation.Keep

@Keep
class SearchPaEvent(val map: MutableList<String>) {
}
