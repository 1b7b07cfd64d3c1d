/*
 * Home menu with three tiles: audio call, video call and chat. The two call tiles open
 * CallComingActivity with an "audio" or "video" extra, and the chat tile opens the chat screen.
 * Each time the screen starts, it checks for the camera permission and requests it if missing. The
 * result handler shows a toast and, on denial, offers a dialog whose OK asks again.
 */
package app.croma.hotcallprank;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class MainHomeActivity extends AppCompatActivity{
    /**
     * Sent with the request and matched in onRequestPermissionsResult to recognise this screen's
     * own request.
     */
    private static final int PERMISSION_REQUEST_CODE = 34;
    LinearLayout linCall,linVideo,linMessages;
    @Override
    public void onStart() {
        super.onStart();
        if (!checkPermission()) {
            requestPermission();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_main_home);
        linCall = findViewById(R.id.linCallAudio);
        linVideo = findViewById(R.id.linCallVideo);
        linMessages = findViewById(R.id.linChat);

        linCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainHomeActivity.this, CallComingActivity.class);
                intent.putExtra("COMING_FROM","audio");
                startActivity(intent);
            }
        });
        linVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainHomeActivity.this, CallComingActivity.class);
                intent.putExtra("COMING_FROM","video");
                startActivity(intent);
            }
        });
        linMessages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainHomeActivity.this, ChatActivityActivity.class));
            }
        });
    }
    private boolean checkPermission() {
        // Only the camera permission is checked and requested.
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED;
    }
    public void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // The results array can be empty when the request is interrupted, so its length is
                // checked before index 0 is read.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(), "Permission Granted", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
                    // Runtime permission prompts exist only from Android 6.0 (API 23, M) on, hence
                    // the version check before offering to ask again.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(MainHomeActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            showMessageOKCancel("You need to allow access permissions", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        // OK repeats the same request. Cancel passes a null
                                        // listener and just closes the dialog, leaving the
                                        // permission denied.
                                        requestPermission();
                                    }
                                }
                            });
                        }
                    }
                }
                break;
        }
    }
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(MainHomeActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }
}
