package lg;

import android.text.Editable;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The listener a data binding sets on a view: it hands the event on to the binding together with
 * the id the binding gave this listener, so one binding can tell its views apart.
 */
public final class TextListener implements TextViewBindingAdapter.AfterTextChanged {

    public interface TextHandler {
        void onTextChanged(int sourceId, Editable editable);
    }

    private final TextHandler handler;
    private final int sourceId;

    public TextListener(TextHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        handler.onTextChanged(sourceId, editable);
    }
}
