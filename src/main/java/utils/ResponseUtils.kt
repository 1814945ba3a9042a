package utils

/** Reads the JSON of a response body. */
object ResponseUtils {
    /** The JSON object in the body: from its first '{' to its last '}' (the body if there is none). */
    fun toJson(body: String): String {
        val start = body.indexOf('{')
        val end = body.lastIndexOf('}')
        return if (start >= 0 && end > start) body.substring(start, end + 1) else body
    }
}
