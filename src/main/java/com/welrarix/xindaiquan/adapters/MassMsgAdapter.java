/*
 * Renders a mass-message history in a RecyclerView, where each MassMsgBean carries one chat
 * message plus the names and count of its recipients. getItemViewType classifies each row by its
 * message's first element through getMessageType. onCreateViewHolder then inflates a matching
 * holder, and onBindViewHolder hands the bean to that holder's setData. A bean with no message
 * becomes the header row showing the recipient count. Holders share the adapter's list, context,
 * voice-width settings and click listener. Set the listener before rows bind, because holders
 * attach click handlers only when it is non-null at bind time.
 */
package com.welrarix.xindaiquan.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.beans.MassMsgBean;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.beans.Room;
import com.welrarix.xindaiquan.chatkeyboard.utils.SpanStringUtils;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.managers.MemberManager;
import com.welrarix.xindaiquan.utils.CommonUtils;
import com.welrarix.xindaiquan.utils.Constants;
import com.welrarix.xindaiquan.utils.MediaUtil;
import com.welrarix.xindaiquan.views.refrushRecyclerView.BaseViewHolder;
import com.tencent.TIMCallBack;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElemType;
import com.tencent.TIMFileElem;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMImageElem;
import com.tencent.TIMLocationElem;
import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;
import com.tencent.TIMTextElem;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Every holder except the header shows a "sent successfully to" line through BaseHolder before its
 * own content.
 */
public class MassMsgAdapter extends RecyclerView.Adapter<BaseViewHolder<MassMsgBean>> {
    /**
     * Row view types returned by getMessageType; FILE, LOCATION and CUSTOM_CARD also serve as the
     * type code passed to the click listener.
     */
    public static final int TEXT = 0;
    public static final int IMG = 1;
    public static final int CUSTOM = 2;
    public static final int FILE = 4;
    public static final int GROUPTIP = 5;
    public static final int LOCATION = 6;
    public static final int VIOCE = 3;
    public static final int CUSTOM_VIDEO = 7;
    public static final int CUSTOM_CARD = 8;
    public static final int Header = 9;
    /**
     * Never null after setList; getItemViewType and the image tap handler index into it directly.
     */
    private List<MassMsgBean> list = new ArrayList<>();
    private Context context;
    private String mineNameCard = "";
    private String senderProfilePhoto = "";

    private List<String> urls = new ArrayList<>();
    private IClickListener<TIMMessage> clicklistener;
    /**
     * Voice label width in pixels: it grows by widthPerSecond for each unit of duration and is
     * capped at two fifths of the screen width.
     */
    private int maxVoiceWidth;
    private int widthPerSecond;
    private Member member;

    public MassMsgAdapter(Context context) {
        this.context = context;
        member = MemberManager.getMember(context);

        // Integer division: on a 1080 px wide screen, maxVoiceWidth is 2160 / 5 = 432 and
        // widthPerSecond is 432 / 8 = 54, so a duration of 8 or more reaches the cap.
        maxVoiceWidth = CommonUtils.getScreenWidth(context) * 2 / 5;
        widthPerSecond = maxVoiceWidth / 8;
    }

    public void setSenderProfilePhoto(String senderProfilePhoto) {
        this.senderProfilePhoto = senderProfilePhoto;
    }

