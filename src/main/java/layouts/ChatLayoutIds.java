/*
 * Names the chat thread's item layouts: the call notice, collapsed and expanded message rows, and
 * the category title.
 */
package layouts;

import de.braletix.app.R;

/** Layout resource ids. */
public final class ChatLayoutIds {

    public static final int item_call_notice = R.layout.item_thread_detail_call_notice;
    public static final int item_message_collapsed = R.layout.item_thread_message_collapsed;
    public static final int item_message_expanded = R.layout.item_thread_message_expanded;
    /**
     * Despite its name, this is the category title layout.
     */
    public static final int item_text = R.layout.item_thread_message_category_title;
}
