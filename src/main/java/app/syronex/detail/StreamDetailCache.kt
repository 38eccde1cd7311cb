package app.syronex.detail

import java.util.HashMap
import q2.do_

// Captures the HashMap<String, String> type argument
class StreamDetailCache : do_<HashMap<String, String>>()
