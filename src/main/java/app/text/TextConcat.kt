package app.text

object TextConcat {
    /** The three texts one after another. */
    @JvmStatic
    fun concat(first: String, second: String, third: String): String = first + second + third
}
