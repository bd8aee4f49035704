/*
 * Wraps another adapter and steps a highlight through its items on a main-thread timer. startScan
 * resets the index and posts scanStep. Each run moves to the next item, rebinds, so
 * onBindViewHolder marks that row activated, reports progress and schedules the next run. Running
 * past the end finishes the scan. An attach listener pauses the timer while the list is off-window
 * and resumes it on return.
 */
package com.sybetor.electrombile.widget.recyclerview.wrapper;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps an adapter and scans its items one after another, marking the item being scanned
 * (activated) and reporting each step to an OnScanListener.
 */
public class ScanWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Time each item stays under the scan. */
    private static final long SCAN_STEP_MS = 500;

    public interface OnScanListener {
        /** The scan starts over. */
        void resetProgress();

        /** Item index of count items is being scanned. */
        void updateProgress(int index, int count);

        /** All items were scanned. */
        void onCheckFinished();
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    private final RecyclerView.Adapter innerAdapter;
    /**
     * Main looper, so every step and every notify runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnScanListener scanListener;
    private OnItemClickListener itemClickListener;
    /** The item under the scan, or -1 when no scan runs. */
    private int scanIndex = -1;

    private final Runnable scanStep = new Runnable() {
        @Override
        public void run() {
            int count = innerAdapter.getItemCount();
            // Moves from -1 to 0 on the first run; with 3 items, steps show 0, 1 and 2 at 0, 500
            // and 1000 ms, and the run at 1500 ms finishes.
            scanIndex++;
            // An empty inner adapter finishes on the very first run, with no progress reported.
            if (scanIndex >= count) {
                scanIndex = -1;
                notifyDataSetChanged();
                if (scanListener != null) {
                    scanListener.onCheckFinished();
                }
                return;
            }
            notifyDataSetChanged();
            if (scanListener != null) {
                scanListener.updateProgress(scanIndex, count);
            }
            // Reschedules itself, so only one pending step exists at a time as long as callers
            // remove it before posting.
            handler.postDelayed(this, SCAN_STEP_MS);
        }
    };

    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            // Resumes from the current item after one full step delay; removing first keeps two
            // timers from running.
            if (scanIndex != -1) {
                handler.removeCallbacks(scanStep);
                handler.postDelayed(scanStep, SCAN_STEP_MS);
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // The index is kept, so reattaching continues where the scan paused.
            handler.removeCallbacks(scanStep);
        }
    };

    public ScanWrapperAdapter(@NonNull RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    public void setOnScanListener(OnScanListener listener) {
        this.scanListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Starts the scan from the first item; a running scan starts over. */
    public void startScan() {
        // Removing the pending step first means a running scan restarts rather than doubling its
        // speed.
        handler.removeCallbacks(scanStep);
        scanIndex = -1;
        if (scanListener != null) {
            scanListener.resetProgress();
        }
        // Posted rather than run directly, so the first item lights up on the next main-loop pass.
        handler.post(scanStep);
    }

    /** Shows the inner items again after their data changed. */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return innerAdapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        innerAdapter.onBindViewHolder(holder, position);
        // Activated marks the scanned row, for state drawables that style it; every other row is
        // reset, since holders are reused.
        holder.itemView.setActivated(position == scanIndex);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, because the bound position can be stale once items move.
                int index = holder.getAdapterPosition();
                if (itemClickListener != null && index != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(index);
                }
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnAttachStateChangeListener(attachListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.removeOnAttachStateChangeListener(attachListener);
        // Stops the timer when the adapter leaves the RecyclerView.
        handler.removeCallbacks(scanStep);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return innerAdapter.getItemCount();
    }
}
