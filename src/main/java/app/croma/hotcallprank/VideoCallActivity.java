/*
 * Shows a fake video call whose small surface previews a camera. onCreate registers the activity
 * as that surface's callback; surfaceCreated then opens the front-facing camera, or camera 0 if
 * none faces front, and starts the preview, but only when the camera permission is granted.
 * surfaceDestroyed stops and releases the camera. The camera field links these callbacks and is
 * cleared after release.
 */
package app.croma.hotcallprank;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

/**
 * Fake video call: the caller fills the screen and a small view previews the front camera, which is
 * opened only with the camera permission that MainHomeActivity asks for.
 */
public class VideoCallActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    /**
     * The camera opened in surfaceCreated; null before any open and again after release. It is
     * package-private, and CallTest reads it.
     */
    Camera camera;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call);
        SurfaceView surfaceView = findViewById(R.id.surfaceCamera);
        // The preview is not started here: the camera needs a surface, which exists only once
        // surfaceCreated is called.
        surfaceView.getHolder().addCallback(this);
        findViewById(R.id.btnEndCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // The front-facing camera, else the first one.
    private int frontCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Example: cameras facing back then front return 1; a lone back camera leaves the loop and
        // falls to 0.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Without the permission nothing opens, camera stays null and the call screen shows
        // without a preview.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            try {
                camera = Camera.open(frontCameraId());
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The surface can be destroyed when no camera was opened, for example without permission.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // Clearing the field stops a second release and lets the next surfaceCreated open a
            // new camera.
            camera = null;
        }
    }
}
