package com.welrarix.xindaiquan.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.beans.IAdapterEntity;
import com.welrarix.xindaiquan.beans.IMGroup;
import com.welrarix.xindaiquan.beans.Room;
import com.welrarix.xindaiquan.chatkeyboard.utils.SpanStringUtils;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.im.beans.ImSession;
import com.welrarix.xindaiquan.utils.CommonUtils;
import com.welrarix.xindaiquan.utils.DateUtils;
import com.welrarix.xindaiquan.views.SlidingItem;
import com.welrarix.xindaiquan.views.refrushRecyclerView.BaseViewHolder;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RecyclerAdapter;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMTextElem;

import java.io.UnsupportedEncodingException;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 会话列表adapter
 */
public class SessionAdapter extends RecyclerAdapter<ImSession> {
    private Context context;
    private IClickListener<IAdapterEntity<ImSession>> iClickListener;

    public SessionAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setiClickListener(IClickListener<IAdapterEntity<ImSession>> iClickListener) {
        this.iClickListener = iClickListener;
    }

    @Override
    public BaseViewHolder<ImSession> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_session, parent, false);
        return new Holder(view);
    }

    /**
     * 会话最后一条消息的摘要
     */
    private String getSummary(ImSession data, TIMMessage timMessage) {
        if (timMessage.status() == TIMMessageStatus.SendFail) {
            return "消息已发送对方拒绝接收";
        }
        if (timMessage.status() == TIMMessageStatus.HasRevoked) {
            if (timMessage.isSelf()) {
                return "您撤回一条消息";
            }
            if ("credit".equals(timMessage.getSender())) {
                return "系统撤回一条消息";
            }
            String name = "";
            if (timMessage.getConversation().getType() == TIMConversationType.Group) {
                name = timMessage.getSenderGroupMemberProfile().getNameCard();
            }
            if (TextUtils.isEmpty(name)) {
                name = timMessage.getSenderProfile().getNickName();
            }
            return name + "撤回一条消息";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < timMessage.getElementCount(); i++) {
            TIMElemType type = timMessage.getElement(i).getType();
            if (type == TIMElemType.Text) {
                builder.append(((TIMTextElem) timMessage.getElement(i)).getText());
            } else if (type == TIMElemType.Image) {
                builder.append("[图片]");
            } else if (type == TIMElemType.Sound) {
                builder.append("[语音]");
            } else if (type == TIMElemType.Location) {
                builder.append("[位置]");
            } else if (type == TIMElemType.File) {
                builder.append("[文件]");
            } else if (type == TIMElemType.GroupTips) {
                builder.append(data.getGroupTip());
            } else if (type == TIMElemType.Custom) {
                try {
                    String json = new String(((TIMCustomElem) timMessage.getElement(i)).getData(), "UTF-8");
                    Room room = new Gson().fromJson(json, Room.class);
                    if (room != null && "20".equals(room.getStatus())) {
                        builder.append("[名片消息]");
                    } else {
                        builder.append("[视频通话]");
                    }
                } catch (UnsupportedEncodingException | RuntimeException e) {
                    builder.append("[视频通话]");
                }
            }
        }
        return builder.toString();
    }

    class Holder extends BaseViewHolder<ImSession> {
        @BindView(R.id.slidingItem)
        SlidingItem slidingItem;
        @BindView(R.id.layout_root)
        LinearLayout layout_root;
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
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_top)
        TextView tvTop;
        private ImSession data;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(ImSession data) {
            this.data = data;
            slidingItem.close();
            boolean isTop;
            IMGroup imGroup = data.getImGroup();
            if (data.getTimConversation().getType() == TIMConversationType.Group) {
                isTop = data.isGroupTop();
                ivGroup.setVisibility(View.VISIBLE);
                tvName.setText(imGroup == null ? data.getTimConversation().getPeer() : imGroup.getGroupName());
                Glide.with(context)
                        .load(imGroup == null ? null : "http://media.example" + imGroup.getFaceUrl())
                        .apply(new RequestOptions().error(R.color.mainBg).transform(new RoundedCornersTransformation(8, 0)))
                        .into(ivHeader);
            } else {
                isTop = data.getMember() != null && "1".equals(data.getMember().getIstop());
                ivGroup.setVisibility(View.GONE);
                tvName.setText(data.getMember() == null ? data.getTimConversation().getPeer() : data.getMember().getNickname());
                Glide.with(context)
                        .load(data.getMember() == null ? null : data.getMember().getProfilephoto())
                        .apply(new RequestOptions().error(R.color.mainBg).transform(new RoundedCornersTransformation(8, 0)))
                        .into(ivHeader);
            }
            //置顶
            tvTop.setText(isTop ? "取消置顶" : "置顶");
            layout_root.setBackgroundColor(ContextCompat.getColor(context, isTop ? R.color.mainBg : R.color.white));

            TIMMessage timMessage = data.getTimMessage();
            if (timMessage == null) {
                tvContent.setText("");
                tvTime.setText("");
            } else {
                tvContent.setText(SpanStringUtils.getEmotionContent(1, context, tvContent, getSummary(data, timMessage)));
                long todayStart = DateUtils.getTodayStartTime();
                long todayEnd = DateUtils.getTodayEndTime();
                long time = timMessage.timestamp();
                if (time > todayStart && time < todayEnd) {
                    if (time > todayStart + 12 * 60 * 60) {
                        tvTime.setText("下午" + CommonUtils.parseTimeinSecToString(time * 1000, 4));
                    } else {
                        tvTime.setText("上午" + CommonUtils.parseTimeinSecToString(time * 1000, 4));
                    }
                } else if (time < todayStart && time > todayStart - 24 * 60 * 60) {
                    tvTime.setText("昨天");
                } else {
                    tvTime.setText(DateUtils.getWeekData(time * 1000));
                }
            }
            //未读数
            long unread = data.getTimConversation().getUnreadMessageNum();
            if (unread <= 0) {
                tvCount.setVisibility(View.GONE);
            } else {
                tvCount.setVisibility(View.VISIBLE);
                tvCount.setText(unread > 99 ? "99+" : String.valueOf(unread));
            }
        }

        @OnClick({R.id.layout_root, R.id.tv_top, R.id.tv_tousu, R.id.tv_delete})
        public void onViewClicked(View view) {
            if (view.getId() != R.id.layout_root) {
                slidingItem.close();
            }
            if (iClickListener != null) {
                IAdapterEntity<ImSession> entity = new IAdapterEntity<>();
                entity.setAction(view.getId());
                entity.setT(data);
                iClickListener.onClick(entity, getLayoutPosition());
            }
        }
    }
}
