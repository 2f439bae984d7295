/*
 * Backs a list of chat sessions whose rows can be deleted by sliding or picked in a multi-select
 * mode. onCreateBaseViewHolder inflates each row, and Holder.setData fills it from an ImSession's
 * last TIMMessage, member and group. setData also records the row's SlidingItem and checkbox
 * container by layout position. showCheck and closeCheck walk those recorded views to switch the
 * rows between sliding and checkbox mode, and the isShow flag makes rows bound later follow the
 * same mode. Ticked sessions collect in checkedDatas, and getCheckedDatas returns that same list
 * object.
 */
package com.welrarix.xindaiquan.adapters;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.beans.IMGroup;
import com.welrarix.xindaiquan.chatkeyboard.utils.SpanStringUtils;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.im.beans.ImSession;
import com.welrarix.xindaiquan.utils.CommonUtils;
import com.welrarix.xindaiquan.utils.DateUtils;
import com.welrarix.xindaiquan.views.SlidingItem;
import com.welrarix.xindaiquan.views.refrushRecyclerView.BaseViewHolder;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RecyclerAdapter;
import com.tencent.TIMConversationType;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理会话adapter
 */
public class ClearSessionAdapter extends RecyclerAdapter<ImSession> {
    private Context context;

    /**
     * Row views keyed by layout position and filled in setData; binding a new holder at a position
     * replaces the older entry. setData always puts the same key into both arrays, so they hold
     * matching keys in matching order, which lets showCheck and closeCheck index both with one
     * counter.
     */
    private SparseArray<SlidingItem> sparseArray;
    private SparseArray<RelativeLayout> sparseArrayCbs;
    /**
     * Sessions ticked in select mode; contains and remove decide membership through
     * ImSession.equals.
     */
    private List<ImSession> checkedDatas;

    //-----------点击事件监听---------------
    private IClickListener<ImSession> iClickListener;
    /**
     * Receives the session and its position when a row body is tapped; iClickListener receives
     * taps on the delete button.
     */
    private IClickListener<ImSession> imSessionIClickListener;



    public ClearSessionAdapter(Context context) {
        super(context);
        sparseArray = new SparseArray<>();
        sparseArrayCbs = new SparseArray<>();
        checkedDatas = new ArrayList<>();

        this.context = context;
    }

