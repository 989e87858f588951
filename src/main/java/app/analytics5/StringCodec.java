/*
 * Declares a pair of string transforms: one method encodes a string and the other decodes it.
 */
package app.analytics5;

public interface StringCodec {
    String encode(String str);
    String decode(String str);
}
