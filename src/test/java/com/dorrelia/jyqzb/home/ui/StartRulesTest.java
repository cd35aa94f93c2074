/*
 * Checks start-up rules that run opposite to the normal paths: declining the privacy consent,
 * quitting by pressing back twice on home, and a resumed upgrade download whose saved part turns
 * out to be wrong. It reuses StartJobsTest's launch, awaitDialog and text helpers, and it runs
 * against the same stub server through StubServerTest.
 */
package com.dorrelia.jyqzb.home.ui;

import static com.dorrelia.jyqzb.home.ui.StartJobsTest.awaitDialog;
import static com.dorrelia.jyqzb.home.ui.StartJobsTest.launch;
import static com.dorrelia.jyqzb.home.ui.StartJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;

import com.dorrelia.jyqzb.R;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;

import app.update.dialog.MessageDialog;
import support.StubServerTest;
import support.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class StartRulesTest extends StubServerTest {

    @Test
    public void decliningConsentClosesTheSplashAndBackTwiceQuits() throws Exception {
        Activity splash = launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        // Declining closes the dialog and finishes the splash without writing app_agree, so the
        // next launch must ask again.
        consent.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(consent.isShowing());
        assertTrue(splash.isFinishing());
        assertFalse(Hawk.contains("app_agree"));
        launch();
        // The dialog at the second launch is a new instance, not the declined one left over.
        assertNotSame(consent, ShadowDialog.getLatestDialog());
        assertEquals("隐私政策协议", text(ShadowDialog.getLatestDialog(), R.id.dialog_title));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The first back press only shows the "再按一次退出程序" toast; home keeps running.
        pressBack(home);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // The second press finishes home and calls System.exit(0), which must not end this JVM.
        SecurityManager noExit = new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // The exit status goes into the message so the test can check that home exits with
                // 0.
                throw new SecurityException("System.exit(" + status + ")");
            }
        };
        System.setSecurityManager(noExit);
        try {
            pressBack(home);
            fail("System.exit was not called");
        } catch (SecurityException exit) {
            assertEquals("System.exit(0)", exit.getMessage());
        } finally {
            // Removing the manager in finally keeps later tests from running under it even when
            // the assertion fails.
            System.setSecurityManager(null);
        }
        assertTrue(home.isFinishing());
    }

    private static void pressBack(Activity activity) {
        // Only ACTION_DOWN is sent; that is enough to trigger home's back handling here.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void downloadResumesFromTheSavedSizeAndAWrongFileIsDownloadedAgain() throws Exception {
        // Half of the apk was fetched before (here wrong bytes): its sizes and md5 are kept in Hawk.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The offer must be showing before the files are planted, so the stored sizes and md5 are
        // in place before the download starts reading them.
        MessageDialog offer = awaitDialog(MessageDialog.class, null);
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "jyqzb-7.1.0.apk");
        // 32768 zero bytes stand for the first half of the file; with fileDownloadSize at 32768 of
        // 65536 the download resumes from byte 32768.
        Files.write(apk.toPath(), new byte[32768]);
        Hawk.put("fileTotalSize", 65536L);
        Hawk.put("fileDownloadSize", 32768L);
        // The md5 is the one the server gave for this upgrade, so the file put together from the
        // zeros and the fetched second half fails the check.
        Hawk.put("filemd5", home.mViewModel.upgradeResult.getValue().appMD5);
        offer.findViewById(R.id.dialog_ensure).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The failed check deletes the apk and turns the progress button into "下载失败,点击重试".
        TestSupport.idleUntil(() -> "下载失败,点击重试".equals(text(progress, R.id.dialog_ensure)));
        assertFalse(apk.exists());

        // The retry downloads the whole file again, which matches and leads to the install prompt
        // whose button reads "马上安装".
        progress.findViewById(R.id.dialog_ensure).performClick();
        awaitDialog(MessageDialog.class, offer);
        assertEquals("马上安装", text(ShadowDialog.getLatestDialog(), R.id.dialog_ensure));
    }
}
