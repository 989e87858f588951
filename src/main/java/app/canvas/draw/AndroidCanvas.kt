/*
 * Adapts the MediaType drawing calls onto the android.graphics.Canvas held in the mutable `canvas`
 * field, so callers retarget all drawing by reassigning that field, as fromImage does. Each
 * override forwards to the matching framework call after turning CanvasPaint, CanvasPath and
 * ClipOps into framework objects. Positions and sizes arrive packed in a Long and are split by
 * helper calls whose results fill the x and y arguments. drawImageRect reuses two Rect fields
 * across calls instead of allocating per draw.
 */
package app.canvas.draw

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.Region

class AndroidCanvas : MediaType {

    /**
     * Starts as the single process-wide empty canvas from getEmptyCanvas, so every instance draws
     * into that shared object until this field is reassigned.
     */
    var canvas: Canvas = getEmptyCanvas()

    /**
     * Both rects are filled in place on every drawImageRect call; LazyThreadSafetyMode.NONE adds
     * no locking, so concurrent draws on one instance would overwrite each other's bounds.
     */
    private val srcRect: Rect by lazy(mode = LazyThreadSafetyMode.NONE) { Rect() }
    private val dstRect: Rect by lazy(mode = LazyThreadSafetyMode.NONE) { Rect() }

    override fun rotate(degrees: Float) {
        canvas.rotate(degrees.toFloat())
    }

    override fun clipPath(path: CanvasPath, clipOp: ClipOps) {
        canvas.clipPath(path.asAndroidPath(), clipOp.toRegionOp())
    }

    override fun clipRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: ClipOps) {
        canvas.clipRect(left, top, right, bottom, clipOp.toRegionOp())
    }

    override fun concat(matrix: FloatArray) {
        // An identity matrix changes nothing, so the Matrix allocation and concat are skipped
        // entirely in that case.
        if (!isIdentity(matrix)) {
            val androidMatrix = android.graphics.Matrix()
            setFrom(androidMatrix, matrix)
            canvas.concat(androidMatrix)
        }
    }

    override fun disableZ() {
        // Passing false inserts an inorder barrier; enableZ passes true for a reorder barrier, and
        // the two are used to bracket the drawing in between.
        CanvasReorderBarrier.insertBarrier(canvas, false)
    }

    override fun drawRoundRect(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        radiusX: Float,
        radiusY: Float,
        paint: CanvasPaint
    ) {
        canvas.drawRoundRect(left, top, right, bottom, radiusX, radiusY, paint.asFrameworkPaint())
    }

    override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: CanvasPaint) {
        canvas.drawRect(left, top, right, bottom, paint.asFrameworkPaint())
    }

    override fun drawArc(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        startAngle: Float,
        sweepAngle: Float,
        useCenter: Boolean,
        paint: CanvasPaint
    ) {
        canvas.drawArc(
            left,
            top,
            right,
            bottom,
            startAngle,
            sweepAngle,
            useCenter,
            paint.asFrameworkPaint()
        )
    }

    /**
     * The packed center is split by l and m, whose results are passed as the circle's x and y.
     */
    override fun drawCircle(center: Long, radius: Float, paint: CanvasPaint) {
        canvas.drawCircle(
            t1.f_2.l(center),
            t1.f_2.m(center),
            radius,
            paint.asFrameworkPaint()
        )
    }

    override fun drawImage(image: ImageBitmap, offset: Long, paint: CanvasPaint) {
        canvas.drawBitmap(
            image.asAndroidBitmap(),
            t1.f_2.l(offset),
            t1.f_2.m(offset),
            paint.asFrameworkPaint()
        )
    }

    override fun drawLine(
        p1: Long,
        p2: Long,
        paint: CanvasPaint
    ) {
        canvas.drawLine(
            t1.f_2.l(p1),
            t1.f_2.m(p1),
            t1.f_2.l(p2),
            t1.f_2.m(p2),
            paint.asFrameworkPaint()
        )
    }

    override fun drawImageRect(
        image: ImageBitmap,
        srcOffset: Long,
        srcSize: Long,
        dstOffset: Long,
        dstSize: Long,
        paint: CanvasPaint
    ) {
        canvas.drawBitmap(
            image.asAndroidBitmap(),
            srcRect.apply {
                // Each rect is offset plus size: if h gives 10, i gives 20, g gives 30 and f gives
                // 40, the rect is left 10, top 20, right 40, bottom 60.
                left = a3.k_2.h(srcOffset)
                top = a3.k_2.i(srcOffset)
                right = a3.k_2.h(srcOffset) + a3.o_2.g(srcSize)
                bottom = a3.k_2.i(srcOffset) + a3.o_2.f(srcSize)
            },
            dstRect.apply {
                left = a3.k_2.h(dstOffset)
                top = a3.k_2.i(dstOffset)
                right = a3.k_2.h(dstOffset) + a3.o_2.g(dstSize)
                bottom = a3.k_2.i(dstOffset) + a3.o_2.f(dstSize)
            },
            paint.asFrameworkPaint()
        )
    }

    override fun drawPath(path: CanvasPath, paint: CanvasPaint) {
        canvas.drawPath(
            path.asAndroidPath(),
            paint.asFrameworkPaint()
        )
    }

    override fun enableZ() {
        CanvasReorderBarrier.insertBarrier(canvas, true)
    }

    /**
     * Restores must match earlier save or saveLayer calls; calling it more times than those is an
     * error in the framework Canvas.
     */
    override fun restore() {
        canvas.restore()
    }

    override fun save() {
        canvas.save()
    }

    override fun saveLayer(bounds: t1.h_2, paint: CanvasPaint) {
        // The four bounds values are passed as left, top, right and bottom, and ALL_SAVE_FLAG
        // saves the full state, so a later restore composites the layer back with the given paint.
        canvas.saveLayer(
            bounds.i(),
            bounds.l(),
            bounds.j(),
            bounds.e(),
            paint.asFrameworkPaint(),
            Canvas.ALL_SAVE_FLAG
        )
    }

    override fun scale(sx: Float, sy: Float) {
        canvas.scale(sx, sy)
    }

    override fun translate(dx: Float, dy: Float) {
        canvas.translate(dx, dy)
    }

    /**
     * Only Intersect maps to INTERSECT; every other value, including numbers other than 0 and 1,
     * becomes DIFFERENCE.
     */
    fun ClipOps.toRegionOp(): Region.Op =
        if (this == ClipOps.Intersect) {
            Region.Op.INTERSECT
        } else {
            Region.Op.DIFFERENCE
        }
}
