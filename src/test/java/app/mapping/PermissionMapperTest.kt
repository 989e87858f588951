/*
 * Calls PermissionMapper.map with one listener serving both click interfaces, an HTML foldout, and
 * EWE as the extra permission type. The intention and the email and push grants vary between
 * calls. With DEFAULT and both off, notification and then EWE are asked for, and EWE is checked
 * and expandable. MEMBER_INVITATION keeps only notification, and with both granted nothing is
 * asked.
 */
package app.mapping

import app.content.HtmlFoldout
import de.braletix.app.domain.permission.PermissionCheckIntention
import de.braletix.app.shared.permission.model.PermissionItemModel
import de.braletix.app.shared.permission.model.PermissionItemModel.PermissionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PermissionMapperTest {

    private val listener = object : PermissionItemModel.PermissionClickListener, PermissionItemModel.ExpandClickListener {
        override fun onPermissionClick(permissionItemModel: PermissionItemModel) = Unit
        override fun onExpand(permissionItemModel: PermissionItemModel) = Unit
        override fun onUrlClick(url: String) = Unit
    }
    private val foldout = HtmlFoldout("HtmlFoldout", "E-mail", "preview", "body")

    /**
     * Only the intention and the two grant flags vary; the empty list, the EWE list, the foldout
     * and the listeners stay fixed.
     */
    private fun map(intention: PermissionCheckIntention, email: Boolean, push: Boolean) = PermissionMapper().map(
        intention, emptyList(), listOf(PermissionType.ITEM_PERMISSION_EWE), foldout, email, push, listener, listener
    )

    @Test
    fun asksOnlyForWhatIsOffAndNothingOnceAllIsGranted() {
        val items = map(PermissionCheckIntention.DEFAULT, email = false, push = false)
        assertEquals(listOf(PermissionType.ITEM_PERMISSION_NOTIFICATION, PermissionType.ITEM_PERMISSION_EWE), items.map { it.type })
        assertTrue(items[1].isChecked && items[1].showExpandButton)
        assertEquals(listOf(PermissionType.ITEM_PERMISSION_NOTIFICATION), map(PermissionCheckIntention.MEMBER_INVITATION, false, false).map { it.type })
        assertTrue(map(PermissionCheckIntention.DEFAULT, email = true, push = true).isEmpty())
    }
}
