package androidx.activity;

import androidx.lifecycle.r0_2;

/**
 * Holds one r0_2 reference, which stays null until it is assigned.
 */
public final class g
{
    public r0_2 a;
}
