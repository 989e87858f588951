package typography

import ui.typography.Typography

/**
 * Text styles of the inquiry form cards, named after their role.
 */
object TempTypographies {
    val H1 = Typography.headline
    val Body = Typography.body
    val Subtitle = Typography.subtitle
}
