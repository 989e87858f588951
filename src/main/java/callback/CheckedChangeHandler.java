package callback;

import android.widget.RadioGroup;

/**
 * The listener a data binding sets on a view: it hands the event on to the binding together with
 * the id the binding gave this listener, so one binding can tell its views apart.
 */
public final class CheckedChangeHandler implements RadioGroup.OnCheckedChangeListener {

    public interface Listener {
        void onCheckedChanged(int sourceId, RadioGroup group, int checkedId);
    }

    private final Listener listener;
    private final int sourceId;

    public CheckedChangeHandler(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        listener.onCheckedChanged(sourceId, group, checkedId);
    }
}
