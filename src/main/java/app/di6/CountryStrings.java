/*
 * Holds eleven string resource ids for country names and address-field errors as constants, each
 * copied from its R.string entry, in a final class with a private constructor.
 */
package app.di6;

import de.braletix.app.R;

/**
 * String resource ids used by the app.di6 screens.
 */
public final class CountryStrings {

    /**
     * Fields are sorted alphabetically by name, so each At variant sits right after its base id.
     */
    public static final int cityError = R.string.city_error;
    public static final int countryAustria = R.string.country_austria;
    public static final int countryError = R.string.country_error;
    /**
     * countryErrorAt and zipCodeErrorAt are resources of their own, separate from countryError and
     * zipCodeError, so each pair can carry different text.
     */
    public static final int countryErrorAt = R.string.country_error_at;
    public static final int countryGermany = R.string.country_germany;
    public static final int firstNameError = R.string.first_name_error;
    public static final int houseNumberError = R.string.house_number_error;
    public static final int lastNameError = R.string.last_name_error;
    public static final int streetError = R.string.street_error;
    public static final int zipCodeError = R.string.zip_code_error;
    public static final int zipCodeErrorAt = R.string.zip_code_error_at;

    private CountryStrings() {
    }
}
