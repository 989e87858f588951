/*
 * Lists the supported countries, each pairing an int title reference and an int round-flag
 * reference with the CountryCode it stands for, all read through final getters.
 */
package de.braletix.app.auth.model;

import androidx.annotation.Keep;

import de.braletix.app.data.graphql.type.CountryCode;

import app.di6.CountryStrings;

import di.CatchViewDrawables;

@Keep
public enum Country {
    GERMANY(CountryStrings.countryGermany, CatchViewDrawables.flagGermanyCircle, CountryCode.DE),
    AUSTRIA(CountryStrings.countryAustria, CatchViewDrawables.flagAustriaCircle, CountryCode.AT),
    ;

    private final CountryCode countryCode;
    private final int flagCircle;
    private final int title;

    /**
     * Arguments come in title, flag, code order, which differs from the field order; both ints
     * share a type, so swapping them in a constant would still compile.
     */
    Country(int title, int flagCircle, CountryCode code) {
        this.title = title;
        this.flagCircle = flagCircle;
        this.countryCode = code;
    }

    public final CountryCode getCountryCode() {
        return countryCode;
    }

    public final int getFlagCircle() {
        return flagCircle;
    }

    public final int getTitle() {
        return title;
    }
}
