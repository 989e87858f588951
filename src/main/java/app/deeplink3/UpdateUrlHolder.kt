package app.deeplink3

import android.content.Context
import app.coroutines.AppDispatchers
import app.resources.R
import deeplink.StreamUpdateTargetUrlUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger

/**
 * Holds the update target of the settings, where the update dialogs and links send the user; started
 * once at app start.
 */
class UpdateUrlHolder(
    private val context: Context,
    private val streamUpdateTargetUrl: StreamUpdateTargetUrlUseCase,
) : CoroutineScope by CoroutineScope(AppDispatchers.io) {

    private var updateTargetUrl: String? = null

    fun start() {
        streamUpdateTargetUrl()
            .onEach { updateTargetUrl = it }
            .catch { e -> Logger.error(e.toString()) }
            .launchIn(this)
    }

    /**
     * The settings' update target, or this app's store page while the settings give none.
     */
    fun getUpdateUrl(): String =
        updateTargetUrl ?: context.getString(R.string.google_play_market_link, context.packageName)
}
