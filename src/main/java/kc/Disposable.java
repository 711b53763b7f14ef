/*
 * Something that can be disposed and asked whether it was disposed.
 */
package kc;

public interface Disposable {
    boolean isDisposed();

    void dispose();
}
