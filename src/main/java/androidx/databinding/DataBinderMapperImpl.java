package androidx.databinding;

/**
 * Written by the data-binding compiler in an Android build: the mapper that DataBindingUtil loads,
 * merging the app's mapper and every mapper it depends on. The mappers are added by name, so each
 * is loaded on first use; one that the build does not hold is left out.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper("de.braletix.app.DataBinderMapperImpl");
        // The app's mapper's dependencies, for a build that holds some of them but not the app's.
        addMapper("de.braletix.app.auth.DataBinderMapperImpl");
        addMapper("de.braletix.app.auth.customer.DataBinderMapperImpl");
        addMapper("de.braletix.app.awareness.DataBinderMapperImpl");
        addMapper("de.braletix.app.careplan.DataBinderMapperImpl");
        addMapper("de.braletix.app.consent.DataBinderMapperImpl");
        addMapper("de.braletix.app.content.DataBinderMapperImpl");
        addMapper("de.braletix.app.content.customer.DataBinderMapperImpl");
        addMapper("de.braletix.app.data.DataBinderMapperImpl");
        addMapper("de.braletix.app.devsettings.DataBinderMapperImpl");
        addMapper("de.braletix.app.domain.DataBinderMapperImpl");
        addMapper("de.braletix.app.expert.DataBinderMapperImpl");
        addMapper("de.braletix.app.evvolia.DataBinderMapperImpl");
        addMapper("de.braletix.app.inquiry.DataBinderMapperImpl");
        addMapper("de.braletix.app.instore.DataBinderMapperImpl");
        addMapper("de.braletix.app.instruction.DataBinderMapperImpl");
        addMapper("de.braletix.app.legal.DataBinderMapperImpl");
        addMapper("de.braletix.app.legitimacy.DataBinderMapperImpl");
        addMapper("de.braletix.app.loyalty.DataBinderMapperImpl");
        addMapper("de.braletix.app.media.DataBinderMapperImpl");
        addMapper("de.braletix.app.notification.DataBinderMapperImpl");
        addMapper("de.braletix.app.pinboard.DataBinderMapperImpl");
        addMapper("de.braletix.app.profile.DataBinderMapperImpl");
        addMapper("de.braletix.app.promotion.DataBinderMapperImpl");
        addMapper("de.braletix.app.purchase.DataBinderMapperImpl");
        addMapper("de.braletix.app.raffle.DataBinderMapperImpl");
        addMapper("de.braletix.app.search.DataBinderMapperImpl");
        addMapper("de.braletix.app.shared.DataBinderMapperImpl");
        addMapper("de.braletix.app.sharedcontent.DataBinderMapperImpl");
        addMapper("de.braletix.app.shop.DataBinderMapperImpl");
        addMapper("de.braletix.app.shoppinglist.DataBinderMapperImpl");
        addMapper("de.braletix.app.storesearch.DataBinderMapperImpl");
        addMapper("de.braletix.app.style.DataBinderMapperImpl");
        addMapper("de.braletix.app.style.compose.DataBinderMapperImpl");
        addMapper("de.braletix.app.thread.DataBinderMapperImpl");
        addMapper("de.braletix.app.userinterest.DataBinderMapperImpl");
    }
}
