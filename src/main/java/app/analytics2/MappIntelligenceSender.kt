/*
 * Sends an analytics event as an explicit broadcast to a fixed receiver class inside the calling
 * app's package. A null context sends nothing, and any exception thrown while building or sending
 * is swallowed.
 */
package app.analytics2

import android.content.Context
import android.content.Intent

object MappIntelligenceSender {

    fun sendEvent(context: Context?, type: String?, data: String?) {
        try {
            context?.let {
                val intent = Intent("caldalin.to.mapp.event").also {
                    it.setClassName(
                        context,
                        "com.appoxee.MappIntelligenceListener"
                    )
                    it.addCategory(context.applicationContext.packageName)
                    it.putExtra("INTELLIGENCE_DATA", data)
                    it.setType(type)
                }
                context.sendBroadcast(intent)
            }
        } catch (e: Exception) {
        }
    }
}
