/*
 * Builds the ContentListMapper, which takes thirty-two element mappers, each resolved from the
 * Koin scope by type alone with no qualifier and no parameters. Factories in this package for
 * several of these types resolve further dependencies of their own. SectionMapper and
 * ResultListMapper pull in a FavoriteStateMapper under the ServiceModule.sessionScope qualifier,
 * and TargetChipGroupMapper pulls in a FilterChipMapper. LayoutMapper and SegmentBarMapper read
 * the screen width. Building this one mapper can therefore walk all of those chains.
 */
package app.factory

import app.content.mapper.ContentListMapper
import app.mapper.AddToListActionMapper
import app.mapper.BannerMapper
import app.mapper.BlockMapper
import app.mapper.ButtonMapper
import app.mapper.CardListMapper
import app.mapper.LandscapeCardListMapper
import app.mapper.CategoryMapper
import app.mapper.ChipItemsMapper
import app.mapper.DisclaimerMapper
import app.mapper.FavoriteItemMapper
import app.mapper.ImageCardMapper
import app.mapper.AttributedIntroMapper
import app.mapper.CircleImageGalleryMapper
import app.mapper.ItemListMapper
import app.mapper.LabelMapper
import app.mapper.LayoutMapper
import app.mapper.LinkElementMapper
import app.mapper.LinkMapper
import app.mapper.OfferListMapper
import app.mapper.ProductCardMapper
import app.mapper.ProductListMapper
import app.mapper.RatingMapper
import app.mapper.ResultListMapper
import app.mapper.SearchResultMapper
import app.mapper.SectionMapper
import app.mapper.SegmentBarMapper
import app.mapper.SlideGroupMapper
import app.mapper.TargetChipGroupMapper
import app.mapper.TeaserMapper
import app.mapper.TextHeaderMapper
import app.mapper.TileGroupMapper
import app.mapper.ValidityMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The Function2<Scope, ParametersHolder, T> signature matches the shape of a Koin definition
 * lambda, with the scope as receiver and the parameters as argument, so this object can stand in
 * for one.
 */
internal object LargeAggregateFactory : Function2<Scope, ParametersHolder, ContentListMapper> {
    /**
     * Arguments are positional, so adding, removing or reordering a mapper here must track the
     * ContentListMapper constructor's parameter list. All thirty-two lookups run before the
     * constructor is called, and the first unbound type makes Koin throw, so no partly built
     * mapper is ever returned.
     */
    override fun invoke(factory: Scope, parameters: ParametersHolder): ContentListMapper = ContentListMapper(
        (factory.get(AttributedIntroMapper::class, null, null)),
        (factory.get(FavoriteItemMapper::class, null, null)),
        (factory.get(BannerMapper::class, null, null)),
        (factory.get(ProductCardMapper::class, null, null)),
        (factory.get(SearchResultMapper::class, null, null)),
        (factory.get(ImageCardMapper::class, null, null)),
        (factory.get(CardListMapper::class, null, null)),
        (factory.get(ButtonMapper::class, null, null)),
        (factory.get(LinkMapper::class, null, null)),
        (factory.get(CategoryMapper::class, null, null)),
        (factory.get(TargetChipGroupMapper::class, null, null)),
        (factory.get(ChipItemsMapper::class, null, null)),
        (factory.get(CircleImageGalleryMapper::class, null, null)),
        (factory.get(ValidityMapper::class, null, null)),
        (factory.get(DisclaimerMapper::class, null, null)),
        (factory.get(RatingMapper::class, null, null)),
        (factory.get(ResultListMapper::class, null, null)),
        (factory.get(SectionMapper::class, null, null)),
        (factory.get(BlockMapper::class, null, null)),
        (factory.get(LandscapeCardListMapper::class, null, null)),
        (factory.get(ItemListMapper::class, null, null)),
        (factory.get(LayoutMapper::class, null, null)),
        (factory.get(SegmentBarMapper::class, null, null)),
        (factory.get(ProductListMapper::class, null, null)),
        (factory.get(OfferListMapper::class, null, null)),
        (factory.get(AddToListActionMapper::class, null, null)),
        (factory.get(LabelMapper::class, null, null)),
        (factory.get(TextHeaderMapper::class, null, null)),
        (factory.get(TeaserMapper::class, null, null)),
        (factory.get(LinkElementMapper::class, null, null)),
        (factory.get(TileGroupMapper::class, null, null)),
        (factory.get(SlideGroupMapper::class, null, null))
    )
}
