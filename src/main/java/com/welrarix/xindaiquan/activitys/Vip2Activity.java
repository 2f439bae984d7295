/*
 * Shows a membership purchase screen. It loads the paid membership tiers, either from the
 * MemoryData cache or through api.mineVipProducts, and shows each one as a swipeable banner page
 * and a price card. It also shows the user's current level and expiry from api.mineCer. Tapping a
 * card sets vipId, and submit sends vipId with the typed amount to api.genOrder. The returned
 * order either goes straight to success or opens a pay dialog that starts an Alipay or WeChat
 * payment. A confirmed payment is reported back, and the screen then refreshes and stores the
 * member, broadcasts ACTION_RECHARGE_SUCCESS and closes.
 */
package com.welrarix.xindaiquan.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.welrarix.xindaiquan.MemoryData;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.beans.MineCer;
import com.welrarix.xindaiquan.beans.Order;
import com.welrarix.xindaiquan.beans.VipProduct;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.utils.Constants;
import com.welrarix.xindaiquan.utils.SPUtil;
import com.welrarix.xindaiquan.utils.ToastUtil;
import com.welrarix.xindaiquan.views.CashEditText;
import com.welrarix.xindaiquan.views.RoundCornerTextView;
import com.welrarix.xindaiquan.views.dialogs.bottom.BottomDialog_Pay;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Vip2Activity extends BaseActivity {

    /**
     * Filled in by Vip2Activity_ViewBinding, whose lookups are all required, so each of these ids
     * must exist in the bound layout.
     */
    @BindView(R.id.banner)
    ViewPager mBanner;
    @BindView(R.id.ll_page_indicator)
    LinearLayout mLlPageIndicator;
    @BindView(R.id.tv_vip1_price)
    TextView mTvVip1Price;
    @BindView(R.id.tv_vip1_time)
    TextView mTvVip1Time;
    @BindView(R.id.rl_vip1)
    RelativeLayout mRlVip1;
    @BindView(R.id.tv_vip2_price)
    TextView mTvVip2Price;
    @BindView(R.id.tv_vip2_time)
    TextView mTvVip2Time;
    @BindView(R.id.rl_vip2)
    RelativeLayout mRlVip2;
    @BindView(R.id.tv_vip3_price)
    TextView mTvVip3Price;
    @BindView(R.id.tv_vip3_time)
    TextView mTvVip3Time;
    @BindView(R.id.rl_vip3)
    RelativeLayout mRlVip3;
    @BindView(R.id.et)
    CashEditText mEtSum;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.tv_notVip)
    TextView tvNotVip;
    @BindView(R.id.tv_level)
    RoundCornerTextView tvLevel;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Paid tiers left after the filter in handleVipInfo, kept in server order; card indexes 0 to 2
     * in handleVip refer to positions in this list.
     */
    private List<VipProduct> mVipProducts = new ArrayList<>();
    /**
     * Prebuilt banner pages that ViewPagerAdapter serves as they are; the adapter never inflates
     * pages itself.
     */
    private List<View> mVipViews = new ArrayList<>();
    private ViewPagerAdapter mAdapter;
    /**
     * Product id sent to genOrder. It starts empty, is set to the id "1" product when the banners
     * are built, and is overwritten by handleVip on each card tap.
     */
    private String vipId = "";

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        // The adapter must exist before handleVipInfo calls notifyDataSetChanged, which runs
        // synchronously on the cache path below.
        mAdapter = new ViewPagerAdapter();
        mBanner.setAdapter(mAdapter);
        mBanner.setOnPageChangeListener(mOnPageChangeListener);
        // Three dots are created up front, whatever number of tiers arrives, and the first one is
        // marked current.
        makePageIndicator(3, 0);
        // 获取VIP信息
        if (MemoryData.newInstance().getVipProducts(this) == null) {
            // On a cache miss the tiers are fetched, the raw list is stored in MemoryData so later
            // visits skip the request, and then it is rendered; on a hit the cached list is
            // rendered directly.
            api.mineVipProducts(new IBaseRequestImp<List<VipProduct>>() {
                @Override
                public void onRequestSuccess(List<VipProduct> datas) {
                    MemoryData.newInstance().setVipProducts(Vip2Activity.this, datas);
                    handleVipInfo(datas);
                }
            });
        } else {
            handleVipInfo(MemoryData.newInstance().getVipProducts(this));
        }

        api.mineCer(new IBaseRequestImp<MineCer>() {
            @Override
            public void onRequestSuccess(MineCer cer) {
                // Only the string "1" counts as a member; any other value shows the non-member
                // label and hides level and expiry.
                if ("1".equals(cer.getIsvip())) {
                    tvNotVip.setVisibility(View.GONE);
                    tvLevel.setVisibility(View.VISIBLE);
                    tvTime.setVisibility(View.VISIBLE);
                    // For example, grade "2" shows as "VIP2".
                    tvLevel.setText("VIP" + cer.getGrade());
                    tvTime.setText("到期时间：" + cer.getVipexpire());
                } else {
                    tvNotVip.setVisibility(View.VISIBLE);
                    tvLevel.setVisibility(View.GONE);
                    tvTime.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public Api onApiCreate() {
        return new Api(this);
    }

    @Override
    public View getTitleView() {
        return mTitle;
    }

    /**
     * Drops the entry named 普通会员 and any entry with id "0", then builds the UI from what is left.
     * The list is cleared first, so repeated calls do not pile up products.
     */
    private void handleVipInfo(List<VipProduct> datas) {
        mVipProducts.clear();
        for (int i = 0; i < datas.size(); i++) {
            if ("普通会员".equals(datas.get(i).getName()) || "0".equals(datas.get(i).getId())) {
                continue;
            }
            mVipProducts.add(datas.get(i));

        }
        handleVipInfo2();
    }

    private void handleVipInfo2() {
        // The screen has exactly three cards, so any other count after filtering renders nothing
        // and the banner stays empty.
        if (mVipProducts.size() != 3) {
            return;
        }
        for (int i = 0; i < mVipProducts.size(); i++) {
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            View v = layoutInflater.inflate(R.layout.item_vip_banner, null);
            ImageView iv = v.findViewById(R.id.iv_vip_top);
            TextView tvTitle = v.findViewById(R.id.tv_vip_title);
            TextView tvContent = v.findViewById(R.id.tv_vip_content);

            // 设置内容
            if ("1".equals(mVipProducts.get(i).getId())) {
                // Ids "1", "2" and "3" each fill their own price card and pick their banner
                // drawables, wherever they sit in the list. An entry with any other id still adds
                // a page that keeps the layout's default content.
                mTvVip1Price.setText(mVipProducts.get(i).getPrice());
                v.setBackgroundResource(R.drawable.vip1_banner_bg);
                iv.setImageResource(R.drawable.vip1_banner_top);
                tvTitle.setText(mVipProducts.get(i).getName());
                String potence = mVipProducts.get(i).getPotence();
                // The potence text marks line breaks with the literal "&amp;br", and every piece
                // is followed by a newline, so "A&amp;brB" becomes "A\nB\n" with a trailing
                // newline.
                String[] arr = potence.split("&amp;br");
                StringBuilder sb = null;
                if (arr != null) {
                    sb = new StringBuilder();
                    for (int j = 0; j < arr.length; j++) {
                        sb.append(arr[j]);
                        sb.append("\n");
                    }
                }
                if (sb != null) {
                    tvContent.setText(sb.toString());
                } else {
                    tvContent.setText(potence);
                }
                // Preselects tier "1", so submitting without tapping a card still sends a product
                // id.
                vipId = mVipProducts.get(i).getId();
            } else if ("2".equals(mVipProducts.get(i).getId())) {
                mTvVip2Price.setText(mVipProducts.get(i).getPrice());
                v.setBackgroundResource(R.drawable.vip2_banner_bg);
                iv.setImageResource(R.drawable.vip2_banner_top);
                tvTitle.setText(mVipProducts.get(i).getName());
                String potence = mVipProducts.get(i).getPotence();
                String[] arr = potence.split("&amp;br");
                StringBuilder sb = null;
                if (arr != null) {
                    sb = new StringBuilder();
                    for (int j = 0; j < arr.length; j++) {
                        sb.append(arr[j]);
                        sb.append("\n");
                    }
                }
                if (sb != null) {
                    tvContent.setText(sb.toString());
                } else {
                    tvContent.setText(potence);
                }
            } else if ("3".equals(mVipProducts.get(i).getId())) {
                mTvVip3Price.setText(mVipProducts.get(i).getPrice());
                v.setBackgroundResource(R.drawable.vip3_banner_bg);
                iv.setImageResource(R.drawable.vip3_banner_top);
                tvTitle.setText(mVipProducts.get(i).getName());
                String potence = mVipProducts.get(i).getPotence();
                String[] arr = potence.split("&amp;br");
                StringBuilder sb = null;
                if (arr != null) {
                    sb = new StringBuilder();
                    for (int j = 0; j < arr.length; j++) {
                        sb.append(arr[j]);
                        sb.append("\n");
                    }
                }
                if (sb != null) {
                    tvContent.setText(sb.toString());
                } else {
                    tvContent.setText(potence);
                }
            }
            mVipViews.add(v);
        }
        // The adapter is told its count changed only after all pages are in mVipViews.
        mAdapter.notifyDataSetChanged();
    }

    private ArrayList<ImageView> mPageIndicatorDotsList;

    /**
     * Adds size dots to the indicator row, each disabled so selector_dot shows its unselected
     * state, then enables the dot at defaultIndex. defaultIndex must be below size.
     */
    private void makePageIndicator(int size, int defaultIndex) {
        mPageIndicatorDotsList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            ImageView dot = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // A 4dp margin on each side, converted to pixels for the current screen density.
            int padding = dip2px(4);
            params.setMargins(padding, 0, padding, 0);

            dot.setLayoutParams(params);
            dot.setEnabled(false);
            dot.setImageResource(R.drawable.selector_dot);

            mPageIndicatorDotsList.add(dot);
            mLlPageIndicator.addView(dot);
        }
        mPageIndicatorDotsList.get(defaultIndex).setEnabled(true);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 4dp at density 2.75 gives 11.0
     * + 0.5 = 11.5, which is cast to 11.
     */
    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The binding class routes every one of these ids to this single handler.
     */
    @OnClick({R.id.iv_nav_back, R.id.btn_submit, R.id.rl_vip1, R.id.rl_vip2, R.id.rl_vip3, R.id.tv_nav_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_back:
                //返回上一层
                finish();
                break;
            case R.id.tv_nav_right:
                startActivity(new Intent(this, RechargeListActivity.class));
                break;
            case R.id.btn_submit:
                //提交
                startRecharge();
                break;
            // The three cards map to positions 0, 1 and 2 of mVipProducts.
            case R.id.rl_vip1:
                handleVip(0);
                break;
            case R.id.rl_vip2:
                handleVip(1);
                break;
            case R.id.rl_vip3:
                handleVip(2);
                break;
        }
    }

    /**
     * Highlights the chosen card, greys the other two, then records that product's id. An index
     * past the loaded list is ignored, so taps made before the tiers arrive change nothing.
     */
    private void handleVip(int which) {
        if (which >= mVipProducts.size()) {
            return;
        }
        if (which == 0) {
            mRlVip1.setBackgroundResource(R.drawable.vip_corner);
            mRlVip2.setBackgroundResource(R.drawable.vip_corner_gray);
            mRlVip3.setBackgroundResource(R.drawable.vip_corner_gray);
            mTvVip1Time.setBackgroundResource(R.drawable.vip_time_bg_blue);
            mTvVip2Time.setBackgroundResource(R.drawable.vip_time_bg_grey);
            mTvVip3Time.setBackgroundResource(R.drawable.vip_time_bg_grey);
        } else if (which == 1) {
            mRlVip2.setBackgroundResource(R.drawable.vip_corner);
            mRlVip1.setBackgroundResource(R.drawable.vip_corner_gray);
            mRlVip3.setBackgroundResource(R.drawable.vip_corner_gray);
            mTvVip2Time.setBackgroundResource(R.drawable.vip_time_bg_blue);
            mTvVip1Time.setBackgroundResource(R.drawable.vip_time_bg_grey);
            mTvVip3Time.setBackgroundResource(R.drawable.vip_time_bg_grey);
        } else if (which == 2) {
            mRlVip3.setBackgroundResource(R.drawable.vip_corner);
            mRlVip2.setBackgroundResource(R.drawable.vip_corner_gray);
            mRlVip1.setBackgroundResource(R.drawable.vip_corner_gray);
            mTvVip3Time.setBackgroundResource(R.drawable.vip_time_bg_blue);
            mTvVip2Time.setBackgroundResource(R.drawable.vip_time_bg_grey);
            mTvVip1Time.setBackgroundResource(R.drawable.vip_time_bg_grey);
        }
        vipId = mVipProducts.get(which).getId();
    }

    /**
     * Sends an empty count, the amount typed in the edit field and whatever vipId currently holds.
     * An order of type "3" skips payment and goes straight to success with type "3"; any other
     * type opens the pay dialog with the order's total.
     */
    private void startRecharge() {
        String proId = vipId;
        String num = "";
        String price = mEtSum.getText().toString();
        api.genOrder(proId, num, price, new IBaseRequestImp<Order>() {
            @Override
            public void onRequestSuccess(Order order) {
                if ("3".equals(order.getType())) {
                    success(order, "3");
                } else {
                    showBottom(order.getTotalPay(), order);
                }
            }
        });
    }

    /**
     * Dialog option 0 starts Alipay and option 1 starts WeChat; any other index does nothing.
     */
    private void showBottom(String price, final Order order) {
        BottomDialog_Pay payPop = new BottomDialog_Pay(this);
        payPop.setPayment("￥" + price);
        payPop.setiClickListener(new IClickListener<String>() {
            @Override
            public void onClick(String data, int which) {
                if (which == 0) {
                    allipay(order);
                } else if (which == 1) {
                    wxPay(order);
                }
            }
        });
        payPop.show();
    }

    /**
     * @param order
     * @param type  支付类型2支付宝
     */
    private void success(Order order, final String type) {
        // Reports the paid order with its channel type, toasts the server's reply, then reloads
        // the member. The member JSON is saved under MEMBER/MEMBER_KEY before the
        // ACTION_RECHARGE_SUCCESS broadcast is sent and the screen finishes, so the stored copy is
        // already current when the broadcast goes out.
        api.paySuccess(order.getOrderForm(), type, new IBaseRequestImp<String>() {
            @Override
            public void onRequestSuccess(String data) {
                ToastUtil.showShort(Vip2Activity.this, data);
                api.mine(new IBaseRequestImp<Member>() {
                    @Override
                    public void onRequestSuccess(Member data) {
                        SPUtil.save(Vip2Activity.this, "MEMBER", "MEMBER_KEY", new Gson().toJson(data));
                        sendBroadcast(new Intent("ACTION_RECHARGE_SUCCESS"));
                        finish();
                    }
                });
            }
        });
    }

    /**
     * 微信支付
     *
     * @param order
     */
    private void wxPay(final Order order) {
        // The WeChat API is created and registered with the app id before any request. If the
        // WeChat app is not installed, the flow stops with a toast and no pay info is requested.
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(Vip2Activity.this, "YOUR_WX_APP_ID");
        msgApi.registerApp("YOUR_WX_APP_ID");
        if (!msgApi.isWXAppInstalled()) {
            ToastUtil.showShort(Vip2Activity.this, "您未安装微信");
            return;
        }
        api.getPayInfo(order.getOrderForm(), "wx", new IBaseRequestImp<PayReq>() {
            @Override
            public void onRequestSuccess(PayReq data) {
                // Records the order form in the static Constants.PAY_ORDER_ID before the request
                // is handed to WeChat. This method does not call success, so that field is the
                // only place the order id outlives this callback.
                Constants.PAY_ORDER_ID = order.getOrderForm();
                msgApi.sendReq(data);
            }
        });
    }

    /**
     * 支付宝支付
     *
     * @param order
     */
    private void allipay(final Order order) {
        api.getPayInfo(order.getOrderForm(), "ali", new IBaseRequestImp<String>() {
            @Override
            public void onRequestSuccess(final String data) {
                // payV2 blocks until the payment finishes, so it runs on the io scheduler, and the
                // result is observed on the main thread, where the toasts and the follow-up
                // request run.
                Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Map<String, String>> e) throws Exception {
                        PayTask aliPay = new PayTask(Vip2Activity.this);
                        Map<String, String> result = aliPay.payV2(data, true);
                        e.onNext(result);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Map<String, String>>() {
                    @Override
                    public void accept(Map<String, String> stringStringMap) throws Exception {
                        // Only a resultStatus of exactly "9000" is treated as paid and reported
                        // with type "2"; a missing key or any other status only shows the failure
                        // toast.
                        if (stringStringMap.containsKey("resultStatus") && stringStringMap.get("resultStatus").equals("9000")) {
                            ToastUtil.showShort(Vip2Activity.this, "支付成功");
                            success(order, "2");
                        } else {
                            ToastUtil.showShort(Vip2Activity.this, "支付失败");
                        }
                    }
                });

            }
        });
    }

    /**
     * Index of the dot that is currently enabled; onPageSelected disables it and then enables the
     * dot for the new page.
     */
    private int mCurPageNum = 0;
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // 表示上一页
            int previousDotIndex = mCurPageNum;
            mPageIndicatorDotsList.get(previousDotIndex).setEnabled(false);
            // Updating mCurPageNum between the two calls keeps exactly one dot enabled.
            mCurPageNum = position;
            mPageIndicatorDotsList.get(mCurPageNum).setEnabled(true);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Serves the prebuilt views in mVipViews directly. Each page's key object is the view itself,
     * so isViewFromObject is an identity check, and destroyItem only detaches the view, which
     * stays in the list for reuse.
     */
    private class ViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mVipViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            container.addView(mVipViews.get(position));
            return mVipViews.get(position);
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }
    }

    /**
     * The returned layout must hold every id that the binding class looks up, since all of those
     * lookups are required.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_vip2;
    }
}
