/*
 * Shows a fake incoming-call screen and plays the bundled ring sound on a loop. The "COMING_FROM"
 * extra set by the caller decides what accepting does: "video" opens VideoCallActivity and "audio"
 * opens AudioCallActivity. Declining or accepting stops the ring and closes this screen, and
 * onDestroy releases the player.
 */
package app.croma.hotcallprank;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class CallComingActivity extends AppCompatActivity{

    ImageView imgPick,imgCancel;
    String type;
    MediaPlayer mediaPlayer;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call_comming);
        imgPick = findViewById(R.id.imgPicCall);
        imgCancel = findViewById(R.id.imgCancelCall);
        // The home and chat screens set this to "audio" or "video"; with any other value,
        // accepting does nothing and the ring keeps playing.
        type = getIntent().getStringExtra("COMING_FROM");
        mediaPlayer = new MediaPlayer();
        try {
            AssetFileDescriptor assetFileDescriptor;
            // openFd points into the packed app file, so the descriptor's start offset and length
            // must both be passed to locate the sound inside it.
            assetFileDescriptor = getAssets().openFd("bell.mp3");
            mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),
                    assetFileDescriptor.getStartOffset(),
                    assetFileDescriptor.getLength());
            assetFileDescriptor.close();
            // prepare() runs synchronously, so start() on the next line has a ready player.
            mediaPlayer.prepare();
            mediaPlayer.start();
            // Looping keeps the ring going until accept or decline stops it, or the screen goes.
            mediaPlayer.setLooping(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        imgPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch stops the ring before opening the call screen, then finishes so that
                // Back from the call does not return to a ringing screen.
                if(type.equals("video")){
                    mediaPlayer.stop();
                    startActivity(new Intent(CallComingActivity.this, VideoCallActivity.class));
                    finish();
                }else if(type.equals("audio")){
                    mediaPlayer.stop();
                    startActivity(new Intent(CallComingActivity.this, AudioCallActivity.class));
                    finish();
                }
            }
        });
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaPlayer.stop();
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release runs on every exit path, whether or not stop() was already called.
        mediaPlayer.release();
    }
}
