/*
 * Orders LineResponse objects by their time field, ascending, so sorting puts the smallest time
 * first.
 */
package sellazo.fa88976u3n.aggg

import com.welnero.lib_common.entity.LineResponse
import java.util.Comparator

class LineTimeComparator : Comparator<LineResponse> {
    override fun compare(o1: LineResponse, o2: LineResponse) = compareValues(o1.time, o2.time)
}
