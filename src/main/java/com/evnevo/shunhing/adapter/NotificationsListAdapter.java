/*
 * Shows notifications in swipeable rows with a title, sent time, content and a delete action,
 * styling unread ones in bold. bindView attaches two listeners, each carrying the position
 * captured when the row was bound, and the delete listener also passes type 1. Row taps and delete
 * taps are gated by separate flags. Each flag closes on its first accepted tap and stays closed
 * until setItemClickEnabled or setDeleteClickEnabled reopens it.
 */
package com.evnevo.shunhing.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.model.NotificationBean;
import com.evnevo.shunhing.ui.callback.ItemClickListener;
import com.evnevo.shunhing.ui.callback.PositionCallback;

import java.util.List;

public class NotificationsListAdapter extends BaseQuickAdapter {

    private ItemClickListener itemClickListener;
    private PositionCallback deleteClickListener;
    private boolean itemClickEnabled = true;
    private boolean deleteClickEnabled = true;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        NotificationBean notificationBean = (NotificationBean) item;
        bindView(helper, notificationBean);
    }

    public NotificationsListAdapter(List data) {
        super(R.layout.item_notification, data);
    }

    protected void bindView(BaseViewHolder helper, NotificationBean data) {
        SwipeMenuLayout smLayout = helper.getView(R.id.smLayout);
        LinearLayout layoutItem = helper.getView(R.id.layoutItem);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvContent = helper.getView(R.id.tvContent);
        TextView tvDelete = helper.getView(R.id.tvDelete);
        // A fresh listener is set on each bind, replacing the one from the row's previous item, so
        // the reported position is the one from the most recent bind.
        layoutItem.setOnClickListener(new PositionClickListener(helper.getAdapterPosition()));
        tvDelete.setOnClickListener(new DeleteClickListener(helper.getAdapterPosition(), 1));
        tvTitle.setText(data.getTitle());
        // The sent-on value is shown exactly as returned, with no date formatting here.
        tvTime.setText(data.getSentOn());
        tvContent.setText(data.getContent());

        // Update to bold font if the notification is unread
        if (data.isIsRead()) {
            tvTitle.setTypeface(Typeface.DEFAULT);
            tvTime.setTypeface(Typeface.DEFAULT);
            tvContent.setTypeface(Typeface.DEFAULT);
        } else {
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            tvTime.setTypeface(Typeface.DEFAULT_BOLD);
            tvContent.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setDeleteClickListener(PositionCallback deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    /**
     * Reopens the delete gate. Until then, delete taps on every row are ignored.
     */
    public void setDeleteClickEnabled(boolean deleteClickEnabled) {
        this.deleteClickEnabled = deleteClickEnabled;
    }

    /**
     * Reopens the row-tap gate, which is independent of the delete gate.
     */
    public void setItemClickEnabled(boolean itemClickEnabled) {
        this.itemClickEnabled = itemClickEnabled;
    }

    class PositionClickListener implements View.OnClickListener {
        private int position;

        public PositionClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null && itemClickEnabled) {
                itemClickEnabled = false;
                itemClickListener.onItemClick(position);
            }
        }
    }


    class DeleteClickListener implements View.OnClickListener {
        private int position;
        private int type;

        public DeleteClickListener(int position, int type) {
            this.position = position;
            this.type = type;
        }

        @Override
        public void onClick(View view) {
            if (deleteClickListener != null && deleteClickEnabled) {
                // The flag is cleared before the callback so the callback itself can call
                // setDeleteClickEnabled(true) and have that setting stick. In the reverse order,
                // the gate would close again after the callback reopened it.
                deleteClickEnabled = false;
                deleteClickListener.onSelected(position, type);
            }
        }
    }
}
