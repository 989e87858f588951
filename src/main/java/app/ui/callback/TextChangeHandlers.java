package app.ui.callback;

import app.textwatch.TextChangeWatcher;

/**
 * The text listener a data binding sets on an input: it hands each new text to the binding
 * together with the id the binding gave this listener.
 */
public final class TextChangeHandlers implements TextChangeWatcher.TextChangeListener {

    public interface TextListener {
        void onTextChanged(int sourceId, String text);
    }

    private final TextListener listener;
    private final int sourceId;

    public TextChangeHandlers(TextListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onTextChanged(String text) {
        listener.onTextChanged(sourceId, text);
    }
}
