package com.galbetia.wnl.astrology.ui;

/**
 * The archive page's tool buttons under the name the page builds them with; the buttons act as
 * {@link ArchiveClickListener} describes (0: five taps open 精品测算, 1: the life-expectancy
 * picker, 2: the sample record, 3: add an event, 4: birthday cards, other: my notes).
 */
public final class ToolClickListener extends ArchiveClickListener {
    public ToolClickListener(ArchiveFragment fragment, int kind) {
        super(fragment, kind);
    }
}
