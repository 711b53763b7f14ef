/*
 * Stand-in for PictureSelector-CameraX's PictureCameraActivity (com.luck.lib.camerax is not served
 * by any registry; a camera is a device): the camera screen, holding its camera view (o).
 */
package com.luck.lib.camerax;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import camera.CameraPreviewLayout;

public class PictureCameraActivity extends AppCompatActivity {
    /** Request code the picker opens the camera screen with (PictureConfig.REQUEST_CAMERA). */
    public static final int p = 909;

    /** The camera view; made in onCreate. */
    public CameraPreviewLayout o;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        o = new CameraPreviewLayout(this);
        setContentView(o);
    }
}
