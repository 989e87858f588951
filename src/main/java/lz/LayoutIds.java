/*
 * Collects the layout resource ids of the form, raffle and search screens as int constants copied
 * from R.layout. Most constants carry the layout file's own name. The camelCase ones are second
 * names for some of those same layouts, so two constants can hold one id and changing either line
 * changes only that name.
 */
package lz;

import de.braletix.app.R;

/** Layout resource ids. */
public final class LayoutIds {

    /**
     * Holds the same id as form_button_element.
     */
    public static final int actionButton = R.layout.form_button_element;
    public static final int form_button_element = R.layout.form_button_element;
    public static final int form_card_select_element = R.layout.form_card_select_element;
    public static final int form_card_select_item = R.layout.form_card_select_item;
    public static final int form_catch_game_element = R.layout.form_catch_game_element;
    public static final int form_consent_element = R.layout.form_consent_element;
    public static final int form_consent_item = R.layout.form_consent_item;
    public static final int form_disclaimer_element = R.layout.form_disclaimer_element;
    public static final int form_element_header = R.layout.form_element_header;
    public static final int form_image_input_element = R.layout.form_image_input_element;
    public static final int form_list_select_element = R.layout.form_list_select_element;
    public static final int form_list_select_item = R.layout.form_list_select_item;
    public static final int form_list_select_multiple_item = R.layout.form_list_select_multiple_item;
    public static final int form_list_select_single_item = R.layout.form_list_select_single_item;
    public static final int form_scratch_game_element = R.layout.form_scratch_game_element;
    public static final int form_selected_image_item = R.layout.form_selected_image_item;
    public static final int form_text_input_element = R.layout.form_text_input_element;
    public static final int form_upload_image_button_item = R.layout.form_upload_image_button_item;
    public static final int fragment_raffle_content_detail = R.layout.fragment_raffle_content_detail;
    public static final int fragment_raffle_form = R.layout.fragment_raffle_form;
    public static final int fragment_search_form = R.layout.fragment_search_form;
    public static final int fragment_search_result = R.layout.fragment_search_result;
    /**
     * hero and form_card_select_item hold one id, the card select item layout.
     */
    public static final int hero = R.layout.form_card_select_item;
    /**
     * Holds the same id as form_text_input_element.
     */
    public static final int inputLayout = R.layout.form_text_input_element;
    public static final int item_last_search = R.layout.item_last_search;
    public static final int item_last_search_header = R.layout.item_last_search_header;
    public static final int item_popular_search_term = R.layout.item_popular_search_term;
    public static final int item_popular_search_terms = R.layout.item_popular_search_terms;
    public static final int item_suggestion = R.layout.item_suggestion;
    /**
     * list is the card select element layout, while hero is its item layout.
     */
    public static final int list = R.layout.form_card_select_element;
    /**
     * Holds the same id as form_catch_game_element.
     */
    public static final int lorraDor = R.layout.form_catch_game_element;
    /**
     * Holds the same id as form_scratch_game_element.
     */
    public static final int scratchGame = R.layout.form_scratch_game_element;
    public static final int search_loading_element = R.layout.search_loading_element;
    public static final int search_top_image_element = R.layout.search_top_image_element;
    /**
     * Points at selected_image_item, a layout separate from form_selected_image_item, so this id
     * differs from that constant's.
     */
    public static final int selectedImageItem = R.layout.selected_image_item;
    /**
     * Likewise points at upload_image_button_item, not form_upload_image_button_item.
     */
    public static final int uploadImageButtonItem = R.layout.upload_image_button_item;
}
