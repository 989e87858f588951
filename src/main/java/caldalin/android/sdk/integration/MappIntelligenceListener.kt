/*
 * Broadcast receiver that acts only when the intent's MIME type, not its action, is SET_ALIAS: it
 * enables IntelligenceSdk, then passes the alias data.
 */
package caldalin.android.sdk.integration

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import intelligence.IntelligenceSdk

class MappIntelligenceListener : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    if (intent.type == "SET_ALIAS") {
      IntelligenceSdk.setEnabled(true)
      val aliasData = intent.getStringExtra("INTELLIGENCE_DATA");
      // A missing INTELLIGENCE_DATA extra becomes an empty string.
      IntelligenceSdk.setAliasData(aliasData?:"")

    }

  }

  companion object
}
