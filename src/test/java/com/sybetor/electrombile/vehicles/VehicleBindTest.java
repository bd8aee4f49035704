/*
 * Drives vehicle binding through the app's own screens against a StandInServer started from
 * start.json before each test and stopped after it. A newcomer account with no vehicle reaches a
 * bind screen from home. There it either types a serial or has the scanner read one from a
 * generated QR image. The test then checks both the screen text and the owner the server records.
 * An owned device instead goes through the owner's phone and an SMS code read straight from the
 * server's smsCodes map. The static helpers bindFromHome, submitSerial, askOwnersCode and typeCode
 * are reused by VehicleRulesTest and keep this order of steps.
 */
package com.sybetor.electrombile.vehicles;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.design.widget.TextInputLayout;
import android.view.KeyEvent;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.homepage.HomePageV2Activity;
import com.sybetor.electrombile.mvp.splash.SplashActivity;
import com.sybetor.electrombile.mvp.validate.ValidateActivity;
import com.sybetor.electrombile.mvp.vehiclebind.BindActivity;
import com.sybetor.electrombile.mvp.vehiclebind.VehicleBindActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VehicleBindTest {

    /**
     * A serial with no owner in the start data, so a newcomer binds it directly; afterwards the
     * server lists Vehicles.NEWCOMER as its owner.
     */
    static final String FREE = "860000000000003";
    /**
     * Owned by Vehicles.OWNER, so binding it needs the owner's phone and SMS code, and the owner
     * stays unchanged.
     */
    static final String OWNED = "860000000000002";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer("stubs/data/start.json");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Home of an account without a vehicle, its bind button, the bind screen. */
    static BindActivity bindFromHome() throws Exception {
        HomePageV2Activity home = AppDriver.home(Vehicles.NEWCOMER);
        // findViewById gives null until home has put up the bind button, so the click waits for
        // it, for at most 5000 ms.
        AppDriver.waitFor(() -> home.findViewById(R.id.bt_goto_bind) != null, 5000);
        home.findViewById(R.id.bt_goto_bind).performClick();
        return AppDriver.next(home, BindActivity.class);
    }

    /**
     * Only types and taps: the bind answer comes later, so callers wait for screen text or a new
     * view before checking anything.
     */
    static void submitSerial(BindActivity bind, String serial) {
        ((EditText) bind.findViewById(R.id.et_serial_number)).setText(serial);
        bind.findViewById(R.id.tv_commit).performClick();
    }

    /** By serial number: a free device is bound, and home then shows it. */
    @Test
    public void bindsAFreeDeviceBySerialNumber() throws Exception {
        BindActivity bind = bindFromHome();
        submitSerial(bind, FREE);
        // The test waits for the bind screen's result text before reading the server, which by
        // then records the newcomer as owner.
        AppDriver.waitFor(() -> AppDriver.screen(bind).contains("绑定成功"), 5000);
        assertEquals(Vehicles.NEWCOMER, server.vehicle(FREE).getString("owner"));
        // bt_submit leaves the result step, and the app returns through splash to home; 100.0 is
        // what home shows for the newly bound 860000000000003.
        bind.findViewById(R.id.bt_submit).performClick();
        Activity splash = AppDriver.next(bind, SplashActivity.class);
        HomePageV2Activity home = AppDriver.next(splash, HomePageV2Activity.class);
        AppDriver.waitFor(() -> AppDriver.screen(home).contains("100.0"), 5000);
    }

    /** By QR code: the scanner reads the serial from an image of the code and binds it. */
    @Test
    public void bindsAFreeDeviceByQrCode() throws Exception {
        // QRCodeView.startCamera reports a camera error instead of opening when CAMERA is not
        // granted, so the permission is granted before the scanner appears.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BindActivity bind = bindFromHome();
        bind.findViewById(R.id.ll_scan).performClick();
        AppDriver.waitFor(() -> bind.findViewById(R.id.mZXingView) != null, 5000);
        ZXingView scanner = bind.findViewById(R.id.mZXingView);
        // decodeQRCode decodes the 200 by 200 image on this thread and hands FREE to the bind
        // screen's delegate, which submits it; the return value only confirms the decode.
        assertEquals(FREE, scanner.decodeQRCode(qrCode(FREE)));
        AppDriver.waitFor(() -> AppDriver.screen(bind).contains("绑定成功"), 5000);
        assertEquals(Vehicles.NEWCOMER, server.vehicle(FREE).getString("owner"));
    }

    /** Back from the scanner to the input step, then the app away and back: the hidden scanner's camera stays shut. */
    @Test
    public void theScannerLeftForTheInputStepStaysOffWhenTheAppComesBack() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomePageV2Activity home = AppDriver.home(Vehicles.NEWCOMER);
        AppDriver.waitFor(() -> home.findViewById(R.id.bt_goto_bind) != null, 5000);
        home.findViewById(R.id.bt_goto_bind).performClick();
        // The shared check needs an ActivityController to drive pause, stop and restart itself, so
        // the screen is built from the intent home started; setup() brings it up to resumed.
        scannerStaysOffBehindTheInputStep(Robolectric.buildActivity(BindActivity.class, shadowOf(home).getNextStartedActivity()).setup());
    }

    /** The same on the other bind screen, opened as home's entry to it would open it. */
    @Test
    public void theOtherBindScreensScannerLeftForTheInputStepStaysOffWhenTheAppComesBack() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomePageV2Activity home = AppDriver.home(Vehicles.NEWCOMER);
        // launchFromHomePage starts VehicleBindActivity from home, and its intent is then taken
        // from home's record of started activities.
        VehicleBindActivity.launchFromHomePage(home);
        scannerStaysOffBehindTheInputStep(Robolectric.buildActivity(VehicleBindActivity.class, shadowOf(home).getNextStartedActivity()).setup());
    }

    /**
     * Shared by both bind screens, whose layouts use the same ll_scan, mZXingView and ib_input
     * ids; it takes the controller, not just the activity, to replay the app leaving and coming
     * back.
     */
    static void scannerStaysOffBehindTheInputStep(ActivityController<? extends Activity> screen) throws Exception {
        Activity bind = screen.get();
        bind.findViewById(R.id.ll_scan).performClick();
        AppDriver.waitFor(() -> bind.findViewById(R.id.mZXingView) != null, 5000);
        ZXingView scanner = bind.findViewById(R.id.mZXingView);
        // Confirms the camera was really open before the input step, so the final assertion shows
        // it was shut and not merely never started.
        AppDriver.waitFor(scanner::isCameraOpen, 5000);
        bind.findViewById(R.id.ib_input).performClick();
        // isShown turns false once the scanner or any parent is hidden, so this waits until the
        // input step has replaced it.
        AppDriver.waitFor(() -> !scanner.isShown(), 5000);
        // Replays the app going to the background and returning; the assertion fails if any of
        // these callbacks opens the hidden scanner's camera again.
        screen.pause().stop().restart().start().resume();
        assertFalse("the camera of the scanner behind the input step is open", scanner.isCameraOpen());
    }

    /**
     * Assisted: with the owner's phone and the SMS code sent to it, a device someone owns is
     * bound as a sub-account; the owner stays its main account, and home refuses the sub-account
     * the main account's actions.
     */
    @Test
    public void bindsAnOwnedDeviceWithTheOwnersCodeAsASubAccount() throws Exception {
        BindActivity bind = bindFromHome();
        ValidateActivity validate = askOwnersCode(bind);
        // The server keeps each SMS code under the phone plus the ASSIST_BOUND purpose, so the
        // test types the code the owner would have received.
        typeCode(validate, server.smsCodes.get(Vehicles.OWNER + "/ASSIST_BOUND"));
        // ValidateActivity finishes with RESULT_OK once the server accepts the code.
        assertEquals(Activity.RESULT_OK, waitForResult(validate));
        assertEquals(Vehicles.OWNER, server.vehicle(OWNED).getString("owner"));
        // Robolectric does not pass a finished screen's result back on its own; this delivers
        // RESULT_OK to bind's onActivityResult, matched through the intent bind started
        // ValidateActivity with.
        shadowOf(bind).receiveResult(validate.getIntent(), Activity.RESULT_OK, null);
        HomePageV2Activity home = AppDriver.next(AppDriver.next(bind, SplashActivity.class), HomePageV2Activity.class);
        // The brand text shows that home has loaded the vehicle; only then is the control entry
        // tapped.
        AppDriver.waitFor(() -> AppDriver.screen(home).contains("爱玛"), 5000);
        home.findViewById(R.id.tv_vehicle_control).performClick();
        // The refusal arrives as a MaterialDialog, and its content text is compared whole rather
        // than by contains.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        assertEquals("您没有该操作的权限", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
    }

    /** From the bind screen, the owned device's serial, the owner's phone confirmed, up to the code screen. */
    static ValidateActivity askOwnersCode(BindActivity bind) throws Exception {
        submitSerial(bind, OWNED);
        // tl_mobile appears only on the branch for a device that already has an owner, so its
        // arrival shows OWNED was recognised as owned.
        AppDriver.waitFor(() -> bind.findViewById(R.id.tl_mobile) != null, 5000);
        assertTrue(AppDriver.screen(bind).contains("该设备已被绑定"));
        ((TextInputLayout) bind.findViewById(R.id.tl_mobile)).getEditText().setText(Vehicles.OWNER);
        // Submitting the owner's phone makes the server issue the code and opens ValidateActivity.
        bind.findViewById(R.id.bt_submit).performClick();
        return AppDriver.next(bind, ValidateActivity.class);
    }

    static void typeCode(ValidateActivity validate, String code) {
        // Precondition: code holds only the digits 0 to 9. Each digit becomes a key code by its
        // offset from KEYCODE_0; for example '7' gives KEYCODE_0 + 7, which is KEYCODE_7, because
        // Android numbers the ten digit keys in a row. Only key-down events are sent.
        for (char digit : code.toCharArray()) {
            validate.findViewById(R.id.mGridEditView).dispatchKeyEvent(
                    new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + (digit - '0')));
        }
        validate.findViewById(R.id.bt_submit).performClick();
    }

    /**
     * Returns the code the screen passed to setResult, read once the screen is finishing.
     */
    static int waitForResult(Activity screen) throws Exception {
        AppDriver.waitFor(screen::isFinishing, 5000);
        return shadowOf(screen).getResultCode();
    }

    static Bitmap qrCode(String text) throws Exception {
        // The matrix is built at the requested 200 by 200 size, so each cell maps to exactly one
        // pixel of the bitmap below.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // Set cells become black and unset cells white, the contrast that
                // ZXingView.decode's binarizers turn back into the code.
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }
}
