/*
 * One-off events sent by the PDF viewer model, and Close is the only one.
 */
package callbacks

sealed class ViewerEvent {

    object Close : ViewerEvent()
}
