/*
 * Runs one deferred change on a target object, and the type code chosen at construction selects
 * both how the target is cast and what is done. Codes 0 to 5 show or hide a voice icon on a
 * specific fragment, and 6 and 7 update flags on the objects passed in. Any other code, including
 * the 8 set by the MediaCodec constructor, releases the codec when the flag is true.
 */
package com.galbetia.wnl.astrology.ui;

import android.media.MediaCodec;
import android.view.View;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(). The target must be of the type that branch casts to, or run()
     * throws ClassCastException.
     */
    public final int type;
    /**
     * For codes 0 to 5 this chooses VISIBLE or GONE. For 6 and 7 it is the new active state, and
     * in the default branch it decides whether the codec is released.
     */
    public final boolean visible;
    public final Object target;

    public DispatchRunnable(Object target, boolean visible, int type) {
        super();
        this.type = type;
        this.target = target;
        this.visible = visible;
    }

    /**
     * Fixes the type at 8, which has no case of its own and therefore reaches the default branch.
     */
    public DispatchRunnable(boolean visible, MediaCodec codec) {
        super();
        this.type = 8;
        this.visible = visible;
        this.target = codec;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                if (this.visible) {
                    ((HomeYijiFragment) this.target).voiceImage.setVisibility(View.VISIBLE);
                } else {
                    ((HomeYijiFragment) this.target).voiceImage.setVisibility(View.GONE);
                }

                break;
            }
            case 1: {
                if (this.visible) {
                    ((HomeCalendarFragment2) this.target).voiceButton.setVisibility(View.VISIBLE);
                } else {
                    ((HomeCalendarFragment2) this.target).voiceButton.setVisibility(View.GONE);
                }

                break;
            }
            case 2: {
                if (this.visible) {
                    ((HomeCalendarFragment) this.target).voiceButton.setVisibility(View.VISIBLE);
                } else {
                    ((HomeCalendarFragment) this.target).voiceButton.setVisibility(View.GONE);
                }

                break;
            }
            case 3: {
                // Here the target is a TaskRunnable whose arg field holds the WnlHomeFragment.
                WnlHomeFragment baziFragment = ((WnlHomeFragment) ((TaskRunnable) this.target).arg);
                if (this.visible) {
                    baziFragment.voiceImage.setVisibility(View.VISIBLE);
                } else {
                    baziFragment.voiceImage.setVisibility(View.GONE);
                }

                break;
            }
            case 4: {
                if (this.visible) {
                    ((WeatherFragment4) this.target).imgVoiceWeather.setVisibility(View.VISIBLE);
                } else {
                    ((WeatherFragment4) this.target).imgVoiceWeather.setVisibility(View.GONE);
                }

                break;
            }
            case 5: {
                if (this.visible) {
                    ((WeatherFragment2) this.target).imgVoiceWeather.setVisibility(View.VISIBLE);
                } else {
                    ((WeatherFragment2) this.target).imgVoiceWeather.setVisibility(View.GONE);
                }

                break;
            }
            case 6: {
                // Stores the flag in w. Only when the flag is true and d equals PENDING_OPEN does
                // it call x(false).
                q.r_2 camera = (q.r_2) this.target;
                boolean active = this.visible;
                camera.w = active;
                if ((active) && (camera.d == q.p_2.PENDING_OPEN)) {
                    camera.x(false);
                }

                break;
            }
            case 7: {
                n0.e_2 control = (n0.e_2) this.target;
                boolean wasActive = control.a;
                boolean active = this.visible;
                // Nothing happens when the flag is unchanged, so posting the same state again has
                // no effect.
                if (wasActive != active) {
                    control.a = active;
                    // On a change to inactive, any pending completer is failed with a v.k_2
                    // exception and then cleared, so a later change finds nothing to fail.
                    if (!active) {
                        androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer = ((androidx.concurrent.futures.CallbackToFutureAdapter.Completer) control.g_2);
                        if (completer != null) {
                            completer.setException(new v.k_2("The camera control has became inactive."));
                            control.g_2 = null;
                        }
                    } else if (control.b) {
                        q.h_2 owner = (q.h_2) control.c;
                        owner.b.execute(new q.e_2(owner, 1));
                        control.b = false;
                    }
                }

                break;
            }
            default: {
                // When the flag is false or the codec is null, the codec is left untouched.
                if (this.visible) {
                    MediaCodec codec = (MediaCodec) this.target;
                    if (codec != null) {
                        codec.release();
                    }

                    break;
                }

                break;
            }
        }
    }
}
