/*
 * Robolectric tests that reach msja the way a user does and then check paging, sharing, navigation
 * and ads. They build giris from the launcher intent and click its button. Ad behavior is read
 * only from lines that the stubbed ad classes log under the tag Ads, counted by message prefix.
 * Interstitial loads in the stub answer through a post to the main looper, so the tests idle that
 * looper before they expect an ad to be ready.
 */
package com.renrivo.regaibkandili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class msjaTest {

    /** Starts the launcher activity and presses its button, as a user opens the messages. */
    private static msja openMsja() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.renrivo.regaibkandili");
        giris home = Robolectric.buildActivity(giris.class, launch).setup().get();
        home.findViewById(R.id.btnMesajlar).performClick();
        // msja is built from the intent the click really started, not a fresh one, and the class
        // check fails the test if the button opens another screen.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(msja.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(msja.class, started).setup().get();
    }

    private static String shown(msja activity) {
        return ((TextView) activity.findViewById(R.id.lblContent)).getText().toString();
    }

    /**
     * Counts by prefix because the stub appends the ad unit id or the width, as in banner loaded
     * followed by the id and 320.
     */
    private static int logged(String message) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            if (item.msg.startsWith(message)) {
                count++;
            }
        }
        return count;
    }

    private static void click(msja activity, int id, int times) {
        for (int i = 0; i < times; i++) {
            activity.findViewById(id).performClick();
        }
    }

    @Test
    public void startOpensTheFirstMessage() {
        msja activity = openMsja();
        assertEquals(activity.txtMessages[0], shown(activity));
    }

    @Test
    public void forwardStepsWrapsToTheFirstAndShowsAnInterstitialAtThreeAndOnTheWrap() {
        msja activity = openMsja();
        // Delivers any interstitial load msja posted on creation, so an ad is ready by the third
        // forward click.
        shadowOf(getMainLooper()).idle();
        click(activity, R.id.ileri, 2);
        assertEquals(activity.txtMessages[2], shown(activity));
        assertEquals(0, logged("interstitial shown"));
        click(activity, R.id.ileri, 1);
        assertEquals(1, logged("interstitial shown"));

        // From index 3, length minus 4 more clicks land on the last index; with 10 messages, 3
        // plus 6 gives 9.
        click(activity, R.id.ileri, activity.txtMessages.length - 4);
        assertEquals(activity.txtMessages[activity.txtMessages.length - 1], shown(activity));
        // Delivers the reload requested after the first ad was dismissed, so the wrap to index 0
        // has an ad to show.
        shadowOf(getMainLooper()).idle();
        int before = logged("interstitial shown");
        click(activity, R.id.ileri, 1);
        assertEquals(activity.txtMessages[0], shown(activity));
        assertEquals(before + 1, logged("interstitial shown"));
    }

    @Test
    public void backFromTheFirstWrapsToTheLastWithoutAnInterstitial() {
        msja activity = openMsja();
        // The looper is not idled here, so the check is on requests: going back past the first
        // message must not ask for a new interstitial.
        int requested = logged("interstitial requested");
        click(activity, R.id.geri, 1);
        assertEquals(activity.txtMessages[activity.txtMessages.length - 1], shown(activity));
        assertEquals(requested, logged("interstitial requested"));
        click(activity, R.id.geri, 1);
        assertEquals(activity.txtMessages[activity.txtMessages.length - 2], shown(activity));
    }

    @Test
    public void shareSendsTheMessageOnScreenThroughAChooser() {
        msja activity = openMsja();
        // One forward click comes first, so the shared text must be the message now on screen,
        // index 1, rather than the first.
        click(activity, R.id.ileri, 1);
        click(activity, R.id.btnShare, 1);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Kandil Mesajını paylaş ", chooser.getStringExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.txtMessages[1], send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void menuHomeReturnsToGirisWithClearTop() {
        msja activity = openMsja();
        // onCreateOptionsMenu is called on a RoboMenu directly to prove that the menu defines
        // action_home before the click is simulated.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertNotNull(menu.findItem(R.id.action_home));
        shadowOf(activity).clickMenuItem(R.id.action_home);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(giris.class.getName(), intent.getComponent().getClassName());
        // Masks the flags; a nonzero result means CLEAR_TOP is set, whatever other flags are
        // present.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void upButtonOpensResim() {
        msja activity = openMsja();
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(resim.class.getName(), intent.getComponent().getClassName());
        // Null here means the Up click started exactly one activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Robolectric.buildActivity(resim.class, intent).setup();
    }

    @Test
    public void deviceBackClosesMsjaAndStartsGiris() {
        msja activity = openMsja();
        // Both the press and the release are sent, since Activity acts on the back key when it is
        // released.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(giris.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void bannerLoadsOnceAsWideAsItsContainer() {
        msja activity = openMsja();
        FrameLayout container = activity.findViewById(R.id.ad_view_container);
        container.requestLayout();
        shadowOf(getMainLooper()).idle();
        AdView adView = (AdView) container.getChildAt(0);
        assertEquals(activity.getString(R.string.banner_id), adView.getAdUnitId());
        assertEquals(640, container.getWidth());
        assertEquals(320, adView.getAdSize().getWidth());
        assertEquals(1, logged("banner loaded"));
    }

    @Test
    public void adsFromLoadInterstitialReloadWhenDismissedAndAreNotShownAgain() {
        msja activity = openMsja();
        shadowOf(getMainLooper()).idle();
        // Three clicks reach index 3 and show the first ad; its dismissal asks for another, and
        // idling delivers it, giving 2 requests.
        click(activity, R.id.ileri, 3);
        shadowOf(getMainLooper()).idle();
        assertEquals(2, logged("interstitial requested"));
        // Seven more clicks reach index 10, by which a second ad has shown and requests total 4.
        click(activity, R.id.ileri, 7);
        assertEquals(2, logged("interstitial shown"));
        assertEquals(4, logged("interstitial requested"));
        // Fourteen more clicks show no further ad and never call show on a used one, which the
        // stub would log as failed to show.
        click(activity, R.id.ileri, 14);
        assertEquals(0, logged("interstitial failed to show"));
        assertEquals(2, logged("interstitial shown"));
    }
}
