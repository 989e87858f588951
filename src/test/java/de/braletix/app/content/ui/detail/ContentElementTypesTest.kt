package de.braletix.app.content.ui.detail

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import app.binding.DataBindable
import app.card.model.CardItemModel
import app.card.model.InfiniteAttributedListCardItemModel
import app.display.ScreenType
import app.resources2.appModule
import app.ui.adapter.MixedItemAdapter
import app.ui.adapter.ScreenItemAdapter
import app.ui.binding5.ContentLandscapeCardsElementBinding
import app.ui.viewholder.LandscapeCardsViewHolder
import de.braletix.app.R
import de.braletix.app.style.ui.image.SmartImageView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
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

    /** The content page [contentId], logged in and shown until [firstText] shows, and the texts it shows then. */
    private fun showPage(contentId: String, firstText: String): Pair<ContentDetailFragment, List<String>> {
        LoggedInScreen.login()
        loadKoinModules(appModule)
        val fragment = ContentDetailFragment().apply { arguments = bundleOf("contentId" to contentId) }
        return fragment to LoggedInScreen.show(fragment, firstText, theme = R.style.Theme_MaterialComponents_Light_NoActionBar)
    }

    /** The texts of the content page [contentId] while its list scrolls row by row to its end. */
    private fun pageTexts(contentId: String, firstText: String): List<String> {
        val (fragment, shown) = showPage(contentId, firstText)
        val texts = shown.toMutableList()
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

    /** The landscape cards' row, scrolled and then rebound in place (as on a change of its item), keeps its offset (went back to its start). */
    @Test
    fun landscapeCardsRowKeepsItsOffsetWhenRebound() {
        val fragment = showPage("content-drill", "Wohnzimmer").first
        val page = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        val position = (0 until page.adapter!!.itemCount).first {
            page.scrollToPosition(it)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            page.findViewHolderForAdapterPosition(it) is LandscapeCardsViewHolder
        }
        val cards = (page.findViewHolderForAdapterPosition(position) as LandscapeCardsViewHolder).let {
            (it.viewDataBinding as ContentLandscapeCardsElementBinding).list
        }
        cards.smoothScrollToPosition(1)
        repeat(100) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS) }
        val offset = cards.computeHorizontalScrollOffset()
        assertTrue("$offset", offset > 0)
        page.adapter!!.notifyItemChanged(position, Unit)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(offset, cards.computeHorizontalScrollOffset())
    }

    private fun listCard(title: String) = CardItemModel.CalendarListCardItemModel(
        null, null, 0, null, 0, null, null, null, null, emptyList(), null, null, title,
    )

    private fun attributedCard(title: String) = CardItemModel.AttributedCalendarCardItemModel(
        null, null, 0, null, 0, null, null, null, null, emptyList(), null, null, null, title,
    )

    private val noListener = object : InfiniteAttributedListCardItemModel.ScrollListener, InfiniteAttributedListCardItemModel.ClickListener {
        override fun onScrolled(model: InfiniteAttributedListCardItemModel) {}
        override fun onClick(model: InfiniteAttributedListCardItemModel) {}
    }

    private fun screenCard(title: String) =
        InfiniteAttributedListCardItemModel(0, 0, emptyList(), title, null, null, null, noListener, noListener)

    /**
     * The calendar cards' row (or the row of [adapterOf]'s adapter) showing [cards], scrolled to position 5 (past their
     * first round), then given [newCards]: the updates that its adapter sends the list.
     */
    @Suppress("UNCHECKED_CAST")
    private fun calendarCardUpdates(
        cards: List<Any>, newCards: List<Any>, adapterOf: (ScreenType) -> RecyclerView.Adapter<*> = ::MixedItemAdapter,
    ): List<String> {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get().apply { setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar) }
        val adapter = adapterOf(ScreenType(activity))
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        list.adapter = adapter
        activity.setContentView(list)
        (adapter as DataBindable<List<Any>>).setItems(cards)
        list.scrollToPosition(5)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        val updates = mutableListOf<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { updates += "inserted $positionStart $itemCount" }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { updates += "removed $positionStart $itemCount" }
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { updates += "changed $positionStart $itemCount" }
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) { updates += "moved $fromPosition $toPosition" }
        })
        adapter.setItems(newCards)
        controller.pause().stop().destroy()
        return updates
    }

    /** A card added to the scrolled calendar cards is one row inserted, in the round shown (was the offset more). */
    @Test
    fun calendarCardAddedWhileScrolledInsertsOneRow() {
        val updates = calendarCardUpdates(listOf(listCard("A"), listCard("B")), listOf(listCard("A"), listCard("B"), listCard("C")))
        assertEquals(listOf("inserted 5 1"), updates)
    }

    /** A card changed in the scrolled calendar cards rebinds its own row (was the round's first row). */
    @Test
    fun calendarCardChangedWhileScrolledRebindsItsRow() {
        val updates = calendarCardUpdates(listOf(listCard("A"), listCard("B")), listOf(listCard("A"), listCard("B2")))
        assertEquals(listOf("changed 5 1"), updates)
    }

    /** Two calendar cards that swap places move their rows (were rows removed while the count stayed). */
    @Test
    fun calendarCardsSwappedWhileScrolledMoveTheirRows() {
        val updates = calendarCardUpdates(listOf(attributedCard("A"), listCard("B")), listOf(listCard("B"), attributedCard("A")))
        assertEquals(listOf("moved 4 5"), updates)
    }

    /** The cards row (CardsViewHolder's), scrolled: a card added and one changed notify one row each at their place in the round shown. */
    @Test
    fun screenCardAddedAndChangedWhileScrolledNotifyTheirRows() {
        val updates = calendarCardUpdates(listOf(screenCard("A"), screenCard("B")), listOf(screenCard("A"), screenCard("B2"), screenCard("C")), ::ScreenItemAdapter)
        assertEquals(listOf("inserted 5 1", "changed 4 1"), updates)
    }
}
