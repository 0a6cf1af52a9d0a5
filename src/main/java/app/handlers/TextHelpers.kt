package app.handlers

/**
 * The two string helpers that callers use; they stood in the companion of this package's merged
 * SDK callbacks (ViewCallbackHandler), which no code builds.
 */
fun concatFive(first: String?, second: String?, third: String?, fourth: String?, fifth: String?): String =
  first + second + third + fourth + fifth

fun appendTail(text: String?, builder: StringBuilder): String {
  var tail = text
  // Only the last 5 characters are kept. "abcdefg" appends "cdefg", "abc" is appended whole,
  // and null or empty appends nothing.
  if (!android.text.TextUtils.isEmpty(tail)) {
    if (tail!!.length >= 5) {
      tail = tail.substring(tail.length - 5)
    }
  } else {
    tail = ""
  }
  builder.append(tail)
  return builder.toString()
}
