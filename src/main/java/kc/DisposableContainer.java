/*
 * Operations to add, delete and remove Disposables from a container.
 */
package kc;

public interface DisposableContainer {
    boolean add(Disposable d);

    boolean delete(Disposable d);

    boolean remove(Disposable d);
}
