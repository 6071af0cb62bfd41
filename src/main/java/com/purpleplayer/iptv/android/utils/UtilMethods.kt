/*
 * Java-callable static shortcut to AppLogger.d, so messages log at debug level.
 */
package com.purpleplayer.iptv.android.utils

import app.util.AppLogger

object UtilMethods {

    /**
     * Writes through AppLogger, so nothing is logged while AppLogger is disabled.
     */
    @JvmStatic
    fun log(tag: String?, message: String?) {
        AppLogger.d(tag, message)
    }
}
