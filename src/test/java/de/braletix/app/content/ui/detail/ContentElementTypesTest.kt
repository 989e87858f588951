package de.braletix.app.content.ui.detail

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import app.resources2.appModule
import de.braletix.app.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import start.LoggedInScreen
import start.ScreenTexts
import java.util.concurrent.TimeUnit

/**
 * The seed's content pages with the element types that had never run (issue 56): each element's row inflates and
 * binds as the page's list scrolls to it (the pages row, the title chip, the offers row, the calendar and landscape
 * cards, the marketing teaser and the bonus booklet teaser crashed or stayed empty before).
 */
@RunWith(RobolectricTestRunner::class)
class ContentElementTypesTest {

    @After
    fun tearDown() {
        LoggedInScreen.close()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    /** The texts of the content page [contentId] while its list scrolls row by row to its end. */
    private fun pageTexts(contentId: String, firstText: String): List<String> {
        LoggedInScreen.login()
        loadKoinModules(appModule)
        val fragment = ContentDetailFragment().apply { arguments = bundleOf("contentId" to contentId) }
        val texts = LoggedInScreen.show(fragment, firstText, theme = R.style.Theme_MaterialComponents_Light_NoActionBar)
            .toMutableList()
        val root = fragment.requireView()
        val list = root.findViewById<RecyclerView>(R.id.recyclerView)!!
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            texts += ScreenTexts.of(root).filter { it !in texts }
        }
        return texts
    }

    @Test
    fun paintPageShowsItsPagesChipAndOffers() {
        val texts = pageTexts("content-paint", "Abkleben und abdecken")
        listOf("Grundieren", "Passend dazu: Terrasse aus Holz bauen", "Farbe und Werkzeug", "Wandfarbe weiß 10 l", "Absenden")
            .forEach { assertTrue("$it in $texts", it in texts) }
    }

    @Test
    fun drillPageShowsItsCardsTeaserAndBooklet() {
        val texts = pageTexts("content-drill", "Wohnzimmer")
        listOf("Ihre Aufgaben", "Im Dezember", "Zum Projekt", "Akku-Bohrschrauber im Angebot", "Zum Bonusheft")
            .forEach { assertTrue("$it in $texts", it in texts) }
    }

    /** The landscape cards' recommendation card (issue 61: its layout was empty), on a screen wide enough for both cards. */
    @Test
    @Config(qualifiers = "w720dp")
    fun drillPageShowsTheRecommendationCard() {
        val texts = pageTexts("content-drill", "Wohnzimmer")
        listOf("Dübel-Beratung", "Im Markt oder per Video", "Unsere Experten finden den passenden Dübel für Ihre Wand.", "Experten fragen")
            .forEach { assertTrue("$it in $texts", it in texts) }
    }
}
