/*
 * Immutable holder for five boolean feature switches, compared and hashed as a value. Two
 * instances with the same five flags are therefore interchangeable in sets, maps and equality
 * checks. The getters return the flags unchanged.
 */
package app.profile2;

public final class ProfileToggleData {

    private final boolean isTorviRixEnabled;
    private final boolean isCarePlanEnabled;
    private final boolean isLoyaltyEnabled;
    private final boolean isPurchaseEnabled;
    private final boolean isPromotionEnabled;

    public ProfileToggleData(boolean isTorviRixEnabled, boolean isCarePlanEnabled, boolean isLoyaltyEnabled, boolean isPurchaseEnabled, boolean isPromotionEnabled) {
        this.isTorviRixEnabled = isTorviRixEnabled;
        this.isCarePlanEnabled = isCarePlanEnabled;
        this.isLoyaltyEnabled = isLoyaltyEnabled;
        this.isPurchaseEnabled = isPurchaseEnabled;
        this.isPromotionEnabled = isPromotionEnabled;
    }

    public boolean getTorviRixEnabled() {
        return this.isTorviRixEnabled;
    }

    public boolean getCarePlanEnabled() {
        return this.isCarePlanEnabled;
    }

    public boolean getLoyaltyEnabled() {
        return this.isLoyaltyEnabled;
    }

    public boolean getPurchaseEnabled() {
        return this.isPurchaseEnabled;
    }

    public boolean getPromotionEnabled() {
        return this.isPromotionEnabled;
    }

    /**
     * Equal only when all five flags match, checked in constructor order; an argument that is null
     * or not a ProfileToggleData gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfileToggleData)) {
            return false;
        }

        ProfileToggleData other = (ProfileToggleData) obj;
        if (this.isTorviRixEnabled != other.isTorviRixEnabled) {
            return false;
        }
        if (this.isCarePlanEnabled != other.isCarePlanEnabled) {
            return false;
        }
        if (this.isLoyaltyEnabled != other.isLoyaltyEnabled) {
            return false;
        }
        if (this.isPurchaseEnabled != other.isPurchaseEnabled) {
            return false;
        }
        return this.isPromotionEnabled == other.isPromotionEnabled;
    }

    @Override
    public int hashCode() {
        // Each flag becomes 0 or 1, and the result is that base-31 number, with isTorviRixEnabled
        // as the highest digit and isPromotionEnabled as the lowest. With every flag true the
        // steps are 1, 32, 993, 30784, then 954305; with every flag false the result is 0. Each
        // digit is 0 or 1, below 31, so each of the 32 combinations gets its own hash.
        int result = isTorviRixEnabled ? 1 : 0;
        result = result * 31 + (isCarePlanEnabled ? 1 : 0);
        result = result * 31 + (isLoyaltyEnabled ? 1 : 0);
        result = result * 31 + (isPurchaseEnabled ? 1 : 0);
        result = result * 31 + (isPromotionEnabled ? 1 : 0);
        return result;
    }

    public String toString() {
        // Lists every flag with its field name, in constructor order.
        return "ProfileToggleData(isTorviRixEnabled="
                + isTorviRixEnabled
                + ", isCarePlanEnabled="
                + isCarePlanEnabled
                + ", isLoyaltyEnabled="
                + isLoyaltyEnabled
                + ", isPurchaseEnabled="
                + isPurchaseEnabled
                + ", isPromotionEnabled="
                + isPromotionEnabled
                + ")";
    }
}
