package app.spacing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feed.items.TorviRixItemModel
import app.image.AsyncImageContent
import ui.typography.Typography

/**
 * The bonus booklet teaser of a content list: top image, title, points, subtitle, bottom image and
 * the link title. A tap anywhere hands the model to [render]'s onBookletSelected.
 */
object BonusBookletTeaser {

    @Composable
    fun render(model: TorviRixItemModel, onBookletSelected: (TorviRixItemModel) -> Unit) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onBookletSelected(model) }
                .padding(16.dp)
        ) {
            AsyncImageContent(modifier = Modifier.fillMaxWidth().height(120.dp), imageSource = model.topImage)
            Text(text = model.title, style = Typography.title)
            Text(text = model.points, style = Typography.headline)
            Text(text = model.subtitle, style = Typography.body)
            AsyncImageContent(modifier = Modifier.fillMaxWidth().height(120.dp), imageSource = model.bottomImage)
            Text(text = model.link.title, style = Typography.titleSmall)
        }
    }
}
