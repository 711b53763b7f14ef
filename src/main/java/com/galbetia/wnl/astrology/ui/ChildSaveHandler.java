package com.galbetia.wnl.astrology.ui;

import app.misc.TaskHolder;

/** The end of the save of a child on AcFamilyAdd; handled like {@link SpouseSaveHandler}. */
public final class ChildSaveHandler extends SpouseSaveHandler {

    public ChildSaveHandler(int kind, TaskHolder presenter) {
        super(kind, presenter);
    }
}
