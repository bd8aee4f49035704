/*
 * Shows a four-column grid of check subjects and runs a scan animation over them, reporting
 * progress to the host activity. initViews builds the subject list from resource arrays and wraps
 * it in a ScanWrapperAdapter. applyCheckResult then marks which subjects are checked, and
 * startCheck starts the scan. The adapter reports the scan through the OnScanListener callbacks
 * resetProgress, updateProgress and onCheckFinished. Those callbacks share checkedCount and
 * checkedStates to update the activity's subject name, checked count and percentage. initViews
 * must run before startCheck or applyCheckResult, since both use adapter.
 */
package com.sybetor.electrombile.ui.fragment;

import android.app.Activity;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.data.model.CheckItemSet;
import com.sybetor.electrombile.adapter.checksubject.CheckSubjectAdapter;
import com.sybetor.electrombile.adapter.checksubject.CheckSubjectItem;
import com.sybetor.electrombile.bean.VehicleCheckRecord;
import com.sybetor.electrombile.mvp.contract.VehicleCheckContract;
import com.sybetor.electrombile.widget.recyclerview.wrapper.ScanWrapperAdapter;
import com.sybetor.library.base.AbstractFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 检测项目（JK）
 *
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class VehicleCheckJKFragment extends AbstractFragment implements ScanWrapperAdapter.OnScanListener, ScanWrapperAdapter.OnItemClickListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    // Built once by buildSubjects; applyCheckResult writes check states into these same items.
    private List<CheckSubjectItem> subjects;
    private ScanWrapperAdapter adapter;
    // Parallel to subjects by index; updateProgress reads the title of the subject being scanned
    // from here.
    private String[] subjectTitles;
    // Running count shown during a scan: resetProgress zeroes it, and updateProgress raises it for
    // each checked subject reached.
    private int checkedCount;
    // Null until applyCheckResult receives a record; after that it holds exactly six entries in
    // the fixed subject order.
    private boolean[] checkedStates;//各检测项目的状态
    // Set in onAttach from the host activity; the scan callbacks do nothing while it is null.
    private VehicleCheckContract.VehicleCheckView listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listener = (VehicleCheckContract.VehicleCheckView) activity;
    }

    private void initRecyclerView() {
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // buildSubjects also fills subjects and subjectTitles, which applyCheckResult and
        // updateProgress rely on.
        adapter = new ScanWrapperAdapter(new CheckSubjectAdapter(getActivity(), buildSubjects()));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((ScanWrapperAdapter.OnItemClickListener) this);
        adapter.setOnScanListener((ScanWrapperAdapter.OnScanListener) this);
        rv.setItemAnimator(new DefaultItemAnimator());
    }

    private List<CheckSubjectItem> buildSubjects() {
        Resources resources = getResources();
        subjectTitles = resources.getStringArray(R.array.vehicle_check_jk_subject_titles);
        // The white and blue icon arrays are read with the same index as the titles; an entry
        // missing from either array yields resource id 0.
        TypedArray iconsWhite = resources.obtainTypedArray(R.array.vehicle_check_jk_subject_icons_white);
        TypedArray iconsBlue = resources.obtainTypedArray(R.array.vehicle_check_jk_subject_icons_blue);
        subjects = new ArrayList<>();
        for (int i = 0; i < subjectTitles.length; i++) {
            subjects.add(new CheckSubjectItem(subjectTitles[i],
                    iconsWhite.getResourceId(i, 0),
                    iconsBlue.getResourceId(i, 0), null));
        }
        // TypedArray instances must be recycled after use so the framework can reuse them.
        iconsWhite.recycle();
        iconsBlue.recycle();
        return subjects;
    }

    /**
     * 计算检测状态为 true 的项目数
     */
    private int countChecked() {
        int count = 0;
        // Before any result is applied there are no states, so the count is 0.
        if (checkedStates == null) {
            return count;
        }
        for (boolean checked : checkedStates) {
            if (checked) {
                count++;
            }
        }
        return count;
    }

    /*========================================= Public And Protected Methods =========================================*/

    public void startCheck() {
        // Leaves checking mode and shows the full checked total before the scan starts;
        // resetProgress switches checking mode back on.
        listener.setChecking(false);
        int count = countChecked();
        listener.showCheckedCount(count);
        adapter.startScan();
    }

    @Override
    public void updateProgress(int index, int previousRes) {

        if (listener != null) {
            // index goes straight into subjectTitles, so it must be a valid subject position.
            listener.showCheckingSubject(subjectTitles[index]);
            if (checkedStates != null && checkedStates[index]) {
                // Pre-increments so the shown count includes the subject just reached; unchecked
                // subjects leave it unchanged.
                listener.showCheckedCount(++checkedCount);
            }
            // Reports the midpoint of the current step as a percentage, using integer division
            // with previousRes as the denominator. For index 2 and previousRes 6 this is (5 * 100)
            // / 12 = 41. The value is already truncated before Math.round sees it, and a
            // previousRes of 0 would throw ArithmeticException.
            listener.showProgress(Math.round((index * 2 + 1) * 100 / (previousRes * 2)));
        }
    }

    @Override
    public void resetProgress() {
        if (listener != null) {
            // Each scan restarts the running count from zero.
            checkedCount = 0;
            listener.setChecking(true);
        }
    }

    @Override
    public void onCheckFinished() {
        if (listener != null) {
            // Recounts from checkedStates instead of using checkedCount, so the final number does
            // not depend on which progress callbacks ran.
            int count = countChecked();
            listener.showProgress(100);
            listener.showCheckedCount(count);
            listener.setChecking(false);
        }
    }

    @Override
    public void onItemClick(int index) {

    }

    public void applyCheckResult(@Nullable VehicleCheckRecord record) {
        if (record != null) {
            CheckItemSet itemSet = record.checkItemSet;
            // Each flag is true only if the item set and that subject both exist and the subject
            // reports checked; a record with no item set gives six false flags.
            checkedStates = new boolean[]{
                    itemSet != null && itemSet.firstSubject() != null && itemSet.firstSubject().isChecked(),
                    itemSet != null && itemSet.secondSubject() != null && itemSet.secondSubject().isChecked(),
                    itemSet != null && itemSet.thirdSubject() != null && itemSet.thirdSubject().isChecked(),
                    itemSet != null && itemSet.fourthSubject() != null && itemSet.fourthSubject().isChecked(),
                    itemSet != null && itemSet.fifthSubject() != null && itemSet.fifthSubject().isChecked(),
                    itemSet != null && itemSet.sixthSubject() != null && itemSet.sixthSubject().isChecked()
            };
            // The loop indexes checkedStates by subject position, so subjects must already be
            // built and hold no more than six items.
            int size = subjects.size();
            for (int j = 0; j < size; j++) {
                //更新界面
                subjects.get(j).setChecked(checkedStates[j]);
            }
            // Redraws the grid so the new checked states show.
            adapter.refresh();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vehicle_check_jk;
    }

    @Override
    public void initViews() {
        initRecyclerView();
    }
}
