/*
 * RecyclerView adapter for a message list with two row kinds: info rows for service or offline
 * message types, and alert rows that also show an address line. Outside edit mode, each row's flag
 * icon shows upload or read state, and a tap goes to the item listener. In edit mode the icon
 * becomes a checkbox, and a tap toggles the message's selection. Selections are kept in flagMap,
 * keyed by alertId with the message's read state as the value, and the map is passed to the
 * FlagChangeListener. The create and bind overrides hand work to createMessageViewHolder and
 * bindViewHolder.
 */
package com.sybetor.electrombile.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.entity.MessageEntity;
import com.sybetor.electrombile.enums.PushMessageType;
import com.sybetor.electrombile.widget.recyclerview.listener.OnItemDataListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MessageAdapter extends RecyclerView.Adapter {
    /**
     * A null list gives an item count of zero.
     */
    private List<MessageEntity> messages;
    /**
     * Switches both how the flag icon is drawn and what a row tap does.
     */
    private boolean editMode;
    private FlagChangeListener flagListener;
    private OnItemDataListener<MessageEntity> itemClickListener;
    /**
     * Selected messages keyed by alertId; the value is true when the message was read.
     * ConcurrentHashMap throws on a null key, so a message with a null alertId cannot be toggled.
     */
    private ConcurrentHashMap<String, Boolean> flagMap = new ConcurrentHashMap<>();


    /**
     * In edit mode, toggles the entity's isFlagStatus and keeps flagMap in step with it; otherwise
     * it forwards the tap. The row is not redrawn here.
     */
    final void onItemClick(MessageEntity messageEntity, int position, View view) {
        if (editMode) {
            if (messageEntity.isFlagStatus) {
                messageEntity.isFlagStatus = false;
                flagMap.remove(messageEntity.alertId);
            } else {
                messageEntity.isFlagStatus = true;
                // Stores whether the message was read when it was selected, e.g. readStatus 1 is
                // stored as true.
                flagMap.put(messageEntity.alertId, 1 == messageEntity.readStatus);
            }

            if (flagListener != null) {
                // The listener receives the adapter's own map, not a copy.
                flagListener.onFlagChanged(messageEntity, position, flagMap);
            }
        } else {
            if (itemClickListener != null) {
                itemClickListener.onItemEvent(position, messageEntity);
            }
        }
    }

    @NonNull
    public BaseMessageViewHolder createMessageViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 (service or offline) uses the info layout; every other type uses the alert
        // layout.
        if (viewType == 0) {
            return new InfoViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recyclerview_item_message_info, parent, false));
        } else {
            return new AlertViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recyclerview_item_message_alert, parent, false));
        }
    }

    public void bindViewHolder(@NonNull BaseMessageViewHolder holder, int position) {
        // A null entry leaves the row unbound, without a click handler set.
        MessageEntity msg = messages.get(position);
        if (msg == null) {
            return;
        }

        if (holder instanceof AlertViewHolder) {
            AlertViewHolder alertViewHolder = (AlertViewHolder) holder;
            alertViewHolder.mTvMessageDate.setText(msg.brokeDate);
            alertViewHolder.mTvMessageTitle.setText(msg.title);
            alertViewHolder.mTvMessageContent.setText(msg.content);
            // The address text is set when it is non-empty and cleared otherwise.
            if (!TextUtils.isEmpty(msg.brokeAddress)) {
                alertViewHolder.mTvMessageLink.setText(msg.brokeAddress);
            } else {
                alertViewHolder.mTvMessageLink.setText("");
            }

            if (editMode) {
                //编辑模式，变成选择标志
                alertViewHolder.mIvFlag.setVisibility(View.VISIBLE);
                if (msg.isFlagStatus) {
                    alertViewHolder.mIvFlag.setImageResource(R.drawable.massage_check);
                } else {
                    alertViewHolder.mIvFlag.setImageResource(R.drawable.massage_check_empty);
                }
            } else {
                //正常显示未读状态
                if (2 == msg.uploadStatus) {
                    alertViewHolder.mIvFlag.setVisibility(View.VISIBLE);
                    alertViewHolder.mIvFlag.setImageResource(R.drawable.small_dot_cyan);
                } else {
                    if (1 == msg.readStatus) {
                        alertViewHolder.mIvFlag.setVisibility(View.INVISIBLE);
                    } else {
                        alertViewHolder.mIvFlag.setVisibility(View.VISIBLE);
                        alertViewHolder.mIvFlag.setImageResource(R.drawable.small_dot_fd7f78);
                    }
                }
            }
        } else if (holder instanceof InfoViewHolder) {
            InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
            infoViewHolder.mTvMessageDate.setText(msg.brokeDate);
            infoViewHolder.mTvMessageTitle.setText(msg.title);
            infoViewHolder.mTvMessageContent.setText(msg.content);

            if (editMode) {
                //编辑模式，变成选择标志
                infoViewHolder.mIvFlag.setVisibility(View.VISIBLE);
                if (msg.isFlagStatus) {
                    infoViewHolder.mIvFlag.setImageResource(R.drawable.massage_check);
                } else {
                    infoViewHolder.mIvFlag.setImageResource(R.drawable.massage_check_empty);
                }

            } else {
                //正常显示未读状态
                if (2 == msg.uploadStatus) {
                    infoViewHolder.mIvFlag.setVisibility(View.VISIBLE);
                    infoViewHolder.mIvFlag.setImageResource(R.drawable.small_dot_cyan);
                } else {
                    if (1 == msg.readStatus) {
                        infoViewHolder.mIvFlag.setVisibility(View.INVISIBLE);
                    } else {
                        infoViewHolder.mIvFlag.setVisibility(View.VISIBLE);
                        infoViewHolder.mIvFlag.setImageResource(R.drawable.small_dot_fd7f78);
                    }

                }
            }

        }
        // The position and entity are captured at bind time and stay valid until the row is bound
        // again.
        holder.itemView.setOnClickListener(v -> onItemClick(msg, position, v));
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public long getItemId(int position) {
        // IDs are positions, so they change whenever items shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Needs a non-null list with a non-null entry at this position; service and offline types
        // map to 0.
        return PushMessageType.isServiceOrOffLine(messages.get(position).type) ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createMessageViewHolder, which returns BaseMessageViewHolder
        // subclasses.
        bindViewHolder((BaseMessageViewHolder) holder, position);
    }

    @NonNull @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createMessageViewHolder(parent, viewType);
    }


    public interface FlagChangeListener {
        /**
         * flagMap is the adapter's live selection map after the change.
         */
        void onFlagChanged(@NonNull MessageEntity messageEntity, int position, @NonNull Map<String, Boolean> flagMap);

    }

    /**
     * Alert rows add the address text and link icon to the info row's views.
     */
    static class AlertViewHolder extends BaseMessageViewHolder {
        @BindView(R.id.iv_flag)
        ImageView mIvFlag;
        @BindView(R.id.tv_message_title)
        TextView mTvMessageTitle;
        @BindView(R.id.tv_message_date)
        TextView mTvMessageDate;
        @BindView(R.id.tv_message_content)
        TextView mTvMessageContent;
        @BindView(R.id.tv_message_link)
        TextView mTvMessageLink;
        @BindView(R.id.iv_link)
        ImageView mIvLink;


        AlertViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class InfoViewHolder extends BaseMessageViewHolder {

        @BindView(R.id.iv_flag)
        ImageView mIvFlag;
        @BindView(R.id.tv_message_title)
        TextView mTvMessageTitle;
        @BindView(R.id.tv_message_date)
        TextView mTvMessageDate;
        @BindView(R.id.tv_message_content)
        TextView mTvMessageContent;

        /**
         * ButterKnife.bind fills the fields through MessageAdapter$InfoViewHolder_ViewBinding.
         */
        InfoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shared base so both row kinds pass through one typed create and bind path.
     */
    static class BaseMessageViewHolder extends RecyclerView.ViewHolder {
        BaseMessageViewHolder(View view) {
            super(view);
        }
    }
}
