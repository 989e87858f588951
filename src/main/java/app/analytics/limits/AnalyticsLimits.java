package app.analytics.limits;

import app.di12.CarePlanIds;

public interface AnalyticsLimits {

	int getLength();

    /**
     * Holder of the view types of the care calendar rows (their layout ids), reached through
     * DEFAULT_LIMITS. The chips row heads the list. The private constructor keeps INSTANCE the
     * only instance.
     */
    final class Companion {

        static final Companion INSTANCE = new Companion();

        private static final int CHIPS_VIEW_TYPE = CarePlanIds.careplanChipsElement;
        private static final int EMPTY_TIPS_VIEW_TYPE = CarePlanIds.emptyTipsStateElement;

        private Companion() {
        }

        public final int getChipsViewType() {
            return CHIPS_VIEW_TYPE;
        }

        public final int getEmptyTipsViewType() {
            return EMPTY_TIPS_VIEW_TYPE;
        }

        public final int getHeaderType() {
            return CHIPS_VIEW_TYPE;
        }
    }

    Companion DEFAULT_LIMITS = Companion.INSTANCE;

    int EMPTY_TIPS_LIMITS = CarePlanIds.emptyTipsStateElement;
}
