/*
 * Robolectric tests of the incoming-call, audio-call and video-call screens. Before each test, the
 * MediaPlayer shadow is set so any source has a 3000 ms length, and each created player is
 * captured in ring so its state can be checked. incoming builds CallComingActivity with a
 * COMING_FROM extra and checks that it rings in a loop. videoCall sets the permission and fake
 * camera facings before building VideoCallActivity, then fires surfaceCreated by hand.
 */
package app.croma.hotcallprank;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.hardware.Camera.CameraInfo.*;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.view.SurfaceView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder;

@RunWith(RobolectricTestRunner.class)
public class CallTest {
    MediaPlayer ring;

    @Before
    public void giveMediaInfo() {
        // MediaInfo takes a duration of 3000 ms and a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // ring always holds the most recently created player, so each freshly built activity
        // rebinds it.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> ring = player);
    }

    CallComingActivity incoming(String comingFrom) {
        CallComingActivity call = Robolectric.buildActivity(CallComingActivity.class,
                new Intent().putExtra("COMING_FROM", comingFrom)).setup().get();
        // ring is set only when the activity creates a player, so this check also shows that setup
        // made one.
        assertEquals(State.STARTED, shadowOf(ring).getState());
        assertTrue(ring.isLooping());
        return call;
    }

    @Test
    public void acceptStopsTheRingAndOpensTheCallOfItsType() {
        // Each pass builds a new activity, and ring then refers to that activity's player.
        for (String comingFrom : new String[]{"audio", "video"}) {
            CallComingActivity call = incoming(comingFrom);
            MainTest.assertOpens(call, R.id.imgPicCall,
                    comingFrom.equals("audio") ? AudioCallActivity.class : VideoCallActivity.class, null);
            assertEquals(State.STOPPED, shadowOf(ring).getState());
            assertTrue(call.isFinishing());
        }
    }

    @Test
    public void declineStopsTheRingAndAnUnknownTypeIsNotAccepted() {
        // "chat" is neither audio nor video, so accepting it must leave the screen open.
        CallComingActivity call = incoming("chat");
        call.findViewById(R.id.imgPicCall).performClick();
        assertFalse(call.isFinishing());
        call.findViewById(R.id.imgCancelCall).performClick();
        assertEquals(State.STOPPED, shadowOf(ring).getState());
        assertTrue(call.isFinishing());
    }

    @Test
    public void leavingTheScreenReleasesTheRing() {
        // No extra is given. After destroy, the player must be in END, the state the shadow enters
        // on release.
        Robolectric.buildActivity(CallComingActivity.class).setup().pause().stop().destroy();
        assertEquals(State.END, shadowOf(ring).getState());
    }

    /** A video call on a phone with cameras of these facings, once its preview's surface is made. */
    static VideoCallActivity videoCall(boolean permitted, int... facings) {
        if (permitted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        // Camera ids follow array order, so (BACK, FRONT) puts the front camera at id 1.
        for (int id = 0; id < facings.length; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facings[id];
            ShadowCamera.addCameraInfo(id, info);
        }
        VideoCallActivity video = Robolectric.buildActivity(VideoCallActivity.class).setup().get();
        FakeSurfaceHolder holder = (FakeSurfaceHolder) ((SurfaceView) video.findViewById(R.id.surfaceCamera)).getHolder();
        // The fake holder fires no callbacks itself, so the first registered callback, the
        // activity, is called directly.
        holder.getCallbacks().iterator().next().surfaceCreated(holder);
        return video;
    }

    @Test
    public void videoCallPreviewsTheFrontCameraUntilEndFinishesIt() {
        VideoCallActivity video = videoCall(true, CAMERA_FACING_BACK, CAMERA_FACING_FRONT);
        // Id 1 is the front camera, as set up by the facings passed above.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(video.camera).isPreviewing());
        video.findViewById(R.id.btnEndCall).performClick();
        assertTrue(video.isFinishing());
    }

    @Test
    public void withoutAFrontCameraTheFirstPreviewsOnEachSurface() {
        VideoCallActivity video = videoCall(true, CAMERA_FACING_BACK);
        Camera camera = video.camera;
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        // A null holder is passed because surfaceDestroyed does not use it.
        video.surfaceDestroyed(null);
        assertTrue(shadowOf(camera).isReleased());
        // With the permission still granted, a new surface reopens camera 0 and previews again.
        video.surfaceCreated(null);
        assertTrue(shadowOf(video.camera).isPreviewing());
    }

    @Test
    public void withoutPermissionNoCameraOpensAndTheVideoCallStillShows() {
        VideoCallActivity video = videoCall(false, CAMERA_FACING_FRONT);
        // Without permission camera stays null, yet the surface view remains shown.
        assertNull(video.camera);
        assertTrue(video.findViewById(R.id.surfaceCamera).isShown());
    }

    @Test
    public void audioCallEndFinishesIt() {
        AudioCallActivity audio = Robolectric.buildActivity(AudioCallActivity.class).setup().get();
        audio.findViewById(R.id.btnEndCall).performClick();
        assertTrue(audio.isFinishing());
    }
}
