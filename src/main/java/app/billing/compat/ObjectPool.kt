/*
 * Serves two roles through one set of fields: a fixed-size stack-like object pool, and a zzr whose
 * zza runs a billing call. The pool constructor stores an array in poolSize and the count of held
 * items in pool, which acquire and release move as the stack top. The billing constructor stores a
 * client in poolSize and an integer in pool, and type picks the zza branch. acquire and release
 * cast poolSize to an array, so they work only on pool-constructed instances.
 */
package app.billing.compat

import com.android.billingclient.api.A_2
import com.android.billingclient.api.K_2
import com.android.billingclient.api.M_2
import com.android.billingclient.api.P_2

import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzjd
import com.google.android.gms.internal.play_billing.zzp
import com.google.android.gms.internal.play_billing.zzr

/**
 * Fixed-size object pool. The billing constructor reuses the same fields to hold
 * a billing client and a call type for [zza].
 */
open class ObjectPool : zzr {
    /**
     * A value of 1 selects the reconnect branch in zza; 0, set by the pool constructor, and every
     * other value select the billing-override branch.
     */
    val type: Int
    val poolSize : Any
    /**
     * In pool mode this counts occupied slots, which all sit at indexes below it; in billing mode
     * it is the integer passed to client.A or read as the call type.
     */
    var pool: Int

    constructor(client: com.android.billingclient.api.b, poolSize: Int, type: Int) {
        this.type = type
        this.poolSize = client
        this.pool = poolSize
    }


    constructor(maxSize: Int) {
        type = 0
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        // Slots start empty: with maxSize 3 the array is [null, null, null] and pool is 0.
        poolSize = arrayOfNulls<Any>(maxSize)
        pool = 0
    }

    open fun acquire(): Any? {
        if (pool > 0) {
            // Takes from the top: with pool 2, slot 1 is returned and set to null, and pool drops
            // to 1.
            val fieldIndex: Int = pool - 1
            val instance = (poolSize as Array<*>)[fieldIndex]
            (poolSize as Array<Any?>)[fieldIndex] = null
            pool--
            return instance
        }
        // An empty pool returns null; it never creates an instance.
        return null
    }

    open fun release(instance: Any): Boolean {
        // Compares by identity over occupied slots only, so releasing the same object twice
        // throws, while an equal but distinct object is accepted.
        for (i in 0 until pool) {
            if ((poolSize as Array<*>)[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        // A full pool refuses the instance and returns false: with maxSize 3 and pool 3, a fourth
        // release is not stored.
        if (pool < (poolSize as Array<*>).size) {
            (poolSize as Array<Any?>)[pool] = instance
            pool++
            return true
        }
        return false
    }

    override fun zza(callback: zzp): Any {
        when (type) {
            1 -> {
                val client = poolSize as com.android.billingclient.api.b
                client.A(
                    A_2(client, callback),
                    pool
                )
                return "reconnectIfNeeded"
            }

            else -> {
                val client = poolSize as M_2
                // callType 2 to 6 pick the named labels below; any other value picks
                // QUERY_PRODUCT_DETAILS_ASYNC.
                val callType = pool
                try {
                    // A null L becomes an exception, so it takes the same catch path as a failing
                    // call.
                    if (client.L == null) {
                        throw NullPointerException()
                    }
                    client.L.zza(
                        client.J.packageName,
                        when (callType) {
                            5 -> "IS_FEATURE_SUPPORTED"
                            6 -> "START_CONNECTION"
                            3 -> "ACKNOWLEDGE_PURCHASE"
                            4 -> "CONSUME_ASYNC"
                            2 -> "LAUNCH_BILLING_FLOW"
                            else -> "QUERY_PRODUCT_DETAILS_ASYNC"
                        },
                        K_2(callback)
                    )
                } catch (e: Exception) {
                    // On any exception, reports through client.Q with code 28 and
                    // BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION and logs the error, then passes 0 to
                    // callback.zzb so the callback still gets a result.
                    client.Q(
                        28,
                        P_2.E, zzjd.BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION
                    )
                    zzc.zzp(
                        "BillingClientTesting",
                        "An error occurred while retrieving billing override.",
                        e
                    )
                    callback.zzb(0)
                }
                // The same label is returned on both the success and failure paths.
                return "billingOverrideService.getBillingOverride"
            }
        }
    }
}
