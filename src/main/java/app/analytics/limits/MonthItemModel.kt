/*
 * Binds a Month to the listener that is told of clicks on it.
 */
package app.analytics.limits

data class MonthItemModel(
    val month: Month,
    val listener: MonthListener)
{
  interface MonthListener
  {
    fun onMonthClick(item: MonthItemModel, position: Int)
  }
}
