/*
 * Lists messages in two layouts chosen by each item's category: 0 for info rows and 1 for alert
 * rows, which also have a link field. In edit mode every row shows a checkbox and its body loses
 * its side margins. A tap then toggles item.isFlagStatus and reports to the flag listener; outside
 * edit mode, a tap goes to the caller's item listener. setEditMode and setDirty only change
 * fields, so rows change on the next bind. getFlaggedAlertIds collects the alertIds of flagged
 * items into one reused set.
 */
package com.sybetor.electrombile.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindDrawable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.entity.MessageEntity;
import com.sybetor.widget.util.DensityUtils;

import java.util.HashSet;
import java.util.Set;

public class MessageTabAdapter extends BaseMultiTypeExtendQuickAdapter<MessageEntity, BaseViewHolder> {

    /**
     * Called after a tap in edit mode has toggled the message's flag.
     */
    public interface OnFlagClickListener {
        void onFlagClick(MessageEntity message, int position);
    }

    /**
     * 20dp is converted to pixels once, when the class loads. It is used as the body's side
     * margins outside edit mode.
     */
    private static final int horizontalMargin = DensityUtils.dpToPx(20f);
    /**
     * These two drawables are filled by MessageTabAdapter_ViewBinding and are used when a row is
     * bound.
     */
    @BindDrawable(R.drawable.message_checkbox_select)
    Drawable drawable_message_checkbox_select;
    @BindDrawable(R.drawable.message_checkbox_bg)
    Drawable drawable_message_checkbox_bg;
    /**
     * Read by both binding and click handling, so a change shows on screen only after the rows are
     * bound again.
     */
    private boolean editMode;
    private boolean showUnreadFlag;
    private MessageTabAdapter.OnFlagClickListener flagClickListener;
    /**
     * The same instance is returned by each call to getFlaggedAlertIds, so a caller that keeps it
     * sees it change on the next call.
     */
    private final Set<String> selectedIds = new HashSet<>();


    public MessageTabAdapter() {
        super(null);
        addItemType(0, R.layout.recyclerview_item_message_info_v2);
        addItemType(1, R.layout.recyclerview_item_message_alert_v2);
    }

    @Override
    protected int resolveItemType(int position, MessageEntity item) {
        // The category is used directly as the view type, so only categories 0 and 1 have a
        // registered layout. A null item gets -404, which matches neither.
        return null != item ? item.category : -404;
    }

    /**
     * The caller's listener is wrapped so that taps in edit mode toggle flags instead of reaching
     * it.
     */
    @Override
    public BaseExtendQuickAdapter setOnItemClickListener(BaseExtendQuickAdapter.ItemChildClickListener<MessageEntity> listener) {
        return bindItemClickListener(listener);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageEntity item) {
        bindMessageItem(holder, item);
    }


