package app.topics

import a3.g_2
import app.shimmer.Shimmer
import app.theme.Colors
import app.compose.state.i_2
import app.compose.c_2
import l2.b_2 as l2_b_2
import n0.b_2
import p1.f_2
import q0.e_2
import q0.h_2
import r0.k_2
import r1.d_2
import w0.j_2

/**
 * Both preview lambdas build the same shimmering placeholder; only the first number passed to
 * c_2.c differs.
 */
internal object WidgetPreviews {

    val itemPreviewOneContent =
        c_2.c(
            -985532330,
            false
        ) { itemScope: k_2, index: Int, composer: i_2, changed: Int ->
            // draw unless nothing changed and the composer may skip
            if ((changed and 0x281 xor 0x80 != 0 || !composer.s())) {
                // Same tree as itemPreviewTwoContent, so edit both together.
                h_2.a(
                    Shimmer.shimmer(
                        b_2.d(
                            d_2.a(
                                e_2.b(
                                    f_2.u,
                                    1f,
                                    false,
                                    2,
                                    null
                                ), j_2.c(g_2.o(4))
                            ), l2_b_2.a(Colors.shimmerBackground, composer, 0), null, 2, null
                        ), null, false, null, null, 15, null
                    ), composer, 0
                )
            } else {
                // Reached only when (changed and 0x281) xor 0x80 is 0 and composer.s() is true.
                // For example, changed 0x80 can skip, while 0x81 gives 0x01 and draws.
                composer.y()
            }
        }

    val itemPreviewTwoContent =
        c_2.c(
            -985531123,
            false
        ) { itemScope: k_2, index: Int, composer: i_2, changed: Int ->
            // draw unless nothing changed and the composer may skip
            if ((changed and 0x281 xor 0x80 != 0 || !composer.s())) {
                // Same tree as itemPreviewOneContent, so edit both together.
                h_2.a(
                    Shimmer.shimmer(
                        b_2.d(
                            d_2.a(
                                e_2.b(
                                    f_2.u,
                                    1f,
                                    false,
                                    2,
                                    null
                                ), j_2.c(g_2.o(4))
                            ), l2_b_2.a(Colors.shimmerBackground, composer, 0), null, 2, null
                        ), null, false, null, null, 15, null
                    ), composer, 0
                )
            } else {
                composer.y()
            }
        }
}