    @Override
    public BaseViewHolder<ImSession> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_clear_session, parent, false);
        return new Holder(view);
    }

    /**
     * Current mode; setData reads it so rows bound after showCheck or closeCheck match the rows
     * already updated in place.
     */
    private boolean isShow = false;


    /**
     * Enters select mode by disabling sliding and showing the checkbox container on every recorded
     * row.
     */
    public void showCheck() {
        isShow = true;
        for (int i = 0; i < sparseArray.size(); i++) {
            sparseArray.valueAt(i).setCanSlide(false);
            sparseArrayCbs.valueAt(i).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaves select mode by restoring sliding and by hiding and unticking each recorded checkbox;
     * it treats the first child of each stored container as the CheckBox.
     */
    public void closeCheck() {
        isShow = false;
        for (int i = 0; i < sparseArray.size(); i++) {
            sparseArray.valueAt(i).setCanSlide(true);
            sparseArrayCbs.valueAt(i).setVisibility(View.GONE);
            ((CheckBox) sparseArrayCbs.valueAt(i).getChildAt(0)).setChecked(false);
        }
        // After this, getCheckedDatas returns an empty list.
        checkedDatas.clear();
    }

    public List<ImSession> getCheckedDatas() {
        return checkedDatas;
    }


    class Holder extends BaseViewHolder<ImSession> {
        @BindView(R.id.iv_header)
        ImageView ivHeader;
        @BindView(R.id.iv_group)
        ImageView ivGroup;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.slidingItem)
        SlidingItem slidingItem;
        @BindView(R.id.cb_check)
        CheckBox cb_check;
        @BindView(R.id.layout_root)
        LinearLayout layout_root;
        @BindView(R.id.fl_cb)
        View fl_cb;
        @BindView(R.id.layout)
        RelativeLayout layout;
        private ImSession data;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void setData(ImSession data) {
            this.data = data;
            // Uses the position at bind time, so a recycled holder is filed under each position it
            // has been bound to.
            sparseArray.put(getLayoutPosition(), slidingItem);
            sparseArrayCbs.put(getLayoutPosition(), layout);
            if (isShow) {
                layout.setVisibility(View.VISIBLE);
            } else {
                layout.setVisibility(View.GONE);
            }
            // A recycled row gets its tick state from the selection list, not from the view's old
            // state.
            if (checkedDatas.contains(data)) {
                cb_check.setChecked(true);
            } else {
                cb_check.setChecked(false);
            }
            this.data = data;
            TIMMessage timMessage = data.getTimMessage();
            IMGroup imGroup = data.getImGroup();
            //复用的行先清掉上一个会话的内容
            tvName.setText("");
            tvContent.setText("");
            tvTime.setText("");
            ivGroup.setVisibility(View.GONE);
            // Cancels any pending image load for this ImageView, so an older request cannot appear
            // in the reused row.
            Glide.with(context).clear(ivHeader);
            // With no last message, the row keeps the cleared name, time, content and avatar.
            if (timMessage != null) {
                //会话类型
                if (timMessage.getConversation().getType() == TIMConversationType.C2C) {
                    ivGroup.setVisibility(View.GONE);
                } else if (timMessage.getConversation().getType() == TIMConversationType.Group) {
                    ivGroup.setVisibility(View.VISIBLE);
                }

                //消息内容
                StringBuilder builder = new StringBuilder();
                // Joins the elements in order. Text adds its own text, while image, sound and
                // custom elements each add a fixed bracketed label and other types add nothing.
                // For example, the text "hi" followed by an image gives "hi[图片]".
                for (int i = 0; i < timMessage.getElementCount(); i++) {
                    if (timMessage.getElement(i).getType() == TIMElemType.Text) {
                        builder.append(((TIMTextElem) timMessage.getElement(i)).getText());
                    } else if (timMessage.getElement(i).getType() == TIMElemType.Image) {
                        builder.append("[图片]");
                    } else if (timMessage.getElement(i).getType() == TIMElemType.Sound) {
                        builder.append("[语音]");
                    } else if (timMessage.getElement(i).getType() == TIMElemType.Custom) {
                        builder.append("[视频通话]");
                    }
                }
                // The joined string passes through SpanStringUtils.getEmotionContent before
                // display.
                tvContent.setText(SpanStringUtils.getEmotionContent(1, context, tvContent, builder.toString()));

                // Group sessions take their name and avatar from imGroup and show neither if it is
                // null; every other type reads data.getMember().
                if (timMessage.getConversation().getType() == TIMConversationType.Group) {
                    if (imGroup != null) {
                        tvName.setText(imGroup.getGroupName());
                        Glide.with(context).load("http://media.example" + imGroup.getFaceUrl()).into(ivHeader);
                    }
                } else {
                    tvName.setText(data.getMember().getNickname());
                    Glide.with(context).load(data.getMember().getProfilephoto()).into(ivHeader);
                }
                //时间
                long todayStart = DateUtils.getTodayStartTime();
                long todayEndTime = DateUtils.getTodayEndTime();

                if (timMessage.timestamp() > todayStart && timMessage.timestamp() < todayEndTime) {
                    tvTime.setText(CommonUtils.parseTimeinSecToString(timMessage.timestamp() * 1000, 4));
                } else if (timMessage.timestamp() < todayStart && timMessage.timestamp() > todayStart - 24 * 60 * 60) {
                    tvTime.setText("昨天");
                } else {
                    tvTime.setText(CommonUtils.parseTimeinSecToString(timMessage.timestamp() * 1000, 3));
                }
            }

            // A new listener is attached on each bind so it captures this bind's session; taps do
            // nothing outside select mode.
            fl_cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isShow) {
                        // Toggles the box and keeps checkedDatas in step with it.
                        if (cb_check.isChecked()) {
                            cb_check.setChecked(false);
                            checkedDatas.remove(data);
                        } else {
                            cb_check.setChecked(true);
                            checkedDatas.add(data);
                        }
                    }
                }
            });
            layout_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imSessionIClickListener != null) {
                        // Reports the position at tap time, not at bind time.
                        imSessionIClickListener.onClick(data, getLayoutPosition());
                    }
                }
            });

        }

        /**
         * The binding class ties this to tv_delete; the slide closes before the delete listener is
         * called.
         */
        @OnClick(R.id.tv_delete)
        public void onViewClicked(View view) {
            slidingItem.close();
            if (iClickListener != null) {
                iClickListener.onClick(data, getLayoutPosition());
            }
        }
    }

    /**
     * A null listener makes row taps do nothing.
     */
    public void setImSessionIClickListener(IClickListener<ImSession> imSessionIClickListener) {
        this.imSessionIClickListener = imSessionIClickListener;
    }

    /**
     * A null listener makes delete taps only close the slide.
     */
    public void setDeletiClickListener(IClickListener<ImSession> iClickListener) {
        this.iClickListener = iClickListener;
    }

}
