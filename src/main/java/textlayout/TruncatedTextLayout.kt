/*
 * Lays out text once, at construction. It uses a boring layout when boring metrics exist, the
 * measured text fits the width and the text carries no ParseClaimIdUseCase spans, and a static
 * layout otherwise. It then records how many lines stay visible under maxLines and whether the
 * text was cut off, either by an ellipsis or by lines past that limit. Every later query reads
 * that single stored Layout, so the results reflect only the constructor's arguments.
 */
package textlayout

import android.graphics.Path
import android.text.Layout
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import kotlin.math.min
import spans.ParseClaimIdUseCase

@Suppress("LongParameterList")
class TruncatedTextLayout(
    text: CharSequence,
    width: Float = 0F,
    textPaint: TextPaint,
    alignmentIndex: Int = 0,
    ellipsize: TextUtils.TruncateAt? = null,
    directionHeuristicIndex: Int = 2,
    lineSpacingMultiplier: Float = 1.0f,
    lineSpacingExtra: Float = 0.0f,
    includefontpad: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    breakStrategy: Int = 0,
    hyphenationFrequency: Int = 0,
    justificationMode: Int = 0,
    leftIndents: IntArray? = null,
    rightIndents: IntArray? = null,
    private val intrinsics: NavigatorWrapper = NavigatorWrapper(text, textPaint, directionHeuristicIndex)
) {
    private val layout: Layout
    /**
     * This is the line count capped at maxLines, and it serves as the limit for the truncation
     * check and for getBottom.
     */
    private val visibleLineCount: Int
    /**
     * True when the text does not fully show within visibleLineCount lines.
     */
    private val truncated: Boolean

    init {

        val bufferSize = text.length
        val textDir = getDirectionHeuristic(directionHeuristicIndex)
        val alignment = AlignmentMapper.toAlignment(alignmentIndex)

        // Null metrics rule out the boring layout below.
        val boring = intrinsics.metrics()

        // Text carrying these spans never goes through the boring layout
        val spanned = text as? Spanned
        val isRichText = spanned?.let {
            // nextSpanTransition returns bufferSize when no such span starts in range, so any
            // smaller result means at least one is present.
            spanned.nextSpanTransition(-1, bufferSize, ParseClaimIdUseCase::class.java) < bufferSize
        } ?: false

        // Rounded up so a fractional width never clips text: 120.3 becomes 121.
        val wantWidth: Int =
            Math.ceil(width.toDouble()).toFloat().toInt()

        // Because the comparison is negated, a NaN maximum width also goes to the static layout,
        // since any comparison with NaN is false.
        layout =
            if (boring == null ||
                !(intrinsics.maxWidth() <= width) ||
                isRichText
            ) {
                StaticLayoutFactory.create(
                    text, 0, text.length, textPaint,
                    wantWidth, textDir, alignment,
                    maxLines, ellipsize,
                    wantWidth,
                    lineSpacingMultiplier, lineSpacingExtra,
                    justificationMode,
                    includefontpad,
                    breakStrategy = breakStrategy,
                    hyphenationFrequency = hyphenationFrequency,
                    leftIndents = leftIndents,
                    rightIndents = rightIndents
                )
            } else {
                BoringLayoutFactory.create(
                    text, textPaint,
                    wantWidth, boring,
                    alignment,
                    includefontpad,
                    ellipsize,
                    wantWidth
                )
            }


        visibleLineCount = min(layout.lineCount, maxLines)
        // With maxLines 2, a three-line layout whose second line ends before the last character
        // counts as truncated. Exactly two lines that end at bufferSize with no ellipsis do not,
        // and neither do fewer lines than maxLines.
        truncated = if (visibleLineCount < maxLines)
            false
        else if (layout.getEllipsisCount(visibleLineCount - 1) > 0) {
            true
        } else {
            layout.getLineEnd(visibleLineCount - 1) != bufferSize
        }
    }

    fun isTruncated() = truncated
    /**
     * A truncated layout reports only the bottom of its last visible line, so hidden lines add no
     * height.
     */
    fun getBottom() = if (truncated) layout.getLineBottom(visibleLineCount - 1) else layout.height
    fun getLineBaseline(line: Int) = layout.getLineBaseline(line).toFloat()
    fun getLineBottom(line: Int) = layout.getLineBottom(line).toFloat()
    fun getVisibleLineCount() = visibleLineCount

    fun getEllipsisCount(line: Int) = layout.getEllipsisCount(line)
    fun getEllipsisStart(line: Int) = layout.getEllipsisStart(line)
    /**
     * A nonzero ellipsis start yields the full text length, and otherwise the layout's own line
     * end is used.
     */
    fun getLineEndOffset(line: Int) = layout.getEllipsisStart(line).let {
        if (it == 0) layout.getLineEnd(line)
        else layout.text.length
    }

    fun getLineForOffset(offset: Int) = layout.getLineForOffset(offset)
    fun getLineForVertical(offset: Int) = layout.getLineForVertical(offset)
    fun getLineLeft(line: Int) = layout.getLineLeft(line)
    fun getLineRight(line: Int) = layout.getLineRight(line)
    fun getLineStart(line: Int) = layout.getLineStart(line)
    fun getLineTop(line: Int) = layout.getLineTop(line).toFloat()
    fun getLineVisibleEnd(line: Int): Int {
        // With an ellipsis, the visible end is where the ellipsis begins: a line start of 40 plus
        // an ellipsis start of 12 gives 52.
        return if (layout.getEllipsisStart(line) == 0) {
            layout.getLineVisibleEnd(line)
        } else layout.getLineStart(line) + layout.getEllipsisStart(line)
    }

    fun getOffsetForHorizontal(line: Int, x: Float) = layout.getOffsetForHorizontal(line, x)
    fun getParagraphDirection(line: Int) = layout.getParagraphDirection(line)
    fun getPrimaryHorizontal(offset: Int) = layout.getPrimaryHorizontal(offset)
    fun getSecondaryHorizontal(offset: Int) = layout.getSecondaryHorizontal(offset)
    fun getSelectionPath(start: Int, end: Int, dest: Path) {
        layout.getSelectionPath(start, end, dest)
    }

    fun getText(): CharSequence = layout.text
    fun isRtlCharAt(offset: Int) = layout.isRtlCharAt(offset)
    fun draw(canvas: android.graphics.Canvas) = layout.draw(canvas)
}
