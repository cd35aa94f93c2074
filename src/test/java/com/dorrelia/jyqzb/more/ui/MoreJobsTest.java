/*
 * Robolectric tests of the 更多 tab on the home screen, run against the stub server. openMoreTab
 * builds HomeActivity and selects the tab, filling the home and more fields; every test calls it
 * before it touches more. openLatest clicks an entry and builds the list screen from the intent
 * that home recorded. It then waits for that screen's first page. The tests cover the paged latest
 * lists, copying the website address, the login gate on purchase search, and QR login. In QR login
 * a generated code is fed to the scanner, and the result screen's buttons move the stub server's
 * status for the code's key.
 */
package com.dorrelia.jyqzb.more.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrelia.jyqzb.R;
import com.dorrelia.jyqzb.detail.ui.DetailActivity;
import com.dorrelia.jyqzb.home.ui.HomeActivity;
import com.dorrelia.jyqzb.member.ui.LoginActivity;
import com.dorrelia.jyqzb.more.ui.dynamic.DynamicActivity;
import com.dorrelia.jyqzb.more.ui.dynamic.DynamicBiddingFragment;
import com.dorrelia.jyqzb.more.ui.scan.ScanActivity;
import com.dorrelia.jyqzb.more.ui.scan.ScanResultActivity;
import com.dorrelia.jyqzb.search.ui.SearchPurchaseIntentActivity;
import com.dorrelia.jyqzb.subscribe.entity.SubscribeItem;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import support.StubServerTest;
import support.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class MoreJobsTest extends StubServerTest {

    /**
     * Set by openMoreTab and reused by every helper that reads started intents from the home
     * screen.
     */
    private HomeActivity home;
    private MoreFragment more;
    /**
     * The list screen most recently built by openLatest; the detail intent started by a row click
     * is read from it.
     */
    private DynamicActivity latest;

    /** Starts the app's home screen and opens its 更多 tab. */
    private void openMoreTab() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Index 2 is the 更多 tab.
        home.binding.tabLayout.getTabAt(2).select();
        // The fragment manager is scanned on every poll, because the fragment is only added once
        // the tab change has been processed; waiting for the binding as well ensures the tab's
        // views exist.
        TestSupport.idleUntil(() -> {
            for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof MoreFragment) more = (MoreFragment) f;
            }
            return more != null && more.binding != null;
        });
    }

    /** Opens a latest list from the tab and returns it once its first page is shown. */
    private ListView openLatest(android.view.View item, String title) throws Exception {
        item.performClick();
        // Robolectric only records the start request, so the list screen is built from that
        // recorded intent and kept in latest.
        DynamicActivity page = latest = Robolectric.buildActivity(DynamicActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(title, ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        TestSupport.idleUntil(() -> page.getSupportFragmentManager().findFragmentById(R.id.fc_container) != null);
        DynamicBiddingFragment list = (DynamicBiddingFragment) page.getSupportFragmentManager().findFragmentById(R.id.fc_container);
        // The screen adds its list fragment and loads data asynchronously, so the wait lasts until
        // the fragment is bound and its list has rows.
        TestSupport.idleUntil(() -> list.binding != null && list.binding.listView.getCount() > 0);
        return list.binding.listView;
    }

    @Test
    public void latestTendersContractsAndAwardsPaged() throws Exception {
        openMoreTab();
        ListView tenders = openLatest(more.binding.itemRealtimeInvite, "实时招标");
        // The first page has ten rows; selecting row 9, the last, loads the next page, which
        // brings the count to 14.
        assertEquals(10, tenders.getCount());
        tenders.setSelection(9);
        TestSupport.idleUntil(() -> tenders.getCount() == 14);
        TextView time = tenders.getChildAt(0).findViewById(R.id.tv_dynamic_time);
        assertTrue(time.getText().length() > 0);
        // Clicking the first row starts DetailActivity with noticeType 5 and that row's contentId
        // as noticeId.
        tenders.performItemClick(tenders.getChildAt(0), 0, 0);
        Intent detail = shadowOf(latest).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(5, detail.getIntExtra("noticeType", 0));
        assertEquals(((SubscribeItem) tenders.getItemAtPosition(0)).contentId, detail.getStringExtra("noticeId"));

        ListView contracts = openLatest(more.binding.itemRealtimeContract, "实时合同");
        // Contracts give six rows and awards eight; the last row of each carries the C or A id
        // prefix of its type.
        assertEquals(6, contracts.getCount());
        assertTrue(((SubscribeItem) contracts.getItemAtPosition(5)).contentId.startsWith("C"));
        ListView awards = openLatest(more.binding.itemRealtimeBid, "实时中标");
        assertEquals(8, awards.getCount());
        assertTrue(((SubscribeItem) awards.getItemAtPosition(7)).contentId.startsWith("A"));
    }

    @Test
    public void websiteAddressCopied() throws Exception {
        openMoreTab();
        more.binding.itemWebsite.performClick();
        // The click puts the site address on the clipboard as the first item of the primary clip
        // and confirms with a toast.
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("www.jyqzb.com", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("电脑端URL已拷贝到剪贴板~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchaseSearchOpensAfterLogin() throws Exception {
        openMoreTab();
        // Without a login the entry sends the user to LoginActivity; after loginDemoUser the same
        // click opens SearchPurchaseIntentActivity.
        more.binding.itemSearch.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        TestSupport.loginDemoUser();
        more.binding.itemSearch.performClick();
        assertEquals(SearchPurchaseIntentActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scannedQrCodeConfirmsOrCancelsThePcLogin() throws Exception {
        TestSupport.loginDemoUser();
        openMoreTab();
        // The same flow runs twice, and each pass uses its own key, so the stub server's status
        // for one action cannot satisfy the other's wait.
        for (String action : new String[]{"confirm", "cancel"}) {
            String key = "pc-" + action;
            more.binding.itemScan.performClick();
            // Idling lets the click either request the camera or start the scanner.
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
            // On the first pass the recorded start has no component, so it is the permission
            // request and not the scanner; after the grant the next recorded start is read again.
            if (started.intent.getComponent() == null) {
                // The system asks for the camera the first time; the user allows it.
                ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
                home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                        new int[]{PackageManager.PERMISSION_GRANTED});
                shadowOf(Looper.getMainLooper()).idle();
                started = shadowOf(home).getNextStartedActivityForResult();
            }
            Intent scan = started.intent;
            assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
            ScanActivity camera = Robolectric.buildActivity(ScanActivity.class, scan).setup().get();
            assertEquals("扫一扫", ((TextView) camera.findViewById(R.id.tv_title)).getText().toString());
            // A blank frame holds no code, so the scanner keeps running.
            camera.getCameraScan().onFrame(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888));
            assertFalse(camera.isFinishing());
            // A frame with a readable code ends the scan and starts ScanResultActivity with the
            // decoded text.
            camera.getCameraScan().onFrame(qrFrame("https://www.bidinfo.example/qrlogin?key=" + key));
            assertTrue(camera.isFinishing());

            ScanResultActivity result = Robolectric.buildActivity(ScanResultActivity.class,
                    shadowOf(camera).getNextStartedActivity()).setup().get();
            assertEquals("您即将使用：" + TestSupport.DEMO_USER, result.binding.tvLoginName.getText().toString());
            // The button is only tapped once the stub server holds status 1 for the key; confirm
            // must then move it to 3 and cancel to 2.
            TestSupport.idleUntil(() -> Integer.valueOf(1).equals(StubServer.qrStatus(key)));
            (action.equals("confirm") ? result.binding.btnLogin : result.binding.btnCancel).performClick();
            int expected = action.equals("confirm") ? 3 : 2;
            TestSupport.idleUntil(() -> Integer.valueOf(expected).equals(StubServer.qrStatus(key)));
        }
    }

    @Test
    public void scanNeedsLoginAndCameraAndAKeyInTheCode() throws Exception {
        // With no login the scan entry opens LoginActivity instead of asking for the camera.
        openMoreTab();
        more.binding.itemScan.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        TestSupport.loginDemoUser();
        more.binding.itemScan.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // Denying the camera request leaves the scanner closed and shows the settings toast.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("相机权限被拒，请到应用设置里面进行相关设置", ShadowToast.getTextOfLatestToast());

        // A scan result with no key in it, here plain text, makes the result screen show a
        // parameter error as soon as it opens.
        Intent plain = new Intent(home, ScanResultActivity.class).putExtra(ScanActivity.K_SCAN_RESULT, "hello");
        Robolectric.buildActivity(ScanResultActivity.class, plain).setup();
        assertEquals("二维码参数异常请稍后重试!", ShadowToast.getTextOfLatestToast());
    }

    /** A camera frame showing the QR code of the text, with a wide white border. */
    private static Bitmap qrFrame(String text) throws Exception {
        // The 400x400 matrix is drawn 100 pixels in from the top-left of a 600x600 white frame,
        // leaving a 100-pixel white border on every side; the matrix cell (0,0) lands on pixel
        // (100,100).
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        Bitmap frame = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.WHITE);
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 400; x++) {
                if (matrix.get(x, y)) frame.setPixel(x + 100, y + 100, Color.BLACK);
            }
        }
        return frame;
    }
}
