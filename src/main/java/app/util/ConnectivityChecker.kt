/*
 * Reports whether an active network exists and says it is connected; a missing ConnectivityManager
 * or no active network gives false.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

object ConnectivityChecker {
    fun isNetworkConnected(context: Context):Boolean{
        val cm: ConnectivityManager? = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)
        val activeNetwork: NetworkInfo? = cm?.activeNetworkInfo
        return !(activeNetwork == null || !activeNetwork.isConnected)
    }
}
