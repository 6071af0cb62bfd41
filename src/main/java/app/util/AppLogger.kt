package app.util

import android.util.Log

/**
 * Logging utility that only writes to the log while logging is enabled.
 * 
 * Usage:
 * AppLogger.d("TAG", "message")  // Only logs if enabled
 * AppLogger.e("TAG", "message")  // Only logs if enabled
 * AppLogger.w("TAG", "message")  // Only logs if enabled
 */
object AppLogger {
    
    /**
     * Starts off, so nothing is written until setEnabled(true) is called.
     */
    private var enabled: Boolean = false  // Default: OFF
    
    /**
     * Check if debug logging is enabled
     */
    fun isEnabled(): Boolean = enabled
    
    /**
     * Set debug logging enabled/disabled
     */
    fun setEnabled(value: Boolean) {
        this.enabled = value
    }
    
    /**
     * Log debug message (only if enabled)
     */
    @JvmStatic
    fun d(tag: String?, message: String?) {
        // While enabled, a null message throws NullPointerException. While disabled, a null
        // message is ignored. The same holds for v, w and e.
        if (enabled) Log.d(tag, message!!)
    }
    
    /**
     * Log verbose message (only if enabled)
     */
    @JvmStatic
    fun v(tag: String?, message: String?) {
        if (enabled) Log.v(tag, message!!)
    }
    
    /**
     * Log warning message (only if enabled)
     */
    @JvmStatic
    fun w(tag: String?, message: String?) {
        if (enabled) Log.w(tag, message!!)
    }
    
    /**
     * Log error message (only if enabled)
     */
    @JvmStatic
    fun e(tag: String?, message: String?) {
        if (enabled) Log.e(tag, message!!)
    }
}
