package app.syronex.detail

import java.util.HashMap
import com.google.gson.reflect.TypeToken

// Captures the HashMap<String, String> type argument
class StreamDetailCache : TypeToken<HashMap<String, String>>()
