package com.galbetia.almanac.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;
import android.view.TextureView;

import androidx.core.content.ContextCompat;

/**
 * Surface listener of a camera preview, told apart by kind. Kind 0: the compass page's preview
 * ({@link CameraHelper}): when the texture is ready, the back camera is opened at the smallest
 * output size larger than the view, and the preview starts in {@link CameraStateDispatcher};
 * when the texture goes away, the camera is closed. Without a camera (or without the permission)
 * the preview stays empty.
 */
public final class CameraSurfaceListener implements TextureView.SurfaceTextureListener {
    public final int kind;
    public final CameraHelper helper;

    public CameraSurfaceListener(int kind, CameraHelper helper) {
        this.kind = kind;
        this.helper = helper;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (ContextCompat.checkSelfPermission(helper.activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        CameraManager manager = (CameraManager) helper.activity.getSystemService(Context.CAMERA_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    continue;
                }
                StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                Size[] sizes = map == null ? null : map.getOutputSizes(SurfaceTexture.class);
                if (sizes == null || sizes.length == 0) {
                    continue;
                }
                helper.cameraId = id;
                helper.previewSize = CameraHelper.chooseOptimalSize(sizes, width, height);
                manager.openCamera(id, helper.stateCallback, helper.backgroundHandler);
                return;
            }
        } catch (CameraAccessException | SecurityException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // The preview keeps the size chosen when it opened.
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (helper.cameraDevice != null) {
            helper.cameraDevice.close();
            helper.cameraDevice = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Every preview frame lands here; nothing to do per frame.
    }
}
