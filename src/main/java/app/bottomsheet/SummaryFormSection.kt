package app.bottomsheet

import a3.q_2

import androidx.compose.ui.platform.m0_2
import androidx.compose.ui.platform.z1_2

import app.compose.state.a2_2
import app.compose.state.e1_2
import app.compose.state.g1_2

import g2.u_2

import o2.y_2

import q0.f0_2
import q0.n0_2
import q0.n_2
import q0.o0_2
import q0.q0_2

import z0.d2_2

import app.text.TextWrapper
import app.ui.util.TextResolver
import app.modifier.OnVisibleModifierKt
import ui.typography.Typography
import app.button.AppButtonKt
import app.button.ButtonStyle
import app.resources.Colors
import app.resources.ViewIds

object SummaryFormSection {

    // Fades the new content in over 800 ms while the old one fades out over 300 ms.
    private object ContentTransformSpec : (l0.d_2<Boolean>) -> l0.k_2 {
        override fun invoke(animatedContent: l0.d_2<Boolean>): l0.k_2 {
            // The old content is gone after 300 ms, while the new one keeps fading in until 800
            // ms.
            return l0.b_2.e(l0.n_2.v(m0.j_2.k(800, 0, null, 6, null), 0.0f, 2, null), l0.n_2.x(m0.j_2.k(300, 0, null, 6, null), 0.0f, 2, null))
        }
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun ExpandableSummary(
        title: TextWrapper,
        expanded: Boolean,
        summary: (d1.i_2, Int) -> Unit,
        form: (d1.i_2, Int) -> Unit,
        onChangeClick: () -> Unit,
        onExpandedStepVisible: () -> Unit,
        composable: d1.i_2,
        changed: Int,
    ) {
        val composer = composable.p(-795897034)
        val modifier = p1.f_2.u
        val fillWidth = q0_2.n(modifier, 0.0f, 1, null)
        val spacing = 16f
        val topPadding = a3.g_2.o(spacing)
        // Insets 16 at start, top and end. The bottom inset stays 0.
        val padded = f0_2.m(fillWidth, a3.g_2.o(spacing), topPadding, a3.g_2.o(spacing), 0.0f, 8, null)
        val borderWidth = a3.g_2.o(1f)
        val borderColorId = Colors.border
        val border = n0.f_2.a(borderWidth, l2.b_2.a(borderColorId, composer, 0))
        val cornerRadius = 4f
        // The same 4-unit corner shape goes to both the border call and the outer call, so they
        // follow one rounded outline.
        val cardModifier = r1.d_2.a(n0.d_2.f(padded, border, w0.j_2.c(a3.g_2.o(cornerRadius))), w0.j_2.c(a3.g_2.o(cornerRadius)))

        // Outer column
        composer.e(-1113030915)
        val arrangement = q0.d_2.a
        val columnArrangement = arrangement.g()
        val alignment = p1.a_2.a
        val columnPolicy = n_2.a(columnArrangement, alignment.k(), composer, 0)
        composer.e(1376089394)
        val density: a3.d_2 = composer.N(m0_2.e())
        val layoutDirection: q_2 = composer.N(m0_2.j())
        val viewConfiguration: z1_2 = composer.N(m0_2.n())
        val uiNode = i2.a_2.m
        val columnFactory = uiNode.a()
        val columnContent = u_2.b(cardModifier)
        // A node is only emitted through a composer whose applier is `d1.e_2`. Otherwise
        // `d1.h_2.c()` runs first.
        if (composer.u() !is d1.e_2) {
            d1.h_2.c()
        }
        composer.r()
        // While inserting, a new node is built from the factory. Otherwise the existing node is
        // reused.
        if (composer.m()) {
            composer.E(columnFactory)
        } else {
            composer.D()
        }
        composer.t()
        // Pushes the measure policy, density, layout direction and view configuration onto the
        // node. These are the values read from the composition locals just above.
        val columnUpdater = a2_2.a(composer)
        a2_2.c(columnUpdater, columnPolicy, uiNode.d())
        a2_2.c(columnUpdater, density, uiNode.b())
        a2_2.c(columnUpdater, layoutDirection, uiNode.c())
        a2_2.c(columnUpdater, viewConfiguration, uiNode.f())
        composer.h()
        columnContent(g1_2.a(g1_2.b(composer)), composer, 0)
        composer.e(2058660585)
        composer.e(276693625)
        val columnScope = q0.p_2.a

        // Header row with the title and, when expanded, the change button
        val rowModifier = f0_2.k(q0_2.n(modifier, 0.0f, 1, null), a3.g_2.o(spacing), 0.0f, 2, null)
        val rowArrangement = arrangement.d()
        composer.e(-1989997165)
        val rowPolicy = q0.m0_2.b(rowArrangement, alignment.l(), composer, 6)
        composer.e(1376089394)
        val rowDensity: a3.d_2 = composer.N(m0_2.e())
        val rowLayoutDirection: q_2 = composer.N(m0_2.j())
        val rowViewConfiguration: z1_2 = composer.N(m0_2.n())
        val rowFactory = uiNode.a()
        val rowContent = u_2.b(rowModifier)
        if (composer.u() !is d1.e_2) {
            d1.h_2.c()
        }
        composer.r()
        if (composer.m()) {
            composer.E(rowFactory)
        } else {
            composer.D()
        }
        composer.t()
        val rowUpdater = a2_2.a(composer)
        a2_2.c(rowUpdater, rowPolicy, uiNode.d())
        a2_2.c(rowUpdater, rowDensity, uiNode.b())
        a2_2.c(rowUpdater, rowLayoutDirection, uiNode.c())
        a2_2.c(rowUpdater, rowViewConfiguration, uiNode.f())
        composer.h()
        rowContent(g1_2.a(g1_2.b(composer)), composer, 0)
        composer.e(2058660585)
        composer.e(-326682362)
        val rowScope: n0_2 = o0_2.a
        val weighted = n0_2.a_2.a(rowScope, modifier, 1.0f, false, 2, null)
        val endPadding = a3.g_2.o(spacing)
        // Keeps a 16 top inset and 16 end gap before the button. The bottom inset is 8 when
        // expanded and 0 when collapsed.
        val titleModifier = rowScope.d(f0_2.m(f0_2.m(weighted, 0.0f, a3.g_2.o(spacing), endPadding, 0.0f, 9, null), 0.0f, 0.0f, 0.0f,
                a3.g_2.o(if (expanded) 8f else 0f), 7, null))
        val expandedKey: Any = expanded
        composer.e(511388516)
        val visibleInvalid = composer.M(expandedKey) or composer.M(onExpandedStepVisible)
        var onVisible: Any? = composer.f()
        // The callback is cached and rebuilt only when `expanded` or `onExpandedStepVisible`
        // changes. It calls `onExpandedStepVisible` only while `expanded` is false, so the title
        // becoming visible while expanded reports nothing.
        if (visibleInvalid || onVisible == d1.i_2.a.a()) {
            onVisible = {
                if (!expanded) {
                    onExpandedStepVisible()
                }
            }
            composer.F(onVisible)
        }
        composer.J()
        val titleWithVisibility = OnVisibleModifierKt.onVisible(titleModifier, onVisible as () -> Unit)
        val titleColor = l2.b_2.a(Colors.titleText, composer, 0)
        val titleStyle: y_2 = Typography.instance.titleStyle(composer, 8)
        d2_2.b(TextResolver.resolve(title, composer, 8), titleWithVisibility, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, titleStyle, composer,
                0, 0, 32760)
        composer.e(1248902989)
        // The change button exists only while expanded. Collapsing removes it, not just hides it.
        if (expanded) {
            val buttonModifier = rowScope.d(modifier)
            val style = ButtonStyle.SECONDARY
            val buttonText = TextWrapper(ViewIds.ProgressFlowContentSectionEdit)
            composer.e(1157296644)
            val clickInvalid = composer.M(onChangeClick)
            var onClick: Any? = composer.f()
            // The click lambda is cached and rebuilt only when `onChangeClick` changes.
            if (clickInvalid || onClick == d1.i_2.a.a()) {
                onClick = {
                    onChangeClick()
                }
                composer.F(onClick)
            }
            composer.J()
            AppButtonKt.AppButton(buttonModifier, false, null, onClick as () -> Unit, false, style, buttonText, null, composer, 2293760, 150)
        }
        // These calls close the groups opened above in reverse order: the button branch, the row
        // content, the row node (`K`) and the row layout. Each `e` needs exactly one matching
        // close, or the composer's group stack goes out of step.
        composer.J()
        composer.J()
        composer.J()
        composer.K()
        composer.J()
        composer.J()

        // Switches between the summary (expanded) and the form (collapsed)
        l0.b_2.a(expanded, null, ContentTransformSpec, null, k1.c_2.b(composer, -819893301, true,
                { animatedContent: l0.g_2, showSummary: Boolean, innerComposer: d1.i_2, innerChanged: Int ->
                    if (showSummary) {
                        innerComposer.e(-1347207377)
                        val boxModifier = f0_2.k(q0_2.n(p1.f_2.u, 0.0f, 1, null), a3.g_2.o(16f), 0.0f, 2, null)
                        innerComposer.e(-1990474327)
                        val boxPolicy = q0.h_2.i(p1.a_2.a.o(), false, innerComposer, 0)
                        innerComposer.e(1376089394)
                        val boxDensity: a3.d_2 = innerComposer.N(m0_2.e())
                        val boxLayoutDirection: q_2 = innerComposer.N(m0_2.j())
                        val boxViewConfiguration: z1_2 = innerComposer.N(m0_2.n())
                        val boxNode = i2.a_2.m
                        val boxFactory = boxNode.a()
                        val boxContent = u_2.b(boxModifier)
                        if (innerComposer.u() !is d1.e_2) {
                            d1.h_2.c()
                        }
                        innerComposer.r()
                        if (innerComposer.m()) {
                            innerComposer.E(boxFactory)
                        } else {
                            innerComposer.D()
                        }
                        innerComposer.t()
                        val boxUpdater = a2_2.a(innerComposer)
                        a2_2.c(boxUpdater, boxPolicy, boxNode.d())
                        a2_2.c(boxUpdater, boxDensity, boxNode.b())
                        a2_2.c(boxUpdater, boxLayoutDirection, boxNode.c())
                        a2_2.c(boxUpdater, boxViewConfiguration, boxNode.f())
                        innerComposer.h()
                        boxContent(g1_2.a(g1_2.b(innerComposer)), innerComposer, 0)
                        innerComposer.e(2058660585)
                        innerComposer.e(-1253629305)
                        val boxScope = q0.j_2.a
                        // Passes on the slice of `changed` at `summary`'s parameter position.
                        // Reordering the parameters would hand the wrong bits to the child.
                        summary(innerComposer, (changed shr 6) and 0xe)
                        innerComposer.J()
                        innerComposer.J()
                        innerComposer.K()
                        innerComposer.J()
                        innerComposer.J()
                        innerComposer.J()
                    } else {
                        innerComposer.e(-1347207134)
                        form(innerComposer, (changed shr 9) and 0xe)
                        innerComposer.J()
                    }
                }), composer, ((changed shr 3) and 0xe) or 0x6180, 10)
        // Closes the outer column's groups in reverse order, with `K` ending the column node.
        // These must match the opening calls at the top.
        composer.J()
        composer.J()
        composer.K()
        composer.J()
        composer.J()

        // Re-invokes this function when the restart scope is recomposed
        val scope: e1_2? = composer.w()
        if (scope != null) {
            scope.a { restartComposer: d1.i_2, restartChanged: Int ->
                ExpandableSummary(title, expanded, summary, form, onChangeClick, onExpandedStepVisible, restartComposer, changed or 1)
            }
        }
    }
}
