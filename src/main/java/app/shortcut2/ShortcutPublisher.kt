/*
 * Publishes launcher shortcuts as dynamic shortcuts. Each of the four ShortcutData entries becomes
 * a ShortcutInfoCompat whose intent opens the target activity with the entry's deep link as VIEW
 * data. publishShortcuts builds all four, then submits them in a single call. removeShortcuts
 * clears every dynamic shortcut of the app, not only these four.
 */
package app.shortcut2

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import app.shortcut.Shortcut
import app.shortcut.ShortcutData

class ShortcutPublisher(
    private val context: Context,
    private val shortCutData: ShortcutData,
    private val shortcutTarget: ShortcutTarget,
) {

    /**
     * The intent names its component explicitly, so the target activity receives the deep link as
     * intent data without intent-filter resolution.
     */
    private fun createViewIntent(deepLink: String): Intent =
        Intent(context, shortcutTarget.targetActivity).apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(deepLink)
        }

    @Suppress("SpreadOperator")
    fun publishShortcuts() {
        val shortcuts: MutableList<ShortcutInfoCompat> = mutableListOf()

        val shortcutDataList = mutableListOf<Shortcut>().apply {
            add(shortCutData.first)
            add(shortCutData.second)
            add(shortCutData.third)
            add(shortCutData.fourth)
        }

        // Create shortcuts for each shortcut and add them to the list
        shortcutDataList.forEach {
            // title is a string resource id and icon a drawable resource id, both resolved against
            // context here. shortcutId comes unchanged from the data entry.
            ShortcutInfoCompat.Builder(context, it.shortcutId)
                .setIntent(createViewIntent(it.deepLink))
                .setShortLabel(context.getString(it.title))
                .setIcon(IconCompat.createWithResource(context, it.icon))
                .build()
                .also { shortcutInfoCompat -> shortcuts.add(shortcutInfoCompat) }
        }

        ShortcutManagerCompat.addDynamicShortcuts(context, shortcuts)
    }

    fun removeShortcuts() {
        ShortcutManagerCompat.removeAllDynamicShortcuts(context)
    }
}
