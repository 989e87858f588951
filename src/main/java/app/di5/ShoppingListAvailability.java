/*
 * Immutable value that pairs two flags, feature active and nearby stores, with equality, hashing
 * and text all built from both.
 */
package app.di5;

public final class ShoppingListAvailability {
	private final boolean featureActive;
	private final boolean nearbyStores;

	public ShoppingListAvailability(boolean featureActive, boolean nearbyStores) {
		this.featureActive = featureActive;
		this.nearbyStores = nearbyStores;
	}

	public final boolean getNearbyStores() {
		return nearbyStores;
	}

	public final boolean getFeatureActive() {
		return featureActive;
	}

	@Override
	public boolean equals(Object o) {
		// The same instance is equal at once; otherwise the object must be this type and both
		// flags must match.
		if(this != o) {
			if(!(o instanceof ShoppingListAvailability)) {
				return false;
			}

			ShoppingListAvailability other = (ShoppingListAvailability)o;
			if(this.featureActive != other.featureActive) {
				return false;
			}

			if(this.nearbyStores != other.nearbyStores) {
				return false;
			}
		}

		return true;
	}

	@Override
	public int hashCode() {
		// The hash is 31 * feature + stores, with each flag as 0 or 1. For example, true,false
		// gives 31 and false,true gives 1, so the four combinations 0, 1, 31 and 32 never collide.
		int value = this.featureActive ? 1 : 0;
		int result = value * 31;
		value = this.nearbyStores ? 1 : 0;
		return result + value;
	}

	@Override
	public String toString() {
		return "ShoppingListAvailabilityBunch(isFeatureActive=" + this.featureActive + ", hasNearbyStores=" + this.nearbyStores + ")";
	}
}
