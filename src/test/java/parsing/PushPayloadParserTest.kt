/*
 * Feeds PushPayloadParser raw JSON strings. A payload with title, body and target parses as a
 * default payload, one with a call member parses as a call payload, and text that is not JSON
 * gives null.
 */
package parsing

import android.app.Application
import de.braletix.app.data.push.model.PushPayload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushPayloadParserTest {

    private val parser = PushPayloadParser()

    @Test
    fun payloadsAreToldApartByTheirMembers() {
        val default = parser.parse("""{"title":"T","body":"B","target":{"url":"app-deeplink://tips"}}""")
        // The target URL comes through unchanged.
        assertEquals("app-deeplink://tips", (default as PushPayload.DefaultPushPayload).target?.url)

        // A call member with type "call_start" makes isCallStart true.
        val call = parser.parse("""{"call":{"type":"call_start"}}""")
        assertTrue((call as PushPayload.CallPushPayload).call.isCallStart)

        // Input that is not JSON yields null rather than an exception.
        assertNull(parser.parse("not json"))
    }
}
