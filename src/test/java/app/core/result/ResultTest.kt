/*
 * Checks that flatMap on an Error returns an equal Error and never calls the transform.
 */
package app.core.result

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class ResultTest {

    /**
     * A Failure subclass declared as an object, so the expected Error compares equal through the
     * same instance.
     */
    private object TestFailure : Failure()

    @Test
    fun errorPassesFlatMapUnchangedWithoutRunningTheTransform() = runBlocking {
        var transformRan = false
        val error: Result<Int> = Result.Error(TestFailure)

        val mapped = error.flatMap {
            transformRan = true
            Result.Success(it + 1)
        }

        assertEquals(Result.Error(TestFailure), mapped)
        assertFalse(transformRan)
    }
}
