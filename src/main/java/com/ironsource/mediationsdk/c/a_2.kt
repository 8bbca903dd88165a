package com.ironsource.mediationsdk.c

import com.ironsource.mediationsdk.logger.IronLog

/**
 * Null check utility
 */
object a_2 {

    /**
     * Validate non nullability of a specified object
     * @param object object to check for nullability
     * @param errorMessage error message to log when the specified object is null
     * @return true if the object is not null, otherwise false. Logs the [errorMessage].
     */
    @JvmStatic
    fun a(`object`: Any?, errorMessage: String): Boolean {
        // Only null fails the check. Any non-null value passes without logging, including an empty
        // string or zero.
        if (`object` == null) {
            IronLog.API.error(errorMessage)
            return false
        }
        return true
    }
}
