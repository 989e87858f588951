package de.braletix.app.content.ui.detail

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import app.resources2.appModule
import de.braletix.app.R
import de.braletix.app.style.ui.image.SmartImageView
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
 * The seed's content pages with the element types that had never run: each element's row inflates and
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

    /** The URLs that the page's image views load, gathered as [pageTexts] scrolls. */
    private val imageUrls = mutableSetOf<String?>()

    private fun gatherImageUrls(view: View) {
        if (view is SmartImageView) imageUrls += view.url
        (view as? ViewGroup)?.children?.forEach(::gatherImageUrls)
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
            gatherImageUrls(root)
        }
        return texts
    }

    @Test
    fun paintPageShowsItsPagesChipAndOffers() {
        val texts = pageTexts("content-paint", "Abkleben und abdecken")
        listOf("Grundieren", "Passend dazu: Terrasse aus Holz bauen", "So streichen Sie richtig", "Farbe und Werkzeug", "Wandfarbe weiß 10 l", "Absenden")
            .forEach { assertTrue("$it in $texts", it in texts) }
        // The manual's headline (its row crashed the page) stands above its first step.
        assertTrue(texts.toString(), texts.indexOf("So streichen Sie richtig") < texts.indexOf("Abkleben"))
    }

    /** On a screen wide enough for both landscape cards (the recommendation card's layout was empty). */
    @Test
    @Config(qualifiers = "w720dp")
    fun drillPageShowsItsCardsTeaserAndBooklet() {
        val texts = pageTexts("content-drill", "Wohnzimmer")
        // The list cards' headline and an item's two attributes, each its text beside its icon; the item's image;
        // the calendar cards' rows: the list card's tasks with their chips, the attributed card's attribute.
        listOf("Projekte nach Raum", "1 Tag", "Einfach", "Ihre Aufgaben", "Im Dezember", "Zum Projekt",
            "Akku-Bohrschrauber im Angebot", "Zum Bonusheft", "Dachrinne prüfen", "Rosen mit Vlies schützen", "Garten",
            "30 Minuten", "Dübel-Beratung", "Im Markt oder per Video",
            "Unsere Experten finden den passenden Dübel für Ihre Wand.", "Experten fragen")
            .forEach { assertTrue("$it in $texts", it in texts) }
        assertTrue(texts.toString(), texts.none { it.startsWith("http") })
        listOf("icons/calendar.png", "icons/check.png", "content/paint.png")
            .forEach { assertTrue("$it in $imageUrls", "http://localhost:9000/media/$it" in imageUrls) }
        assertTrue(imageUrls.toString(), imageUrls.none { it.orEmpty().startsWith("app-deeplink") })
    }
}
