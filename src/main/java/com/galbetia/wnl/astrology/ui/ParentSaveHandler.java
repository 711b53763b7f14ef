package com.galbetia.wnl.astrology.ui;

import app.misc.TaskHolder;

/** The end of the save of a parent on AcFamilyAdd; handled like {@link SpouseSaveHandler}. */
public final class ParentSaveHandler extends SpouseSaveHandler {

    public ParentSaveHandler(int kind, TaskHolder presenter) {
        super(kind, presenter);
    }
}
