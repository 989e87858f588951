/*
 * Hosts an HTML store map in a WebView and drives it through JavaScript calls. A MapSetup assigned
 * before the page finishes loading is held until onPageFinished. After that it is applied at once:
 * arrows, highlights and selections are cleared, then its floor is shown and its aisles are
 * marked, with a fade out and back in when the floor changes. The floor list is fetched from the
 * page and reported to floorListener, and scale changes are mapped to a ZoomLevel for
 * zoomAvailabilityListener.
 */
package de.braletix.app.style.ui.map

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.webkit.WebView
import android.webkit.WebViewClient
import logging.Logger
import app.map.model.MapSetup
import java.util.concurrent.atomic.AtomicBoolean

class StoreMapView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    var floorListener: FloorListener? = null
    var zoomAvailabilityListener: ZoomAvailabilityListener? = null

    /**
     * While the page is ready, a new setup is applied at once; before that it is only stored.
     */
    var mapSetup: MapSetup? = null
        set(value) {
            field = value
            if (mapReady.get()) {
                applyMapSetup()
            }
        }

    /**
     * False while a page is loading and true once it has finished; it decides whether mapSetup
     * changes are sent to the page.
     */
    private val mapReady = AtomicBoolean(false)

    private var floors: List<Int> = emptyList()

    /**
     * The floor of the last applied setup. It starts at 0, so a first setup for floor 0 skips the
     * fade.
     */
    private var currentFloorNumber: Int = 0

    /**
     * Both fade animators use this one instance, so the end listeners can remove it by reference.
     */
    internal val updateListener = ValueAnimator.AnimatorUpdateListener {
        onAnimatorUpdate(it)
    }

    init {
        settings.javaScriptEnabled = true
        setLayerType(LAYER_TYPE_HARDWARE, null)

        configureWebView()
        settings.displayZoomControls = false
        webViewClient = MapWebViewClient()

        isLongClickable = false
        setOnLongClickListener {
            onMapLongClick(it)
        }
    }

    /**
     * Uses the app's asset folder as the base URL, so relative references in the markup resolve to
     * files under assets.
     */
    fun loadMapHtml(storeMap: String) {
        loadDataWithBaseURL(
            "file:///android_asset/",
            storeMap,
            "text/html",
            "utf-8",
            null
        )
    }

    private fun activateMinimumZoom() {
        evaluateJavascript("activateZoomLevel('zoom-level-minimum')") {
            onActivateZoomResult(it)
        }
    }

    private fun disableZoomLevel() {
        evaluateJavascript("disableZoomLevel()") {
            onDisableZoomResult(it)
        }
    }

    private fun deselectAisles() {
        evaluateJavascript("deselectAisles()") {
            onDeselectResult(it)
        }
    }

    private fun configureWebView() {
        setOnTouchListener(null)
        isVerticalScrollBarEnabled = true
        isHorizontalScrollBarEnabled = true
        settings.builtInZoomControls = true
    }

    /**
     * Parses the JSON text returned by the page's getFloors(). For example, ["0","2"] loses its
     * brackets and quotes, splits into "0" and "2", and yields [0, 2].
     */
    private fun handleFloors(floorData: String) {
        try {
            // Once a non-empty list is stored, later results are ignored and the listener is not
            // called again. An empty result leaves the list empty, so a later call can try again.
            if (floors.isEmpty() && floorData.isNotEmpty()) {
                floors = floorData
                    .trim()
                    .removeSurrounding("[", "]")
                    .replace("\"", "")
                    .splitToSequence(',')
                    .filter {
                        it.isNotEmpty() // An input like "[,]" yields empty entries.
                    }
                    .toList()
                    .map { it.toInt() }

                floorListener?.onFloorsLoaded(floors)
            }
        } catch (ex: NumberFormatException) {
            Logger.log("getFloors: Floors couldn't be transformed")
        }
    }

    private fun highlightAisle(aisleId: Int) {
        evaluateJavascript("highlightAisle($aisleId)") {
            onHighlightResult(it)
        }
    }

    private fun hideArrows() {
        evaluateJavascript("hideArrows()") {
            onHideArrowsResult(it)
        }
    }

    /**
     * Runs only once the page is ready. The reset calls are sent at once, while the floor and
     * aisle calls may wait until the fade-out ends.
     */
    private fun applyMapSetup() {
        resetMap()
        mapSetup?.let {
            runAfterZoomAnimation(it.floor) {
                getFloors()
                showFloor(it.floor)
                for (aisle in it.aisleHighlighted) {
                    highlightAisle(aisle)
                }
                for (aisle in it.aisleSelected) {
                    if (it.showArrow) {
                        selectAisleAndArrow(aisle)
                    } else {
                        selectAisle(aisle)
                    }
                }
            }
            // Updated as soon as the work is scheduled, before any deferred action has run, so the
            // next setup compares against the new floor.
            currentFloorNumber = it.floor
        }
    }

    private fun resetMap() {
        hideArrows()
        unhighlightAisles()
        deselectAisles()
    }

    private fun selectAisle(aisleId: Int) {
        evaluateJavascript("selectAisle($aisleId)") {
            onSelectResult(it)
        }
    }

    private fun selectAisleAndArrow(aisleId: Int) {
        evaluateJavascript("selectAisleAndArrow($aisleId)") {
            onSelectArrowResult(it)
        }
    }

    private fun showFloor(floorNumber: Int) {
        evaluateJavascript("showFloorWithNumber($floorNumber)") {
            onShowFloorResult(it)
        }
    }

    private fun unhighlightAisles() {
        evaluateJavascript("unhighlightAisles()") {
            onUnhighlightResult(it)
        }
    }

    private fun onAnimatorUpdate(animator: ValueAnimator) {
        alpha = animator.animatedValue as Float
    }

    private fun getFloors() {
        evaluateJavascript("getFloors()") {
            handleFloors(it)
        }
    }

    /**
     * Runs action directly when floor equals the current floor. Otherwise it fades alpha from 1 to
     * 0 over 200 ms, runs action when that fade ends, and then fades from 0 to 1 over another 200
     * ms, about 400 ms in all.
     */
    private fun runAfterZoomAnimation(floor: Int, action: () -> Unit) {
        if (currentFloorNumber == floor) {
            action()
        } else {
            val firstAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
                interpolator = OvershootInterpolator()
                duration = 200
                addUpdateListener(updateListener)
                // Runs action when the fade-out ends, while the map is invisible, and then
                // detaches the update listener from this animator.
                addListener(ZoomAnimationEndListener(action, this, this@StoreMapView))
            }
            val secondAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = AccelerateInterpolator(1.5f)
                duration = 200
                addUpdateListener(updateListener)
                addListener(RemoveUpdateListenerOnEnd(this, this@StoreMapView))
            }
            AnimatorSet().apply {
                play(firstAnimator).before(secondAnimator)
            }.start()
        }
    }

    private fun onDeselectResult(result: String?) = Unit

    private fun onDisableZoomResult(result: String?) = Unit

    private fun onMapLongClick(view: View): Boolean {
        // Consume long clicks so no long-press action is triggered.
        return true
    }

    private fun onHighlightResult(result: String?) = Unit

    private fun onHideArrowsResult(result: String?) = Unit

    private fun onActivateZoomResult(result: String?) = Unit

    private fun onSelectResult(result: String?) = Unit

    private fun onSelectArrowResult(result: String?) = Unit

    private fun onShowFloorResult(result: String?) = Unit

    private fun onUnhighlightResult(result: String?) = Unit

    sealed class ZoomLevel {
        object ZoomLevelMin : ZoomLevel()
        object ZoomLevelMid : ZoomLevel()
        object ZoomLevelMax : ZoomLevel()
        object ZoomLevelOutOfRange : ZoomLevel()
    }

    interface FloorListener {
        fun onFloorsLoaded(floors: List<Int>)
    }

    interface ZoomAvailabilityListener {
        fun onZoomAvailabilityChanged(zoomLevel: ZoomLevel)
    }

    private companion object

    private inner class MapWebViewClient : WebViewClient() {

        private val lowZoomThreshold = 2.75f
        private val highZoomThreshold = 27.5f

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            mapReady.set(false)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            mapReady.set(true)
            // Applies any setup stored while the page was loading; with no setup, only the reset
            // calls run.
            applyMapSetup()
        }

        override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
            super.onScaleChanged(view, oldScale, newScale)
            // Exactly 2.75 gives Min and exactly 27.5 gives Max. Anything between them gives Mid,
            // and anything outside, such as 1.0, gives OutOfRange.
            val scale = when {
                newScale == lowZoomThreshold -> ZoomLevel.ZoomLevelMin
                newScale == highZoomThreshold -> ZoomLevel.ZoomLevelMax
                newScale in lowZoomThreshold..highZoomThreshold -> ZoomLevel.ZoomLevelMid
                else -> ZoomLevel.ZoomLevelOutOfRange
            }
            // This check is separate from the band above. Scales over 8.25, such as 10, call
            // disableZoomLevel, while 5 or 2.75 call activateMinimumZoom.
            if (newScale > lowZoomThreshold * 3) {
                disableZoomLevel()
            } else {
                activateMinimumZoom()
            }
            zoomAvailabilityListener?.onZoomAvailabilityChanged(scale)
        }
    }
}
