/*
 * Drives a picture picker grid in which the picked media fill the first rows and, while fewer than
 * maxSize are picked, one extra trailing row acts as an add button. getItemCount and
 * getItemViewType derive that trailing slot from the size of mData, so data changes call
 * notifyDataSetChanged rather than single-item notifies. Clicks on the add slot, on a picture or
 * on its clear button are passed to an OnPictureActionListener along with a position.
 */
package com.sybetor.electrombile.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.media.ImageLoader;
import com.sybetor.library.utils.StringUtils;

import java.util.Collection;

public class TheftReportPicturePickerAdapter extends BaseMultiTypeExtendQuickAdapter<LocalMedia, BaseViewHolder> {

    private OnPictureActionListener listener;

    //<editor-fold desc="构造">

    public TheftReportPicturePickerAdapter() {
        // The default allows two pictures.
        this(2);
    }

    public TheftReportPicturePickerAdapter(int maxSize) {
        super(null);
        // Zero is allowed; with maxSize 0, getItemCount returns 0, so nothing is shown.
        if (maxSize < 0) {
            throw new IllegalArgumentException("max size must >= 0");
        }
        setMaxSize(maxSize);
        // Type 0 is the add slot, type 2 a picture row.
        addItemType(0, R.layout.recyclerview_item_theft_report_add_photo);
        addItemType(2, R.layout.recyclerview_item_theft_report_edit_picture);
    }
    //</editor-fold>

    //<editor-fold desc="公开API">

    public TheftReportPicturePickerAdapter setOnPictureActionListener(OnPictureActionListener listener) {
        this.listener = listener;
        return this;
    }
    //</editor-fold>

    @Override
    protected void convert(BaseViewHolder helper, final LocalMedia media) {
        // Bind-time position, used only by the add slot, which always sits after the pictures.
        final int position = helper.getAdapterPosition();
        if (2 == helper.getItemViewType()) {
            String path = ImageLoader.getMediaPath(media);
            ImageLoader.loadUrlImage(path, (ImageView) helper.getView(R.id.iv_thumbnail), R.drawable.ic_default);
            ImageView ib_clear = helper.getView(R.id.ib_clear);
            // Deleting hides this button, so it is made visible again whenever a recycled view
            // binds a picture.
            ib_clear.setVisibility(View.VISIBLE);
            // The position is read at click time, not bind time, so it stays correct after earlier
            // deletions shift the rows.
            ib_clear.setOnClickListener(view -> handleDeleteClick(ib_clear, helper.getAdapterPosition(), media, view));
            helper.itemView.setOnClickListener(view -> handlePictureClick(helper.getAdapterPosition(), media, view));
        } else {
            helper.itemView.setOnClickListener(v -> handleAddClick(position, v));
        }
    }

    /**
     * Hides the clear button, removes the picture at its current position, then reports that
     * position and picture.
     */
    private void handleDeleteClick(ImageView ib_clear, int position, LocalMedia media, View view) {
        ib_clear.setVisibility(View.GONE);
        // Removes from the backing list directly, then refreshes fully so that the add slot can
        // reappear.
        mData.remove(position);
        notifyDataSetChanged();
        if (listener != null) {
            listener.onPictureDelete(position, media);
        }
    }

    private void handlePictureClick(int position, LocalMedia media, View view) {
        if (listener != null) {
            listener.onPictureClick(position, media);
        }
    }

    private void handleAddClick(int position, View v) {
        if (listener != null) {
            // Free slots left; for example, maxSize 2 with one picture gives 1.
            int remain = getMaxSize() - getData().size();
            listener.onAddPictureRequest(position, remain);
        }
    }

    @Override
    public int getItemCount() {
        // With maxSize 2: no pictures gives 1 row (the add slot), one picture gives 2 rows, and
        // two pictures give 2 rows with no add slot.
        final int realCount = mData.size();
        final int defMaxSize = getMaxSize();
        return realCount < defMaxSize ? realCount + 1 : defMaxSize;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the pictures is the add slot.
        return position >= mData.size() ? 0 : 2;
    }

    @Override
    protected int resolveItemType(int position, LocalMedia media) {
        // Only media with a non-empty path count as a picture.
        String path = ImageLoader.getMediaPath(media);
        return StringUtils.isNonNull(path) ? 2 : 0;
    }


    @Override
    public void addData(LocalMedia media) {
        // A full refresh is needed because the add slot may disappear once the list reaches
        // maxSize.
        mData.add(media);
        notifyDataSetChanged();
    }

    @Override
    public void addData(Collection newData) {
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public interface OnPictureActionListener {

        /**
         * max is how many more pictures can still be added.
         */
        void onAddPictureRequest(int position, int max);

        void onPictureClick(int position, LocalMedia item);

        void onPictureDelete(int position, LocalMedia item);

    }
}
