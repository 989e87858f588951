package start

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Test helper: the texts a screen shows, read from its views and from its Compose semantics trees
 * (the accessibility tree of a Compose view is not refreshed without an accessibility service).
 */
object ScreenTexts {

    fun of(root: View): List<String> {
        val texts = StartApp.visibleTexts(root).toMutableList()
        fun collect(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { texts += it.text }
            node.children.forEach(::collect)
        }
        fun walk(view: View) {
            if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return texts
    }

    /** Types [text] into the [index]th text field of the screen's Compose trees, as the keyboard would. */
    fun type(root: View, index: Int, text: String) {
        val fields = mutableListOf<SemanticsNode>()
        fun collect(node: SemanticsNode) {
            if (SemanticsActions.SetText in node.config) fields += node
            node.children.forEach(::collect)
        }
        fun walk(view: View) {
            if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        fields[index].config[SemanticsActions.SetText].action!!(AnnotatedString(text))
    }

    /**
     * Clicks the Compose node that shows [label] (as its text or content description, its own or a child's), as a
     * tap on it would, and lets the main looper run; false when no clickable node shows it.
     */
    fun click(root: View, label: String): Boolean {
        fun holds(node: SemanticsNode): Boolean =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } ||
                label in node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() || node.children.any(::holds)
        fun find(node: SemanticsNode): SemanticsNode? =
            node.children.firstNotNullOfOrNull(::find) ?: node.takeIf { SemanticsActions.OnClick in it.config && holds(it) }
        fun walk(view: View): SemanticsNode? =
            (view as? ViewRootForTest)?.let { find(it.semanticsOwner.unmergedRootSemanticsNode) }
                ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { walk(group.getChildAt(it)) } }
        val node = walk(root) ?: return false
        node.config[SemanticsActions.OnClick].action!!()
        ShadowLooper.idleMainLooper()
        return true
    }

    /** The texts of the screen while each list in it is scrolled through, item by item (a list lays out only what fits). */
    fun scrolled(root: View): List<String> {
        val texts = of(root).toMutableList()
        fun lists(view: View): List<RecyclerView> =
            (if (view is RecyclerView) listOf(view) else emptyList()) +
                ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { lists(group.getChildAt(it)) } } ?: emptyList())
        lists(root).forEach { list ->
            for (position in 0 until (list.adapter?.itemCount ?: 0)) {
                list.scrollToPosition(position)
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
                texts += of(root).filter { it !in texts }
            }
        }
        return texts
    }

    /** Lets the clock and the app's background work go on until [text] shows; the texts shown last. */
    fun waitFor(root: View, text: String, tries: Int = 30): List<String> {
        var texts = of(root)
        repeat(tries) {
            if (text in texts) return texts
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            texts = of(root)
        }
        return texts
    }
}
