/*
 * Groups Disposables so they can be disposed together, storing them in the structure picked by
 * mode. Every mutation uses the same double check: a lock-free read of the volatile disposed flag,
 * then a recheck inside synchronized(this). Once disposed, the container drops its storage, and a
 * later add disposes the incoming item and returns false. Disposal runs the items outside the
 * lock, keeps going past failures, then throws what it collected.
 */
package kc;

import androidx.work.AppHelpers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Mode 0 keeps the resources in an open-addressing hash set, any other mode in a LinkedList.
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Only 0 versus any other value matters. The type stored in resources must match the mode, or
     * the casts in the mode's branches fail.
     */
    public final int mode;
    /**
     * Null until the first add, and set back to null by dispose.
     */
    public Object resources;
    /**
     * Volatile so the unsynchronized fast-path reads see a dispose done on another thread. It only
     * ever changes from false to true.
     */
    public volatile boolean disposed;

    public CompositeDisposable(final int mode) {
        this.mode = mode;
    }

    private boolean addToHashSet(Disposable d) {
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    gc.a_2 set = (gc.a_2) resources;
                    if (set == null) {
                        set = new gc.a_2();
                        // 16 slots with a load factor of 0.75
                        int capacity = 1 << (32 - Integer.numberOfLeadingZeros(15));
                        set.a = capacity - 1;
                        int threshold = (int) (capacity * 0.75f);
                        set.c = threshold;
                        set.d = new Object[capacity];
                        resources = set;
                    }
                    set.a(d);
                    return true;
                }
            }
        }
        // Reached only when the container is already disposed, so the item is disposed rather than
        // dropped.
        d.dispose();
        return false;
    }

    /**
     * Removes without disposing d. Returns false when the container is disposed, has never held
     * anything, or does not contain d.
     */
    private boolean removeFromHashSet(Disposable d) {
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }
            gc.a_2 set = (gc.a_2) resources;
            if (set == null) {
                return false;
            }
            Object[] keys = set.d;
            int mask = set.a;
            // The hash is multiplied and its high 16 bits are folded into the low ones before
            // masking. With mask 15, only the low four bits pick the slot.
            int h = d.hashCode() * -1640531527;
            int pos = (h ^ h >>> 16) & mask;
            Object v = keys[pos];
            if (v == null) {
                return false;
            }
            if (v.equals(d)) {
                set.d(pos, mask, keys);
            } else {
                // Linear probing steps one slot at a time and wraps through the mask, for example
                // from 15 to 0. Reaching an empty slot means d is absent.
                do {
                    pos = (pos + 1) & mask;
                    v = keys[pos];
                    if (v == null) {
                        return false;
                    }
                } while (!v.equals(d));
                set.d(pos, mask, keys);
            }
        }
        return true;
    }

    private void disposeHashSet() {
        if (disposed) {
            return;
        }
        gc.a_2 set;
        // State is swapped under the lock, but the items are disposed after the lock is released,
        // so their dispose code runs without the monitor held.
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            set = (gc.a_2) resources;
            resources = null;
        }

        if (set == null) {
            return;
        }
        List<Throwable> errors = null;
        Object[] keys = set.d;

        // The array contains empty slots. The instanceof check skips those nulls and any
        // non-Disposable entry.
        for (Object item : keys) {
            if (item instanceof Disposable) {
                // One failing item does not stop the rest from being disposed. Errors are
                // collected and thrown after the loop.
                try {
                    ((Disposable) item).dispose();
                } catch (Throwable ex) {
                    AppHelpers.throwIfFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(ex);
                }
            }
        }

        // A single error is thrown through pc.c_2.b, while several are thrown together as the list
        // passed to lc.c_2.
        if (errors != null) {
            if (errors.size() == 1) {
                throw pc.c_2.b(errors.get(0));
            }
            throw new lc.c_2(errors);
        }
    }

    @Override
    public boolean isDisposed() {
        // Both modes report the same flag.
        switch (mode){
            case 0:
                return disposed;
            default:
                return disposed;

        }
    }

    @Override
    public boolean add(Disposable d) {
        switch (mode){
            case 0:
                return addToHashSet(d);
            default:
                // Unlike the hash set, the list appends duplicates, and a later delete removes
                // only the first equal entry.
                if (!disposed) {
                    synchronized (this) {
                        if (!disposed) {
                            List<Disposable> ds = (LinkedList<Disposable>) resources;
                            if (ds == null) {
                                ds = new LinkedList<>();
                                resources = ds;
                            }
                            ds.add(d);
                            return true;
                        }
                    }
                }
                d.dispose();
                return false;
        }
    }

    @Override
    public boolean delete(Disposable d) {
        switch (mode){
            case 0:
                return removeFromHashSet(d);
            default:
                if (!disposed) {
                    synchronized(this) {
                        if (disposed) {
                            break;
                        }
                        LinkedList<Disposable> ds = (LinkedList<Disposable>)resources;
                        // LinkedList.remove uses equals and removes the first match only.
                        if (ds == null || !ds.remove(d)) {
                            break;
                        }
                        return true;
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public boolean remove(Disposable d) {
        switch (mode){
            case 0:
                if (delete(d)) {
                    d.dispose();
                    return true;
                }
                return false;
            default:
                if (delete(d)) {
                    d.dispose();
                    return true;
                }
                return false;
        }
    }

    @Override
    public void dispose() {
        switch (mode){
            case 0:
                disposeHashSet();
                break;
            default:
                if (!disposed) {
                    List<Disposable> set;
                    synchronized(this) {
                        if (disposed) {
                            return;
                        }
                        disposed = true;
                        set = (LinkedList<Disposable>)resources;
                        resources = null;
                    }

                    if (set == null) {
                        return;
                    }

                    List<Throwable> errors = null;
                    // The list was detached under the lock, so it is iterated here without
                    // locking.
                    for (Disposable o : set) {
                        try {
                            o.dispose();
                        } catch (Throwable ex) {
                            AppHelpers.throwIfFatal(ex);
                            if (errors == null) {
                                errors = new ArrayList<>();
                            }
                            errors.add(ex);
                        }
                    }

                    if (errors != null) {
                        if (errors.size() == 1) {
                            throw pc.c_2.b(errors.get(0));
                        }
                        throw new lc.c_2(errors);
                    }
                }
                break;
        }

    }
}
