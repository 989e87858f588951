/*
 * Inserts a reorder or inorder barrier into a Canvas, choosing the route by SDK level. On Q and
 * later it delegates to BarrierApi29; below that it looks up the two Canvas barrier methods by
 * reflection once, caches them in fields shared for the whole process, and then invokes the one
 * selected by the flag. A failed lookup leaves that field null, so later calls silently do nothing
 * for that barrier. None of the cached state is synchronized.
 */
package app.canvas.draw

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.os.Build
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Inserts reorder and inorder barriers into a [Canvas]; below API 29 the hidden
 * Canvas methods are looked up by reflection.
 */
object CanvasReorderBarrier {
    private var reorderBarrierMethod: Method? = null
    private var inorderBarrierMethod: Method? = null
    /**
     * Set after the first lookup attempt whether or not it succeeded, so reflection is tried at
     * most once per process.
     */
    private var reflectionInitialized: Boolean = false

    /**
     * Inserts a reorder barrier into the specified [Canvas] when [enable] is true,
     * otherwise an inorder barrier.
     */
    @SuppressLint("SoonBlockedPrivateApi")
    fun insertBarrier(canvas: Canvas, enable: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            BarrierApi29.insertBarrier(canvas, enable)
        } else {
            if (!reflectionInitialized) {
                try {
                    // On P the lookup goes through a reflected Class.getDeclaredMethod call
                    // instead of calling it directly; other levels below Q call it directly.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                        val getMethodMethod =
                            Class::class.java.getDeclaredMethod(
                                "getDeclaredMethod",
                                String::class.java,
                                arrayOf<Class<*>>()::class.java
                            )
                        reorderBarrierMethod = getMethodMethod.invoke(
                            Canvas::class.java,
                            "insertReorderBarrier", emptyArray<Class<*>>()
                        ) as Method?
                        inorderBarrierMethod = getMethodMethod.invoke(
                            Canvas::class.java,
                            "insertInorderBarrier", emptyArray<Class<*>>()
                        ) as Method?
                    } else {
                        reorderBarrierMethod = Canvas::class.java.getDeclaredMethod("insertReorderBarrier")
                        inorderBarrierMethod = Canvas::class.java.getDeclaredMethod("insertInorderBarrier")
                    }

                    // Both methods are non-public, so they must be made accessible before invoke
                    // can succeed.
                    reorderBarrierMethod?.let {
                        it.isAccessible = true
                    }

                    inorderBarrierMethod?.let {
                        it.isAccessible = true
                    }
                } catch (ignored: IllegalAccessException) {
                } catch (ignored: InvocationTargetException) {
                } catch (ignored: NoSuchMethodException) {
                }
                // Marking the lookup done even after a caught exception stops every later call
                // from repeating the failed reflection.
                reflectionInitialized = true
            }

            // enable true invokes only the reorder method and false only the inorder one; failures
            // while invoking are swallowed and the canvas is left unchanged.
            try {
                if (enable) {
                    reorderBarrierMethod?.let {
                        it.invoke(canvas)
                    }
                }
                if (!enable) {
                    inorderBarrierMethod?.let {
                        it.invoke(canvas)
                    }
                }
            } catch (ignored: IllegalAccessException) {
            } catch (ignored: InvocationTargetException) {
            }
        }
    }
}
