package com.zalratec.net

/**
 * Result of a request to the program's servers: [Success] carries the response body; [Failure]
 * tells whether the server refused the caller's rights; [Error] is a request that ended with an
 * exception (code 2: canceled, 6: any other failure).
 */
sealed class NetResult2 {
    class Success(val body: String) : NetResult2()

    open class Failure(val isAuthError: Boolean) : NetResult2()

    class Error(val code: Int, val throwable: Throwable) : Failure(false)
}