    public void setMineNameCard(String mineNameCard) {
        this.mineNameCard = mineNameCard;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list reach the
     * screen only after another notify call; null becomes an empty list.
     */
    public void setList(List<MassMsgBean> list) {
        this.list = list == null ? new ArrayList<MassMsgBean>() : list;
        notifyDataSetChanged();
    }

    public List<MassMsgBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public BaseViewHolder<MassMsgBean> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Maps each view type to a layout and a holder. CUSTOM_VIDEO rows reuse the text layout
        // and TextHolde, and GROUPTIP rows reuse the text layout with SysHolde.
        switch (viewType) {
            case CUSTOM_VIDEO:
            case TEXT:
                //文本
                LinearLayout textLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_mass_text, parent, false);
                return new MassMsgAdapter.TextHolde(textLayout);
            case IMG:
                //图片
                LinearLayout imgLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_mass_image, parent, false);
                return new MassMsgAdapter.ImgHolde(imgLayout);
            case Header:
                LinearLayout headerLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.header_mass_message, parent, false);
                return new MassMsgAdapter.HeaderHolde(headerLayout);
            case VIOCE:
                //语音
                LinearLayout voiceLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_mass_vioce, parent, false);
                return new MassMsgAdapter.VoiceHolde(voiceLayout);
            case FILE:
                //文件
                LinearLayout fileLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_mass_file, parent, false);
                return new MassMsgAdapter.FileHolde(fileLayout);
            case GROUPTIP:
                //群组
                LinearLayout sysLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_mass_text, parent, false);
                return new MassMsgAdapter.SysHolde(sysLayout);
            case LOCATION:
                //位置
                LinearLayout ShareLocationLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_mass_location, parent, false);
                return new MassMsgAdapter.LocationHolde(ShareLocationLayout);

            case CUSTOM_CARD:
                //名片
                LinearLayout cardLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_mass_card, parent, false);
                return new MassMsgAdapter.CardHolde(cardLayout);
            default:
                return null;

        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<MassMsgBean> holder, int position) {
        // Each holder's setData draws the row from the bean alone; the position is not passed on.
        holder.setData(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type is derived again on every call from the message's first element; nothing is
        // cached per position.
        if (list.size() != 0) {
            return getMessageType(list.get(position).getMessage());
        } else {
            return TEXT;
        }

    }


    /**
     * 加载图片.
     */
    private void loadImg(int position, final ImageView imageView, final String url) {
        // Loads the image as a bitmap capped at 200 by 200 and, once it is ready, sizes the view
        // to 100 dp wide while keeping the bitmap's aspect ratio.
        Glide.with(context).asBitmap().load(url).apply(new RequestOptions().override(200, 200)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Height over width: a 200 x 150 bitmap gives 0.75, so with 100 dp equal
                        // to 300 px the view becomes 300 x 225 px.
                        float radio = (float) resource.getHeight() / (float) resource.getWidth();
                        //图片显示的大小
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        int imgw = resource.getWidth();
                        // Whatever the bitmap's width, imgw ends up as 100 dp in pixels, so every
                        // image row has the same width.
                        if (imgw != CommonUtils.dp2px(context, 100)) {
                            imgw = CommonUtils.dp2px(context, 100);
                        }
                        layoutParams.height = (int) (radio * imgw);
                        layoutParams.width = imgw;
                        imageView.setLayoutParams(layoutParams);
                        imageView.setImageBitmap(resource);
                        // The tag records which URL the displayed bitmap came from.
                        imageView.setTag(url);
                    }
                });
            }
        });
    }

    /**
     * 获取名字.
     */
    private String getName(TIMGroupMemberInfo tMember) {
        // Prefers the member's group name card and falls back to the user id when the card is an
        // empty string.
        if (tMember.getNameCard().equals("")) {
            return tMember.getUser();
        } else {
            return tMember.getNameCard();
        }
    }

    /**
     * 获取消息类型.
     */
    public int getMessageType(TIMMessage message) {
        // A bean without a message marks the header row.
        if (message == null) {
            return Header;
        } else {


            // Only the first element decides the type; some holders read later elements, but those
            // never change the row type.
            TIMElemType timElemType = message.getElement(0).getType();
            switch (timElemType) {
                case Text:
                case Face:
                    //文本
                    return TEXT;
                case Image:
                    //图片
                    return IMG;
                case GroupTips:
                    //系统通知
                    return GROUPTIP;

                case Sound:
                    //语音
                    return VIOCE;

                case Location:
                    //位置
                    return LOCATION;

                case File:
                    //文件
                    return FILE;

                case Custom:
                    TIMCustomElem timCustomElem = (TIMCustomElem) message.getElement(0);

                    try {
                        // A custom element's payload is decoded as UTF-8 JSON into a Room, and its
                        // status string selects the row type.
                        String json = new String(timCustomElem.getData(), "UTF-8");

                        Gson gson = new Gson();
                        Room room = gson.fromJson(json, Room.class);
                        // Status "1" or "2" gives a video row, "20" gives a card row, and any
                        // other status gives a text row; for example, "20" is rendered by
                        // CardHolde.
                        if ("2".equals(room.getStatus()) || "1".equals(room.getStatus())) {
                            return CUSTOM_VIDEO;
                        }
                        if ("20".equals(room.getStatus())) {
                            return CUSTOM_CARD;
                        }
                        return TEXT;

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        return TEXT;
                    }
            }

        }
        // Element types not listed above also fall back to TEXT.
        return TEXT;
    }

    /**
     * Holders attach click handlers only if this listener is already set when they bind, so set it
     * before the list is shown.
     */
    public void setiItemLongClickListener(IClickListener<TIMMessage> clicklistener) {
        this.clicklistener = clicklistener;
    }

    /**
     * Common base for content rows; tv_Name holds the line naming the recipients. The viewType
     * constructor stores the type without binding views, while the single-argument one binds
     * tv_Name.
     */
    class BaseHolder<T> extends BaseViewHolder<MassMsgBean> {
        @BindView(R.id.tv_Name)
        TextView tv_Name;
        private int viewType;

        public BaseHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
        }

        public BaseHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(MassMsgBean msgBean) {
            // Prefixes the recipient names with a label meaning "sent successfully to:".
            tv_Name.setText("已成功发送至:" + msgBean.getNames());
        }
    }

    class TextHolde extends BaseHolder<MassMsgBean> {
        private MassMsgBean msg;
        @BindView(R.id.tv_content)
        TextView tv_content;

        public TextHolde(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(MassMsgBean msgBean) {
            super.setData(msgBean);
            this.msg = msgBean;
            StringBuilder sb = new StringBuilder();
            // Joins the text of every Text element in order. Face and other element types add
            // nothing, so a custom-video row shows only whatever Text elements its message
            // carries.
            for (int i = 0; i < msgBean.getMessage().getElementCount(); i++) {
                if (msgBean.getMessage().getElement(i).getType() == TIMElemType.Text) {
                    TIMTextElem elem = (TIMTextElem) msgBean.getMessage().getElement(i);
                    sb.append(elem.getText());
                }

            }
            tv_content.setText(SpanStringUtils.getEmotionContent(1, context, tv_content, sb.toString()));

        }
    }

    /**
     * The header extends BaseViewHolder directly, so it gets no "sent to" prefix; it reads the
     * bean's count and names, never its message.
     */
    class HeaderHolde extends BaseViewHolder<MassMsgBean> {
        private MassMsgBean msg;
        @BindView(R.id.tv_namesCount)
        TextView tv_namesCount;
        @BindView(R.id.tv_Name)
        TextView tv_Name;

        public HeaderHolde(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(MassMsgBean msgBean) {
            super.setData(msgBean);
            this.msg = msgBean;
            // Reads as "you will send a message to N friends"; a count of 3 gives N = 3.
            tv_namesCount.setText("你将发消息给" + msgBean.getCount() + "位好友");
            tv_Name.setText(msgBean.getNames());
        }
    }

    class ImgHolde extends BaseHolder<MassMsgBean> {
        private MassMsgBean msg;
        @BindView(R.id.iv_image)
        ImageView iv_image;

        public ImgHolde(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(MassMsgBean msgBean) {
            super.setData(msgBean);
            this.msg = msgBean;
            // The thumbnail loads from the image element's path, while the viewer opened on tap
            // uses the first URL in the element's image list.
            TIMImageElem imgEle = (TIMImageElem) msgBean.getMessage().getElement(0);
            String imgPath = imgEle.getPath();

            loadImg(getLayoutPosition(), iv_image, imgPath);
            // A tap opens the image viewer over all image rows rather than calling the listener;
            // the listener only decides whether a handler is attached.
            if (clicklistener != null) {
                iv_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String curUrl = "";
                        // urls is an adapter field rebuilt from scratch on every tap, so it holds
                        // only the images in the current list.
                        urls.clear();
                        //轮询
                        for (int i = 0; i < list.size(); i++) {
                            TIMMessage msgBean = list.get(i).getMessage();
                            int type = MassMsgAdapter.this.getMessageType(msgBean);
                            if (type == IMG) {
                                //图片
                                TIMImageElem imgEle = (TIMImageElem) msgBean.getElement(0);
                                // An image message with no image entries adds nothing. If that
                                // message is the tapped one, curUrl stays empty and the start
                                // index becomes -1.
                                if (imgEle.getImageList().size() == 0) {
                                    continue;
                                }
                                String url = imgEle.getImageList().get(0).getUrl();
                                // The tapped image is found by matching message unique ids; msg is
                                // the bean most recently bound to this holder.
                                if (msg.getMessage().getMsgUniqueId() == msgBean.getMsgUniqueId()) {
                                    curUrl = url;
                                }
                                // Each URL is added only once, so the start index counts distinct
                                // images.
                                if (!urls.contains(url)) {
                                    urls.add(url);
                                }

                            }
                        }
                        // Example: rows A (url1), B (url1) and C (url2); tapping C gives urls
                        // [url1, url2] and start index 1.
                        CommonUtils.startAnimaActivity(context, null, urls, urls.indexOf(curUrl));
                    }
                });
            }

        }
    }

    /**
     * Shows a shared contact card taken from a custom element whose JSON status is "20".
     */
    class CardHolde extends BaseHolder<BaseHolder<MassMsgBean>> {
        private MassMsgBean msg;
        @BindView(R.id.cardView)
        View cardView;
        @BindView(R.id.tv_leftContent)
        TextView tv_leftContent;
        @BindView(R.id.iv_leftCard)
        ImageView iv_leftCard;

        public CardHolde(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(MassMsgBean msgBean) {
            super.setData(msgBean);
            this.msg = msgBean;

            TIMCustomElem timCustomElem = (TIMCustomElem) msgBean.getMessage().getElement(0);

            String json = null;
            try {
                json = new String(timCustomElem.getData(), "UTF-8");
                Gson gson = new Gson();
                Room room = gson.fromJson(json, Room.class);
                // The picture comes from a fixed host prefix joined with the room's face path,
                // capped at 200 by 200.
                if ("20".equals(room.getStatus())) {


                    tv_leftContent.setText(room.getNickName());
                    Glide.with(context).load("http://images.example" + room.getFaceUrl()).apply(new RequestOptions().override(200, 200)).into(iv_leftCard);


                }
                // The handler forwards the whole message with the CUSTOM_CARD code, and it reads
                // msg at tap time, so a recycled holder reports its current bean.
                if (clicklistener != null) {
                    cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            clicklistener.onClick(msg.getMessage(), CUSTOM_CARD);
                        }
                    });
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Voice row: the time label's width grows with the clip's duration, and a tap downloads the
     * audio to a file and plays it.
     */
    class VoiceHolde extends BaseHolder<MassMsgBean> {
        private MassMsgBean msg;
        @BindView(R.id.tv_rightTime)
        TextView tv_rightTime;
        @BindView(R.id.layout_voice)
        View layout_voice;

        private AnimationDrawable frameAnimation;

        public VoiceHolde(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(MassMsgBean msgBean) {
            super.setData(msgBean);
            this.msg = msgBean;


            TIMSoundElem timSoundElem = (TIMSoundElem) this.msg.getMessage().getElement(0);
            // The duration is shown with an "s" suffix and also scales the label's width.
            long length = timSoundElem.getDuration();
            LogUtils.e(length);
            tv_rightTime.setText(length + "s");

            //取控件textView当前的布局参数
            ViewGroup.LayoutParams layoutParams = tv_rightTime.getLayoutParams();

            //宽度按时长增长，最大为screenW
            if (widthPerSecond * length > maxVoiceWidth) {
                // With 54 px per unit and a 432 px cap, a duration of 5 gets 270 px, 8 gets
                // exactly 432, and 9 (486) is capped at 432.
                layoutParams.width = maxVoiceWidth;
            } else {
                layoutParams.width = (int) (widthPerSecond * length);
            }

            if (clicklistener != null) {
                layout_voice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TIMSoundElem soundElem = (TIMSoundElem) VoiceHolde.this.msg.getMessage().getElement(0);
                        // Every voice tap writes to the same tempAudio file under the record path,
                        // replacing the previous download.
                        final File tempAudio = new File(Constants.PATH_RECORD + "tempAudio");
                        soundElem.getSoundToFile(tempAudio.getAbsolutePath(), new TIMCallBack() {
                            //获取音频文件
                            @Override
                            public void onError(int code, String desc) {
                            }

                            @Override
                            public void onSuccess() {
                                try {
                                    FileInputStream fis = new FileInputStream(tempAudio);
                                    // After the download succeeds, the file is streamed to the
                                    // shared MediaUtil player together with this holder's
                                    // frameAnimation; exceptions from opening or playing are only
                                    // printed.
                                    MediaUtil.getInstance().play(fis, frameAnimation);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
            }
            // The width was changed on the existing LayoutParams object without calling
            // setLayoutParams, so a layout request is needed for the new width to take effect.
            tv_rightTime.requestLayout();//确保布局更新了

        }
    }

    /**
     * Location row: shows the descriptions of all location elements and forwards taps with the
     * LOCATION code.
     */
    class LocationHolde extends BaseHolder<MassMsgBean> {
        private MassMsgBean msg;
        @BindView(R.id.tv_leftContent)
        TextView tvLeftContent;

        @BindView(R.id.layout_loc)
        View layout_loc;

        public LocationHolde(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void setData(MassMsgBean data) {
            super.setData(data);

            this.msg = data;

            StringBuilder sb = new StringBuilder();
            // Descriptions are joined in element order with no separator.
            for (int i = 0; i < data.getMessage().getElementCount(); i++) {
                if (data.getMessage().getElement(i).getType() == TIMElemType.Location) {
                    TIMLocationElem locationElem = (TIMLocationElem) data.getMessage().getElement(i);
                    sb.append(locationElem.getDesc());
                }

            }

            tvLeftContent.setText(sb.toString());
            if (clicklistener != null) {
                layout_loc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The handler captures the bean passed to this bind, not the msg field.
                        clicklistener.onClick(data.getMessage(), LOCATION);
                    }
                });
            }

        }
    }

    /**
     * File row: shows the name and formatted size when the first element is a file element, and
     * forwards taps with the FILE code.
     */
    class FileHolde extends BaseHolder<MassMsgBean> {
        private MassMsgBean msg;
        @BindView(R.id.tv_leftContent)
        TextView tvLeftContent;

        @BindView(R.id.tv_leftSize)
        TextView tv_leftSize;

        @BindView(R.id.layout_file)
        View layout_file;

        public FileHolde(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void setData(MassMsgBean data) {
            super.setData(data);

            this.msg = data;


            if (msg.getMessage().getElement(0).getType() == TIMElemType.File) {
                TIMFileElem fileElem = (TIMFileElem) msg.getMessage().getElement(0);
                tvLeftContent.setText(fileElem.getFileName());
                tv_leftSize.setText(CommonUtils.getFileFormatSize(fileElem.getFileSize()));

            }

            if (clicklistener != null) {
                layout_file.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clicklistener.onClick(data.getMessage(), FILE);
                    }
                });
            }

        }
    }

    /**
     * 系统消息.
     */
    class SysHolde extends BaseHolder<MassMsgBean> {

        /**
         * Group-tip row: reuses the text layout and, like TextHolde, shows only the joined Text
         * elements of the message.
         */
        MassMsgBean msg;
        @BindView(R.id.tv_content)
        TextView tv_content;


        public SysHolde(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(MassMsgBean msg) {
            super.setData(msg);

            this.msg = msg;

            this.msg = msg;

            StringBuilder sb = new StringBuilder();
            // Group-tip elements add nothing to the string; only Text elements are appended.
            for (int i = 0; i < msg.getMessage().getElementCount(); i++) {
                if (msg.getMessage().getElement(i).getType() == TIMElemType.Text) {
                    TIMTextElem elem = (TIMTextElem) msg.getMessage().getElement(i);
                    sb.append(elem.getText());
                }

            }
            tv_content.setText(SpanStringUtils.getEmotionContent(1, context, tv_content, sb.toString()));

        }
    }

}
