/*
 * Shows message rows of two kinds, alerts and plain information, and lets the user tick rows in a
 * selection mode. Each entity's category picks its layout through resolveItemType, and convert
 * hands every row to bindItem, which shows or hides the checkbox and sets the body margins from
 * flagMode. Item clicks go through handleItemClick. In selection mode a click flips the entity's
 * isFlagStatus and redraws its checkbox; otherwise it reaches the caller's listener. The tick
 * state lives on the entities themselves, and getSelectedAlertIds gathers it into one shared set
 * of alert ids.
 */
package com.sybetor.electrombile.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindDrawable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.entity.MessageEntity;
import com.sybetor.widget.utils.DensityUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Description：消息adapter
 */
public class MessageV2Adapter extends BaseMultiTypeExtendQuickAdapter<MessageEntity, BaseViewHolder> {

    /**
     * Checkbox images for ticked and unticked rows, filled from resources by
     * MessageV2Adapter_ViewBinding before any row is bound.
     */
    @BindDrawable(R.drawable.message_checkbox_select)
    Drawable drawable_message_checkbox_select;
    @BindDrawable(R.drawable.message_checkbox_bg)
    Drawable drawable_message_checkbox_bg;


    private MessageV2Adapter.FlagListener flagListener;

    /**
     * When true, rows show checkboxes and clicks toggle selection instead of reaching the item
     * click listener.
     */
    private boolean flagMode;
    /**
     * One set reused by every getSelectedAlertIds call, so callers always get the same instance
     * back.
     */
    private final Set<String> selectedAlertIds = new HashSet<>();
    /**
     * Side margin of the message body outside selection mode: 20 dp turned into pixels once, when
     * the class loads.
     */
    private final static int margin = DensityUtils.dp2px(20.0F);

    public MessageV2Adapter() {
        super(null);
        // Category 1 maps to the alert layout and 0 to the info layout; getEntityCategory supplies
        // the value for each row.
        addItemType(1, R.layout.recyclerview_item_message_alert_v2);
        addItemType(0, R.layout.recyclerview_item_message_info_v2);
    }

    public interface FlagListener {
        void onFlagChanged(@NonNull MessageEntity entity, int position);
    }

    @Override
    protected int resolveItemType(int position, MessageEntity model) {
        return getEntityCategory(position, model);
    }

    protected int getEntityCategory(int position, MessageEntity model) {
        // A null model gets -404, which matches neither type registered in the constructor.
        return model != null ? model.category : -404;
    }

    @Override
    public BaseExtendQuickAdapter setOnItemClickListener(@Nullable final ItemChildClickListener<MessageEntity> clickListener) {
        // Routed through setClickListener so that handleItemClick wraps the listener and selection
        // mode can take over clicks.
        return setClickListener(clickListener);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, MessageEntity model) {
        final ImageView imageView;
        final int type = helper.getItemViewType();
        // Both branches repeat the checkbox and margin logic; alert rows also show the unread dot
        // and the address line.
        if (1 == type) {
            imageView = helper.getView(R.id.iv_message_flag);
            if (flagMode) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageDrawable(model.isFlagStatus ? drawable_message_checkbox_select : drawable_message_checkbox_bg);

                // In selection mode the checkbox takes the side space, so the body's margins drop
                // to zero.
                final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) helper.getView(R.id.cl_message_body).getLayoutParams();
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;

            } else {
                imageView.setVisibility(View.GONE);

                final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) helper.getView(R.id.cl_message_body).getLayoutParams();
                layoutParams.leftMargin = margin;
                layoutParams.rightMargin = margin;
            }

            // The unread dot is hidden only when readStatus is 1; any other value shows it.
            helper.getView(R.id.iv_flag).setVisibility(1 == model.readStatus ? View.GONE : View.VISIBLE);
            helper.setText(R.id.tv_message_date, model.brokeDate);
            helper.setText(R.id.tv_message_title, model.title);
            helper.setText(R.id.tv_message_content, model.content);

            // An empty address clears the link text.
            if (!TextUtils.isEmpty(model.brokeAddress)) {
                helper.setText(R.id.tv_message_link, model.brokeAddress);
            } else {
                helper.setText(R.id.tv_message_link, "");
            }
        } else if (type == 0) {
            imageView = helper.getView(R.id.iv_message_flag);
            if (flagMode) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageDrawable(model.isFlagStatus ? drawable_message_checkbox_select : drawable_message_checkbox_bg);

                final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) helper.getView(R.id.cl_message_body).getLayoutParams();
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;

            } else {
                imageView.setVisibility(View.GONE);

                final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) helper.getView(R.id.cl_message_body).getLayoutParams();
                layoutParams.leftMargin = margin;
                layoutParams.rightMargin = margin;
            }

            helper.setText(R.id.tv_message_date, model.brokeDate);
            helper.setText(R.id.tv_message_title, model.title);
            helper.setText(R.id.tv_message_content, model.content);
        }

    }

    void handleItemClick(@Nullable final ItemChildClickListener<MessageEntity> clickListener, int position, @NonNull final MessageEntity model) {
        if (flagMode) {

            // If the row is off screen, imageView is null and only the entity changes; the new
            // state shows on the next bind because it is stored on the entity.
            final ImageView imageView = (ImageView) getViewByPosition(position, R.id.iv_message_flag);
            if (model.isFlagStatus) {
                model.isFlagStatus = false;
                if (imageView != null) {
                    imageView.setImageResource(R.drawable.message_checkbox_bg);
                }
            } else {
                model.isFlagStatus = true;
                if (imageView != null) {
                    imageView.setImageResource(R.drawable.message_checkbox_select);
                }
            }

            // The listener is told after the flag has flipped, so entity.isFlagStatus already
            // holds the new value.
            if (flagListener != null) {
                flagListener.onFlagChanged(model, position);
            }

        } else if (clickListener != null) {
            clickListener.onItemClick(position, model);
        }
    }


    /**
     * Only stores the flag; rows already on screen keep their look until they are bound again, for
     * instance through setAllFlagStatus.
     */
    public void setFlagMode(boolean enable) {
        this.flagMode = enable;
    }

    public MessageV2Adapter setClickListener(@Nullable final ItemChildClickListener<MessageEntity> clickListener) {
        super.setOnItemClickListener((position, model) -> handleItemClick(clickListener, position, model));
        return this;
    }

    public void setAllFlagStatus(boolean flagStatus) {
        // Marks every loaded entity, then notifyDataSetChanged rebinds all rows so the checkboxes
        // match.
        for (MessageEntity item : getData()) {
            item.isFlagStatus = flagStatus;
        }
        notifyDataSetChanged();
    }

    public boolean isFlagMode() {
        return this.flagMode;
    }

    public Set<String> getSelectedAlertIds() {
        // Brings the set in line with the current data by adding a flagged item's alertId and
        // removing an unflagged one's. If two items share an alertId, the later one in the list
        // decides.
        for (MessageEntity item : mData) {
            if (item.isFlagStatus) {
                selectedAlertIds.add(item.alertId);
            } else {
                selectedAlertIds.remove(item.alertId);
            }
        }
        return selectedAlertIds;
    }


}
