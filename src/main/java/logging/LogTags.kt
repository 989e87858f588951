/*
 * Central log tag names, each built once, when the object is initialized, through prefixTag.
 */
package logging

internal object LogTags {

  val alertTag: String = prefixTag("Alert")
  val audioTag: String = prefixTag("Audio")
  val errorTag: String = prefixTag("Error")
  val expertTag: String = prefixTag("Expert")
  val integrationTag: String = prefixTag("Integration")
  val microphoneTag: String = prefixTag("Microphone")
  val okHttpTag: String = prefixTag("okhttp.OkHttp")
  val videoTag: String = prefixTag("Video")
  val notificationTag: String = prefixTag("Notification")

  /**
   * Prepends the SDK prefix, so "Audio" becomes "CALL_SDK/Audio"; TaggedLogger applies it to every
   * SDK tag as well.
   */
  fun prefixTag(tag: String): String {
    return "CALL_SDK/$tag"
  }
}
