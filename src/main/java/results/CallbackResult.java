package results;

/** What a binding's callback handler returns; the handlers return null. */
public final class CallbackResult {

    private CallbackResult() {
    }
}
