/*
 * Holds one ArchiveFragment reference, fixed when constructed.
 */
package com.galbetia.wnl.astrology.ui;

public final class HostHolder {
    public final ArchiveFragment  host;

    public HostHolder(ArchiveFragment self) {
        host = self;
    }
}
