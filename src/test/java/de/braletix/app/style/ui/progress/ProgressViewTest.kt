/*
 * Builds a ProgressView, sets an Error state whose data has a title, no message and a primary
 * action, and then checks through the di.ViewIds ids which parts show and what text they hold.
 */
package de.braletix.app.style.ui.progress

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.text.TextWrapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import progress2.ProgressState
import progress2.ProgressViewAction
import progress2.ProgressViewData

/** An error state hides the progress part and shows the result part with its title and button. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProgressViewTest {

    @Test
    fun errorStateShowsTitleAndPrimaryButton() {
        // The view is created under a Material Components theme that wraps the application
        // context.
        val context = ContextThemeWrapper(
            ApplicationProvider.getApplicationContext<Application>(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light
        )
        val view = ProgressView(context)
        view.state = ProgressState.Error(
            ProgressViewData(
                title = TextWrapper(android.R.string.cancel),
                message = null,
                primaryAction = ProgressViewAction(TextWrapper(android.R.string.ok))
            )
        )

        // The state's title is expected in footerText, and the label of its primary action in
        // optionOneButton.
        val title = view.findViewById<TextView>(di.ViewIds.footerText)
        val button = view.findViewById<TextView>(di.ViewIds.optionOneButton)
        assertEquals(View.GONE, view.findViewById<View>(di.ViewIds.rootLayout).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(di.ViewIds.buttonRow).visibility)
        assertEquals(View.VISIBLE, title.visibility)
        // The framework's cancel and ok strings resolve to "Cancel" and "OK" in the default
        // locale.
        assertEquals("Cancel", title.text.toString())
        assertEquals(View.VISIBLE, button.visibility)
        assertEquals("OK", button.text.toString())
    }
}
