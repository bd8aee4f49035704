/*
 * Exercises the mileage screen for one vehicle: it signs in to home, starts the screen for a
 * vehicle entity built here, picks start and end times in the time-picker dialog, and runs a
 * query. pick finds the open dialog's number wheels in view-tree order and sets them as year,
 * month, day, hour and minute, so that order must match the dialog's layout. One test checks the
 * distance for a range that covers the data file's track. The other checks that a reversed range
 * is refused with a toast and leaves the result untouched.
 */
package com.sybetor.electrombile.maps;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.bean.VehicleDeviceEntity;
import com.sybetor.electrombile.mvp.vehiclemileage.VehicleMileageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;

/** The mileage of the current vehicle between two picked times (the screen is started by its intent). */
@RunWith(RobolectricTestRunner.class)
public class MileageTest {

    /**
     * Started per test from the data file, whose track the query reads, and stopped afterwards.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer("stubs/data/start.json");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Same vehicle fields and start path as the fence screen; follow(home) returns the activity
     * that home started.
     */
    private static Activity openMileage() throws Exception {
        Activity home = MapsApp.loginToHome();
        VehicleDeviceEntity vehicle = new VehicleDeviceEntity();
        vehicle.serialNumber = "860000000000001";
        vehicle.authorizationPsw = "d1pass";
        vehicle.equModel = 4;
        vehicle.protocolType = 1;
        vehicle.whetherMain = true;
        VehicleMileageActivity.start(home, vehicle);
        return AppDriver.follow(home);
    }

    /** Turns the open time picker's wheels to the given time, as a finger would, and confirms it. */
    private static void pick(int year, int month, int day, int hour, int minute) {
        // Takes the most recent dialog, so pick must come right after the tap that opened a
        // picker.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are gathered in tree order; the first five are taken as year, month, day, hour
        // and minute.
        collect(dialog.getWindow().getDecorView(), wheels);
        int[] values = {year, month, day, hour, minute};
        for (int i = 0; i < values.length; i++) {
            // setValueInternal with true calls the wheel's change listener, as a scroll would;
            // NumberPicker.setValue passes false, so the dialog's dependent wheels and stored time
            // would not update.
            ReflectionHelpers.callInstanceMethod(wheels.get(i), "setValueInternal",
                    ClassParameter.from(int.class, values[i]), ClassParameter.from(boolean.class, true));
        }
        // The confirm button is found by its "submit" tag.
        dialog.getWindow().getDecorView().findViewWithTag("submit").performClick();
    }

    /** Taps a view of the screen and lets the screen take it in (its clicks are debounced until the looper runs). */
    private static void tap(Activity screen, int id) throws InterruptedException {
        screen.findViewById(id).performClick();
        // 100 ms of looper time lets the debounced click go through before the next step.
        MapsApp.settle(100);
    }

    private static void collect(View view, List<NumberPicker> into) {
        // A NumberPicker's own children are not searched, so only whole wheels are collected.
        if (view instanceof NumberPicker) {
            into.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), into);
        }
    }

    /** The data file's track: six points on 2026-12-16 from 08:00 to 08:20; the range spans two days. */
    @Test
    public void mileageBetweenPickedDates() throws Exception {
        Activity mileage = openMileage();
        TextView result = mileage.findViewById(R.id.tv_result);
        // This tap opens the start-time picker, as the start-time label checked below shows; the
        // end-time row opens the second picker.
        tap(mileage, R.id.bt_period);
        pick(2026, 12, 15, 0, 0);
        tap(mileage, R.id.ll_select_end_time);
        pick(2026, 12, 16, 23, 0);
        // The start label is written as year-month-day hour:minute, with zero padding.
        assertEquals("2026-12-15 00:00", ((TextView) mileage.findViewById(R.id.tv_start_time)).getText().toString());
        tap(mileage, R.id.bt_query);
        // The result arrives asynchronously; the unit suffix marks the moment the query has
        // answered.
        MapsApp.waitFor(() -> result.getText().toString().endsWith("公里"), 5000);
        // The distance is shown with two decimals, so a track of 2 km reads "2.00公里".
        assertEquals("2.00公里", result.getText().toString());
    }

    @Test
    public void endBeforeStartIsRefused() throws Exception {
        Activity mileage = openMileage();
        TextView result = mileage.findViewById(R.id.tv_result);
        // The text before any query, to prove later that the refused query changed nothing.
        CharSequence before = result.getText();
        tap(mileage, R.id.bt_period);
        pick(2026, 12, 16, 8, 0);
        tap(mileage, R.id.ll_select_end_time);
        pick(2026, 12, 15, 8, 0);
        tap(mileage, R.id.bt_query);
        // The toast is already there after the tap's 100 ms settle, so no wait is needed.
        assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        // The extra 400 ms lets any posted result arrive before the result text is compared.
        MapsApp.settle(400);
        assertEquals(before, result.getText());
    }
}
