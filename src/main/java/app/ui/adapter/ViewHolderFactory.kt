/*
 * Turns a view type number into a BindingViewHolder built on a freshly inflated binding, one when
 * branch per ListItem.ViewTypes constant. The four constructor values are held for the factory's
 * lifetime and handed only to the holders that take them. lifecycleOwner goes to
 * LifecycleViewHolder and screenType to the pages and both cards holders. itemListener and
 * scrollStateHolder go to the eight holders that also appear in HolderCleaner.unbind. A caller
 * passes its inflater and parent, and an unknown view type throws instead of falling back.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.display.ScreenType
import app.favorite.state.ListItem
import app.list5.BindingViewHolder
import app.ui.binding5.ButtonTextLayoutBinding
import app.ui.binding5.CaptionBinding
import app.ui.binding5.CardGuidelineBinding
import app.ui.binding5.CardListBinding
import app.ui.binding5.ChipItemBinding
import app.ui.binding5.ComposeHostLayoutBinding
import app.ui.binding5.ContainerBinding
import app.ui.binding5.ContentBinding
import app.ui.binding5.FrameBinding
import app.ui.binding5.HeadlineFrameBinding
import app.ui.binding5.GridBinding
import app.ui.binding5.ContentCouponElementBinding
import app.ui.binding5.ImageCardLayoutBinding
import app.ui.binding5.ContentTextIntroElementBinding
import app.ui.binding5.ImageTileBinding
import app.ui.binding5.ItemButtonBinding
import app.ui.binding5.ContentValneVoElementBinding
import app.ui.binding5.ListBinding
import app.ui.binding5.ContentCircleImageGalleryElementBinding
import app.ui.binding5.ContentInfiniteCalendarCardsElementBinding
import app.ui.binding5.ProductDetailBinding
import app.ui.binding5.RadioGroupBinding
import app.ui.binding5.RecyclerBinding
import app.ui.binding5.ContentLandscapeCardsElementBinding
import app.ui.binding5.TitleImageTilesBinding
import app.ui.binding5.RecyclerItemBinding
import app.ui.binding5.SectionBindingBase
import app.ui.binding5.SectionListBinding
import app.ui.binding5.SimpleBinding
import app.ui.binding5.SummaryRowBinding
import app.ui.binding5.TextItemBinding
import app.ui.binding5.TextLabelLayoutBinding
import app.ui.binding5.TileItemBinding
import ui.scroll.ItemVisibilityManager
import app.scroll.ScrollStateHolder
import app.ui.viewholder.ActionModelViewHolder
import app.ui.viewholder.AttributedListItemViewHolder
import app.ui.viewholder.AttributedTaggedHeadlineViewHolder
import app.ui.viewholder.AttributedTaggedImageViewHolder
import app.ui.viewholder.CardsViewHolder
import app.ui.viewholder.InfiniteCalendarCardsViewHolder
import app.ui.viewholder.CarouselViewHolder
import app.ui.viewholder.CircledTextViewHolder
import app.ui.viewholder.ChipsViewHolder
import app.ui.viewholder.ClickableItemViewHolder
import app.ui.viewholder.ComposeViewHolder
import app.ui.viewholder.FramedViewHolder
import app.ui.viewholder.GalleryViewHolder
import app.ui.viewholder.GridCardsViewHolder
import app.ui.viewholder.ItemDetailViewHolder
import app.ui.viewholder.ItemModelViewHolder
import app.ui.viewholder.ItemPreviewViewHolder
import app.ui.viewholder.ItemSelectionViewHolder
import app.ui.viewholder.ItemSummaryViewHolder
import app.ui.viewholder.ItemViewHolder
import app.ui.viewholder.DisclaimerViewHolder
import app.ui.viewholder.LandscapeCardsViewHolder
import app.ui.viewholder.LifecycleViewHolder
import app.ui.viewholder.ModelViewHolder
import app.ui.viewholder.HeadlineFrameViewHolder
import app.ui.viewholder.ValneVoViewHolder
import app.ui.viewholder.OffersViewHolder
import app.ui.viewholder.PagesViewHolder
import app.ui.viewholder.ScrollableCardsViewHolder
import app.ui.viewholder.SimpleModelViewHolder
import app.ui.viewholder.TextHeaderViewHolder
import app.ui.viewholder.CouponViewHolder
import app.ui.viewholder.TopImageCardsViewHolder

/**
 * itemListener may be null and is passed on as it is; scrollStateHolder is one shared instance,
 * given to every scrolling holder this factory builds.
 */
