package raffle;

import de.braletix.app.R;

/**
 * View and navigation ids used by the raffle screens.
 */
public final class RaffleIds {

    public static final int actionRaffleFormToRaffleForm = R.id.actionRaffleFormToRaffleForm;

    private RaffleIds() {
    }
}
