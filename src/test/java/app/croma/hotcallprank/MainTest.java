/*
 * Robolectric tests of the entry and home screens. assertOpens is a shared helper that CallTest
 * and ChatTest also use: it clicks a view, takes the next started intent, and compares the target
 * class and the COMING_FROM extra. The launcher test finds its activity through the package
 * manager, so it follows the manifest. The home tests cover the camera permission: no request once
 * it is granted, and a denial path whose dialog asks again.
 */
package app.croma.hotcallprank;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /** Clicks the view and checks the activity it starts, with the COMING_FROM extra it hands on. */
    static void assertOpens(Activity activity, int id, Class<?> opened, String comingFrom) {
        activity.findViewById(id).performClick();
        // This call consumes the queued intent, so successive assertOpens calls check successive
        // clicks in order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(opened.getName(), intent.getComponent().getClassName());
        // getStringExtra gives null when the extra is absent, so a null comingFrom asserts that no
        // extra is sent.
        assertEquals(comingFrom, intent.getStringExtra("COMING_FROM"));
    }

    /** The README's start: the manifest's launcher activity, opened as a phone's launcher would. */
    @Test
    public void launcherOpensEntryScreenWhoseContinueOpensMenu() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("app.croma.hotcallprank");
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity entry = Robolectric.buildActivity(launcher, launch).setup().get();
        assertOpens(entry, R.id.btnContinue, MainHomeActivity.class, null);
    }

    @Test
    public void menuOpensAudioCallVideoCallAndChatWithoutAskingAGrantedPermission() {
        // The permission is granted before the activity is built, so the check made during
        // creation sees it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        // null means no permission request was made at all.
        assertNull(shadowOf(home).getLastRequestedPermission());
        assertOpens(home, R.id.linCallAudio, CallComingActivity.class, "audio");
        assertOpens(home, R.id.linCallVideo, CallComingActivity.class, "video");
        assertOpens(home, R.id.linChat, ChatActivityActivity.class, null);
    }

    @Test
    public void cameraIsAskedForAndADenialShowsToastAndDialogWhoseOkAsksAgain() {
        // Nothing is granted here, so creating the screen must request the camera permission.
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        // An empty result, an interrupted request, is the denial.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[0]);
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the dialog's OK click.
        shadowOf(Looper.getMainLooper()).idle();
        // A different request object shows that OK asked for the permission again.
        assertNotSame(request, shadowOf(home).getLastRequestedPermission());
        // The first request's code and permissions are reused, now with a grant, to reach the
        // granted branch.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());
    }
}