class ViewHolderFactory(
    private val lifecycleOwner: LifecycleOwner,
    private val itemListener: ItemVisibilityManager.VisibleRectProvider?,
    private val scrollStateHolder: ScrollStateHolder,
    private val screenType: ScreenType,
) {
    /**
     * Returns a new holder on every call and keeps no reference to it. attachToParent goes
     * unchanged into each inflate call; with true the view is added to parent at once, which
     * RecyclerView rejects for holders it attaches itself, so adapter callers pass false.
     */
    fun createViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
        attachToParent: Boolean,
    ): BindingViewHolder {
        // Branches are checked top to bottom and the first constant equal to viewType wins, so if
        // two ViewTypes constants shared a value the later branch could never be reached. A
        // viewType matching no constant throws IllegalStateException, so a new view type needs a
        // branch here before any adapter returns it.
        return when (viewType) {
            ListItem.ViewTypes.gridCards ->
                GridCardsViewHolder(
                    ContentBinding.inflate(layoutInflater, parent, attachToParent),
                )
            ListItem.ViewTypes.attributedListItem ->
                AttributedListItemViewHolder(
                    ImageTileBinding.inflate(layoutInflater, parent, attachToParent),
                )
            ListItem.ViewTypes.item ->
                ItemViewHolder(
                    ItemButtonBinding.inflate(layoutInflater, parent, attachToParent),
                )
            ListItem.ViewTypes.attributedTaggedHeadline ->
                AttributedTaggedHeadlineViewHolder(
                    CaptionBinding.inflate(layoutInflater, parent, attachToParent),
                )
            ListItem.ViewTypes.attributedTaggedImage ->
                AttributedTaggedImageViewHolder(
                    CardListBinding.inflate(layoutInflater, parent, attachToParent),
                )
            ListItem.ViewTypes.compose ->
                ComposeViewHolder(
                    ComposeHostLayoutBinding.inflate(layoutInflater, parent, attachToParent),
                )
            ListItem.ViewTypes.clickableItem ->
                ClickableItemViewHolder(
                    ButtonTextLayoutBinding.inflate(layoutInflater, parent, attachToParent),
                )
            // First of the eight holders given itemListener and scrollStateHolder; each of them
            // has a branch in HolderCleaner.unbind, and this one is released with detach.
            ListItem.ViewTypes.scrollableCards ->
                ScrollableCardsViewHolder(
                    RecyclerItemBinding.inflate(layoutInflater, parent, attachToParent),
                    itemListener,
                    scrollStateHolder,
                )
            ListItem.ViewTypes.simpleModel ->
                SimpleModelViewHolder(
                    FrameBinding.inflate(layoutInflater, parent, attachToParent),
                )
            ListItem.ViewTypes.itemSelection ->
                ItemSelectionViewHolder(
                    TextItemBinding.inflate(layoutInflater, parent, attachToParent),
                )
            ListItem.ViewTypes.chips ->
                ChipsViewHolder(
                    ListBinding.inflate(layoutInflater, parent, attachToParent),
                )
            // Gets the same listener and scroll holder as the scrollable cards, but HolderCleaner
            // releases it with unbind instead of detach.
            ListItem.ViewTypes.gallery ->
                GalleryViewHolder(
                    ContentCircleImageGalleryElementBinding.inflate(layoutInflater, parent, attachToParent),
                    itemListener,
                    scrollStateHolder,
                )
            ListItem.ViewTypes.circledText ->
                CircledTextViewHolder(
                    ContainerBinding.inflate(layoutInflater, parent, attachToParent),
                )
            // The text view type builds CouponViewHolder on the coupon element binding; the
            // constant and holder names differ, so trace this layout by holder class.
            ListItem.ViewTypes.text ->
                CouponViewHolder(
                    ContentCouponElementBinding.inflate(layoutInflater, parent, attachToParent),
                )
            // item2 builds a DisclaimerViewHolder, while the item branch above builds the
            // ItemViewHolder from app.ui.viewholder, a different class from the one ItemAdapter
            // imports from app.ui.viewholder2.
            ListItem.ViewTypes.item2 ->
                DisclaimerViewHolder(
                    TextLabelLayoutBinding.inflate(layoutInflater, parent, attachToParent),
                )
            // Only this holder receives lifecycleOwner, and it is the first constructor argument,
            // ahead of the binding, unlike every other holder here.
            ListItem.ViewTypes.lifecycle ->
                LifecycleViewHolder(
                    lifecycleOwner,
                    RadioGroupBinding.inflate(layoutInflater, parent, attachToParent),
                )
            ListItem.ViewTypes.stepsHeadline ->
                HeadlineFrameViewHolder(
                    HeadlineFrameBinding.inflate(layoutInflater, parent, attachToParent),
                )
            // pages, cards and cards2 are the three holders that also take screenType, placed
            // between itemListener and scrollStateHolder in their constructors.
            ListItem.ViewTypes.pages ->
                PagesViewHolder(
                    GridBinding.inflate(layoutInflater, parent, attachToParent),
                    itemListener,
                    screenType,
                    scrollStateHolder,
                )
            ListItem.ViewTypes.cards ->
                CardsViewHolder(
                    SectionListBinding.inflate(layoutInflater, parent, attachToParent),
                    itemListener,
                    screenType,
                    scrollStateHolder,
                )
            // cards2 builds the infinite calendar holder, which HolderCleaner detaches, whereas
            // the plain cards holder in the previous branch is released with unbind.
            ListItem.ViewTypes.cards2 ->
                InfiniteCalendarCardsViewHolder(
                    ContentInfiniteCalendarCardsElementBinding.inflate(layoutInflater, parent, attachToParent),
                    itemListener,
                    screenType,
                    scrollStateHolder,
                )
            // This holder and OffersViewHolder below take no screenType, and HolderCleaner
            // releases both with releaseScrollState instead of detaching them.
            ListItem.ViewTypes.landscapeCards ->
                LandscapeCardsViewHolder(
                    ContentLandscapeCardsElementBinding.inflate(layoutInflater, parent, attachToParent),
                    itemListener,
                    scrollStateHolder,
                )
            ListItem.ViewTypes.model ->
                ModelViewHolder(
                    TileItemBinding.inflate(layoutInflater, parent, attachToParent),
                )
            ListItem.ViewTypes.framed ->
                FramedViewHolder(
                    CardGuidelineBinding.inflate(layoutInflater, parent, attachToParent),
                )
            ListItem.ViewTypes.valneVo ->
                ValneVoViewHolder(
                    ContentValneVoElementBinding.inflate(layoutInflater, parent, attachToParent),
                )
            ListItem.ViewTypes.offers ->
                OffersViewHolder(
                    RecyclerBinding.inflate(layoutInflater, parent, attachToParent),
                    itemListener,
                    scrollStateHolder,
                )
            ListItem.ViewTypes.itemModel ->
                ItemModelViewHolder(
                    ProductDetailBinding.inflate(layoutInflater, parent, attachToParent),
                )
            ListItem.ViewTypes.actionModel ->
                ActionModelViewHolder(
                    SimpleBinding.inflate(layoutInflater, parent, attachToParent),
                )
            ListItem.ViewTypes.itemSummary ->
                ItemSummaryViewHolder(
                    ImageCardLayoutBinding.inflate(layoutInflater, parent, attachToParent),
                )
            ListItem.ViewTypes.textHeader ->
                TextHeaderViewHolder(
                    SummaryRowBinding.inflate(layoutInflater, parent, attachToParent),
                )
            ListItem.ViewTypes.itemDetail ->
                ItemDetailViewHolder(
                    ContentTextIntroElementBinding.inflate(layoutInflater, parent, attachToParent),
                )
            ListItem.ViewTypes.itemPreview ->
                ItemPreviewViewHolder(
                    ChipItemBinding.inflate(layoutInflater, parent, attachToParent),
                )
            ListItem.ViewTypes.carousel ->
                CarouselViewHolder(
                    TitleImageTilesBinding.inflate(layoutInflater, parent, attachToParent),
                )
            // Only this branch uses SectionBindingBase.inflateWith instead of a generated inflate,
            // with the same three arguments; it builds the last of the eight scroll-state holders.
            ListItem.ViewTypes.topImageCards ->
                TopImageCardsViewHolder(
                    SectionBindingBase.inflateWith(layoutInflater, parent, attachToParent),
                    itemListener,
                    scrollStateHolder,
                )
            else -> throw IllegalStateException("ViewType not supported yet")
        }
    }
}
