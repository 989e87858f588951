package advice.gateway

import a3.g_2
import a3.q_2
import advice.ScreenEvent
import androidx.compose.ui.platform.z1_2
import di.ButtonStyle
import di.CatchViewDrawables
import di.ColorIds
import app.gateway.model.AdviceGatewayRatingBannerItemModel
import app.di13.ViewIds2
import app.ui.stars.StarRating
import app.ui.util.TextResolver
import app.compose.state.a2_2
import app.compose.state.e1_2
import app.compose.state.e_2
import app.compose.state.g1_2
import app.compose.state.h_2
import app.compose.state.i_2
import g2.u_2
import n0.m_2
import o2.y_2
import p1.f_2
import q0.d_2
import q0.f0_2
import q0.j_2
import q0.m0_2
import q0.n0_2
import q0.n_2
import q0.o0_2
import q0.p_2
import q0.q0_2
import ui.linkedtext.LinkedText
import ui.typography.Typography
import z0.d2_2

fun renderItem(itemModel: AdviceGatewayRatingBannerItemModel, onEvent: (ScreenEvent) -> Unit, composer: i_2, i: Int) {
    val currentComposer: i_2 = composer.p(-1065041949)
    val modifier: f_2.a_2 = f_2.u
    val rowBaseModifier: f_2 = q0_2.o(q0_2.n(n0.b_2.d(modifier, l2.b_2.a(ColorIds.bannerBackground, currentComposer, 0), null, 2, null), 0.0f, 1, null), g_2.o(80f))
    // edgePadding is reused below for the end inset of the rating text and of the stars. Changing
    // it moves the row edge and that column inset together.
    val edgePadding = 24f
    val rowModifier: f_2 = f0_2.m(rowBaseModifier, g_2.o(edgePadding), 0.0f, 0.0f, 0.0f, 14, null)

    // Row holding the link text and the rating box
    currentComposer.e(-1989997165)
    val arrangement: d_2 = d_2.a
    val rowArrangement: d_2.d_3 = arrangement.f()
    val alignment: p1.a_2.a_3 = p1.a_2.a
    val rowMeasurePolicy: g2.z_2 = m0_2.b(rowArrangement, alignment.l(), currentComposer, 0)
    currentComposer.e(1376089394)
    val density: a3.d_2 = currentComposer.N(androidx.compose.ui.platform.m0_2.e())
    val layoutDirection: q_2 = currentComposer.N(androidx.compose.ui.platform.m0_2.j())
    val viewConfiguration: z1_2 = currentComposer.N(androidx.compose.ui.platform.m0_2.n())
    val node: i2.a_2.a_3 = i2.a_2.m
    val rowFactory: () -> i2.a_2 = node.a()
    val rowContent: (g1_2<i2.a_2>, i_2, Int) -> Unit = u_2.b(rowModifier)
    if (currentComposer.u() !is e_2) {
        h_2.c()
    }
    currentComposer.r()
    if (currentComposer.m()) {
        currentComposer.E(rowFactory)
    } else {
        currentComposer.D()
    }
    currentComposer.t()
    val rowUpdater: i_2 = a2_2.a(currentComposer)
    a2_2.c(rowUpdater, rowMeasurePolicy, node.d())
    a2_2.c(rowUpdater, density, node.b())
    a2_2.c(rowUpdater, layoutDirection, node.c())
    a2_2.c(rowUpdater, viewConfiguration, node.f())
    currentComposer.h()
    rowContent(g1_2.a(g1_2.b(currentComposer)), currentComposer, 0)
    currentComposer.e(2058660585)
    currentComposer.e(-326682362)
    val rowScope: n0_2 = o0_2.a
    val linkModifier: f_2 = n0_2.a_2.a(rowScope, rowScope.c(modifier, alignment.i()), 1.0f, false, 2, null)
    val linkText: String = TextResolver.resolveText(itemModel.text, currentComposer, 8)

    // Remembered click handler, recreated only when onEvent changes
    currentComposer.e(1157296644)
    // M(onEvent) must run on every pass, before the check below, so the comparison stays in step
    // with the stored value.
    val callbackChanged = currentComposer.M(onEvent)
    var linkClickHandler = currentComposer.f()
    // A new handler is built on the first pass, when the slot still holds the value that i_2.a.a()
    // returns, and whenever onEvent changes. Otherwise the stored lambda is reused, so LinkedText
    // keeps the same instance.
    if (callbackChanged || linkClickHandler === i_2.a.a()) {
        linkClickHandler = { link: String -> onEvent(ScreenEvent.Banner.LinkClicked(link)) }
        currentComposer.F(linkClickHandler)
    }
    currentComposer.J()
    // f() returns the slot value untyped, so a cast is needed. It holds only while this slot never
    // receives anything but the (String) -> Unit handler.
    @Suppress("UNCHECKED_CAST")
    LinkedText(linkModifier, ColorIds.linkText, ButtonStyle.link, linkText, 0, linkClickHandler as (String) -> Unit, currentComposer, 0, 16)

    // Box with the background image and the rating column on top of it
    val boxModifier: f_2 = q0_2.x(q0_2.j(modifier, 0.0f, 1, null), g_2.o(140f))
    currentComposer.e(-1990474327)
    val boxMeasurePolicy: g2.z_2 = q0.h_2.i(alignment.o(), false, currentComposer, 0)
    currentComposer.e(1376089394)
    val boxDensity: a3.d_2 = currentComposer.N(androidx.compose.ui.platform.m0_2.e())
    val boxLayoutDirection: q_2 = currentComposer.N(androidx.compose.ui.platform.m0_2.j())
    val boxViewConfiguration: z1_2 = currentComposer.N(androidx.compose.ui.platform.m0_2.n())
    val boxFactory: () -> i2.a_2 = node.a()
    val boxContent: (g1_2<i2.a_2>, i_2, Int) -> Unit = u_2.b(boxModifier)
    if (currentComposer.u() !is e_2) {
        h_2.c()
    }
    currentComposer.r()
    if (currentComposer.m()) {
        currentComposer.E(boxFactory)
    } else {
        currentComposer.D()
    }
    currentComposer.t()
    val boxUpdater: i_2 = a2_2.a(currentComposer)
    a2_2.c(boxUpdater, boxMeasurePolicy, node.d())
    a2_2.c(boxUpdater, boxDensity, node.b())
    a2_2.c(boxUpdater, boxLayoutDirection, node.c())
    a2_2.c(boxUpdater, boxViewConfiguration, node.f())
    currentComposer.h()
    boxContent(g1_2.a(g1_2.b(currentComposer)), currentComposer, 0)
    currentComposer.e(2058660585)
    currentComposer.e(-1253629305)
    val boxScope: q0.i_2 = j_2.a
    val imageModifier: f_2 = boxScope.e(modifier)
    m_2.a(l2.e_2.c(CatchViewDrawables.ratingBannerImage, currentComposer, 0), null, imageModifier, null, null, 0.0f, null, currentComposer, 72, 120)
    val columnModifier: f_2 = boxScope.e(modifier)

    // Column with the title, the rating text and the stars
    currentComposer.e(-1113030915)
    val columnMeasurePolicy: g2.z_2 = n_2.a(arrangement.g(), alignment.k(), currentComposer, 0)
    currentComposer.e(1376089394)
    val columnDensity: a3.d_2 = currentComposer.N(androidx.compose.ui.platform.m0_2.e())
    val columnLayoutDirection: q_2 = currentComposer.N(androidx.compose.ui.platform.m0_2.j())
    val columnViewConfiguration: z1_2 = currentComposer.N(androidx.compose.ui.platform.m0_2.n())
    val columnFactory: () -> i2.a_2 = node.a()
    val columnContent: (g1_2<i2.a_2>, i_2, Int) -> Unit = u_2.b(columnModifier)
    if (currentComposer.u() !is e_2) {
        h_2.c()
    }
    currentComposer.r()
    if (currentComposer.m()) {
        currentComposer.E(columnFactory)
    } else {
        currentComposer.D()
    }
    currentComposer.t()
    val columnUpdater: i_2 = a2_2.a(currentComposer)
    a2_2.c(columnUpdater, columnMeasurePolicy, node.d())
    a2_2.c(columnUpdater, columnDensity, node.b())
    a2_2.c(columnUpdater, columnLayoutDirection, node.c())
    a2_2.c(columnUpdater, columnViewConfiguration, node.f())
    currentComposer.h()
    columnContent(g1_2.a(g1_2.b(currentComposer)), currentComposer, 0)
    currentComposer.e(2058660585)
    currentComposer.e(276693625)
    val columnScope: q0.o_2 = p_2.a
    val titleAligned: f_2 = columnScope.b(modifier, alignment.j())
    val titleEndPadding: Float = g_2.o(28f)
    val titleModifier: f_2 = f0_2.m(titleAligned, 0.0f, g_2.o(2f), titleEndPadding, 0.0f, 9, null)
    // The title and rating text share this color id, so one change recolors both.
    val textColorId = ColorIds.bannerText
    val titleColor: Long = l2.b_2.a(textColorId, currentComposer, 0)
    val titleStyle: y_2 = Typography.getLabelLarge(currentComposer, 8)
    d2_2.b(l2.f_2.b(ViewIds2.ratingTitle, currentComposer, 0), titleModifier, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, titleStyle,
        currentComposer, 0, 0, 32760)
    val ratingAligned: f_2 = columnScope.b(modifier, alignment.j())
    val ratingEndPadding: Float = g_2.o(edgePadding)
    // smallSize drives both the rating text offset and the star argument, so these two always
    // change together.
    val smallSize = 10f
    val ratingModifier: f_2 = f0_2.m(ratingAligned, 0.0f, g_2.o(smallSize), ratingEndPadding, 0.0f, 9, null)
    val ratingColor: Long = l2.b_2.a(textColorId, currentComposer, 0)
    val ratingStyle: y_2 = Typography.getDisplaySmall(currentComposer, 8)
    d2_2.b(TextResolver.resolveText(itemModel.ratingText, currentComposer, 8), ratingModifier, ratingColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
        ratingStyle, currentComposer, 0, 0, 32760)
    StarRating(q0_2.o(columnScope.b(f0_2.m(modifier, 0.0f, 0.0f, g_2.o(edgePadding), 0.0f, 11, null), alignment.j()), g_2.o(smallSize)), 0L, 0L, 0,
        itemModel.rating.toFloat(), 0.0f, currentComposer, 0, 46)
    // The closing calls below must mirror the openings above, innermost column first: twelve J()
    // calls match the twelve e(...) calls, and three K() calls match the three r() calls. Adding
    // or removing a child layout means changing both sides.
    currentComposer.J()
    currentComposer.J()
    currentComposer.K()
    currentComposer.J()
    currentComposer.J()
    currentComposer.J()
    currentComposer.J()
    currentComposer.K()
    currentComposer.J()
    currentComposer.J()
    currentComposer.J()
    currentComposer.J()
    currentComposer.K()
    currentComposer.J()
    currentComposer.J()
    val scope: e1_2? = currentComposer.w()
    if (scope != null) {
        // The restart lambda calls renderItem again with the same model and handler and sets the
        // lowest bit of i. For example, i = 0 becomes 1 and i = 6 becomes 7. It is registered only
        // when w() returns a scope.
        scope.a { restartComposer: i_2, _: Int -> renderItem(itemModel, onEvent, restartComposer, i or 1) }
    }
}
