/*
 * A RecyclerView adapter that shows picked media as thumbnails with a delete button, plus a
 * trailing add-photo cell while fewer items than the maximum are held. getItemCount reports one
 * slot beyond the data until the maximum is reached, and getItemViewType gives those extra
 * positions type 0 and data positions type 2. convert hands each row to convertPicture, which
 * loads the thumbnail or wires the add cell and sends clicks to the optional
 * PictureActionListener. Adding and deleting change mData directly and then refresh the whole
 * list.
 */
package com.sybetor.electrombile.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.media.ImageLoader;
import com.sybetor.library.utils.StringUtils;

import java.util.Collection;

/**
 * 选择照片（支持新增）
 */
public class FeedbackPicturePickerV2Adapter extends BaseMultiTypeExtendQuickAdapter<LocalMedia, BaseViewHolder> {
    /**
     * Optional; when null, every click handler skips the callback, though a delete still removes
     * the item.
     */
    private PictureActionListener pictureListener;

    public FeedbackPicturePickerV2Adapter() {
        // Defaults to at most two cells.
        this(2);
    }

    public FeedbackPicturePickerV2Adapter(int maxItemSize) {
        super(R.layout.recyclerview_item_feedback_edit_picture);
        // Zero is accepted: getItemCount then returns 0, so not even the add cell is shown.
        if (maxItemSize < 0) {
            throw new IllegalArgumentException("max size must >= 0");
        }
        // These type values must match the ones returned by getItemViewType and resolveItemType.
        addItemType(0, R.layout.recyclerview_item_feedback_add_photo);
        addItemType(2, R.layout.recyclerview_item_feedback_edit_picture);
        setMaxSize(maxItemSize);
    }

    void onAddPhotoClick(int adapterPosition, View clickView) {
        if (pictureListener != null) {
            // Remaining room, e.g. maximum 2 with one picture held gives 1.
            int surplus = this.getMaxSize() - getData().size();
            pictureListener.onAddPhoto(adapterPosition, surplus);
        }
    }


    void onPictureItemClick(int adapterPosition, LocalMedia picture, View clickView) {
        if (pictureListener != null) {
            pictureListener.onPictureClick(adapterPosition, picture);
        }
    }

    void onPictureDeleteClick(ImageView clear, int adapterPosition, LocalMedia picture, View clickView) {
        // Hides the clear button before the row is rebound.
        clear.setVisibility(View.GONE);
        // Removal is by position, and notifyDataSetChanged rebinds every row so later cells take
        // their new positions; the listener is then given the position the item had before
        // removal.
        mData.remove(adapterPosition);
        this.notifyDataSetChanged();
        if (pictureListener != null) {
            pictureListener.onPictureDelete(adapterPosition, picture);
        }
    }

    @Override
    protected int resolveItemType(int position, @NonNull LocalMedia localMedia) {
        // A media item with a non-null path counts as a picture (2), otherwise as the add cell
        // (0).
        return StringUtils.isNonNull(ImageLoader.getMediaPath(localMedia)) ? 2 : 0;
    }

    public FeedbackPicturePickerV2Adapter setPictureActionListener(@Nullable PictureActionListener pictureListener) {
        this.pictureListener = pictureListener;
        return this;
    }

    protected void convertPicture(BaseViewHolder holder, @NonNull LocalMedia picture) {
        // The add-photo handler captures the position read at bind time. The picture handlers read
        // it when clicked.
        final int adapterPosition = holder.getAdapterPosition();
        if (2 == holder.getItemViewType()) {
            //加载图片
            ImageLoader.loadUrlImage(ImageLoader.getMediaPath(picture),
                    (ImageView) holder.getView(R.id.iv_thumbnail), R.drawable.ic_default);

            //关联点击事件
            final ImageView clear = holder.getView(R.id.ib_clear);
            clear.setVisibility(View.VISIBLE);
            // Position is read when clicked, so a delete after earlier removals targets the
            // current index.
            clear.setOnClickListener(v -> onPictureDeleteClick(clear, holder.getAdapterPosition(), picture, v));
            holder.itemView.setOnClickListener(v -> onPictureItemClick(holder.getAdapterPosition(), picture, v));
        } else {
            holder.itemView.setOnClickListener(v -> onAddPhotoClick(adapterPosition, v));
        }

    }

    public void addMedia(@NonNull LocalMedia object) {
        // No size check here; items past the maximum stay in mData but getItemCount hides them.
        mData.add(object);
        this.notifyDataSetChanged();
    }

    @Override
    public void addData(@NonNull LocalMedia object) {
        this.addMedia(object);
    }


    @Override
    public void addData(@NonNull Collection<? extends LocalMedia> newData) {
        // Appends everything given without checking the maximum, as addMedia does.
        mData.addAll(newData);
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, @NonNull LocalMedia localMedia) {
        this.convertPicture(holder, localMedia);
    }

    @Override
    public int getItemCount() {
        // With a maximum of 2: no pictures gives 1 cell (add only), one picture gives 2, and two
        // pictures give 2 with no add cell.
        int i = mData.size();
        int max = this.getMaxSize();
        return i < max ? (i + 1) : max;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the data are the add cell.
        return position >= mData.size() ? 0 : 2;
    }

    public interface PictureActionListener {
        /**
         * 新增照片
         *
         * @param clickPosition 点击的位置
         * @param surplusSize   剩余可新增数量
         */
        void onAddPhoto(int clickPosition, int surplusSize);

        /**
         * 点击了照片item（不包括删除按钮）
         *
         * @param clickPosition 点击的位置
         * @param picture       图片信息
         */
        void onPictureClick(int clickPosition, @NonNull LocalMedia picture);

        /**
         * 点击了删除按钮
         *
         * @param clickPosition 点击的位置
         * @param picture       图片信息
         */
        void onPictureDelete(int clickPosition, @NonNull LocalMedia picture);
    }

}
