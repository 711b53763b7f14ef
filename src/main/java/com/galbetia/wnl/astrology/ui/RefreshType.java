/*
 * Names the two ways a list reload can be requested: a full refresh or loading more.
 */
package com.galbetia.wnl.astrology.ui;

public enum RefreshType {
    REFRESH,
    LOAD_MORE
}
