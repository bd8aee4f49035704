/*
 * Recycler adapter for past feedback entries. Binding a row fills in the date and content and
 * splits the picture string into urls. Those urls go to a new horizontal PictureAdapter, whose
 * item clicks go through a forwarder built from this adapter and that row's list. The reply block
 * is shown only when reply text exists. A single OnPictureClickListener, set through
 * setOnItemEventListener, receives the picture taps from every row.
 */
package com.sybetor.electrombile.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.entity.FeedbackHistoryEntity;
import com.sybetor.electrombile.media.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈历史记录：content, date, the pictures in a horizontal list, and the reply when there is one.
 */
public class FeedbackHistoryAdapter extends BaseExtendQuickAdapter<FeedbackHistoryEntity, BaseViewHolder> {

    /**
     * This is null until setOnItemEventListener is called, and picture taps are dropped while it
     * is null.
     */
    private OnPictureClickListener pictureClickListener;

    public FeedbackHistoryAdapter() {
        super(R.layout.recyclerview_item_feedback_history);
    }

    /**
     * Replaces any earlier listener and returns this adapter for chaining. Passing null turns
     * picture taps off.
     */
    public FeedbackHistoryAdapter setOnItemEventListener(@Nullable OnPictureClickListener listener) {
        this.pictureClickListener = listener;
        return this;
    }

    /**
     * A tap on a picture of one row: its index and that row's picture list go to the listener.
     */
    void notifyItemClick(List<String> pictures, BaseQuickAdapter adapter, View view, int position) {
        // Here position is the index of the tapped picture within pictures, not the row's
        // position.
        if (pictureClickListener != null) {
            pictureClickListener.onPictureClick(position, pictures);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, @NonNull FeedbackHistoryEntity item) {
        holder.setText(R.id.tv_feedback_date, item.createDate);
        holder.setText(R.id.tv_feedback_content, item.content);

        // The server sends the picture urls as one comma-separated string.
        List<String> pictures = splitPictures(item.picture);
        RecyclerView pictureList = holder.getView(R.id.rv_feedback_pictures);
        // Visibility is set in both branches because the view is recycled. A row with no urls
        // hides the list so that no empty strip takes up space.
        if (pictures.isEmpty()) {
            pictureList.setVisibility(View.GONE);
        } else {
            pictureList.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are created on every bind, so a recycled row never
            // shows the previous entry's pictures.
            pictureList.setLayoutManager(new LinearLayoutManager(pictureList.getContext(), LinearLayoutManager.HORIZONTAL, false));
            PictureAdapter pictureAdapter = new PictureAdapter(pictures);
            // The forwarder captures this row's list, so the listener gets the pictures of the row
            // that was tapped.
            pictureAdapter.setOnItemClickListener(FeedbackHistoryClickForwarder.create(this, pictures));
            pictureList.setAdapter(pictureAdapter);
        }

        // The reply block shows only once the feedback has been answered.
        if (TextUtils.isEmpty(item.replyContent)) {
            holder.getView(R.id.ll_feedback_reply).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.ll_feedback_reply).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_reply_person, item.replyPerson);
            holder.setText(R.id.tv_reply_content, item.replyContent);
            holder.setText(R.id.tv_reply_date, item.replyDate);
        }
    }

    @NonNull
    private static List<String> splitPictures(@Nullable String picture) {
        List<String> pictures = new ArrayList<>();
        if (!TextUtils.isEmpty(picture)) {
            // Splits on commas, trims each part and drops blanks. For example, " a.jpg, ,b.jpg"
            // gives [a.jpg, b.jpg]. Null or empty input gives an empty list, never null.
            for (String url : picture.split(",")) {
                String trimmed = url.trim();
                if (!trimmed.isEmpty()) {
                    pictures.add(trimmed);
                }
            }
        }
        return pictures;
    }

    /**
     * Receives the picture taps from all rows of the history.
     */
    public interface OnPictureClickListener {

        /**
         * @param position 点击的图片位置
         * @param pictures 该条反馈的全部图片
         */
        void onPictureClick(int position, List<String> pictures);
    }

    /**
     * Thumbnails of one feedback entry.
     */
    private static final class PictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        PictureAdapter(List<String> pictures) {
            super(R.layout.recyclerview_item_feedback_history_picture, pictures);
        }

        @Override
        protected void convert(BaseViewHolder holder, String url) {
            ImageLoader.loadUrlImage(url, (ImageView) holder.getView(R.id.iv_picture), R.drawable.ic_default);
        }
    }
}
