/*
 * Builds an in-memory Room InstoreDatabase on the test Application and replaces the store sections
 * twice through its DAO. The first replace loads an old section that must not survive the second,
 * so a replace drops earlier rows instead of adding to them. garden's last argument is true and
 * soil's false, and only garden comes back from getStoreSections. soil is read as garden's child,
 * with its location.
 */
package app.instore

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import de.braletix.app.data.shop.instore.db.InstoreDatabase
import de.braletix.app.data.shop.instore.db.entity.StoreSectionEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The store sections on the Room instore database: replaced as a whole, root sections listed, a
 * section read with its children.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InstoreSectionDaoTest {

    @Test
    fun storeSectionsAreReplacedAndReadWithTheirChildren() = runBlocking {
        val database = Room.inMemoryDatabaseBuilder(
            ApplicationProvider.getApplicationContext<Application>(),
            InstoreDatabase::class.java,
        ).allowMainThreadQueries().build()
        val dao = database.getInstoreDao()
        val garden = StoreSectionEntity("garden", "garden.png", null, "Garten", listOf("soil"), true)
        val soil = StoreSectionEntity(
            "soil", "soil.png", StoreSectionEntity.InstoreLocation(0, 12, "Gang 12"), "Erde", emptyList(), false,
        )

        dao.replaceStoreSections(listOf(StoreSectionEntity("old", "old.png", null, "Alt", emptyList(), true)))
        dao.replaceStoreSections(listOf(garden, soil))

        assertEquals(listOf(garden), dao.getStoreSections())
        // The section comes back with its children as full entities, so soil's location text can
        // be read through it.
        val current = dao.getCurrentSection("garden")!!
        assertEquals("Garten", current.name)
        assertEquals(listOf("soil"), current.sections.map { it.id })
        assertEquals("Gang 12", current.sections.single().location?.text)
        database.close()
    }
}
