/*
 * Resolves data binding requests for this module's layouts in two steps: a layout id is first
 * turned into a local code through layoutIdByBrCode, and then the root view's tag string picks the
 * binding class to construct. getDataBinder rejects untagged views, splits the codes into two
 * groups with (code - 1) / 50, and hands off to createFirstGroupBinding or
 * createSecondGroupBinding, where a known code with an unexpected tag throws. getLayoutId runs the
 * reverse path, from a tag string to a LayoutIds value, through the LayoutTagIds table, and
 * convertBrIdToString reads variable names from BrIds. Every lookup table is static and is filled
 * once in a static initializer, so all instances share it, and no shown code writes to it
 * afterwards.
 */
package de.braletix.app.sharedcontent;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.factory.LayoutIds;

import app.ui.binding5.ButtonBinding;
import app.ui.binding5.ButtonGroupBinding;
import app.ui.binding5.ButtonsBinding;
import app.ui.binding5.ButtonsCardBinding;
import app.ui.binding5.CardBinding;
import app.ui.binding5.CardBindingImpl;
import app.ui.binding5.CardChipBinding;
import app.ui.binding5.CardImageBinding;
import app.ui.binding5.ContentTitleChipElementBindingImpl;
import app.ui.binding5.CardSectionContentBinding;
import app.ui.binding5.CarouselBinding;
import app.ui.binding5.ChipBindingImpl;
import app.ui.binding5.ChipSnowBindingImpl;
import app.ui.binding5.ContainerLayoutBindingImpl;
import app.ui.binding5.ComposeHostBinding;
import app.ui.binding5.ContentCardBackgroundImageCtaItemSw600dpBinding;
import app.ui.binding5.ContentCardRecommendationItemBindingImpl;
import app.ui.binding5.ContentHeadlineElementBinding;
import app.ui.binding5.ContentListBindingImpl;
import app.ui.binding5.ContentValneVoElementBinding;
import bindings.ContentSpeechBubbleElementSw600dpBinding;
import app.ui.binding5.ContentTitleImageTilesElementBinding;
import bindings.ContentTopImageCardItemBinding;
import app.ui.binding5.DetailBinding;
import app.ui.binding5.ContainerBindingImpl;
import app.ui.binding5.DetailCardBinding;
import app.ui.binding5.DetailCardBindingImpl;
import app.ui.binding5.ArticleCardBinding;
import app.ui.binding5.ArticleItemBinding;
import app.ui.binding5.EnergyLabelCardBinding;
import app.ui.binding5.ExtendedHeaderBinding;
import app.ui.binding5.ExtendedProductDetailBinding;
import app.ui.binding5.FavorizationBinding;
import app.ui.binding5.FavorizationItemBinding;
import app.ui.binding5.HeadlineFrameBindingImpl;
import app.ui.binding5.FrameListBinding;
import app.ui.binding5.FrameLayoutBindingImpl;
import app.ui.binding5.HeaderItemBinding;
import app.ui.binding5.ImageCaptionBinding;
import app.ui.binding5.ImageCardBinding;
import app.ui.binding5.ImageCardWithGuidesBinding;
import app.ui.binding5.ImageClickBinding;
import app.ui.binding5.ImageFrameBindingImpl;
import app.ui.binding5.ImageLinearBinding;
import app.ui.binding5.ImageListBindingImpl;
import app.ui.binding5.ContentTextIntroElementBindingImpl;
import app.ui.binding5.ImageTitleBinding;
import app.ui.binding5.ListSectionBinding;
import app.ui.binding5.ProductCardBinding;
import app.ui.binding5.RadioGroupBindingImpl;
import app.ui.binding5.ContentLandscapeCardsElementBindingImpl;
import app.ui.binding5.RecyclerFrameBindingImpl;
import app.ui.binding5.RecyclerListBinding;
import app.ui.binding5.ScrollListBinding;
import app.ui.binding5.SimpleListBinding;
import app.ui.binding5.SummaryRowBindingImpl;
import app.ui.binding5.TextLabelBinding;
import app.ui.binding5.TitleBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This class maps LayoutIds values to local codes 1 to 57. It checks the root view's tag against
 * the expected "layout/..." strings and builds the matching binding. For tags and layout ids it
 * does not know, it returns 0 or null rather than failing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local codes run from 1 to 57 with no gaps, ordered by layout name up to 53. The dispatch in
   * getDataBinder relies on codes 1 to 50 being handled by the first group and 51 onward by the
   * second. Inserting a code in the middle shifts later layouts across that boundary.
   */
  private static final int LAYOUT_CONTENTATTRIBUTEITEM = 1;

  /**
   * Code 2 is only an int switch label in createFirstGroupBinding; the binding class comes from
   * the case body, not from this value.
   */
  private static final int LAYOUT_CONTENTATTRIBUTEDINTROELEMENT = 2;

  private static final int LAYOUT_CONTENTATTRIBUTEDLISTHEADLINEELEMENT = 3;

  private static final int LAYOUT_CONTENTATTRIBUTEDLISTITEM = 4;

  private static final int LAYOUT_CONTENTATTRIBUTEDTAGGEDHEADLINE = 5;

  private static final int LAYOUT_CONTENTATTRIBUTEDTAGGEDIMAGE = 6;

  /**
   * Code 7 is keyed in the static block by LayoutIds.contentTorviRixItem, while its tag check uses
   * the content_bonus_booklet_item name; LayoutTagIds maps that tag back to the same LayoutIds
   * value, so both directions agree.
   */
  private static final int LAYOUT_CONTENTBONUSBOOKLETITEM = 7;

  private static final int LAYOUT_CONTENTBOTTOMIMAGECTACARDELEMENT = 8;

  private static final int LAYOUT_CONTENTBOTTOMINFOIMAGECARDITEM = 9;

  private static final int LAYOUT_CONTENTBOTTOMINFOIMAGECARDSELEMENT = 10;

  private static final int LAYOUT_CONTENTBUTTONELEMENT = 11;

  private static final int LAYOUT_CONTENTCALENDARTIPOVERVIEWHEADLINE = 12;

  /**
   * Code 13 is one of three codes that accept two tags: the plain layout tag and a layout-sw600dp
   * tag, each building a different binding class.
   */
  private static final int LAYOUT_CONTENTCARDBACKGROUNDIMAGECTAITEM = 13;

  private static final int LAYOUT_CONTENTCARDRECOMMENDATIONITEM = 14;

  private static final int LAYOUT_CONTENTCHIPSELEMENT = 15;

  private static final int LAYOUT_CONTENTCIRCLEIMAGEGALLERYELEMENT = 16;

  private static final int LAYOUT_CONTENTCIRCLEIMAGEGALLERYITEM = 17;

  private static final int LAYOUT_CONTENTCIRCLEDTEXTITEM = 18;

  private static final int LAYOUT_CONTENTCOUPONELEMENT = 19;

  private static final int LAYOUT_CONTENTDISCLAIMER = 20;

  private static final int LAYOUT_CONTENTFEEDBACKELEMENT = 21;

  private static final int LAYOUT_CONTENTHEADERCENTERTITLECHIP = 22;

  private static final int LAYOUT_CONTENTHEADERDEFAULT = 23;

  private static final int LAYOUT_CONTENTHEADERFULLSCREENIMAGE = 24;

  private static final int LAYOUT_CONTENTHEADERPAGEITEM = 25;

  private static final int LAYOUT_CONTENTHEADLINEELEMENT = 26;

  private static final int LAYOUT_CONTENTIMAGECARDPAGEITEM = 27;

  private static final int LAYOUT_CONTENTIMAGECARDPAGESELEMENT = 28;

  private static final int LAYOUT_CONTENTINFINITEATTRIBUTEDLISTCARDITEM = 29;

  private static final int LAYOUT_CONTENTINFINITEATTRIBUTEDLISTCARDSELEMENT = 30;

  private static final int LAYOUT_CONTENTINFINITECALENDARCARDLISTATTRIBUTEDITEM = 31;

  /**
   * Code 32 builds ImageClickBinding, the same binding class as code 1, so two layouts share that
   * class.
   */
  private static final int LAYOUT_CONTENTINFINITECALENDARCARDLISTATTRIBUTEDITEMATTRIBUTEITEM = 32;

  private static final int LAYOUT_CONTENTINFINITECALENDARCARDLISTCARDITEM = 33;

  private static final int LAYOUT_CONTENTINFINITECALENDARCARDLISTCARDITEMACTIONITEM = 34;

  private static final int LAYOUT_CONTENTINFINITECALENDARCARDSELEMENT = 35;

  private static final int LAYOUT_CONTENTLANDSCAPECARDSELEMENT = 36;

  private static final int LAYOUT_CONTENTMANUALITEM = 37;

  private static final int LAYOUT_CONTENTMARKETINGTEASERELEMENT = 38;

  /**
   * Code 39 is keyed by LayoutIds.contentValneVoElement, and its tag check uses the
   * content_net_promoter_score_element name; both tables tie that tag and this code to the same
   * LayoutIds value.
   */
  private static final int LAYOUT_CONTENTNETPROMOTERSCOREELEMENT = 39;

  /**
   * Code 40 is keyed by LayoutIds.contentValneVoItem, and its tag is
   * content_net_promoter_score_item; the pairing matches the one in LayoutTagIds.
   */
  private static final int LAYOUT_CONTENTNETPROMOTERSCOREITEM = 40;

  private static final int LAYOUT_CONTENTPRODUCTOFFERSELEMENT = 41;

  private static final int LAYOUT_CONTENTPRODUCTOFFERSITEM = 42;

  private static final int LAYOUT_CONTENTQUANTIFIEDPRODUCTOFFERITEM = 43;

  private static final int LAYOUT_CONTENTQUANTIFIEDPRODUCTOFFERSBUTTONITEM = 44;

  /**
   * Code 45 accepts both a layout-sw600dp tag and a plain layout tag. Each tag builds its own
   * binding class.
   */
  private static final int LAYOUT_CONTENTSPEECHBUBBLEELEMENT = 45;

  private static final int LAYOUT_CONTENTTARGETCHIPITEM = 46;

  private static final int LAYOUT_CONTENTTEXTHEADERELEMENT = 47;

  private static final int LAYOUT_CONTENTTEXTINTROELEMENT = 48;

  private static final int LAYOUT_CONTENTTITLECHIPELEMENT = 49;

  /**
   * Code 50 is the last code that getDataBinder sends to createFirstGroupBinding: (50 - 1) / 50 =
   * 0.
   */
  private static final int LAYOUT_CONTENTTITLEIMAGETILEITEM = 50;

  /**
   * Code 51 is the first code in the second group: (51 - 1) / 50 = 1, so createSecondGroupBinding
   * must hold its case.
   */
  private static final int LAYOUT_CONTENTTITLEIMAGETILESELEMENT = 51;

  private static final int LAYOUT_CONTENTTOPIMAGECARDELEMENT = 52;

  /**
   * Codes 54 to 57 came later; the second group method holds 51 to 57.
   */
  private static final int LAYOUT_CONTENTTOPIMAGECARDITEM = 53;

  /**
   * Codes 54 to 57 break the name order of the earlier codes, but any value up to 100 still lands
   * in the second group, since (100 - 1) / 50 = 1.
   */
  private static final int LAYOUT_GRID = 54;

  /**
   * Code 55 builds CardChipBinding, which is also the binding for the layout-sw600dp tag of code
   * 38.
   */
  private static final int LAYOUT_CHIPITEM = 55;

  /**
   * Code 56 builds ContentListBindingImpl from the content_list_card_0 tag.
   */
  private static final int LAYOUT_CONTENTLISTCARD = 56;

  /**
   * Code 57 is the highest code. A new code above 100 would give link 2 in getDataBinder, which no
   * case handles, so the call would return null.
   */
  private static final int LAYOUT_FRAME = 57;

  /**
   * Keys are the LayoutIds values and values are the local codes 1 to 57. The capacity of 57
   * matches the number of put calls below. Each LayoutIds value appears once, so a later put for
   * the same id would silently replace the earlier code.
   */
  private static final SparseIntArray layoutIdByBrCode = new SparseIntArray(57);

  static {
    // Each put pairs one LayoutIds value with its local code. A LayoutIds value left out here
    // makes getDataBinder return null for that layout, because SparseIntArray.get gives 0 for an
    // absent key, and 0 fails the > 0 check.
    layoutIdByBrCode.put(LayoutIds.contentAttributeItem, LAYOUT_CONTENTATTRIBUTEITEM);
    layoutIdByBrCode.put(LayoutIds.contentAttributedIntroElement, LAYOUT_CONTENTATTRIBUTEDINTROELEMENT);
    layoutIdByBrCode.put(LayoutIds.contentAttributedListHeadlineElement, LAYOUT_CONTENTATTRIBUTEDLISTHEADLINEELEMENT);
    layoutIdByBrCode.put(LayoutIds.contentAttributedListItem, LAYOUT_CONTENTATTRIBUTEDLISTITEM);
    layoutIdByBrCode.put(LayoutIds.contentAttributedTaggedHeadline, LAYOUT_CONTENTATTRIBUTEDTAGGEDHEADLINE);
    layoutIdByBrCode.put(LayoutIds.contentAttributedTaggedImage, LAYOUT_CONTENTATTRIBUTEDTAGGEDIMAGE);
    // The LayoutIds key here is contentTorviRixItem, while the constant and the tag use the bonus
    // booklet name. The tag table in LayoutTagIds maps content_bonus_booklet_item_0 to this same
    // key, so a round trip from tag to id to code still reaches code 7.
    layoutIdByBrCode.put(LayoutIds.contentTorviRixItem, LAYOUT_CONTENTBONUSBOOKLETITEM);
    layoutIdByBrCode.put(LayoutIds.contentBottomImageCtaCardElement, LAYOUT_CONTENTBOTTOMIMAGECTACARDELEMENT);
    layoutIdByBrCode.put(LayoutIds.contentBottomInfoImageCardItem, LAYOUT_CONTENTBOTTOMINFOIMAGECARDITEM);
    layoutIdByBrCode.put(LayoutIds.contentBottomInfoImageCardsElement, LAYOUT_CONTENTBOTTOMINFOIMAGECARDSELEMENT);
    layoutIdByBrCode.put(LayoutIds.contentButtonElement, LAYOUT_CONTENTBUTTONELEMENT);
    layoutIdByBrCode.put(LayoutIds.contentCalendarTipOverviewHeadline, LAYOUT_CONTENTCALENDARTIPOVERVIEWHEADLINE);
    layoutIdByBrCode.put(LayoutIds.contentCardBackgroundImageCtaItem, LAYOUT_CONTENTCARDBACKGROUNDIMAGECTAITEM);
    layoutIdByBrCode.put(LayoutIds.contentCardRecommendationItem, LAYOUT_CONTENTCARDRECOMMENDATIONITEM);
    layoutIdByBrCode.put(LayoutIds.contentChipsElement, LAYOUT_CONTENTCHIPSELEMENT);
    layoutIdByBrCode.put(LayoutIds.contentCircleImageGalleryElement, LAYOUT_CONTENTCIRCLEIMAGEGALLERYELEMENT);
    layoutIdByBrCode.put(LayoutIds.contentCircleImageGalleryItem, LAYOUT_CONTENTCIRCLEIMAGEGALLERYITEM);
    layoutIdByBrCode.put(LayoutIds.contentCircledTextItem, LAYOUT_CONTENTCIRCLEDTEXTITEM);
    layoutIdByBrCode.put(LayoutIds.contentCouponElement, LAYOUT_CONTENTCOUPONELEMENT);
    layoutIdByBrCode.put(LayoutIds.contentDisclaimer, LAYOUT_CONTENTDISCLAIMER);
    layoutIdByBrCode.put(LayoutIds.contentFeedbackElement, LAYOUT_CONTENTFEEDBACKELEMENT);
    layoutIdByBrCode.put(LayoutIds.contentHeaderCenterTitleChip, LAYOUT_CONTENTHEADERCENTERTITLECHIP);
    layoutIdByBrCode.put(LayoutIds.contentHeaderDefault, LAYOUT_CONTENTHEADERDEFAULT);
    layoutIdByBrCode.put(LayoutIds.contentHeaderFullscreenImage, LAYOUT_CONTENTHEADERFULLSCREENIMAGE);
    layoutIdByBrCode.put(LayoutIds.contentHeaderPageItem, LAYOUT_CONTENTHEADERPAGEITEM);
    layoutIdByBrCode.put(LayoutIds.contentHeadlineElement, LAYOUT_CONTENTHEADLINEELEMENT);
    layoutIdByBrCode.put(LayoutIds.contentImageCardPageItem, LAYOUT_CONTENTIMAGECARDPAGEITEM);
    layoutIdByBrCode.put(LayoutIds.contentImageCardPagesElement, LAYOUT_CONTENTIMAGECARDPAGESELEMENT);
    layoutIdByBrCode.put(LayoutIds.contentInfiniteAttributedListCardItem, LAYOUT_CONTENTINFINITEATTRIBUTEDLISTCARDITEM);
    layoutIdByBrCode.put(LayoutIds.contentInfiniteAttributedListCardsElement, LAYOUT_CONTENTINFINITEATTRIBUTEDLISTCARDSELEMENT);
    layoutIdByBrCode.put(LayoutIds.contentInfiniteCalendarCardListAttributedItem, LAYOUT_CONTENTINFINITECALENDARCARDLISTATTRIBUTEDITEM);
    layoutIdByBrCode.put(LayoutIds.contentInfiniteCalendarCardListAttributedItemAttributeItem, LAYOUT_CONTENTINFINITECALENDARCARDLISTATTRIBUTEDITEMATTRIBUTEITEM);
    layoutIdByBrCode.put(LayoutIds.contentInfiniteCalendarCardListCardItem, LAYOUT_CONTENTINFINITECALENDARCARDLISTCARDITEM);
    layoutIdByBrCode.put(LayoutIds.contentInfiniteCalendarCardListCardItemActionItem, LAYOUT_CONTENTINFINITECALENDARCARDLISTCARDITEMACTIONITEM);
    layoutIdByBrCode.put(LayoutIds.contentInfiniteCalendarCardsElement, LAYOUT_CONTENTINFINITECALENDARCARDSELEMENT);
    layoutIdByBrCode.put(LayoutIds.contentLandscapeCardsElement, LAYOUT_CONTENTLANDSCAPECARDSELEMENT);
    layoutIdByBrCode.put(LayoutIds.contentManualItem, LAYOUT_CONTENTMANUALITEM);
    layoutIdByBrCode.put(LayoutIds.contentMarketingTeaserElement, LAYOUT_CONTENTMARKETINGTEASERELEMENT);
    // contentValneVoElement and contentValneVoItem pair with the net promoter score codes 39 and
    // 40, and LayoutTagIds maps the matching tags to the same two keys.
    layoutIdByBrCode.put(LayoutIds.contentValneVoElement, LAYOUT_CONTENTNETPROMOTERSCOREELEMENT);
    layoutIdByBrCode.put(LayoutIds.contentValneVoItem, LAYOUT_CONTENTNETPROMOTERSCOREITEM);
    layoutIdByBrCode.put(LayoutIds.contentProductOffersElement, LAYOUT_CONTENTPRODUCTOFFERSELEMENT);
    layoutIdByBrCode.put(LayoutIds.contentProductOffersItem, LAYOUT_CONTENTPRODUCTOFFERSITEM);
    layoutIdByBrCode.put(LayoutIds.contentQuantifiedProductOfferItem, LAYOUT_CONTENTQUANTIFIEDPRODUCTOFFERITEM);
    layoutIdByBrCode.put(LayoutIds.contentQuantifiedProductOffersButtonItem, LAYOUT_CONTENTQUANTIFIEDPRODUCTOFFERSBUTTONITEM);
    layoutIdByBrCode.put(LayoutIds.contentSpeechBubbleElement, LAYOUT_CONTENTSPEECHBUBBLEELEMENT);
    layoutIdByBrCode.put(LayoutIds.contentTargetChipItem, LAYOUT_CONTENTTARGETCHIPITEM);
    layoutIdByBrCode.put(LayoutIds.contentTextHeaderElement, LAYOUT_CONTENTTEXTHEADERELEMENT);
    layoutIdByBrCode.put(LayoutIds.contentTextIntroElement, LAYOUT_CONTENTTEXTINTROELEMENT);
    layoutIdByBrCode.put(LayoutIds.contentTitleChipElement, LAYOUT_CONTENTTITLECHIPELEMENT);
    layoutIdByBrCode.put(LayoutIds.contentTitleImageTileItem, LAYOUT_CONTENTTITLEIMAGETILEITEM);
    layoutIdByBrCode.put(LayoutIds.contentTitleImageTilesElement, LAYOUT_CONTENTTITLEIMAGETILESELEMENT);
    layoutIdByBrCode.put(LayoutIds.contentTopImageCardElement, LAYOUT_CONTENTTOPIMAGECARDELEMENT);
    layoutIdByBrCode.put(LayoutIds.contentTopImageCardItem, LAYOUT_CONTENTTOPIMAGECARDITEM);
    // The last four keys use snake_case LayoutIds names, unlike the camelCase ones above. They get
    // codes 54 to 57, all in the second dispatch group.
    layoutIdByBrCode.put(LayoutIds.grid, LAYOUT_GRID);
    layoutIdByBrCode.put(LayoutIds.chip_item, LAYOUT_CHIPITEM);
    layoutIdByBrCode.put(LayoutIds.content_list_card, LAYOUT_CONTENTLISTCARD);
    layoutIdByBrCode.put(LayoutIds.frame, LAYOUT_FRAME);
  }

  /**
   * Builds a fresh list of six mapper instances on every call. The data binding library merges
   * this list with this mapper, so layouts and ids from those modules resolve as well.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 6 equals the number of add calls below, so the list does not grow
    // while it is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // This is the mapper from the androidx data binding base adapters library; the other five come
    // from modules under de.braletix.app.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.braletix.app.data.DataBinderMapperImpl());
    result.add(new de.braletix.app.domain.DataBinderMapperImpl());
    result.add(new de.braletix.app.shared.DataBinderMapperImpl());
    result.add(new de.braletix.app.style.DataBinderMapperImpl());
    result.add(new de.braletix.app.style.compose.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns one inflated root view into its binding. An id that layoutIdByBrCode does not know
   * returns null. A known id with a null tag throws RuntimeException, and a known id with a wrong
   * tag throws IllegalArgumentException inside the group methods.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when the key is absent. Because the codes start at 1, 0 safely
    // means "not this module's layout".
    int localizedLayoutId = layoutIdByBrCode.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag holds the "layout/..." or "layout-sw600dp/..." string that the group methods
      // compare against. That string is also how a case picks between a phone and an sw600dp
      // binding.
      final Object tag = view.getTag();
      if(tag == null) {
        // The null check happens here, once, before dispatch, so the group methods can assume a
        // non-null tag. Without it a null tag would fail all equals checks and end in
        // IllegalArgumentException instead.
        throw new RuntimeException("view must have a tag");
      }
      // Binding creation is split into groups of 50 layouts per method
      int link = (localizedLayoutId - 1) / 50;

      // Example: code 36 gives (36 - 1) / 50 = 0, so the first group is used, and code 53 gives
      // (53 - 1) / 50 = 1, so the second group is used. With codes 1 to 57, link is only ever 0 or
      // 1.
      switch(link) {
        case 0: {
          // The first group's switch holds a case for each of codes 1 to 50, so every code routed
          // here either returns a binding or throws.
          return createFirstGroupBinding(component, view, localizedLayoutId, tag);
        }
        // Group 1 holds codes 51 to 100, of which only 51 to 57 are used.
        case 1: {
          return createSecondGroupBinding(component, view, localizedLayoutId, tag);
        }
      }
    }
    // This is reached for ids missing from layoutIdByBrCode, and also for any link value other
    // than 0 or 1.
    return null;
  }

  /**
   * Holds codes 1 to 50. Each case compares a string literal against the tag, written as
   * "literal".equals(tag), so a tag of any type can be passed without a cast. A tag that is not a
   * String, or is a different string, never matches and falls through to an
   * IllegalArgumentException that includes the received tag.
   */
  private final ViewDataBinding createFirstGroupBinding(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_CONTENTATTRIBUTEITEM: {
        // The _0 suffix is part of the expected tag; a tag such as
        // "layout/content_attribute_item_1" does not match and throws.
        if ("layout/content_attribute_item_0".equals(tag)) {
          // This ImageClickBinding is also returned for code 32, so changing this class affects
          // both layouts.
          return new ImageClickBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_attribute_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTATTRIBUTEDINTROELEMENT: {
        if ("layout/content_attributed_intro_element_0".equals(tag)) {
          return new DetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_attributed_intro_element is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTATTRIBUTEDLISTHEADLINEELEMENT: {
        if ("layout/content_attributed_list_headline_element_0".equals(tag)) {
          return new ButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_attributed_list_headline_element is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTATTRIBUTEDLISTITEM: {
        if ("layout/content_attributed_list_item_0".equals(tag)) {
          return new FavorizationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_attributed_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTATTRIBUTEDTAGGEDHEADLINE: {
        if ("layout/content_attributed_tagged_headline_0".equals(tag)) {
          return new TitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_attributed_tagged_headline is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTATTRIBUTEDTAGGEDIMAGE: {
        if ("layout/content_attributed_tagged_image_0".equals(tag)) {
          // Code 6 builds CardBinding, whereas code 8 builds CardBindingImpl; the two are separate
          // imported classes.
          return new CardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_attributed_tagged_image is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTBONUSBOOKLETITEM: {
        if ("layout/content_bonus_booklet_item_0".equals(tag)) {
          // Code 7 builds ComposeHostBinding when the tag uses the bonus booklet name, even though
          // its LayoutIds key is contentTorviRixItem.
          return new ComposeHostBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_bonus_booklet_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTBOTTOMIMAGECTACARDELEMENT: {
        if ("layout/content_bottom_image_cta_card_element_0".equals(tag)) {
          return new CardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_bottom_image_cta_card_element is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTBOTTOMINFOIMAGECARDITEM: {
        if ("layout/content_bottom_info_image_card_item_0".equals(tag)) {
          return new DetailCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_bottom_info_image_card_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTBOTTOMINFOIMAGECARDSELEMENT: {
        if ("layout/content_bottom_info_image_cards_element_0".equals(tag)) {
          return new RecyclerFrameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_bottom_info_image_cards_element is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTBUTTONELEMENT: {
        if ("layout/content_button_element_0".equals(tag)) {
          return new ButtonGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_button_element is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTCALENDARTIPOVERVIEWHEADLINE: {
        if ("layout/content_calendar_tip_overview_headline_0".equals(tag)) {
          return new ImageLinearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_calendar_tip_overview_headline is invalid. Received: " + tag);
      }
      // Code 13 checks the plain layout tag first. A view inflated from the sw600dp variant
      // carries the other tag and falls to the next check.
      case  LAYOUT_CONTENTCARDBACKGROUNDIMAGECTAITEM: {
        if ("layout/content_card_background_image_cta_item_0".equals(tag)) {
          // The phone tag builds ButtonsCardBinding, and the sw600dp tag below builds
          // ContentCardBackgroundImageCtaItemSw600dpBinding.
          return new ButtonsCardBinding(component, view);
        }
        // The two tags are distinct strings, so at most one check can match, and the order of the
        // checks does not change the result.
        if ("layout-sw600dp/content_card_background_image_cta_item_0".equals(tag)) {
          return new ContentCardBackgroundImageCtaItemSw600dpBinding(component, view);
        }
        // This throw is reached only when neither of the two accepted tags matches.
        throw new IllegalArgumentException("The tag for content_card_background_image_cta_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTCARDRECOMMENDATIONITEM: {
        if ("layout/content_card_recommendation_item_0".equals(tag)) {
          // The phone tag builds ContentCardRecommendationItemBindingImpl.
          return new ContentCardRecommendationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_card_recommendation_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTCHIPSELEMENT: {
        if ("layout/content_chips_element_0".equals(tag)) {
          // The phone tag builds SimpleListBinding.
          return new SimpleListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_chips_element is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTCIRCLEIMAGEGALLERYELEMENT: {
        if ("layout/content_circle_image_gallery_element_0".equals(tag)) {
          return new ScrollListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_circle_image_gallery_element is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTCIRCLEIMAGEGALLERYITEM: {
        if ("layout/content_circle_image_gallery_item_0".equals(tag)) {
          return new ImageCaptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_circle_image_gallery_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTCIRCLEDTEXTITEM: {
        if ("layout/content_circled_text_item_0".equals(tag)) {
          // The phone tag builds ContainerBindingImpl, which is a different class from
          // ContainerLayoutBindingImpl used for code 34.
          return new ContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_circled_text_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTCOUPONELEMENT: {
        if ("layout/content_coupon_element_0".equals(tag)) {
          return new ExtendedHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_coupon_element is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTDISCLAIMER: {
        if ("layout/content_disclaimer_0".equals(tag)) {
          return new TextLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_disclaimer is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTFEEDBACKELEMENT: {
        if ("layout/content_feedback_element_0".equals(tag)) {
          return new RadioGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_feedback_element is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTHEADERCENTERTITLECHIP: {
        if ("layout/content_header_center_title_chip_0".equals(tag)) {
          // The phone tag builds ChipSnowBindingImpl.
          return new ChipSnowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_header_center_title_chip is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTHEADERDEFAULT: {
        if ("layout/content_header_default_0".equals(tag)) {
          // The phone tag builds FrameLayoutBindingImpl.
          return new FrameLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_header_default is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTHEADERFULLSCREENIMAGE: {
        if ("layout/content_header_fullscreen_image_0".equals(tag)) {
          // DetailCardBinding is built here, while code 9 builds DetailCardBindingImpl.
          return new DetailCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_header_fullscreen_image is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTHEADERPAGEITEM: {
        if ("layout/content_header_page_item_0".equals(tag)) {
          return new ImageFrameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_header_page_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTHEADLINEELEMENT: {
        if ("layout/content_headline_element_0".equals(tag)) {
          // The phone tag builds ContentHeadlineElementBinding.
          return new ContentHeadlineElementBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_headline_element is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTIMAGECARDPAGEITEM: {
        if ("layout/content_image_card_page_item_0".equals(tag)) {
          return new ArticleCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_image_card_page_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTIMAGECARDPAGESELEMENT: {
        if ("layout/content_image_card_pages_element_0".equals(tag)) {
          return new CardImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_image_card_pages_element is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTINFINITEATTRIBUTEDLISTCARDITEM: {
        if ("layout/content_infinite_attributed_list_card_item_0".equals(tag)) {
          return new ProductCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_infinite_attributed_list_card_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTINFINITEATTRIBUTEDLISTCARDSELEMENT: {
        if ("layout/content_infinite_attributed_list_cards_element_0".equals(tag)) {
          return new RecyclerListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_infinite_attributed_list_cards_element is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTINFINITECALENDARCARDLISTATTRIBUTEDITEM: {
        if ("layout/content_infinite_calendar_card_list_attributed_item_0".equals(tag)) {
          return new ArticleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_infinite_calendar_card_list_attributed_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTINFINITECALENDARCARDLISTATTRIBUTEDITEMATTRIBUTEITEM: {
        if ("layout/content_infinite_calendar_card_list_attributed_item_attribute_item_0".equals(tag)) {
          // This is the second layout that builds ImageClickBinding; code 1 uses the same class.
          return new ImageClickBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_infinite_calendar_card_list_attributed_item_attribute_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTINFINITECALENDARCARDLISTCARDITEM: {
        if ("layout/content_infinite_calendar_card_list_card_item_0".equals(tag)) {
          return new CardSectionContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_infinite_calendar_card_list_card_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTINFINITECALENDARCARDLISTCARDITEMACTIONITEM: {
        if ("layout/content_infinite_calendar_card_list_card_item_action_item_0".equals(tag)) {
          return new ContainerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_infinite_calendar_card_list_card_item_action_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTINFINITECALENDARCARDSELEMENT: {
        if ("layout/content_infinite_calendar_cards_element_0".equals(tag)) {
          return new ImageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_infinite_calendar_cards_element is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTLANDSCAPECARDSELEMENT: {
        if ("layout/content_landscape_cards_element_0".equals(tag)) {
          // The phone tag builds ContentLandscapeCardsElementBindingImpl.
          return new ContentLandscapeCardsElementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_landscape_cards_element is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTMANUALITEM: {
        if ("layout/content_manual_item_0".equals(tag)) {
          return new ImageTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_manual_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTMARKETINGTEASERELEMENT: {
        // Here the sw600dp tag is tested before the plain tag, the reverse of code 13. Since the
        // strings differ, each tag still picks exactly one binding.
        if ("layout-sw600dp/content_marketing_teaser_element_0".equals(tag)) {
          // CardChipBinding is built for this sw600dp tag and also for chip_item, code 55.
          return new CardChipBinding(component, view);
        }
        if ("layout/content_marketing_teaser_element_0".equals(tag)) {
          // The plain tag builds ImageCardWithGuidesBinding, which is a different class from the
          // sw600dp binding above.
          return new ImageCardWithGuidesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_marketing_teaser_element is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTNETPROMOTERSCOREELEMENT: {
        if ("layout/content_net_promoter_score_element_0".equals(tag)) {
          // The tag uses the net promoter score name, and the binding class uses the ValneVo name,
          // matching the LayoutIds key used for this code.
          return new ContentValneVoElementBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_net_promoter_score_element is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTNETPROMOTERSCOREITEM: {
        if ("layout/content_net_promoter_score_item_0".equals(tag)) {
          // The phone tag builds HeaderItemBinding.
          return new HeaderItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_net_promoter_score_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTPRODUCTOFFERSELEMENT: {
        if ("layout/content_product_offers_element_0".equals(tag)) {
          return new CarouselBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_product_offers_element is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTPRODUCTOFFERSITEM: {
        if ("layout/content_product_offers_item_0".equals(tag)) {
          return new EnergyLabelCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_product_offers_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTQUANTIFIEDPRODUCTOFFERITEM: {
        if ("layout/content_quantified_product_offer_item_0".equals(tag)) {
          return new ExtendedProductDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_quantified_product_offer_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTQUANTIFIEDPRODUCTOFFERSBUTTONITEM: {
        if ("layout/content_quantified_product_offers_button_item_0".equals(tag)) {
          // The phone tag builds ButtonsBinding.
          return new ButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_quantified_product_offers_button_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTSPEECHBUBBLEELEMENT: {
        // Code 45 accepts the sw600dp tag, which builds ContentSpeechBubbleElementSw600dpBinding
        // from the bindings package, or the plain tag, which builds ImageCardBinding.
        if ("layout-sw600dp/content_speech_bubble_element_0".equals(tag)) {
          return new ContentSpeechBubbleElementSw600dpBinding(component, view);
        }
        if ("layout/content_speech_bubble_element_0".equals(tag)) {
          return new ImageCardBinding(component, view);
        }
        // This throw is reached only when neither of the two accepted tags matches.
        throw new IllegalArgumentException("The tag for content_speech_bubble_element is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTTARGETCHIPITEM: {
        if ("layout/content_target_chip_item_0".equals(tag)) {
          return new ChipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_target_chip_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTTEXTHEADERELEMENT: {
        if ("layout/content_text_header_element_0".equals(tag)) {
          // The phone tag builds SummaryRowBindingImpl.
          return new SummaryRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_text_header_element is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTTEXTINTROELEMENT: {
        if ("layout/content_text_intro_element_0".equals(tag)) {
          // The phone tag builds ContentTextIntroElementBindingImpl.
          return new ContentTextIntroElementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_text_intro_element is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTTITLECHIPELEMENT: {
        if ("layout/content_title_chip_element_0".equals(tag)) {
          // The phone tag builds ContentTitleChipElementBindingImpl.
          return new ContentTitleChipElementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_title_chip_element is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTTITLEIMAGETILEITEM: {
        if ("layout/content_title_image_tile_item_0".equals(tag)) {
          // Code 50 is the last case in this switch; the next code, 51, must live in
          // createSecondGroupBinding.
          return new FavorizationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_title_image_tile_item is invalid. Received: " + tag);
      }
    }
    // Since every code from 1 to 50 has a case that returns or throws, this line is reached only
    // if the method gets a code outside that range.
    return null;
  }

  /**
   * Called only from the single-view getDataBinder after the null-tag check, so tag is non-null
   * here. Cases follow the same tag-compare-or-throw pattern as the first group.
   */
  private final ViewDataBinding createSecondGroupBinding(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // This switch covers local codes 51 to 57, the codes for which (code - 1) / 50 equals 1.
    switch(localizedLayoutId) {
      case  LAYOUT_CONTENTTITLEIMAGETILESELEMENT: {
        if ("layout/content_title_image_tiles_element_0".equals(tag)) {
          // The phone tag builds ContentTitleImageTilesElementBinding.
          return new ContentTitleImageTilesElementBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_title_image_tiles_element is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTTOPIMAGECARDELEMENT: {
        if ("layout/content_top_image_card_element_0".equals(tag)) {
          // The phone tag builds ListSectionBinding.
          return new ListSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_top_image_card_element is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTTOPIMAGECARDITEM: {
        if ("layout/content_top_image_card_item_0".equals(tag)) {
          // ContentTopImageCardItemBinding is imported from the bindings package, not from
          // app.ui.binding5.
          return new ContentTopImageCardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_top_image_card_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GRID: {
        if ("layout/grid_0".equals(tag)) {
          // The tag "layout/grid_0" builds FrameListBinding.
          return new FrameListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for grid is invalid. Received: " + tag);
      }
      case  LAYOUT_CHIPITEM: {
        if ("layout/chip_item_0".equals(tag)) {
          // This is the same CardChipBinding class that the sw600dp marketing teaser tag builds
          // for code 38.
          return new CardChipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chip_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTLISTCARD: {
        if ("layout/content_list_card_0".equals(tag)) {
          // The phone tag builds ContentListBindingImpl.
          return new ContentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_list_card is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAME: {
        if ("layout/frame_0".equals(tag)) {
          // The tag "layout/frame_0" builds HeadlineFrameBindingImpl.
          return new HeadlineFrameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frame is invalid. Received: " + tag);
      }
    }
    // Codes 51 to 57 each have a case that returns or throws, so this is reached only for a code
    // above 57 that still gives link 1.
    return null;
  }

  /**
   * Maps a layout tag string to its LayoutIds value, or 0 when the tag is unknown. Example: both
   * "layout/content_speech_bubble_element_0" and "layout-sw600dp/content_speech_bubble_element_0"
   * return LayoutIds.contentSpeechBubbleElement.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 right away, so the HashMap lookup always gets a non-null key.
    if (tag == null) {
      return 0;
    }
    // The first access to LayoutTagIds here runs its static initializer, so the table is built the
    // first time a tag is resolved.
    Integer tmpCode = LayoutTagIds.layoutTagIds.get(tag);
    // A missing tag gives a null Integer. The ternary returns 0 in that case, instead of unboxing
    // null, which would throw.
    return tmpCode == null ? 0 : tmpCode;
  }

  /**
   * Looks up a binding variable name by its numeric id. Ids 0 to 8 are in BrIds, and any other id
   * gives null, because SparseArray.get returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpCode = BrIds.brIdNames.get(localId);
    return tmpCode;
  }

  /**
   * The multi-view form of getDataBinder. It returns null for a null or empty array, throws
   * RuntimeException when the first view of a known layout has no tag, and returns null in every
   * other case.
   */
  @Override
  public ViewDataBinding getDataBinder(final DataBindingComponent component,
      final View[] views, final int layoutId) {
    // Checking for a null or empty array first keeps the views[0] access below from throwing.
    if (views == null || views.length == 0) {
      return  null;
    }
    // As in the single-view form, an unknown layoutId gives 0 and skips the tag check.
    int localizedLayoutId = layoutIdByBrCode.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; later views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Both an unknown layout and a known layout with a tagged first view end here with null.
    return null;
  }

  /**
   * Holder for the tag-to-id table. It is a nested static class, so its table is built on first
   * use by getLayoutId rather than when DataBinderMapperImpl is loaded.
   */
  private static class LayoutTagIds {
    /**
     * Keys are the full tag strings, including the "layout/" or "layout-sw600dp/" prefix and the
     * _0 suffix. Values are LayoutIds values, not the local codes 1 to 57.
     */
    final static HashMap<String, Integer> layoutTagIds;

    static {
      // The capacity of 60 counts tags, not layouts. There are 57 layouts, and three of them have
      // an extra "layout-sw600dp/" tag: content_card_background_image_cta_item,
      // content_marketing_teaser_element and content_speech_bubble_element. 57 + 3 = 60. Both tags
      // of such a pair map to the same LayoutIds value.
      layoutTagIds = new HashMap<String, Integer>(60);
      // Each tag here must equal, character for character, the literal that the matching case in
      // the group methods compares against. Otherwise a tag could resolve to an id whose binding
      // case then throws.
      layoutTagIds.put("layout/content_attribute_item_0", LayoutIds.contentAttributeItem);
      layoutTagIds.put("layout/content_attributed_intro_element_0", LayoutIds.contentAttributedIntroElement);
      layoutTagIds.put("layout/content_attributed_list_headline_element_0", LayoutIds.contentAttributedListHeadlineElement);
      layoutTagIds.put("layout/content_attributed_list_item_0", LayoutIds.contentAttributedListItem);
      layoutTagIds.put("layout/content_attributed_tagged_headline_0", LayoutIds.contentAttributedTaggedHeadline);
      layoutTagIds.put("layout/content_attributed_tagged_image_0", LayoutIds.contentAttributedTaggedImage);
      layoutTagIds.put("layout/content_bonus_booklet_item_0", LayoutIds.contentTorviRixItem);
      layoutTagIds.put("layout/content_bottom_image_cta_card_element_0", LayoutIds.contentBottomImageCtaCardElement);
      layoutTagIds.put("layout/content_bottom_info_image_card_item_0", LayoutIds.contentBottomInfoImageCardItem);
      layoutTagIds.put("layout/content_bottom_info_image_cards_element_0", LayoutIds.contentBottomInfoImageCardsElement);
      layoutTagIds.put("layout/content_button_element_0", LayoutIds.contentButtonElement);
      layoutTagIds.put("layout/content_calendar_tip_overview_headline_0", LayoutIds.contentCalendarTipOverviewHeadline);
      layoutTagIds.put("layout/content_card_background_image_cta_item_0", LayoutIds.contentCardBackgroundImageCtaItem);
      // The sw600dp tag maps to the same LayoutIds value as the plain tag above. getDataBinder
      // then separates the two by comparing the tag again inside case 13.
      layoutTagIds.put("layout-sw600dp/content_card_background_image_cta_item_0", LayoutIds.contentCardBackgroundImageCtaItem);
      layoutTagIds.put("layout/content_card_recommendation_item_0", LayoutIds.contentCardRecommendationItem);
      layoutTagIds.put("layout/content_chips_element_0", LayoutIds.contentChipsElement);
      layoutTagIds.put("layout/content_circle_image_gallery_element_0", LayoutIds.contentCircleImageGalleryElement);
      layoutTagIds.put("layout/content_circle_image_gallery_item_0", LayoutIds.contentCircleImageGalleryItem);
      layoutTagIds.put("layout/content_circled_text_item_0", LayoutIds.contentCircledTextItem);
      layoutTagIds.put("layout/content_coupon_element_0", LayoutIds.contentCouponElement);
      layoutTagIds.put("layout/content_disclaimer_0", LayoutIds.contentDisclaimer);
      layoutTagIds.put("layout/content_feedback_element_0", LayoutIds.contentFeedbackElement);
      layoutTagIds.put("layout/content_header_center_title_chip_0", LayoutIds.contentHeaderCenterTitleChip);
      layoutTagIds.put("layout/content_header_default_0", LayoutIds.contentHeaderDefault);
      layoutTagIds.put("layout/content_header_fullscreen_image_0", LayoutIds.contentHeaderFullscreenImage);
      layoutTagIds.put("layout/content_header_page_item_0", LayoutIds.contentHeaderPageItem);
      layoutTagIds.put("layout/content_headline_element_0", LayoutIds.contentHeadlineElement);
      layoutTagIds.put("layout/content_image_card_page_item_0", LayoutIds.contentImageCardPageItem);
      layoutTagIds.put("layout/content_image_card_pages_element_0", LayoutIds.contentImageCardPagesElement);
      layoutTagIds.put("layout/content_infinite_attributed_list_card_item_0", LayoutIds.contentInfiniteAttributedListCardItem);
      layoutTagIds.put("layout/content_infinite_attributed_list_cards_element_0", LayoutIds.contentInfiniteAttributedListCardsElement);
      layoutTagIds.put("layout/content_infinite_calendar_card_list_attributed_item_0", LayoutIds.contentInfiniteCalendarCardListAttributedItem);
      layoutTagIds.put("layout/content_infinite_calendar_card_list_attributed_item_attribute_item_0", LayoutIds.contentInfiniteCalendarCardListAttributedItemAttributeItem);
      layoutTagIds.put("layout/content_infinite_calendar_card_list_card_item_0", LayoutIds.contentInfiniteCalendarCardListCardItem);
      layoutTagIds.put("layout/content_infinite_calendar_card_list_card_item_action_item_0", LayoutIds.contentInfiniteCalendarCardListCardItemActionItem);
      layoutTagIds.put("layout/content_infinite_calendar_cards_element_0", LayoutIds.contentInfiniteCalendarCardsElement);
      layoutTagIds.put("layout/content_landscape_cards_element_0", LayoutIds.contentLandscapeCardsElement);
      layoutTagIds.put("layout/content_manual_item_0", LayoutIds.contentManualItem);
      // Both marketing teaser tags map to contentMarketingTeaserElement; the binding class is
      // chosen later by the tag check in the group method.
      layoutTagIds.put("layout-sw600dp/content_marketing_teaser_element_0", LayoutIds.contentMarketingTeaserElement);
      layoutTagIds.put("layout/content_marketing_teaser_element_0", LayoutIds.contentMarketingTeaserElement);
      layoutTagIds.put("layout/content_net_promoter_score_element_0", LayoutIds.contentValneVoElement);
      layoutTagIds.put("layout/content_net_promoter_score_item_0", LayoutIds.contentValneVoItem);
      layoutTagIds.put("layout/content_product_offers_element_0", LayoutIds.contentProductOffersElement);
      layoutTagIds.put("layout/content_product_offers_item_0", LayoutIds.contentProductOffersItem);
      layoutTagIds.put("layout/content_quantified_product_offer_item_0", LayoutIds.contentQuantifiedProductOfferItem);
      layoutTagIds.put("layout/content_quantified_product_offers_button_item_0", LayoutIds.contentQuantifiedProductOffersButtonItem);
      // Both speech bubble tags map to contentSpeechBubbleElement, following the same pattern as
      // the other two sw600dp pairs.
      layoutTagIds.put("layout-sw600dp/content_speech_bubble_element_0", LayoutIds.contentSpeechBubbleElement);
      layoutTagIds.put("layout/content_speech_bubble_element_0", LayoutIds.contentSpeechBubbleElement);
      layoutTagIds.put("layout/content_target_chip_item_0", LayoutIds.contentTargetChipItem);
      layoutTagIds.put("layout/content_text_header_element_0", LayoutIds.contentTextHeaderElement);
      layoutTagIds.put("layout/content_text_intro_element_0", LayoutIds.contentTextIntroElement);
      layoutTagIds.put("layout/content_title_chip_element_0", LayoutIds.contentTitleChipElement);
      layoutTagIds.put("layout/content_title_image_tile_item_0", LayoutIds.contentTitleImageTileItem);
      layoutTagIds.put("layout/content_title_image_tiles_element_0", LayoutIds.contentTitleImageTilesElement);
      layoutTagIds.put("layout/content_top_image_card_element_0", LayoutIds.contentTopImageCardElement);
      layoutTagIds.put("layout/content_top_image_card_item_0", LayoutIds.contentTopImageCardItem);
      // The last four entries pair snake_case tags with the snake_case LayoutIds names that
      // layoutIdByBrCode maps to codes 54 to 57.
      layoutTagIds.put("layout/grid_0", LayoutIds.grid);
      layoutTagIds.put("layout/chip_item_0", LayoutIds.chip_item);
      layoutTagIds.put("layout/content_list_card_0", LayoutIds.content_list_card);
      layoutTagIds.put("layout/frame_0", LayoutIds.frame);
    }
  }

  /**
   * Holder for the table that convertBrIdToString reads; it is built the first time that method
   * runs.
   */
  private static class BrIds {
    /**
     * Maps binding variable ids to their names. Its ids 0 to 8 are separate from both the
     * LayoutIds values and the local layout codes.
     */
    final static SparseArray<String> brIdNames;

    static {
      // The capacity of 9 equals the nine entries put below, ids 0 through 8.
      brIdNames = new SparseArray<String>(9);
      // Id 0 maps to "_all", and ids 1 to 8 follow in alphabetical order of their names, from
      // "data" to "viewModel".
      brIdNames.put(0, "_all");
      brIdNames.put(1, "data");
      brIdNames.put(2, "finishClickListener");
      brIdNames.put(3, "handler");
      brIdNames.put(4, "itemModel");
      brIdNames.put(5, "parentItemModel");
      brIdNames.put(6, "scratchListener");
      brIdNames.put(7, "startClickListener");
      brIdNames.put(8, "viewModel");
    }
  }
}
