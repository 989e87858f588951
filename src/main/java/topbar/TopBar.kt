package topbar

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.imaging.ImageSource

/**
 * A top bar with only a navigation button: [icon] (a drawable resource) and what a tap on it does.
 */
@Composable
fun TopBar(icon: ImageSource, onNavigationClick: () -> Unit) {
    TopAppBar(
        title = { Text("") },
        navigationIcon = {
            IconButton(onClick = onNavigationClick) {
                if (icon is ImageSource.Resource) Icon(painterResource(icon.id), contentDescription = null)
            }
        },
    )
}
