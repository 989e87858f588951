package lg;

import android.widget.CompoundButton;

/**
 * The listener a data binding sets on a view: it hands the event on to the binding together with
 * the id the binding gave this listener, so one binding can tell its views apart.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public interface CheckedChangeHandler {
        void onCallbackCheckedChanged(int sourceId, CompoundButton button, boolean checked);
    }

    private final CheckedChangeHandler handler;
    private final int sourceId;

    public CheckedChangeListener(CheckedChangeHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        handler.onCallbackCheckedChanged(sourceId, button, checked);
    }
}
