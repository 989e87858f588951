package app.layout

import android.content.ContentResolver
import android.net.Uri

fun toResourceUri(packageName: String, resId: Int): Uri {
  val resourceToUri =
    Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName + "/" + resId)
  return resourceToUri
}
