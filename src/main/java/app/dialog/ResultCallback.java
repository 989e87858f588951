/*
 * Declares a single-method callback that receives one value of type T.
 */
package app.dialog;

public interface ResultCallback<T> {
    void accept(T t);
}
