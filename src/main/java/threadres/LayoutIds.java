/*
 * Collects the layout resource ids of the thread screens. There are three fragment layouts, the
 * thread item, and the header, call notice, category and message item layouts.
 */
package threadres;

import de.braletix.app.R;

/** Layout resource ids. */
public final class LayoutIds {

    /**
     * ThreadDetailFragment passes this id to its Fragment constructor, which inflates it as the
     * fragment's view.
     */
    public static final int LAYOUT_FRAGMENTTHREADDETAIL = R.layout.fragment_thread_detail;
    /**
     * Same resource as ThreadLayouts.fragmentThreadOverview.
     */
    public static final int LAYOUT_FRAGMENTTHREADOVERVIEW = R.layout.fragment_thread_overview;
    public static final int LAYOUT_FRAGMENTTHREADREPLY = R.layout.fragment_thread_reply;
    public static final int LAYOUT_ITEMTHREAD = R.layout.item_thread;
    public static final int LAYOUT_ITEMTHREADDETAILCALLNOTICE = R.layout.item_thread_detail_call_notice;
    public static final int LAYOUT_ITEMTHREADDETAILHEADER = R.layout.item_thread_detail_header;
    /**
     * The category rows have three layouts: cart, shopping list and title.
     */
    public static final int LAYOUT_ITEMTHREADMESSAGECATEGORYCART = R.layout.item_thread_message_category_cart;
    public static final int LAYOUT_ITEMTHREADMESSAGECATEGORYSHOPPINGLIST = R.layout.item_thread_message_category_shoppinglist;
    public static final int LAYOUT_ITEMTHREADMESSAGECATEGORYTITLE = R.layout.item_thread_message_category_title;
    /**
     * A collapsed message has one layout. An expanded one has five: the plain one below and the
     * empty, file, image and product variants.
     */
    public static final int LAYOUT_ITEMTHREADMESSAGECOLLAPSED = R.layout.item_thread_message_collapsed;
    public static final int LAYOUT_ITEMTHREADMESSAGEEXPANDED = R.layout.item_thread_message_expanded;
    public static final int LAYOUT_ITEMTHREADMESSAGEEXPANDEDEMPTY = R.layout.item_thread_message_expanded_empty;
    public static final int LAYOUT_ITEMTHREADMESSAGEEXPANDEDFILE = R.layout.item_thread_message_expanded_file;
    public static final int LAYOUT_ITEMTHREADMESSAGEEXPANDEDIMAGE = R.layout.item_thread_message_expanded_image;
    public static final int LAYOUT_ITEMTHREADMESSAGEEXPANDEDPRODUCT = R.layout.item_thread_message_expanded_product;
}
