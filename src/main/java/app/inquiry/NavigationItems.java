/*
 * Supplies one shared list of two bottom-sheet menu entries, delete first and edit second, each
 * pairing an icon, a wrapped text id and the InquiryAction singleton it carries.
 */
package app.inquiry;

import app.di13.MenuIcons;
import app.di13.ViewIds2;
import r40.BottomSheetMenuItem;
import app.text.TextWrapper;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class NavigationItems {
    public static final NavigationItems INSTANCE = new NavigationItems();
    /**
     * Built once when the class loads, so every getItems call returns this same list instance.
     */
    private static final List<BottomSheetMenuItem<InquiryAction>> ITEMS = CollectionsKt.listOf(new BottomSheetMenuItem[]{new BottomSheetMenuItem(MenuIcons.DELETE, new TextWrapper(ViewIds2.DELETE_TEXT), InquiryAction.InquiryClick.DeleteClick.INSTANCE), new BottomSheetMenuItem(MenuIcons.EDIT, new TextWrapper(ViewIds2.EDIT_TEXT), InquiryAction.InquiryClick.EditClick.INSTANCE)});

    private NavigationItems() {
    }

    public final List<BottomSheetMenuItem<InquiryAction>> getItems() {
        return ITEMS;
    }
}
