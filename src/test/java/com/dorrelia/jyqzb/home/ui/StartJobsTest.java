/*
 * Drives the app's start-up paths on Robolectric against the stub server, from the launcher intent
 * through the privacy consent on the splash, home's tabs, routing of logged-in users and the
 * upgrade flow. The static helpers launch, follow, fade and awaitDialog stand in for the launcher,
 * the system's activity start, the passing of time and the wait for a dialog, and StartRulesTest
 * reuses launch, awaitDialog and text. Each test reads the queue of started activities, and that
 * queue is consumed: follow takes the next intent off it, so every start has to be followed or
 * read in the order it happened.
 */
package com.dorrelia.jyqzb.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.dorrelia.jyqzb.R;
import com.dorrelia.jyqzb.app.App;
import com.dorrelia.jyqzb.member.ui.LoginActivity;
import com.dorrelia.jyqzb.member.ui.MyFragment;
import com.dorrelia.jyqzb.member.ui.UserInfoActivity;
import com.dorrelia.jyqzb.more.ui.MoreFragment;
import com.dorrelia.jyqzb.search.ui.SearchFragment;
import com.dorrelia.jyqzb.splash.ui.SplashActivity;
import com.dorrelia.jyqzb.subscribe.ui.SubscribeFragment;
import com.dorrelia.jyqzb.subscribe.ui.SubscribeSettingActivity;
import com.dorrelia.jyqzb.wap.ui.WapActivity;
import com.ly.core.update.service.BackendService;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import app.update.dialog.LoadingDialog;
import app.update.dialog.MessageDialog;
import stubserver.StubServer;
import support.StubServerTest;
import support.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest extends StubServerTest {

    /**
     * Content URI that the installer intents must carry for the downloaded apk, built from the
     * file provider authority and the cache path; both upgrade tests compare against it.
     */
    static final String APK_URI = "content://com.dorrelia.jyqzb.fileprovider/cache/jyqzb-7.1.0.apk";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps its paths per authority for the process; each test has its own cache dir.
        Field paths = FileProvider.class.getDeclaredField("sCache");
        // The field is private and static, hence setAccessible and get(null); clearing it makes
        // FileProvider rebuild its path strategy from this test's cache dir instead of reusing one
        // from an earlier test.
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
    }

    /** What Android's launcher does: starts the manifest's MAIN/LAUNCHER activity. */
    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Asks the package manager for the same intent the launcher would fire, so the test
        // follows whatever activity the manifest marks as MAIN/LAUNCHER rather than naming
        // SplashActivity.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume, so the activity's start-up work, such as showing
        // the consent dialog, has already happened when launch returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the activity that was started last, with its intent, as Android would. */
    static <T extends Activity> T follow(Class<T> type) {
        // getNextStartedActivity removes the intent from the application's queue, so two calls in
        // a row see two different starts, and a second call with nothing started returns null.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The activity is built with the started intent itself, so its extras reach the new screen
        // as they would on a device.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The splash fade (3.5 s) runs to its end. */
    static void fade() {
        // idleFor moves the main looper clock forward by 3500 ms and runs every delayed task that
        // falls due within it, which includes the splash's timed move to home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
    }

    /** Waits for a shown dialog of the type that is not the one given. */
    static <T extends Dialog> T awaitDialog(Class<T> type, Dialog not) throws Exception {
        // The dialog must be of the type, be a different object from not and be showing; passing
        // the offer dialog as not lets a test wait for a second MessageDialog, and passing null
        // accepts the first one shown.
        TestSupport.idleUntil(() -> type.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog() != not && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    static String text(Dialog dialog, int id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static void tapTab(HomeActivity home, int position) {
        // The click goes to the tab's view rather than to selectTab, so the activity's own click
        // handling, including the login check on the subscribe tab, runs.
        home.binding.tabLayout.getTabAt(position).view.performClick();
        // Idling the main looper runs the fragment transaction the click queued, so shown()
        // reflects the new tab.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean shown(HomeActivity home, Class<? extends Fragment> type) {
        // Returns the visibility of the first fragment of the type that was found; a type that was
        // never added gives false.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.isVisible();
            }
        }
        return false;
    }

    @Test
    public void launcherStartAsksForConsentThenFadesIntoHome() throws Exception {
        // launch() goes through the launcher intent, so this also checks that SplashActivity is
        // the entry point.
        Activity splash = launch();
        assertTrue(splash instanceof SplashActivity);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertEquals("隐私政策协议", text(consent, R.id.dialog_title));

        // Tapping the consent text opens the privacy page in WapActivity, while the dialog stays
        // up so the user can still decide.
        consent.findViewById(R.id.dialog_content).performClick();
        WapActivity privacy = follow(WapActivity.class);
        assertEquals("http://www.sample-portal.example/privacy", shadowOf(privacy.binding.webView).getLastLoadedUrl());
        assertTrue(consent.isShowing());

        consent.findViewById(R.id.dialog_ensure).performClick();
        assertFalse(consent.isShowing());
        // Agreeing stores app_agree in Hawk; the later launch relies on it to skip the dialog.
        assertTrue(Hawk.get("app_agree", false));
        fade();
        assertTrue(splash.isFinishing());
        HomeActivity home = follow(HomeActivity.class);
        // Home opens on tab 1, the search tab, not on tab 0.
        assertEquals(1, home.binding.tabLayout.getSelectedTabPosition());
        assertTrue(shown(home, SearchFragment.class));
        String[] labels = {"订阅", "搜索", "更多", "我的"};
        // Each of the four tabs has a custom view whose tv_home_bar label is checked against
        // labels in order.
        for (int i = 0; i < 4; i++) {
            TextView label = home.binding.tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_home_bar);
            assertEquals(labels[i], label.getText().toString());
        }

        // A later start asks nothing and fades straight into home.
        Activity again = launch();
        // This counts consent dialogs of the app.ui.dialog type, not the imported upgrade
        // MessageDialog; a count still at 1 after the second launch means the stored agreement
        // kept the dialog from showing again.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof app.ui.dialog.MessageDialog).count());
        fade();
        assertTrue(again.isFinishing());
        // Following here takes the second home start off the queue.
        follow(HomeActivity.class);
    }

    @Test
    public void subscribeTabAsksForLoginAndOtherTabsSwitch() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tapTab(home, 0);
        // Without a login, tapping the subscribe tab starts LoginActivity and the selection stays
        // on tab 1 with the search fragment still visible.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, home.binding.tabLayout.getSelectedTabPosition());
        assertTrue(shown(home, SearchFragment.class));

        tapTab(home, 2);
        assertTrue(shown(home, MoreFragment.class));
        assertFalse(shown(home, SearchFragment.class));
        tapTab(home, 3);
        assertTrue(shown(home, MyFragment.class));
        assertFalse(shown(home, MoreFragment.class));

        // Once a user is logged in, the same tap selects tab 0 and swaps the subscribe fragment in
        // for the one shown before.
        TestSupport.loginDemoUser();
        tapTab(home, 0);
        assertEquals(0, home.binding.tabLayout.getSelectedTabPosition());
        assertTrue(shown(home, SubscribeFragment.class));
        assertFalse(shown(home, MyFragment.class));
    }

    @Test
    public void loggedInUserIsSentToSubscriptionSettingsOrProfileCompletion() throws Exception {
        TestSupport.loginDemoUser();
        // Each build runs home's start-up check against the current user flags; with the demo user
        // as it is, nothing is started.
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertNull(shadowOf(app).getNextStartedActivity());

        // Reading the queue once after each build means every check sees only the start made by
        // the home built just before it.
        App.app.mUserInfo.setSetSubscribe(false);
        Robolectric.buildActivity(HomeActivity.class).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SubscribeSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("SubscribeSettingActivityFormType", 0));

        // setSetSubscribe(true) comes first so that the activated flag alone decides this third
        // start, which goes to UserInfoActivity with userInfoType 3.
        App.app.mUserInfo.setSetSubscribe(true);
        App.app.mUserInfo.setActivated(false);
        Robolectric.buildActivity(HomeActivity.class).setup();
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("userInfoType", 0));
    }

    @Test
    public void upgradeDownloadsTheApkAndOpensTheInstaller() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Home asks the stub server for upgrade info while it is created, and the offer dialog
        // appears once that answer is in.
        MessageDialog offer = awaitDialog(MessageDialog.class, null);
        assertEquals("发现新版本 7.1.0", text(offer, R.id.dialog_title));
        assertEquals("稍后升级", text(offer, R.id.dialog_cancel));

        offer.findViewById(R.id.dialog_ensure).performClick();
        // Confirming the offer replaces it with a LoadingDialog that shows the download's
        // progress.
        LoadingDialog progress = (LoadingDialog) ShadowDialog.getLatestDialog();
        assertEquals("(7.1.0)下载提示", text(progress, R.id.dialog_title));
        // Waiting for a MessageDialog other than the offer waits for the install prompt, which
        // appears only after the download has finished; by then the progress dialog is closed and
        // reads 100%.
        MessageDialog install = awaitDialog(MessageDialog.class, offer);
        assertFalse(progress.isShowing());
        assertEquals("下载中100%", text(progress, R.id.tv_progress));

        install.findViewById(R.id.dialog_ensure).performClick();
        Intent installer = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals(APK_URI, installer.getDataString());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The read grant is needed because the installer opens the apk through the content URI,
        // not through a file path.
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void backgroundDownloadNotifiesUntilTheApkCanBeInstalled() throws Exception {
        Robolectric.buildActivity(HomeActivity.class).setup();
        awaitDialog(MessageDialog.class, null).findViewById(R.id.dialog_ensure).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog's ensure button here is the "后台下载" action, which closes the dialog
        // and hands the download to BackendService.
        assertEquals("后台下载", text(progress, R.id.dialog_ensure));
        progress.findViewById(R.id.dialog_ensure).performClick();
        assertFalse(progress.isShowing());

        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(BackendService.class.getName(), start.getComponent().getClassName());
        // The service is built from the intent the activity started, so onStartCommand gets the
        // same extras.
        BackendService service = Robolectric.buildService(BackendService.class, start).create().get();
        // Killed mid-download, the service is started again with this intent, not with none.
        assertEquals(Service.START_REDELIVER_INTENT, service.onStartCommand(start, 0, 1));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The channel id is the string "0x66", while the notification itself is posted under the
        // int 0x66; both are checked as the code uses them.
        assertNotNull(manager.getNotificationChannel("0x66"));
        TestSupport.idleUntil(() -> "7.1.0下载完成".equals(title(manager)));
        Notification done = shadowOf(manager).getNotification(0x66);
        assertEquals("点击去安装", done.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's content intent carries the same installer intent the install dialog
        // would start.
        Intent installer = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals(APK_URI, installer.getDataString());
    }

    private static String title(NotificationManager manager) {
        Notification notification = shadowOf(manager).getNotification(0x66);
        // Returns null while nothing is posted under id 0x66, so the wait's equals check stays
        // false instead of throwing.
        return notification == null ? null : String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    @Test
    public void forcedUpdateCannotBeDismissedAndItsExitFinishesEveryActivity() throws Exception {
        // Makes the stub server report the next upgrade as forced.
        StubServer.forceUpdate();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MessageDialog offer = awaitDialog(MessageDialog.class, null);
        // A second activity is opened while the offer is up to check that the exit closes more
        // than the activity that showed the dialog.
        WapActivity other = Robolectric.buildActivity(WapActivity.class).setup().get();
        assertEquals("重要更新 7.1.0", text(offer, R.id.dialog_title));
        assertEquals("此版本修复了重要问题，请升级后继续使用。", text(offer, R.id.dialog_content));
        assertEquals("退出应用", text(offer, R.id.dialog_cancel));
        // The dialog cannot be cancelled, so the back key or an outside touch cannot dismiss a
        // forced update.
        assertFalse(shadowOf(offer).isCancelable());

        // On a forced update the cancel button reads "退出应用", and tapping it finishes every open
        // activity.
        offer.findViewById(R.id.dialog_cancel).performClick();
        assertTrue(home.isFinishing());
        assertTrue(other.isFinishing());
    }
}
