/*
 * Holds the home screen's display state as one immutable value. Widgets, content elements, news
 * and header image default to loading; greeting, teaser and toolbar texts default to null. The
 * snowfall and notification badge flags default to off, and the call-out button starts with fixed
 * text and icon description.
 */
package app.home.state

import app.advice.WidgetItemModel
import app.callout.CallOutFabState
import app.favorite.state.ListItem
import app.imaging.ImageSource
import app.news2.NewsSection
import app.resources2.Strings
import app.text.TextWrapper
import de.braletix.app.style.ui.snow.SnowfallView
import ui.state.ViewState

/**
 * Only constructor parameters count in equals, hashCode and copy, so updates through copy keep
 * every untouched field.
 */
data class HomeScreenState(
    val widgets: ViewState<List<WidgetItemModel>> = ViewState.Loading,
    val callOutFabState: CallOutFabState = CallOutFabState(TextWrapper(Strings.calloutText), TextWrapper(Strings.fabIconDescription)),
    val contentElements: ViewState<List<ListItem>> = ViewState.Loading,
    val greetingText: TextWrapper? = null,
    val headerImage: ViewState<ImageSource> = ViewState.Loading,
    val isChristmasSnowVisible: Boolean = false,
    val isNotificationBadgeVisible: Boolean = false,
    val newsState: ViewState<NewsSection> = ViewState.Loading,
    val teaserText: TextWrapper? = null,
    val toolbarTitle: TextWrapper? = null
    ) {
    // Created once per state; not part of equality
    val snowfallConfig: SnowfallView.SnowfallConfig = SnowfallView.SnowfallConfig(
        count = 100,
        alphaMin = 200,
        alphaMax = 255,
        angleMax = 25,
        sizeMin = 4,
        sizeMax = 8,
        speedMin = 2,
        speedMax = 6,
        fadingEnabled = false,
        alreadyFalling = true
    )
}
