package androidx.activity;

import androidx.lifecycle.ViewModelStore;

/**
 * Holds one ViewModelStore reference, which stays null until it is assigned.
 */
public final class g
{
    public ViewModelStore a;
}
