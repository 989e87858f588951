/*
 * An empty-tips list item with its own length; onClick passes the item itself to its listener.
 */
package app.analytics.limits

data class EmptyTipsItemModel(val listener: EmptyTipsListener): AnalyticsLimits
{
  override fun getLength(): Int = AnalyticsLimits.EMPTY_TIPS_LIMITS
  fun onClick() = this.listener.onEmptyTipsClicked(this)

  interface EmptyTipsListener
  {
    fun onEmptyTipsClicked(item: EmptyTipsItemModel)
  }
}
