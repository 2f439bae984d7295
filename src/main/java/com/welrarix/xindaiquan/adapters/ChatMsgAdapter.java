/*
 * Renders a Tencent IM conversation in a RecyclerView, with a different row layout for each kind
 * of message. getMessageType looks at message status first and then at element 0, decoding custom
 * elements as UTF-8 JSON into Room, to choose a view type. onCreateViewHolder places the matching
 * layout inside a shared base row, and onBindViewHolder passes the message to that holder's
 * setData. Every holder runs BaseHolder.setData first to set the time header, then fills its own
 * views from adapter-wide state: the logged-in member, the name card, the peer photo, the
 * customer-service flag and the listeners. Listeners are read when a view is tapped, so a listener
 * that is null at that moment makes the tap do nothing.
 */
package com.welrarix.xindaiquan.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.beans.Location;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.beans.Room;
import com.welrarix.xindaiquan.chatkeyboard.utils.SpanStringUtils;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.im.utils.FileUtil;
import com.welrarix.xindaiquan.managers.MemberManager;
import com.welrarix.xindaiquan.utils.CommonUtils;
import com.welrarix.xindaiquan.utils.Constants;
import com.welrarix.xindaiquan.utils.DateUtils;
import com.welrarix.xindaiquan.utils.MediaUtil;
import com.welrarix.xindaiquan.views.refrushRecyclerView.BaseViewHolder;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMFileElem;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMGroupTipsElem;
import com.tencent.TIMImage;
import com.tencent.TIMImageElem;
import com.tencent.TIMImageType;
import com.tencent.TIMLocationElem;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMSoundElem;
import com.tencent.TIMTextElem;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ChatMsgAdapter extends RecyclerView.Adapter<BaseViewHolder<TIMMessage>> {
    /**
     * View type ids that getMessageType returns and onCreateViewHolder switches on. The three
     * status ids, 9 to 11, are checked before any element-based id, so they take precedence.
     */
    private static final int TEXT = 0;
    private static final int IMG = 1;
    private static final int CUSTOM = 2;
    private static final int VIOCE = 3;
    private static final int FILE = 4;
    private static final int GROUPTIP = 5;
    private static final int LOCATION = 6;
    private static final int CUSTOM_VIDEO = 7;
    private static final int CUSTOM_CARD = 8;
    private static final int HasDeleted = 9;
    private static final int HasRevoked =10;
    private static final int SendFail = 11;
    /**
     * Loaded once in the constructor. It supplies the local user's nickname, profile photo and
     * account for right-side rows and for right-avatar taps.
     */
    private Member member;
    /**
     * Receives an account id and the row position when an avatar is tapped, or when a card bubble
     * is tapped (then it receives the card's account).
     */
    private IClickListener<String> iClickListener;
    /**
     * Receives a Location built from element 0 of a location message when its bubble is tapped.
     */
    private IClickListener<Location> iLocationClickListener;
    /**
     * Receives the file element itself when a file row's layout is tapped.
     */
    private IClickListener<TIMFileElem> iFileClickListener;
    /**
     * Receives the whole message on a long press, mostly on the local user's own bubbles.
     */
    private IClickListener<TIMMessage> longclicklistener;
    /**
     * Receives the joined text of all Text elements when a text or send-failed bubble is tapped.
     */
    private IClickListener<String> phoneclicklistener;
    /**
     * Shown as the local user's name on right-side rows in group conversations; one-to-one rows
     * use the member nickname instead.
     */
    private String mineNameCard="";
    /**
     * Appended to the fixed avatar host prefix to load the peer's avatar in one-to-one
     * conversations; group rows use each sender's own face URL.
     */
    private String senderProfilePhoto="";
    /**
     * When true, incoming rows in one-to-one conversations show a fixed customer-service label
     * instead of the sender's nickname.
     */
    private boolean isKefu = false;

    /**
     * Backing list held by reference, not copied, so changes made through getList show only after
     * the caller notifies the adapter.
     */
    private List<TIMMessage> list = new ArrayList<>();
    /**
     * Scratch list that is cleared and refilled on every image tap, then handed to the image
     * viewer as its page set.
     */
    private List<String> urls = new ArrayList<>();
    /**
     * Upper bound in pixels for the width of the voice duration label.
     */
    private int maxVoiceWidth;
    /**
     * Pixels added to the voice label per second of audio, up to maxVoiceWidth.
     */
    private int widthPerSecond;
    private Context context;

    public ChatMsgAdapter(Context context) {
        this.context = context;
        member = MemberManager.getMember(context);
        // Example: on a 1080 px wide screen maxVoiceWidth is 432 and widthPerSecond is 54, so a
        // clip of 8 seconds or more is drawn at the 432 px cap.
        maxVoiceWidth = CommonUtils.getScreenWidth(context) * 2 / 5;//语音框宽
        widthPerSecond = maxVoiceWidth / 8;
    }

    public boolean isKefu() {
        return isKefu;
    }

    public void setKefu(boolean kefu) {
        isKefu = kefu;
    }

    public void setSenderProfilePhoto(String senderProfilePhoto) {
        this.senderProfilePhoto = senderProfilePhoto;
    }

    public void setMineNameCard(String mineNameCard) {
        this.mineNameCard = mineNameCard;
    }

    /**
     * A null list becomes a new empty list, so later size and get calls never fail on null; the
     * whole list is redrawn after the swap.
     */
    public void setList(List<TIMMessage> list) {
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public List<TIMMessage> getList() {
        return this.list;
    }

    @NonNull
    @Override
    public BaseViewHolder<TIMMessage> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row starts as the shared base layout holding the time header; the type-specific
        // layout is appended to it, so each holder's itemView is this LinearLayout.
        LinearLayout baseView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_chat_base, parent, false);
        switch (viewType) {
            case TEXT:
                View textView = LayoutInflater.from(context).inflate(R.layout.item_chat_text, parent, false);
                baseView.addView(textView);
                return new TextHolde(baseView);
            case IMG:
                View imgView = LayoutInflater.from(context).inflate(R.layout.item_chat_img, parent, false);
                baseView.addView(imgView);
                return new ImgHolde(baseView);
            // Video-call rows reuse the text layout and show a call label as their bubble text.
            case CUSTOM_VIDEO:
                View videoView = LayoutInflater.from(context).inflate(R.layout.item_chat_text, parent, false);
                baseView.addView(videoView);
                    return new CustomHolde(baseView);
            case VIOCE:
                View voiceView = LayoutInflater.from(context).inflate(R.layout.item_chat_vioce, parent, false);
                baseView.addView(voiceView);
                return new VoiceHolde(baseView);
            case FILE:
                View fileView = LayoutInflater.from(context).inflate(R.layout.item_chat_file, parent, false);
                baseView.addView(fileView);
                return new FileHolde(baseView);
            // Group tip rows also reuse the text layout, with SysHolde filling it.
            case GROUPTIP:
                View groupView = LayoutInflater.from(context).inflate(R.layout.item_chat_text, parent, false);
                baseView.addView(groupView);
                return new SysHolde(baseView);
            case LOCATION:
                View locationView = LayoutInflater.from(context).inflate(R.layout.item_chat_location, parent, false);
                baseView.addView(locationView);
                return new LocationHolde(baseView);
            case CUSTOM_CARD:
                View cardView = LayoutInflater.from(context).inflate(R.layout.item_chat_card, parent, false);
                baseView.addView(cardView);
                return new CardHolde(baseView);
            // Deleted and revoked messages share the warning layout and holder; WarningHolde
            // chooses the wording from status and sender.
            case HasDeleted:
            case HasRevoked:
                View warningView = LayoutInflater.from(context).inflate(R.layout.item_warning_text, parent, false);
                baseView.addView(warningView);
                return new WarningHolde(baseView);
            case SendFail:
                View sendfailView = LayoutInflater.from(context).inflate(R.layout.item_sendfail_text, parent, false);
                baseView.addView(sendfailView);
                // Here "case SendFail" refers to the int constant, while "new SendFail" refers to
                // the inner holder class of the same name.
                return new SendFail(baseView);
        }
        // Any view type without a case above returns null.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<TIMMessage> holder, int position) {
    	// Logs every bound message at error level. All binding is then done by the holder, which
    	// reads its own layout position for the time header.
    	Log.e("holder",list.get(position).toString());
        holder.setData(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list reports type 0, which is TEXT; otherwise the message at that position is
        // classified.
        return list.size() != 0 ? getMessageType(list.get(position)) : 0;
    }

    //图片缩放
    private void loadImg(int i, ImageView imageView, String url) {
        // Asks Glide for a bitmap with a 200x200 override. When it arrives, the view is resized on
        // its message queue and the bitmap is set. Any exception thrown while starting the load is
        // caught and ignored, so the view keeps its previous content.
        try {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(new RequestOptions().override(200, 200))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull final Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            imageView.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Height-to-width ratio of the decoded bitmap. Example: a
                                    // 200x150 bitmap gives 0.75, so if 100 dp is 300 px the view
                                    // becomes 300 x 225.
                                    float percent = resource.getHeight() * 1.0f / resource.getWidth();
                                    ViewGroup.LayoutParams param = imageView.getLayoutParams();
                                    int width = resource.getWidth();
                                    // Whatever width the bitmap has, the view width ends up as 100
                                    // dp, so only the bitmap's aspect ratio affects the row size.
                                    if (width != CommonUtils.dp2px(context, 100))
                                        width = CommonUtils.dp2px(context, 100);
                                    param.height = (int) (width * percent);
                                    param.width = width;
                                    imageView.setLayoutParams(param);
                                    imageView.setImageBitmap(resource);
                                    // The view is tagged with the source url or path after the
                                    // bitmap is set.
                                    imageView.setTag(url);
                                }
                            });

                        }
                    });
        } catch (Exception e) {

        }
    }

    //系统消息转换
    private String getSysMsg(TIMMessage msg) {
        // Reads only element 0, so the message must carry a group tips element there or the cast
        // throws.
        TIMGroupTipsElem elem = (TIMGroupTipsElem) msg.getElement(0);
        StringBuilder message = new StringBuilder();
        // The iterator over changed member infos is built before the switch but is consumed only
        // by the member-info and join cases.
        Set<Map.Entry<String, TIMGroupMemberInfo>> entrys = elem.getChangedGroupMemberInfo().entrySet();
        Iterator<Map.Entry<String, TIMGroupMemberInfo>> iterator = entrys.iterator();
        switch (elem.getTipsType()) {
            case Quit:
                // Quit names the operating user; Kick names only the first user in the list.
                return elem.getOpUser() + "退出群";
            case Kick:
                List<String> users = elem.getUserList();
                return users.get(0) + "被踢出群";
            case SetAdmin:
            case CancelAdmin:
                return "管理员变更";
            case ModifyGroupInfo:
                return "群资料变更";
            case ModifyMemberInfo:
                // Joins the display name of every changed member, each followed by a space.
                // Example: members shown as A and B give "A B " before the suffix.
                while (iterator.hasNext()) {
                    message.append(getName(iterator.next().getValue()));
                    message.append(" ");
                }
                return message + "资料变更";
            case Join:
                while (iterator.hasNext()) {
                    message.append(getName(iterator.next().getValue()));
                    message.append(" ");
                }
                return message + "加入群";
        }

        // Tip types without a case produce an empty string.
        return "";
    }

    //获取群成员名称
    private String getName(TIMGroupMemberInfo info) {
        // Uses the user id when the member's name card is empty; otherwise the name card.
        if (info.getNameCard().equals(""))
            return info.getUser();
        else
            return info.getNameCard();
    }

    //消息类型转换
    public int getMessageType(TIMMessage msg) {
    	// Status is checked before content, so a deleted, revoked or send-failed message gets its
    	// status layout whatever it contains; element 0 decides only after these checks.
    	if (msg.status() == TIMMessageStatus.HasDeleted) {
    		return HasDeleted;
		}
    	if (msg.status() == TIMMessageStatus.HasRevoked) {
    		return HasRevoked;
		}
		if (msg.status() == TIMMessageStatus.SendFail) {
    		return SendFail;
		}

        TIMElem elem = msg.getElement(0);
        Room room;
        switch (elem.getType()){
            case Text:
            case Face:
                return TEXT;          
            case Image:
                return IMG;
            case Custom:
                //如果是自定义消息，解析返回自定义项当前的状态
                TIMCustomElem customElem = (TIMCustomElem) elem;
                String jsonStr = null;
                try {
                    // Custom data is decoded as UTF-8 JSON into Room. Status "1" or "2" selects
                    // the video-call row and "20" the card row. A null parse result or any other
                    // status falls through to TEXT.
                    jsonStr = new String(customElem.getData(),"UTF-8");
                    Gson gson = new Gson();
                    room = gson.fromJson(jsonStr, Room.class);
                    if (room == null) return TEXT;
                    if ("2".equals(room.getStatus())||"1".equals(room.getStatus())) return CUSTOM_VIDEO;
                    if ("20".equals(room.getStatus())) return CUSTOM_CARD;

                } catch (UnsupportedEncodingException | JsonParseException e) {
                    e.printStackTrace();
                }
                // An encoding or JSON parse failure also ends here as TEXT. The text holder then
                // shows empty content, because it only collects Text elements.
                return TEXT;

            case Location:
                return LOCATION;

            case File:
                return FILE;

            case Sound:
                return VIOCE;

            case GroupTips:
                return GROUPTIP;
        }
        // Element types without a case, and Face next to Text, are drawn with the text holder.
        return TEXT;
    }


    public void setiClickListener(IClickListener<String> iClickListener) {
        this.iClickListener = iClickListener;
    }

    public void setiLocationClickListener(IClickListener<Location> iLocationClickListener) {
        this.iLocationClickListener = iLocationClickListener;
    }

    public void setiFileClickListener(IClickListener<TIMFileElem> iFileClickListener) {
        this.iFileClickListener = iFileClickListener;
    }

    public void setiItemLongClickListener(IClickListener<TIMMessage> longclicklistener) {
        this.longclicklistener = longclicklistener;
    }

    public void setPhoneClickListener(IClickListener<String> phoneclicklistener) {
        this.phoneclicklistener = phoneclicklistener;
    }

    /**
     * Base of every row holder. It owns the time header from item_chat_base, and subclasses call
     * super.setData before filling their own views.
     */
    class BaseHolder<T> extends BaseViewHolder<TIMMessage> {
        @BindView(R.id.tv_chatTime)
        TextView tv_chatTime;
        @BindView(R.id.layout_chatBase)
        LinearLayout layout;
        private TIMMessage msg;
        private int type;

        public BaseHolder(View itemView, int type) {
            super(itemView);
            this.type = type;
        }

        /**
         * Binds the header views from the base layout. Subclass constructors call this and then
         * bind their own annotated views on the same itemView.
         */
        public BaseHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(TIMMessage tiMessage) {
            // The header compares this message with the previous adapter entry, looked up by
            // layout position, so it relies on positions matching list indices.
            int position = getLayoutPosition();
            msg = tiMessage;
            if (position != 0) {
                long lastTime = list.get(position - 1).timestamp();
                // Timestamps are in seconds. Example: a previous message at 1000 and this one at
                // 1181 differ by 181, so the header is shown; at 1180 it is hidden. The first row
                // always shows it.
                if (msg.timestamp() - lastTime > 3 * 60) {
                    tv_chatTime.setVisibility(View.VISIBLE);
                } else
                    tv_chatTime.setVisibility(View.GONE);
            } else
                tv_chatTime.setVisibility(View.VISIBLE);
            // The label text is computed even when the header is hidden, so a recycled row that
            // becomes visible again always carries current text.
            long todayStart = DateUtils.getTodayStartTime();
            long todayEnd = DateUtils.getTodayEndTime();
            // Today's bounds are exclusive. A message later than today start plus 43200 s (noon)
            // gets the afternoon prefix, otherwise the morning prefix, before the clock time;
            // seconds are converted to milliseconds for format 4.
            if (msg.timestamp() > todayStart && msg.timestamp() < todayEnd) {
                if (msg.timestamp() > todayStart + 12 * 60 * 60) {
                    tv_chatTime.setText("下午" + CommonUtils.parseTimeinSecToString(msg.timestamp() * 1000, 4));
                } else {
                    tv_chatTime.setText("上午" + CommonUtils.parseTimeinSecToString(msg.timestamp() * 1000, 4));
                }
            } else if (msg.timestamp() < todayStart && msg.timestamp() > todayStart - 24 * 60 * 60) {
                tv_chatTime.setText("昨天");
            } else {
                tv_chatTime.setText(DateUtils.getWeekData(msg.timestamp() * 1000));
            }
        }
    }


    /**
     * Row for text and face messages, and for custom messages that getMessageType classifies as
     * TEXT.
     */
    class TextHolde extends BaseHolder<TIMMessage> {

        @BindView(R.id.iv_left)
        ImageView ivLeft;
        @BindView(R.id.tv_leftName)
        TextView tvLeftName;
        @BindView(R.id.tv_leftContent)
        TextView tvLeftContent;
        @BindView(R.id.layout_left)
        LinearLayout layoutLeft;
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.tv_rightName)
        TextView tvRightName;
        @BindView(R.id.tv_rightContent)
        TextView tvRightContent;
        @BindView(R.id.layout_right)
        LinearLayout layoutRight;
        private TIMMessage msg;

        public TextHolde(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(TIMMessage tiMessage) {
            super.setData(tiMessage);
            msg = tiMessage;
            // Joins the text of every Text element in order and skips other elements, such as
            // faces, so the result can be empty. Emotion markup in the text is rendered by
            // SpanStringUtils.
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < msg.getElementCount(); i++) {
                TIMElem elem = msg.getElement(i);
                if (elem.getType() == TIMElemType.Text) {
                    builder.append(((TIMTextElem) msg.getElement(i)).getText());
                }
            }
            // The local user's messages use the right side; the hidden side stays bound to old
            // data from earlier uses of this holder.
            if (msg.isSelf()) {
                layoutLeft.setVisibility(View.GONE);
                layoutRight.setVisibility(View.VISIBLE);
                // In groups the local user is named by mineNameCard; in other conversations by the
                // stored member nickname.
                if (msg.getConversation().getType() == TIMConversationType.Group) {
                    tvRightName.setText(mineNameCard);
                } else {
                    tvRightName.setText(member.getNickname());
                }
                tvRightContent.setText(SpanStringUtils.getEmotionContent(1, context, tvRightContent, builder.toString()));
                Glide.with(context)
                        .load(member.getProfilephoto())
                        .apply(new RequestOptions().transform(new RoundedCornersTransformation(8, 0)))
                        .into(ivRight);

            } else {
                layoutLeft.setVisibility(View.VISIBLE);
                layoutRight.setVisibility(View.GONE);
                // In groups the sender's name card is preferred, falling back to the nickname when
                // it is empty.
                if (msg.getConversation().getType() == TIMConversationType.Group) {
                    String senderNameCard = msg.getSenderGroupMemberProfile().getNameCard();
                    if (TextUtils.isEmpty(senderNameCard)) {
                        senderNameCard = msg.getSenderProfile().getNickName();
                    }
                    // The group sender id "credit" is shown with a fixed system label and the app
                    // logo instead of its profile.
                    if ("credit".equals(msg.getSender())){
                        tvLeftName.setText("系统消息");
                        Glide.with(context)
                                .load(R.mipmap.logo)
                                .apply(new RequestOptions().transform(new RoundedCornersTransformation(8, 0)))
                                .into(ivLeft);
                    }else{
                        tvLeftName.setText(senderNameCard);
                        Glide.with(context)
                                .load("http://avatars.example"+msg.getSenderProfile().getFaceUrl())
                                .apply(new RequestOptions().transform(new RoundedCornersTransformation(8, 0)))
                                .into(ivLeft);
                    }
                }else{
                    // In one-to-one chats the avatar comes from senderProfilePhoto set on the
                    // adapter, not from the message's sender profile.
                    if (isKefu) {
                        tvLeftName.setText("客服-圈哥");
                    }else {
                        tvLeftName.setText(msg.getSenderProfile().getNickName());
                    }
                    Glide.with(context)
                            .load("http://avatars.example"+senderProfilePhoto)
                            .apply(new RequestOptions().transform(new RoundedCornersTransformation(8, 0)))
                            .into(ivLeft);
                }

                tvLeftContent.setText(SpanStringUtils.getEmotionContent(1, context, tvLeftContent, builder.toString()));
            }
        }

        /**
         * Avatar taps report an account id: the sender for the left avatar (ignored for "credit")
         * and the local member for the right one. Bubble taps rebuild the joined text and pass it
         * to phoneclicklistener.
         */
        @OnClick({R.id.iv_left, R.id.iv_right, R.id.tv_leftContent, R.id.tv_rightContent})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_left:
                    if (iClickListener != null) {
                        if ("credit".equals(msg.getSender())){
                            return;
                        }else {
                            iClickListener.onClick(msg.getSender(), getLayoutPosition());
                        }
                    }
                    break;
                case R.id.iv_right:
                    if (iClickListener != null) {
                        iClickListener.onClick(member.getAccount(), getLayoutPosition());
                    }
                    break;
                case R.id.tv_leftContent:
                case R.id.tv_rightContent:
                    if (phoneclicklistener != null) {
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < msg.getElementCount(); i++) {
                            TIMElem elem = msg.getElement(i);
                            if (elem.getType() == TIMElemType.Text) {
                                builder.append(((TIMTextElem) msg.getElement(i)).getText());
                            }
                        }
                        phoneclicklistener.onClick(builder.toString(), getLayoutPosition());
                    }

                    break;
                default:
                    break;
            }

        }

        /**
         * Only the local user's own text bubble reacts to a long press; returning true marks the
         * press as handled.
         */
        @OnLongClick({R.id.tv_rightContent})
        public boolean onViewLongClicked(View view) {
            switch (view.getId()) {
                case R.id.tv_rightContent:
                    if (longclicklistener != null) {
                        longclicklistener.onClick(msg, getLayoutPosition());
                    }
                    break;
            }
            return true;
        }
    }


    class CustomHolde extends BaseHolder<TIMMessage> {

        @BindView(R.id.iv_left)
        ImageView ivLeft;
        @BindView(R.id.tv_leftName)
        TextView tvLeftName;
        @BindView(R.id.tv_leftContent)
        TextView tvLeftContent;
        @BindView(R.id.layout_left)
        LinearLayout layoutLeft;
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.tv_rightName)
        TextView tvRightName;
        @BindView(R.id.tv_rightContent)
        TextView tvRightContent;
        @BindView(R.id.layout_right)
        LinearLayout layoutRight;
        private TIMMessage msg;

        public CustomHolde(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(TIMMessage msg) {
            super.setData(msg);
            this.msg = msg;
            if (msg.isSelf()) {
                layoutLeft.setVisibility(View.GONE);
                layoutRight.setVisibility(View.VISIBLE);
                if (msg.getConversation().getType() == TIMConversationType.Group) {
                    tvRightName.setText(mineNameCard);
                } else {
                    tvRightName.setText(member.getNickname());
                }
                // getMessageType parsed the same data to status "1" or "2" before choosing this
                // holder. Status "2" shows the call-ended label and any other status shows the
                // video-call label.
                TIMCustomElem customElem = (TIMCustomElem) msg.getElement(0);
                String jsonStr = null;
                try {
                    jsonStr = new String(customElem.getData(), "UTF-8");
                    Gson gson = new Gson();
                    Room room = gson.fromJson(jsonStr, Room.class);
                    if ("2".equals(room.getStatus())) {
                        tvRightContent.setText("[视频结束]");
                    } else {
                        tvRightContent.setText("[视频通话]");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // A new click listener is set on every bind, replacing the one left by the
                // holder's previous message.
                ivRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (iClickListener != null) {
                            iClickListener.onClick(member.getAccount(), getLayoutPosition());
                        }
                    }
                });
                Glide.with(context)
                        .load(member.getProfilephoto())
                        .apply(new RequestOptions().transform(new RoundedCornersTransformation(8, 0)))
                        .into(ivRight);

            } else {
                layoutLeft.setVisibility(View.VISIBLE);
                layoutRight.setVisibility(View.GONE);
                // Naming and avatar rules match the text row, except that no "credit" case exists
                // here.
                if (msg.getConversation().getType() == TIMConversationType.Group) {
                    String senderNameCard = msg.getSenderGroupMemberProfile().getNameCard();
                    if (TextUtils.isEmpty(senderNameCard)) {
                        senderNameCard = msg.getSenderProfile().getNickName();
                    }
                    tvLeftName.setText(senderNameCard);

                    Glide.with(context)
                            .load("http://avatars.example"+msg.getSenderProfile().getFaceUrl())
                            .apply(new RequestOptions().transform(new RoundedCornersTransformation(8, 0)))
                            .into(ivLeft);
                }else{
                    if (isKefu) {
                        tvLeftName.setText("客服-圈哥");
                    }else {
                        tvLeftName.setText(msg.getSenderProfile().getNickName());
                    }
                    Glide.with(context)
                            .load("http://avatars.example"+senderProfilePhoto)
                            .apply(new RequestOptions().transform(new RoundedCornersTransformation(8, 0)))
                            .into(ivLeft);
                }
                // Same decoding as the right side; the bubble text is written to the left content
                // view instead.
                TIMCustomElem customElem = (TIMCustomElem) msg.getElement(0);
                String jsonStr = null;
                try {
                    jsonStr = new String(customElem.getData(),"UTF-8");
                    Gson gson = new Gson();
                    Room room = gson.fromJson(jsonStr, Room.class);
                    if ("2".equals(room.getStatus())){
                        tvLeftContent.setText("[视频结束]");
                    }else{
                       tvLeftContent.setText("[视频通话]");
                    }
                }catch (UnsupportedEncodingException e){
                    e.printStackTrace();
                }
                // Taps on the left avatar report the sender's account to iClickListener.
                ivLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (iClickListener != null) {
                            iClickListener.onClick(msg.getSender(), getLayoutPosition());
                        }
                    }
                });
            }
        }
    }

    /**
     * Row for custom card messages (Room status "20"), showing another account's nickname and face
     * taken from the JSON. Tapping the bubble reports that card account, and tapping an avatar
     * reports the sender or the local member.
     */
    class CardHolde extends BaseHolder<TIMMessage> {

        @BindView(R.id.iv_left)
        ImageView ivLeft;
        @BindView(R.id.tv_leftName)
        TextView tvLeftName;
        @BindView(R.id.iv_leftCard)
        ImageView iv_leftCard;
        @BindView(R.id.tv_leftContent)
        TextView tvLeftContent;
        @BindView(R.id.layout_left)
        LinearLayout layoutLeft;
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.tv_rightName)
        TextView tvRightName;
        @BindView(R.id.iv_rightCard)
        ImageView iv_rightCard;
        @BindView(R.id.tv_rightContent)
        TextView tvRightContent;
        @BindView(R.id.layout_right)
        LinearLayout layoutRight;
        private TIMMessage msg;

        public CardHolde(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final TIMMessage msg) {
            super.setData(msg);
            this.msg = msg;
            if (msg.isSelf()) {
                layoutLeft.setVisibility(View.GONE);
                layoutRight.setVisibility(View.VISIBLE);
                if (msg.getConversation().getType() == TIMConversationType.Group) {
                    tvRightName.setText(mineNameCard);
                } else {
                    tvRightName.setText(member.getNickname());
                }
                TIMCustomElem customElem = (TIMCustomElem) msg.getElement(0);
                String jsonStr = null;
                try {
                    jsonStr = new String(customElem.getData(), "UTF-8");
                    Gson gson = new Gson();
                    final Room room = gson.fromJson(jsonStr, Room.class);
                    // The card views are filled only when status is "20"; getMessageType routes
                    // only that status here.
                    if ("20".equals(room.getStatus())) {
                        tvRightContent.setText(room.getNickName());
                        Glide.with(context)
                                .load("http://avatars.example"+room.getFaceUrl())
                                .apply(new RequestOptions().override(200, 200))
                                .into(iv_rightCard);
                    }
                    // Set inside the try block, so the bubble becomes clickable only when decoding
                    // succeeded. The listener captures the decoded room and reports its account,
                    // not the sender's.
                    layoutRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (iClickListener != null) {
                                iClickListener.onClick(room.getAccount(), getLayoutPosition());
                            }
                        }
                    });
                }catch(UnsupportedEncodingException e){
                    e.printStackTrace();
                }
                // Right-avatar taps report the local member's account, as in the other holders.
                ivRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (iClickListener != null) {
                            iClickListener.onClick(member.getAccount(), getLayoutPosition());
                        }
                    }
                });
                Glide.with(context)
                        .load(member.getProfilephoto())
                        .apply(new RequestOptions().transform(new RoundedCornersTransformation(8, 0)))
                        .into(ivRight);

            } else {
                layoutLeft.setVisibility(View.VISIBLE);
                layoutRight.setVisibility(View.GONE);
                if (msg.getConversation().getType() == TIMConversationType.Group) {
                    String senderNameCard = msg.getSenderGroupMemberProfile().getNameCard();
                    if (TextUtils.isEmpty(senderNameCard)) {
                        senderNameCard = msg.getSenderProfile().getNickName();
                    }
                    tvLeftName.setText(senderNameCard);

                    Glide.with(context)
                            .load("http://avatars.example"+msg.getSenderProfile().getFaceUrl())
                            .apply(new RequestOptions().transform(new RoundedCornersTransformation(8, 0)))
                            .into(ivLeft);
                }else{
                    if (isKefu) {
                        tvLeftName.setText("客服-圈哥");
                    }else {
                        tvLeftName.setText(msg.getSenderProfile().getNickName());
                    }
                    Glide.with(context)
                            .load("http://avatars.example"+senderProfilePhoto)
                            .apply(new RequestOptions().transform(new RoundedCornersTransformation(8, 0)))
                            .into(ivLeft);
                }
                // Incoming card decoding mirrors the outgoing branch and fills the left-side card
                // views.
                TIMCustomElem customElem = (TIMCustomElem) msg.getElement(0);
                String jsonStr = null;
                try {
                    jsonStr = new String(customElem.getData(),"UTF-8");
                    Gson gson = new Gson();
                    final Room room = gson.fromJson(jsonStr, Room.class);
                    if ("20".equals(room.getStatus())){
                        tvLeftContent.setText(room.getNickName());
                        Glide.with(context)
                                .load("http://avatars.example"+room.getFaceUrl())
                                .apply(new RequestOptions().override(200, 200))
                                .into(iv_leftCard);
                    }
                    // Left-side bubble taps report the card's account taken from the decoded room.
                    layoutLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (iClickListener != null) {
                                iClickListener.onClick(room.getAccount(), getLayoutPosition());
                            }
                        }
                    });
                }catch (UnsupportedEncodingException e){
                    e.printStackTrace();
                }
                ivLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (iClickListener != null) {
                            iClickListener.onClick(msg.getSender(), getLayoutPosition());
                        }
                    }
                });
            }
        }

        /**
         * A long press on the whole right-side layout passes the message to longclicklistener.
         */
        @OnLongClick({R.id.layout_right})
        public boolean onViewLongClicked(View view) {
            switch (view.getId()) {
                case R.id.layout_right:
                    if (longclicklistener != null) {
                        longclicklistener.onClick(msg, getLayoutPosition());
                    }
                    break;
            }
            return true;
        }
    }

    /**
     * Single-line notice row used for deleted and revoked messages.
     */
    class WarningHolde extends BaseHolder<TIMMessage> {
        @BindView(R.id.tv_stat)
        TextView tv_stat;
        private TIMMessage msg;
        public WarningHolde(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(TIMMessage msg) {
            super.setData(msg);
            this.msg = msg;
            // A recall notice is chosen by sender first: the local user, the "credit" system
            // sender, a group member by name card or nickname, or a one-to-one peer by nickname.
            if (msg.isSelf()){
                tv_stat.setText("您撤回一条消息");
            }else{
                String senderNameCard = "";
                if (msg.getConversation().getType() == TIMConversationType.Group) {
                    senderNameCard = msg.getSenderGroupMemberProfile().getNameCard();
                    if (TextUtils.isEmpty(senderNameCard)) {
                        senderNameCard = msg.getSenderProfile().getNickName();
                    }
                    if ("credit".equals(msg.getSender())){
                        tv_stat.setText("系统撤回一条消息");
                    }else {
                        tv_stat.setText(senderNameCard+"撤回一条消息");
                    }
                }else{
                    tv_stat.setText(msg.getSenderProfile().getNickName()+"撤回一条消息");
                }

            }
            // Status checks run last and overwrite the recall text. A deleted message ends with
            // the deleted label whoever sent it.
            if (this.msg.status() == TIMMessageStatus.SendFail) {
                tv_stat.setText("消息已发送对方拒绝接收");
            }
            if (this.msg.status() == TIMMessageStatus.HasDeleted) {
                tv_stat.setText("该消息已删除");
            }

        }
    }

    /**
     * Row for image messages. It loads a scaled preview through loadImg, and tapping an image
     * opens a viewer over every image URL in the conversation.
     */
    class ImgHolde extends BaseHolder<TIMMessage> {

        @BindView(R.id.iv_left)
        ImageView ivLeft;
        @BindView(R.id.tv_leftName)
        TextView tvLeftName;
        @BindView(R.id.iv_leftContent)
        ImageView ivLeftContent;
        @BindView(R.id.layout_left)
        LinearLayout layoutLeft;
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.tv_rightName)
        TextView tvRightName;
        @BindView(R.id.iv_rightContent)
        ImageView ivRightContent;
        @BindView(R.id.layout_right)
        LinearLayout layoutRight;
        private TIMMessage msg;

        public ImgHolde(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final TIMMessage tiMessage) {
            super.setData(tiMessage);
            this.msg = tiMessage;
            // Element 0 is cast to an image element, matching the IMG classification in
            // getMessageType.
            TIMImageElem elem = (TIMImageElem) msg.getElement(0);
            // When the element has no server image entries, its local path is loaded directly into
            // the side that matches the sender.
            if (elem.getImageList().size() == 0) {
                if (msg.isSelf()) {
                    loadImg(getLayoutPosition(), ivRightContent, elem.getPath());
                } else {
                    loadImg(getLayoutPosition(), ivLeftContent, elem.getPath());
                }
            } else {
                // Only the Thumb entry is used. It comes from the cache when present; otherwise it
                // is downloaded to the cache path keyed by uuid and loaded on success, and a
                // download error leaves the view unchanged.
                for (TIMImage timImage : elem.getImageList()) {
                    if (timImage.getType() == TIMImageType.Thumb) {
                        final String uuid = timImage.getUuid();
                        if (FileUtil.isCacheFileExist(uuid)) {
                            if (msg.isSelf()) {
                                loadImg(getLayoutPosition(), ivRightContent, FileUtil.getCacheFilePath(uuid));
                            } else {
                                loadImg(getLayoutPosition(), ivLeftContent, FileUtil.getCacheFilePath(uuid));
                            }
                        } else {
                            timImage.getImage(FileUtil.getCacheFilePath(uuid), new TIMCallBack() {
                                @Override
                                public void onError(int i, String s) {

                                }

                                @Override
                                public void onSuccess() {
                                    if (msg != tiMessage) {
                                        return; //已复用显示其他消息
                                    }
                                    if (tiMessage.isSelf()) {
                                        loadImg(getLayoutPosition(), ivRightContent, FileUtil.getCacheFilePath(uuid));
                                    } else {
                                        loadImg(getLayoutPosition(), ivLeftContent, FileUtil.getCacheFilePath(uuid));
                                    }
                                }
                            });
                        }
                    }
                }
            }
            // Name and avatar binding follow the same side and conversation rules as the text row;
            // the image itself was handled above.
            if (msg.isSelf()) {
                layoutLeft.setVisibility(View.GONE);
                layoutRight.setVisibility(View.VISIBLE);
                if (msg.getConversation().getType() == TIMConversationType.Group) {
                    tvRightName.setText(mineNameCard);
                } else {
                    tvRightName.setText(member.getNickname());
                }
                Glide.with(context)
                        .load(member.getProfilephoto())
                        .apply(new RequestOptions().transform(new RoundedCornersTransformation(8, 0)))
                        .into(ivRight);
            } else {
                layoutLeft.setVisibility(View.VISIBLE);
                layoutRight.setVisibility(View.GONE);

                if (msg.getConversation().getType() == TIMConversationType.Group) {
                    String senderNameCard = msg.getSenderGroupMemberProfile().getNameCard();
                    if (TextUtils.isEmpty(senderNameCard)) {
                        senderNameCard = msg.getSenderProfile().getNickName();
                    }
                    tvLeftName.setText(senderNameCard);

                    Glide.with(context)
                            .load("http://avatars.example"+msg.getSenderProfile().getFaceUrl())
                            .apply(new RequestOptions().transform(new RoundedCornersTransformation(8, 0)))
                            .into(ivLeft);
                }else {
                    if (isKefu) {
                        tvLeftName.setText("客服-圈哥");
                    }else {
                        tvLeftName.setText(msg.getSenderProfile().getNickName());
                    }
                    Glide.with(context)
                            .load("http://avatars.example"+senderProfilePhoto)
                            .apply(new RequestOptions().transform(new RoundedCornersTransformation(8, 0)))
                            .into(ivLeft);
                }
            }
        }

        @OnClick({R.id.iv_left, R.id.iv_leftContent, R.id.iv_right, R.id.iv_rightContent})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_left:
                    if (iClickListener != null) {
                        iClickListener.onClick(msg.getSender(), getLayoutPosition());
                    }
                    break;
                case R.id.iv_leftContent:
                case R.id.iv_rightContent:
                    String url = "";
                    urls.clear();
                    // Scans the whole list and takes the first image entry of each image message,
                    // not necessarily the Thumb. Duplicate URLs are kept once, and the tapped
                    // message is matched by unique id. Example: rows with URLs a, b, a and a tap
                    // on the third give [a, b] and start index 0.
                    for (int i = 0; i < list.size(); i++) {
                        TIMMessage timMessage = list.get(i);
                        if (getMessageType(timMessage) == IMG) {
                            TIMImageElem elem = (TIMImageElem) timMessage.getElement(0);
                            if (elem.getImageList().size() != 0) {
                                String u = elem.getImageList().get(0).getUrl();
                                if (msg.getMsgUniqueId() == timMessage.getMsgUniqueId()) {
                                    url = u;
                                }
                                if (!urls.contains(u))
                                    urls.add(u);
                            }
                        }
                    }
                    // If the tapped message has no server image, url stays empty and indexOf gives
                    // -1 unless an empty URL was collected.
                    CommonUtils.startAnimaActivity(context, null, urls,urls.indexOf(url));
                    break;
                case R.id.iv_right:
                    if (iClickListener != null) {
                        iClickListener.onClick(member.getAccount(), getLayoutPosition());
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Only the local user's own image reacts to a long press.
         */
        @OnLongClick({R.id.iv_rightContent})
        public boolean onViewLongClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_rightContent:
                    if (longclicklistener != null) {
                        longclicklistener.onClick(msg, getLayoutPosition());
                    }
                    break;
            }
            return true;
        }
    }


    /**
     * Row for location messages. The bubble shows the location description, and tapping it reports
     * the coordinates through iLocationClickListener.
     */
    class LocationHolde extends BaseHolder<TIMMessage> {

        @BindView(R.id.iv_left)
        ImageView ivLeft;
        @BindView(R.id.tv_leftName)
        TextView tvLeftName;
        @BindView(R.id.tv_leftContent)
        TextView tvLeftContent;
        @BindView(R.id.layout_left)
        LinearLayout layoutLeft;
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.tv_rightName)
        TextView tvRightName;
        @BindView(R.id.tv_rightContent)
        TextView tvRightContent;
        @BindView(R.id.layout_right)
        LinearLayout layoutRight;
        @BindView(R.id.view_left)
        ImageView view_left;
        @BindView(R.id.view_right)
        ImageView view_right;
        @BindView(R.id.layout_leftContent)
        View layout_leftContent;
        @BindView(R.id.layout_rightConten)
        View layout_rightConten;
        private TIMMessage msg;

        public LocationHolde(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final TIMMessage msg) {
            super.setData(msg);
            this.msg = msg;
            // Joins the descriptions of all Location elements; the click handlers, however, read
            // coordinates from element 0 only.
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < msg.getElementCount(); i++) {
                TIMElem elem = msg.getElement(i);
                if (elem.getType() == TIMElemType.Location) {
                    builder.append(((TIMLocationElem) msg.getElement(i)).getDesc());
                }
            }
            if (msg.isSelf()) {
                layoutLeft.setVisibility(View.GONE);
                layoutRight.setVisibility(View.VISIBLE);
                if (msg.getConversation().getType() == TIMConversationType.Group) {
                    tvRightName.setText(mineNameCard);
                } else {
                    tvRightName.setText(member.getNickname());
                }
                tvRightContent.setText(builder.toString());
                // The click listener is reattached on every bind. It builds Location with
                // longitude first, then latitude, and does nothing if element 0 is not a location.
                layout_rightConten.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (iLocationClickListener != null) {
                            TIMElem elem = msg.getElement(0);
                            if (elem.getType() == TIMElemType.Location) {
                                TIMLocationElem locationElem = (TIMLocationElem) msg.getElement(0);
                                Location location = new Location(locationElem.getLongitude(), locationElem.getLatitude());
                                iLocationClickListener.onClick(location, getLayoutPosition());
                            }
                        }
                    }
                });
                Glide.with(context)
                        .load(member.getProfilephoto())
                        .apply(new RequestOptions().transform(new RoundedCornersTransformation(8, 0)))
                        .into(ivRight);

            } else {
                layoutLeft.setVisibility(View.VISIBLE);
                layoutRight.setVisibility(View.GONE);
                if (msg.getConversation().getType() == TIMConversationType.Group) {
                    String senderNameCard = msg.getSenderGroupMemberProfile().getNameCard();
                    if (TextUtils.isEmpty(senderNameCard)) {
                        senderNameCard = msg.getSenderProfile().getNickName();
                    }
                    tvLeftName.setText(senderNameCard);

                    Glide.with(context)
                            .load("http://avatars.example"+msg.getSenderProfile().getFaceUrl())
                            .apply(new RequestOptions().transform(new RoundedCornersTransformation(8, 0)))
                            .into(ivLeft);
                }else {
                    if (isKefu) {
                        tvLeftName.setText("客服-圈哥");
                    }else {
                        tvLeftName.setText(msg.getSenderProfile().getNickName());
                    }
                    Glide.with(context)
                            .load("http://avatars.example"+senderProfilePhoto)
                            .apply(new RequestOptions().transform(new RoundedCornersTransformation(8, 0)))
                            .into(ivLeft);
                }
                tvLeftContent.setText(builder.toString());
                // Incoming location bubbles report coordinates the same way as outgoing ones.
                layout_leftContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (iLocationClickListener != null) {
                            TIMElem elem = msg.getElement(0);
                            if (elem.getType() == TIMElemType.Location) {
                                TIMLocationElem locationElem = (TIMLocationElem) msg.getElement(0);
                                Location location = new Location(locationElem.getLongitude(), locationElem.getLatitude());
                                iLocationClickListener.onClick(location, getLayoutPosition());
                            }
                        }
                    }
                });
            }
        }

        /**
         * Avatar taps report the sender's account or the local member's account.
         */
        @OnClick({R.id.iv_left, R.id.iv_right})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_left:
                    if (iClickListener != null) {
                        iClickListener.onClick(msg.getSender(), getLayoutPosition());
                    }
                    break;
                case R.id.iv_right:
                    if (iClickListener != null) {
                        iClickListener.onClick(member.getAccount(), getLayoutPosition());
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Only the local user's location bubble reacts to a long press.
         */
        @OnLongClick({R.id.layout_rightConten})
        public boolean onViewLongClicked(View view) {
            switch (view.getId()) {
                case R.id.layout_rightConten:
                    if (longclicklistener != null) {
                        longclicklistener.onClick(msg, getLayoutPosition());
                    }
                    break;
            }
            return true;
        }
    }

    /**
     * Row for voice messages. The duration label's width grows with clip length, and tapping the
     * bubble downloads and plays the sound.
     */
    class VoiceHolde extends BaseHolder<TIMMessage> {

        @BindView(R.id.iv_left)
        ImageView ivLeft;
        @BindView(R.id.tv_leftName)
        TextView tvLeftName;
        @BindView(R.id.tv_leftTime)
        TextView tv_leftTime;
        @BindView(R.id.iv_leftContent)
        ImageView ivLeftContent;
        @BindView(R.id.layout_leftVoice)
        LinearLayout layout_leftVoice;
        @BindView(R.id.layout_left)
        LinearLayout layoutLeft;
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.tv_rightName)
        TextView tvRightName;
        @BindView(R.id.tv_rightTime)
        TextView tv_rightTime;
        @BindView(R.id.iv_rightContent)
        ImageView ivRightContent;
        @BindView(R.id.layout_rightVoice)
        LinearLayout layout_rightVoice;
        @BindView(R.id.layout_right)
        LinearLayout layoutRight;
        private AnimationDrawable frameAnimation;
        private TIMMessage msg;

        public VoiceHolde(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(TIMMessage tiMessage) {
            super.setData(tiMessage);
            msg = tiMessage;
            TIMSoundElem timSoundElem = (TIMSoundElem) msg.getElement(0);
            // The duration is shown with an "s" suffix and drives the label width.
            long length = timSoundElem.getDuration();
            LogUtils.e(length);
            if (msg.isSelf()) {
                layoutLeft.setVisibility(View.GONE);
                layoutRight.setVisibility(View.VISIBLE);
                if (msg.getConversation().getType() == TIMConversationType.Group) {
                    tvRightName.setText(mineNameCard);
                } else {
                    tvRightName.setText(member.getNickname());
                }
                tv_rightTime.setText(length + "s");
                ViewGroup.LayoutParams params = tv_rightTime.getLayoutParams();
                // Width is length times widthPerSecond, capped at maxVoiceWidth. Example: with 54
                // px per second and a 432 px cap, 5 s gives 270 px and 10 s gives 432 px.
                if (length * widthPerSecond > maxVoiceWidth) {
                    params.width = maxVoiceWidth;
                } else {
                    params.width = (int) (length * widthPerSecond);
                }
                // requestLayout is needed so that the changed width in the layout params takes
                // effect.
                tv_rightTime.requestLayout();
                Glide.with(context)
                        .load(member.getProfilephoto())
                        .apply(new RequestOptions().transform(new RoundedCornersTransformation(8, 0)))
                        .into(ivRight);

            } else {
                layoutLeft.setVisibility(View.VISIBLE);
                layoutRight.setVisibility(View.GONE);
                tv_leftTime.setText(length + "s");

                ViewGroup.LayoutParams params = tv_leftTime.getLayoutParams();
                if (length * widthPerSecond > maxVoiceWidth) {
                    params.width = maxVoiceWidth;
                } else {
                    params.width = (int) (length * widthPerSecond);
                }
                tv_leftTime.requestLayout();

                if (msg.getConversation().getType() == TIMConversationType.Group) {
                    String senderNameCard = msg.getSenderGroupMemberProfile().getNameCard();
                    if (TextUtils.isEmpty(senderNameCard)) {
                        senderNameCard = msg.getSenderProfile().getNickName();
                    }
                    tvLeftName.setText(senderNameCard);

                    Glide.with(context)
                            .load( "http://avatars.example"+msg.getSenderProfile().getFaceUrl())
                            .apply(new RequestOptions().transform(new RoundedCornersTransformation(8, 0)))
                            .into(ivLeft);
                }else {
                    if (isKefu) {
                        tvLeftName.setText("客服-圈哥");
                    }else {
                        tvLeftName.setText(msg.getSenderProfile().getNickName());
                    }
                    Glide.with(context)
                            .load("http://avatars.example"+senderProfilePhoto)
                            .apply(new RequestOptions().transform(new RoundedCornersTransformation(8, 0)))
                            .into(ivLeft);
                }
            }
        }

        @OnClick({R.id.iv_left, R.id.layout_leftVoice, R.id.iv_right, R.id.layout_rightVoice})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_left:
                    if (iClickListener != null) {
                        iClickListener.onClick(msg.getSender(), getLayoutPosition());
                    }
                    break;
                case R.id.layout_leftVoice:
                // Every tap downloads the clip to the same temp file under Constants.PATH_RECORD,
                // overwriting the previous clip. Playback starts only after a successful download;
                // download errors are ignored.
                case R.id.layout_rightVoice:
                    TIMSoundElem timSoundElem = (TIMSoundElem) msg.getElement(0);
                    final File tempAudio = new File(Constants.PATH_RECORD + "tempAudio");
                    timSoundElem.getSoundToFile(tempAudio.getAbsolutePath(), new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {

                        }

                        @Override
                        public void onSuccess() {
                            try {
                                FileInputStream fis = new FileInputStream(tempAudio);
                                // The opened stream and the holder's frameAnimation are passed to
                                // MediaUtil; exceptions from opening or playing are only printed.
                                MediaUtil.getInstance().play(fis, frameAnimation);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
                case R.id.iv_right:
                    if (iClickListener != null) {
                        iClickListener.onClick(member.getAccount(), getLayoutPosition());
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Only the local user's voice bubble reacts to a long press.
         */
        @OnLongClick({R.id.layout_rightVoice})
        public boolean onViewLongClicked(View view) {
            switch (view.getId()) {
                case R.id.layout_rightVoice:
                    if (longclicklistener != null) {
                        longclicklistener.onClick(msg, getLayoutPosition());
                    }
                    break;
            }
            return true;
        }
    }


    /**
     * Row for file messages. It shows the file name and a formatted size, and passes the file
     * element on taps.
     */
    class FileHolde extends BaseHolder<TIMMessage> {

        @BindView(R.id.iv_left)
        ImageView ivLeft;
        @BindView(R.id.tv_leftName)
        TextView tvLeftName;
        @BindView(R.id.tv_leftContent)
        TextView tvLeftContent;
        @BindView(R.id.tv_leftSize)
        TextView tv_leftSize;
        @BindView(R.id.layout_left)
        LinearLayout layoutLeft;
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.tv_rightName)
        TextView tvRightName;
        @BindView(R.id.tv_rightContent)
        TextView tvRightContent;
        @BindView(R.id.tv_rightSize)
        TextView tv_rightSize;
        @BindView(R.id.layout_right)
        LinearLayout layoutRight;
        private TIMMessage msg;

        public FileHolde(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        @Override
        public void setData(TIMMessage tiMessage) {
            super.setData(tiMessage);
            this.msg = tiMessage;
            // Views are filled only when element 0 is a file element; otherwise they keep whatever
            // an earlier bind left.
            if (msg.getElement(0).getType()==TIMElemType.File) {
                final TIMFileElem timFileElem = (TIMFileElem) msg.getElement(0);
                if (msg.isSelf()) {
                    layoutLeft.setVisibility(View.GONE);
                    layoutRight.setVisibility(View.VISIBLE);
                    if (msg.getConversation().getType() == TIMConversationType.Group) {
                        tvRightName.setText(mineNameCard);
                    } else {
                        tvRightName.setText(member.getNickname());
                    }
                    tvRightContent.setText(timFileElem.getFileName());
                    tv_rightSize.setText(CommonUtils.getFileFormatSize(timFileElem.getFileSize()));
                    // Tapping the whole right-side layout passes the file element and position to
                    // iFileClickListener.
                    layoutRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (iFileClickListener != null)
                                iFileClickListener.onClick(timFileElem, getLayoutPosition());
                        }
                    });
                    Glide.with(context)
                            .load(member.getProfilephoto())
                            .apply(new RequestOptions().transform(new RoundedCornersTransformation(8, 0)))
                            .into(ivRight);

                } else {
                    layoutLeft.setVisibility(View.VISIBLE);
                    layoutRight.setVisibility(View.GONE);
                    if (msg.getConversation().getType() == TIMConversationType.Group) {
                        String senderNameCard = msg.getSenderGroupMemberProfile().getNameCard();
                        if (TextUtils.isEmpty(senderNameCard)) {
                            senderNameCard = msg.getSenderProfile().getNickName();
                        }
                        tvLeftName.setText(senderNameCard);
                        Glide.with(context)
                                .load("http://avatars.example"+msg.getSenderProfile().getFaceUrl())
                                .apply(new RequestOptions().transform(new RoundedCornersTransformation(8, 0)))
                                .into(ivLeft);
                    }else{
                        if (isKefu) {
                            tvLeftName.setText("客服-圈哥");
                        }else {
                            tvLeftName.setText(msg.getSenderProfile().getNickName());
                        }
                        Glide.with(context)
                                .load("http://avatars.example"+senderProfilePhoto)
                                .apply(new RequestOptions().transform(new RoundedCornersTransformation(8, 0)))
                                .into(ivLeft);
                    }
                    tvLeftContent.setText(timFileElem.getFileName());
                    tv_leftSize.setText(CommonUtils.getFileFormatSize(timFileElem.getFileSize()));
                    // Incoming file rows are tapped on the whole left layout; long presses are
                    // handled only on the right layout.
                    layoutLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (iFileClickListener != null)
                                iFileClickListener.onClick(timFileElem, getLayoutPosition());
                        }
                    });
                }
            }
        }

        @OnLongClick({R.id.layout_right})
        public boolean onViewLongClicked(View view) {
            switch (view.getId()) {
                case R.id.layout_right:
                    if (longclicklistener != null) {
                        longclicklistener.onClick(msg, getLayoutPosition());
                    }
                    break;
            }
            return true;
        }
    }


    /**
     * Row for group tip messages, drawn in the text layout. Incoming tips show the message's
     * custom string next to the app logo.
     */
    class SysHolde extends BaseHolder<TIMMessage> {


        @BindView(R.id.iv_left)
        ImageView ivLeft;
        @BindView(R.id.tv_leftName)
        TextView tvLeftName;
        @BindView(R.id.tv_leftContent)
        TextView tvLeftContent;
        @BindView(R.id.layout_left)
        LinearLayout layoutLeft;
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.tv_rightName)
        TextView tvRightName;
        @BindView(R.id.tv_rightContent)
        TextView tvRightContent;
        @BindView(R.id.layout_right)
        LinearLayout layoutRight;
        TIMMessage msg;
        public SysHolde(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        @Override
        public void setData(TIMMessage tiMessage) {
            super.setData(tiMessage);
            this.msg = tiMessage;
            if (msg.isSelf()) {
                layoutLeft.setVisibility(View.GONE);
                layoutRight.setVisibility(View.VISIBLE);
                // Outgoing tips show only the name and avatar; the right content view is not set
                // here.
                if (msg.getConversation().getType() == TIMConversationType.Group) {
                    tvRightName.setText(mineNameCard);
                } else {
                    tvRightName.setText(member.getNickname());
                }
                Glide.with(context)
                        .load(member.getProfilephoto())
                        .apply(new RequestOptions().transform(new RoundedCornersTransformation(8, 0)))
                        .into(ivRight);
            } else {
                layoutLeft.setVisibility(View.VISIBLE);
                layoutRight.setVisibility(View.GONE);
                if (msg.getConversation().getType() == TIMConversationType.Group) {
                    String senderNameCard = msg.getSenderGroupMemberProfile().getNameCard();
                    if (TextUtils.isEmpty(senderNameCard)) {
                        senderNameCard = msg.getSenderProfile().getNickName();
                    }
                    tvLeftName.setText(senderNameCard);
                } else{
                    if (isKefu) {
                        tvLeftName.setText("客服-圈哥");
                    }else {
                        tvLeftName.setText(msg.getSenderProfile().getNickName());
                    }
                }
                // The left content comes from getCustomStr, not from the tips element, and the
                // avatar is always the app logo.
                tvLeftContent.setText(msg.getCustomStr());
                Glide.with(context)
                        .load(R.mipmap.logo)
                        .apply(new RequestOptions().transform(new RoundedCornersTransformation(8, 0)))
                        .into(ivLeft);
            }
        }

        /**
         * Left-avatar taps do nothing; right-avatar taps report the local member's account.
         */
        @OnClick({R.id.iv_left, R.id.iv_right})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_left:

                    break;
                case R.id.iv_right:
                    if (iClickListener != null) {
                        iClickListener.onClick(member.getAccount(), getLayoutPosition());
                    }

                    break;
                default:
                    break;
            }
        }

        /**
         * A long press on the right layout passes the message on.
         */
        @OnLongClick({R.id.layout_right})
        public boolean onViewLongClicked(View view) {
            switch (view.getId()) {
                case R.id.layout_right:
                    if (longclicklistener != null) {
                        longclicklistener.onClick(msg, getLayoutPosition());
                    }

                    break;
            }
            return true;
        }
    }

    /**
     * Row for messages whose status is SendFail. It shows their joined text like the text row,
     * plus a status line.
     */
    class SendFail extends BaseHolder<TIMMessage>{
        @BindView(R.id.iv_left)
        ImageView ivLeft;
        @BindView(R.id.tv_leftName)
        TextView tvLeftName;
        @BindView(R.id.tv_leftContent)
        TextView tvLeftContent;
        @BindView(R.id.layout_left)
        LinearLayout layoutLeft;
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.tv_rightName)
        TextView tvRightName;
        @BindView(R.id.tv_rightContent)
        TextView tvRightContent;
        @BindView(R.id.layout_right)
        LinearLayout layoutRight;
        @BindView(R.id.tv_stat)
        TextView tv_stat;
        private TIMMessage msg;

        public SendFail(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void setData(TIMMessage msg) {
            super.setData(msg);
            this.msg = msg;
            // Joins the text of all Text elements, as in TextHolde; a failed message without text
            // shows an empty bubble.
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < msg.getElementCount(); i++) {
                TIMElem elem = msg.getElement(i);
                if (elem.getType() == TIMElemType.Text) {
                    builder.append(((TIMTextElem) msg.getElement(i)).getText());
                }
            }
            if (msg.isSelf()) {
                layoutLeft.setVisibility(View.GONE);
                layoutRight.setVisibility(View.VISIBLE);
                if (msg.getConversation().getType() == TIMConversationType.Group) {
                    tvRightName.setText(mineNameCard);
                } else {
                    tvRightName.setText(member.getNickname());
                }
                tvRightContent.setText(SpanStringUtils.getEmotionContent(1, context, tvRightContent, builder.toString()));
                Glide.with(context)
                        .load(member.getProfilephoto())
                        .apply(new RequestOptions().transform(new RoundedCornersTransformation(8, 0)))
                        .into(ivRight);

            } else {
                layoutLeft.setVisibility(View.VISIBLE);
                layoutRight.setVisibility(View.GONE);
                if (msg.getConversation().getType() == TIMConversationType.Group) {
                    String senderNameCard = msg.getSenderGroupMemberProfile().getNameCard();
                    if (TextUtils.isEmpty(senderNameCard)) {
                        senderNameCard = msg.getSenderProfile().getNickName();
                    }
                    // The "credit" sender in groups gets the system label and the app logo, as in
                    // the text row.
                    if ("credit".equals(msg.getSender())){
                        tvLeftName.setText("系统消息");
                        Glide.with(context)
                                .load(R.mipmap.logo)
                                .apply(new RequestOptions().transform(new RoundedCornersTransformation(8, 0)))
                                .into(ivLeft);
                    }else{
                        tvLeftName.setText(senderNameCard);

                        Glide.with(context)
                                .load( "http://avatars.example"+msg.getSenderProfile().getFaceUrl())
                                .apply(new RequestOptions().transform(new RoundedCornersTransformation(8, 0)))
                                .into(ivLeft);
                    }
                }else{
                    if (isKefu) {
                        tvLeftName.setText("客服-圈哥");
                    }else {
                        tvLeftName.setText(msg.getSenderProfile().getNickName());
                    }
                    Glide.with(context)
                            .load("http://avatars.example"+senderProfilePhoto)
                            .apply(new RequestOptions().transform(new RoundedCornersTransformation(8, 0)))
                            .into(ivLeft);
                }
                tvLeftContent.setText(SpanStringUtils.getEmotionContent(1, context, tvLeftContent, builder.toString()));
            }
            // The status label is written only for SendFail, so it relies on getMessageType
            // sending just those messages to this holder.
            if (this.msg.status() == TIMMessageStatus.SendFail){
                tv_stat.setText("消息已发送对方拒绝接收");
            }
        }

        @OnLongClick({R.id.tv_rightContent})
        public boolean onViewLongClicked(View view) {
            switch (view.getId()) {
                case R.id.tv_rightContent:
                    if (longclicklistener != null) {
                        longclicklistener.onClick(msg, getLayoutPosition());
                    }
                    break;
            }
            return true;
        }

        /**
         * Same click routing as the text row: avatars report accounts (the "credit" sender is
         * ignored), and bubble taps pass the joined text to phoneclicklistener.
         */
        @OnClick({R.id.iv_left, R.id.iv_right, R.id.tv_rightContent, R.id.tv_leftContent})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_left:
                    if (iClickListener != null) {
                        if ("credit".equals(msg.getSender())){
                            return;
                        }else {
                            iClickListener.onClick(msg.getSender(), getLayoutPosition());
                        }
                    }
                    break;
                case R.id.iv_right:
                    if (iClickListener != null) {
                        iClickListener.onClick(member.getAccount(), getLayoutPosition());
                    }
                    break;
                case R.id.tv_leftContent:
                case R.id.tv_rightContent:
                    if (phoneclicklistener != null) {
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < msg.getElementCount(); i++) {
                            TIMElem elem = msg.getElement(i);
                            if (elem.getType() == TIMElemType.Text) {
                                builder.append(((TIMTextElem) msg.getElement(i)).getText());
                            }
                        }
                        phoneclicklistener.onClick(builder.toString(), getLayoutPosition());
                    }

                    break;
                default:
                    break;
            }

        }
    }
}
