package app.analytics.limits;

import app.di12.CarePlanIds;

public interface AnalyticsLimits {

	int getLength();

    /**
     * Holder for the CarePlanIds limits, reached through DEFAULT_LIMITS. The private constructor
     * keeps INSTANCE the only instance.
     */
    final class Companion {

        static final Companion INSTANCE = new Companion();

        private static final int LENGTH = CarePlanIds.LENGTH;
        private static final int MAX_LENGTH = CarePlanIds.MAX_LENGTH;

        private Companion() {
        }

        public final int getLength() {
            return LENGTH;
        }

        public final int getMaxLength() {
            return MAX_LENGTH;
        }
    }

    Companion DEFAULT_LIMITS = Companion.INSTANCE;
}
