/*
 * Defines a pull reader over a JSON stream: callers peek at the next JsonToken, then consume it
 * with the matching next, begin or end call, and use hasNext while walking an array or object. The
 * begin and end methods return a JsonReader, so calls can be chained.
 */
package json;

import java.io.Closeable;
import java.io.EOFException;

public interface JsonReader extends Closeable {

    void skipValue() throws EOFException, JsonException;

    boolean nextBoolean() throws EOFException, JsonException;

    JsonReader beginArray() throws EOFException, JsonException;

    long nextLong() throws EOFException, JsonException;

    JsonReader beginObject() throws EOFException, JsonException;

    JsonReader endArray() throws EOFException, JsonException;

    String nextName() throws EOFException, JsonException;

    JsonReader endObject() throws EOFException, JsonException;

    <T> T nextValue() throws EOFException, JsonException;

    JsonReader.JsonToken peek() throws EOFException, JsonException;

    String nextString() throws EOFException, JsonException;

    boolean hasNext() throws EOFException, JsonException;

    enum JsonToken {
        BEGIN_ARRAY,
        END_ARRAY,
        BEGIN_OBJECT,
        END_OBJECT,
        NAME,
        STRING,
        NUMBER,
        LONG,
        BOOLEAN,
        NULL,
        END_DOCUMENT,
    }
}
