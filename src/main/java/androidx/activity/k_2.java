package androidx.activity;

import androidx.lifecycle.LifecycleOwner;

/**
 * A lifecycle owner that also exposes its back-press dispatcher.
 */
public interface k_2 extends LifecycleOwner
{
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
