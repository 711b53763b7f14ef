/*
 * Runnable that pushes one compass reading into the AcLuoPan screen. It writes the pitch and roll
 * text and the direction label from the activity's last direction fields. It then rotates the
 * compass and line images and hands the heading to the CompassView1. Any exception during the
 * update is swallowed.
 */
package com.galbetia.wnl.astrology.ui;

import com.galbetia.wnl.widget.CompassView1;

public final class CompassUpdater implements Runnable {
    public final AcLuoPan activity;
    public final int pitch;
    public final int roll;
    public final float heading;

    public CompassUpdater(AcLuoPan activity, float heading, int pitch, int roll) {
        this.activity = activity;
        this.heading = heading;
        this.pitch = pitch;
        this.roll = roll;
    }

    @Override
    public final void run() {
        int p=pitch; int r=roll;
        try {
            activity.dir2Text.setText("俯仰角=" + p + "\n侧倾角=" + r);
            activity.dirText.setText(String.format("%s%d° [%s]", activity.lastDir,
                    Integer.valueOf(activity.lastIntAngle), activity.lastDegreeStr));
            // Counter-rotates the dial so north stays put: heading 90 gives 270, and heading 0
            // gives 360 % 360 = 0.
            float rotation = (360.0F - heading) % 360.0F;
            activity.compassImage.setRotation(rotation);
            activity.compassLineImage.setRotation(rotation);
            CompassView1 compassView = activity.compass;
            compassView.azimuth = heading;
            // 角度变化时才重绘
            if (compassView.targetAzimuth != heading) {
                compassView.postInvalidateDelayed(0L);
                // Target is stored after invalidating, so a repeated identical heading skips the
                // redraw.
                compassView.targetAzimuth = heading;
            }
        } catch (Exception e) {}
    }
}
