package callback;

import android.view.View;

/**
 * The listener a data binding sets on a view: it hands the click on to the binding together with
 * the id the binding gave this listener, so one binding can tell its views apart.
 */
public final class InquiryClickListener implements View.OnClickListener {

    public interface InquiryClickHandler {
        void handleClick(int id, View view);
    }

    private final InquiryClickHandler handler;
    private final int id;

    public InquiryClickListener(InquiryClickHandler handler, int id) {
        this.handler = handler;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        handler.handleClick(id, view);
    }
}
