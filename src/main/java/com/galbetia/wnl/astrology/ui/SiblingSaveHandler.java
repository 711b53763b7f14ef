package com.galbetia.wnl.astrology.ui;

import app.misc.TaskHolder;

/** The end of the save of a brother or sister on AcFamilyAdd; handled like {@link SpouseSaveHandler}. */
public final class SiblingSaveHandler extends SpouseSaveHandler {

    public SiblingSaveHandler(int kind, TaskHolder presenter) {
        super(kind, presenter);
    }
}
