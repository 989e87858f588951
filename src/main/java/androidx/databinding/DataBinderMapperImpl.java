package androidx.databinding;

/**
 * Written by the data-binding compiler in an Android build: the mapper that DataBindingUtil loads,
 * merging the app's mapper and every mapper it depends on. The mappers are added by name, so each
 * is loaded on first use; one that the build does not hold is left out. addMapper takes a module's
 * package and adds ".DataBinderMapperImpl" itself.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper("de.braletix.app");
        // The app's mapper's dependencies, for a build that holds some of them but not the app's.
        addMapper("de.braletix.app.auth");
        addMapper("de.braletix.app.auth.customer");
        addMapper("de.braletix.app.awareness");
        addMapper("de.braletix.app.careplan");
        addMapper("de.braletix.app.consent");
        addMapper("de.braletix.app.content");
        addMapper("de.braletix.app.content.customer");
        addMapper("de.braletix.app.data");
        addMapper("de.braletix.app.devsettings");
        addMapper("de.braletix.app.domain");
        addMapper("de.braletix.app.expert");
        addMapper("de.braletix.app.evvolia");
        addMapper("de.braletix.app.inquiry");
        addMapper("de.braletix.app.instore");
        addMapper("de.braletix.app.instruction");
        addMapper("de.braletix.app.legal");
        addMapper("de.braletix.app.legitimacy");
        addMapper("de.braletix.app.loyalty");
        addMapper("de.braletix.app.media");
        addMapper("de.braletix.app.notification");
        addMapper("de.braletix.app.pinboard");
        addMapper("de.braletix.app.profile");
        addMapper("de.braletix.app.promotion");
        addMapper("de.braletix.app.purchase");
        addMapper("de.braletix.app.raffle");
        addMapper("de.braletix.app.search");
        addMapper("de.braletix.app.shared");
        addMapper("de.braletix.app.sharedcontent");
        addMapper("de.braletix.app.shop");
        addMapper("de.braletix.app.shoppinglist");
        addMapper("de.braletix.app.storesearch");
        addMapper("de.braletix.app.style");
        addMapper("de.braletix.app.style.compose");
        addMapper("de.braletix.app.thread");
        addMapper("de.braletix.app.userinterest");
    }
}
