package com.sybetor.electrombile.vehicles;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.homepage.HomePageV2Activity;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** The vehicle screens' way in: the app started with a saved login up to home, and its drawer. */
final class Vehicles {

    static final String OWNER = "13800000001";
    static final String NEWCOMER = "13800000002";

    private Vehicles() {
    }

    /** Opens home's drawer (the user button) and taps the entry with the given id. */
    static void menu(HomePageV2Activity home, int entry) throws Exception {
        home.findViewById(R.id.ib_user).performClick();
        AppDriver.waitFor(() -> home.findViewById(entry) != null, 5000);
        home.findViewById(entry).performClick();
    }

    /** Waits until the list holds {@code count} rows, then until they are laid out. */
    static void rows(RecyclerView list, int count) throws Exception {
        AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count, 10000);
        AppDriver.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.findViewHolderForAdapterPosition(count - 1) != null;
        }, 5000);
    }

    static View row(RecyclerView list, int position, int view) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(view);
    }

    /** Taps the positive button of the material dialog on screen. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).performClick();
    }
}
