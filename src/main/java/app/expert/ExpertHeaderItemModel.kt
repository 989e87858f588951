package app.expert

import app.mapper.InquiryAction
import app.text.TextWrapper

/**
 * An expert infos item model which either shows the regular expert menu or a special first inquiry menu
 *
 * @param expertMenuType type of which kind of menu is shown (default or special first inquiry menu)
 * @param typeCallText call text
 * @param typeMailText email text
 * @param clickListener click listener for menu options
 */
data class ExpertHeaderItemModel(
    val expertMenuType: MenuType?,
    val typeCallText: TextWrapper?,
    val typeMailText: TextWrapper?,
    val unreadMessages:String?,
    val inquiryCount: String?,
    val clickListener: ClickListener,
) : ExpertItem {
    /**
     * This is declared in the body, so it is left out of equals, hashCode and copy. Every
     * instance, including a copy, evaluates it again.
     */
    override val viewType: Int = ExpertItem.nextViewType()
    val isDefaultMenu = expertMenuType == MenuType.DEFAULT_EXPERT_MENU
    /**
     * A null expertMenuType also lands here, so anything but DEFAULT_EXPERT_MENU shows the first
     * inquiry menu.
     */
    val isFirstInquiryMenu = !isDefaultMenu

    enum class MenuType {
        DEFAULT_EXPERT_MENU,
        FIRST_INQUIRY_EXPERT_MENU,
    }

    /**
     * These forward to the listener with no extra handling.
     */
    fun selectInquiryType(inquiryType: InquiryAction) = clickListener.onInquiryTypeSelected(inquiryType)
    fun onMailClick() = clickListener.onMailClicked()
    fun onCallClick() = clickListener.onCallClicked()

    interface ClickListener {
        fun onMailClicked()
        fun onCallClicked()
        fun onInquiryTypeSelected(selectedInquiryType: InquiryAction)
    }
}
