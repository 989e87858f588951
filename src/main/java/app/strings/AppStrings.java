/*
 * Exposes R.string ids as public static int constants so the screens of this package can read them
 * by camel-case name. Each field name is the camel-case form of its resource name: app_settings
 * becomes appSettings, and evvo_lia becomes evvoLia.
 */
package app.strings;

import de.braletix.app.R;

/**
 * String resource ids used by the app.strings screens.
 */
public final class AppStrings {

    /**
     * Fields are in alphabetical order by name; adding a new one at its sorted place keeps that
     * order.
     */
    public static final int appSettings = R.string.app_settings;
    public static final int appVersion = R.string.app_version;
    public static final int carePlan = R.string.care_plan;
    public static final int coupons = R.string.coupons;
    /**
     * customerCardTitle, customerCardTitleTop and topCustomerCard point at three separate
     * resources, so changing one text leaves the other two as they are.
     */
    public static final int customerCardTitle = R.string.customer_card_title;
    public static final int customerCardTitleTop = R.string.customer_card_title_top;
    public static final int dataPrivacyStatement = R.string.data_privacy_statement;
    public static final int dataPrivacyStatementShop = R.string.data_privacy_statement_shop;
    public static final int evvoLia = R.string.evvo_lia;
    public static final int imprint = R.string.imprint;
    public static final int license = R.string.license;
    public static final int logout = R.string.logout;
    public static final int myStore = R.string.my_store;
    public static final int personalData = R.string.personal_data;
    public static final int pinboard = R.string.pinboard;
    public static final int purchases = R.string.purchases;
    public static final int sectionLegal = R.string.section_legal;
    public static final int sectionMachbarmacher = R.string.section_machbarmacher;
    public static final int sectionOther = R.string.section_other;
    public static final int sectionPersonal = R.string.section_personal;
    public static final int sectionShop = R.string.section_shop;
    public static final int termsAndConditionsApp = R.string.terms_and_conditions_app;
    public static final int termsAndConditionsMachbarmacher = R.string.terms_and_conditions_machbarmacher;
    public static final int termsAndConditionsShop = R.string.terms_and_conditions_shop;
    public static final int topCustomerCard = R.string.top_customer_card;
    public static final int torviRix = R.string.torvi_rix;

    /**
     * Private and empty, so code outside this class cannot create an instance.
     */
    private AppStrings() {
    }
}