    protected void bindMessageItem(BaseViewHolder holder, MessageEntity item) {
        final int type = holder.getItemViewType();
        if (1 == type) {
            //标记图标
            final ImageView iv_message_flag = holder.getView(R.id.iv_message_flag);
            //默认
            if (editMode) {
                iv_message_flag.setVisibility(View.VISIBLE);
                // The checkbox image follows item.isFlagStatus, which handleItemClick toggles.
                iv_message_flag.setImageDrawable(item.isFlagStatus
                        ? drawable_message_checkbox_select
                        : drawable_message_checkbox_bg);
                // The cast requires cl_message_body's layout params to be
                // LinearLayout.LayoutParams. The margins are changed on that object in place.
                final LinearLayout.LayoutParams bodyParams = (LinearLayout.LayoutParams) holder.getView(R.id.cl_message_body).getLayoutParams();
                bodyParams.leftMargin = 0;
                bodyParams.rightMargin = 0;
            } else {
                iv_message_flag.setVisibility(View.GONE);
                final LinearLayout.LayoutParams bodyParams = (LinearLayout.LayoutParams) holder.getView(R.id.cl_message_body).getLayoutParams();
                bodyParams.leftMargin = horizontalMargin;
                bodyParams.rightMargin = horizontalMargin;
            }
            // The unread dot is hidden when the page is dirty or readStatus is 1. For example,
            // readStatus 0 on a page that is not dirty shows the dot.
            holder.getView(R.id.iv_flag).setVisibility(showUnreadFlag || 1 == item.readStatus ? View.GONE : View.VISIBLE);
            holder.setText(R.id.tv_message_date, item.brokeDate);
            holder.setText(R.id.tv_message_title, item.title);
            holder.setText(R.id.tv_message_content, item.content);
            // Only the alert layout has a link field. It shows brokeAddress, or is cleared when that
            // is empty.
            if (!TextUtils.isEmpty(item.brokeAddress)) {
                holder.setText(R.id.tv_message_link, item.brokeAddress);
            } else {
                holder.setText(R.id.tv_message_link, "");
            }
        } else if (0 == type) {
            //图标
            final ImageView iv_message_flag = holder.getView(R.id.iv_message_flag);
            //默认
            if (editMode) {
                // Same edit-mode handling as the alert branch, without the link field.
                iv_message_flag.setVisibility(View.VISIBLE);
                iv_message_flag.setImageDrawable(item.isFlagStatus
                        ? drawable_message_checkbox_select
                        : drawable_message_checkbox_bg);
                final LinearLayout.LayoutParams bodyParams = (LinearLayout.LayoutParams) holder.getView(R.id.cl_message_body).getLayoutParams();
                bodyParams.leftMargin = 0;
                bodyParams.rightMargin = 0;
            } else {
                iv_message_flag.setVisibility(View.GONE);
                final LinearLayout.LayoutParams bodyParams = (LinearLayout.LayoutParams) holder.getView(R.id.cl_message_body).getLayoutParams();
                bodyParams.leftMargin = horizontalMargin;
                bodyParams.rightMargin = horizontalMargin;
            }
            holder.getView(R.id.iv_flag).setVisibility(showUnreadFlag || 1 == item.readStatus ? View.GONE : View.VISIBLE);
            holder.setText(R.id.tv_message_date, item.brokeDate);
            holder.setText(R.id.tv_message_title, item.title);
            holder.setText(R.id.tv_message_content, item.content);


        }
    }

    /**
     * 条目点击处理
     */
    private void handleItemClick(BaseExtendQuickAdapter.ItemChildClickListener clickListener, int position, MessageEntity item) {
        //编辑模式
        if (editMode) {
            // When no view is found for the position, the flag is still toggled, and the next bind
            // draws it from isFlagStatus.
            ImageView iv_message_flag = (ImageView) getViewByPosition(position, R.id.iv_message_flag);
            //选中状态进行反选
            if (item.isFlagStatus) {
                item.isFlagStatus = false;
                if (null != iv_message_flag) {
                    iv_message_flag.setImageResource(R.drawable.message_checkbox_bg);
                }
            } else {
                item.isFlagStatus = true;
                if (null != iv_message_flag) {
                    iv_message_flag.setImageResource(R.drawable.message_checkbox_select);
                }
            }
            //选中监听器回调
            if (flagClickListener != null) {
                // The listener sees the item after its flag has already been flipped.
                flagClickListener.onFlagClick(item, position);
            }
        } else {
            // Outside edit mode the tap reaches the caller's listener, if one was given.
            if (null != clickListener) {
                clickListener.onItemClick(position, item);
            }
        }
    }


    public MessageTabAdapter bindItemClickListener(BaseExtendQuickAdapter.ItemChildClickListener<MessageEntity> listener) {
        // This calls the base method directly, because the overriding setOnItemClickListener calls
        // back into this method.
        super.setOnItemClickListener((position, item) -> handleItemClick(listener, position, item));
        return this;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Rows keep their look until the caller refreshes the adapter.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Dirty means the page has been seen, so the unread dots are hidden.
     */
    public boolean isDirty() {
        // Returns the field the binding code uses to hide the unread dots.
        return showUnreadFlag;
    }

    public void setDirty(boolean dirty) {
        this.showUnreadFlag = dirty;
    }

    /**
     * Adds the ids of flagged items and drops those of unflagged ones; the same set is returned
     * each time.
     */
    public Set<String> getFlaggedAlertIds() {
        // The set is cleared and rebuilt from mData. The remove only matters when two items share
        // an alertId: a flagged item with id x followed by an unflagged one with id x leaves x
        // out.
        selectedIds.clear();
        for (MessageEntity item : mData) {
            if (item.isFlagStatus) {
                selectedIds.add(item.alertId);
            } else {
                selectedIds.remove(item.alertId);
            }
        }
        return selectedIds;
    }
}
