package json;

/**
 * Thrown by a {@link JsonReader} on input that is no valid JSON or not the expected token.
 */
public class JsonException extends Exception {

    public JsonException(String message) {
        super(message);
    }
}
