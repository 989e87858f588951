/*
 * Maps a link's button style to a color resource, and any style not listed falls back to the
 * orange outlined resource.
 */
package app.button.style

import app.content.StyledLink
import app.theme.ButtonStyleRes
import de.braletix.app.data.graphql.type.ButtonStyle

fun StyledLink.resolveColorRes(): Int = when (this.style) {
  ButtonStyle.ORANGEFILLED -> ButtonStyleRes.orangeFilled
  ButtonStyle.ORANGEOUTLINED -> ButtonStyleRes.orangeOutlined
  ButtonStyle.WHITEFILLED -> ButtonStyleRes.whiteFilled
  ButtonStyle.BLUEFILLED -> ButtonStyleRes.blueFilled
  else -> ButtonStyleRes.orangeOutlined
}
