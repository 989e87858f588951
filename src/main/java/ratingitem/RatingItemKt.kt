/*
 * Draws one rating phase as a column: a one-line title, a check icon for completed phases, a
 * progress bar and a one-line description. The title and description use the active color only
 * while the phase is active, and the inactive color otherwise.
 */
package ratingitem

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.spacer.spacerHeight
import ui.typography.Typography

@Composable
fun RatingItem(
  modifier: Modifier = Modifier,
  item: PrisaTixModel
) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    // Shared by the title and description; completed and any other non-active state fall through
    // to the inactive color.
    val titleColorId = when (item.state) {
      PrisaTixModel.PhaseState.ACTIVE -> RatingColors.ACTIVE
      else -> RatingColors.INACTIVE
    }

    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
      Text(
        text = item.title,
        color = colorResource(titleColorId),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = Typography.textButton
      )
      // Only completed phases get the check, tinted inactive and centered against the title text.
      if (item.state == PrisaTixModel.PhaseState.COMPLETED) {
        Image(
          painter = painterResource(RatingIcons.CHECK),
          contentDescription = null,
          modifier = Modifier
            .padding(start = 4.dp)
            .size(16.dp)
            .align(Alignment.CenterVertically),
          colorFilter = ColorFilter.tint(colorResource(RatingColors.INACTIVE))
        )
      }
    }

    // Four dp gaps separate the title row, the bar and the description.
    spacerHeight(4.dp)

    // Progress comes straight from the item, and the fill always uses the active color whatever
    // the phase state.
    LinearProgressIndicator(
      progress = item.progress,
      modifier = Modifier
        .height(8.dp)
        .clip(RoundedCornerShape(4.dp)),
      color = colorResource(RatingColors.ACTIVE),
      backgroundColor = colorResource(RatingColors.TRACK)
    )

    spacerHeight(4.dp)

    Text(
      text = item.description,
      color = colorResource(titleColorId),
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      style = Typography.bodyLarge
    )
  }
}
