/*
 * Shows the member's VIP status and lets them buy or renew a VIP tier for a chosen number of
 * months, paying through Alipay or WeChat. onBaseCreate fills the status header from a cached or
 * freshly fetched Member, then builds the tier descriptions and a tier grid from a cached or
 * fetched product list. Tapping a tier in the grid stores vipProduct and fills the month prices,
 * and the month boxes set num and move the highlight through reset. The recharge button needs both
 * vipProduct and num, asks checkVip, may show a warning, creates an order, and then pays or
 * reports success directly.
 */
package com.welrarix.xindaiquan.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.welrarix.xindaiquan.MemoryData;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.adapters.VipProAdapter;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.beans.Order;
import com.welrarix.xindaiquan.beans.VipProduct;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.funinterfaces.IWarningDialog;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.utils.Constants;
import com.welrarix.xindaiquan.utils.SPUtil;
import com.welrarix.xindaiquan.utils.ToastUtil;
import com.welrarix.xindaiquan.views.CashEditText;
import com.welrarix.xindaiquan.views.RoundCornerTextView;
import com.welrarix.xindaiquan.views.dialogs.DialogWarning;
import com.welrarix.xindaiquan.views.dialogs.bottom.BottomDialog_Pay;
import com.suke.widget.SwitchButton;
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

public class VipActivity extends BaseActivity{

    @BindView(R.id.iv_nav_back)
    ImageView ivNavBack;
    @BindView(R.id.tv_nav_right)
    TextView tv_nav_right;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.tv_level)
    RoundCornerTextView tvLevel;
    @BindView(R.id.tv_notVip)
    TextView tvNotVip;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.switch_auto)
    SwitchButton switch_auto;
    @BindView(R.id.layout_vipContent)
    LinearLayout layout_vipContent;
    @BindView(R.id.layout_jifen)
    LinearLayout layout_jifen;
    @BindView(R.id.layout_1)
    View layout_1;
    @BindView(R.id.layout_3)
    View layout_3;
    @BindView(R.id.layout_6)
    View layout_6;
    @BindView(R.id.layout_10)
    View layout_10;
    @BindView(R.id.layout_12)
    View layout_12;
    @BindView(R.id.layout_other)
    View layout_other;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_6)
    TextView tv_6;
    @BindView(R.id.tv_10)
    TextView tv_10;
    @BindView(R.id.tv_12)
    TextView tv_12;
    @BindView(R.id.tv_other)
    TextView tv_other;
    @BindView(R.id.tv_price_1)
    TextView tv_price_1;
    @BindView(R.id.tv_price_3)
    TextView tv_price_3;
    @BindView(R.id.tv_price_6)
    TextView tv_price_6;
    @BindView(R.id.tv_price_10)
    TextView tv_price_10;
    @BindView(R.id.tv_price_12)
    TextView tv_price_12;
    @BindView(R.id.et)
    CashEditText et;
    @BindView(R.id.tv_recharge)
    RoundCornerTextView tvRecharge;
    @BindView(R.id.layout_auto)
    LinearLayout layout_auto;
    @BindView(R.id.rv_price)
    RecyclerView rv_price;

    /**
     * Maps indexes 0 to 5 to the month boxes in the order 1, 3, 6, 10, 12 and other; reset looks
     * boxes up by these indexes, so it is filled before anything can call reset.
     */
    private SparseArray<View> sparseArray = new SparseArray<>();

    private VipProAdapter adapter;

    @Override
    public Api onApiCreate() {
        return new Api(this);
    }

    @Override
    public View getTitleView() {
        return layoutTitle;
    }

    /**
     * Gives the title bar a main-colour background with white text and a white back arrow, and
     * shows a right-hand text that opens RechargeListActivity.
     */
    @Override
    public void initTitle() {
        super.initTitle();
        layoutTitle.setBackgroundColor(ContextCompat.getColor(this,R.color.mainColor));
        tvNavTitle.setText("会员中心");
        tvNavTitle.setTextColor(ContextCompat.getColor(this,R.color.white));
        ivNavBack.setImageResource(R.drawable.back_w);
        tv_nav_right.setVisibility(View.VISIBLE);
        tv_nav_right.setText("充值记录");
        tv_nav_right.setTextColor(ContextCompat.getColor(this,R.color.white));
        tv_nav_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VipActivity.this,RechargeListActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        sparseArray.put(0,layout_1);
        sparseArray.put(1,layout_3);
        sparseArray.put(2,layout_6);
        sparseArray.put(3,layout_10);
        sparseArray.put(4,layout_12);
        sparseArray.put(5,layout_other);

        adapter = new VipProAdapter(this);
        // Tiers are laid out three per row; nested scrolling is turned off on the grid.
        rv_price.setLayoutManager(new GridLayoutManager(this,3));
        rv_price.setNestedScrollingEnabled(false);
        rv_price.setAdapter(adapter);

        // Tapping a tier makes it the one the recharge button buys. The 1, 3, 6 and 10 month
        // prices are read from the tier's preferential map, keyed by the month count as a string,
        // while the 12 month box shows the tier's plain price.
        adapter.setiClickListener(new IClickListener<VipProduct>() {
            @Override
            public void onClick(VipProduct item, int position) {
                vipProduct = item;
                tv_price_1.setText(vipProduct.getPreferential().get("1")+"元");
                tv_price_3.setText(vipProduct.getPreferential().get("3")+"元");
                tv_price_6.setText(vipProduct.getPreferential().get("6")+"元");
                tv_price_10.setText(vipProduct.getPreferential().get("10")+"元");
                tv_price_12.setText(item.getPrice()+"元");
            }
        });

        // The listener returns true for every event, so the switch never toggles itself. On
        // ACTION_UP it flips its checked state by hand at once and sends "0" (off) or "1" (on) to
        // setAuto. The server's reply text is shown as a toast.
        switch_auto.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP){
                    if(switch_auto.isChecked()){
                        switch_auto.setChecked(false);
                        api.setAuto("0", new IBaseRequestImp<String>() {
                            @Override
                            public void onRequestSuccess(String data) {
                                ToastUtil.showShort(VipActivity.this,data);
                            }
                        });
                    }else{
                        switch_auto.setChecked(true);
                        api.setAuto("1", new IBaseRequestImp<String>() {
                            @Override
                            public void onRequestSuccess(String data) {
                                ToastUtil.showShort(VipActivity.this,data);
                            }
                        });
                    }
                }
                return true;
            }
        });

        // With no cached Member, the status is fetched first, and the product list is loaded only
        // inside that callback. Both branches apply the same header rules.
        if(MemoryData.newInstance().getMember(this) == null){
            api.mineVipStatus(new IBaseRequestImp<Member>() {
                @Override
                public void onRequestSuccess(Member member) {
                    // isvip "1" shows the grade and expiry date, reveals the auto-renew row and
                    // sets the switch from autorenew "1". Any other value hides level, time and
                    // auto-renew and shows the not-VIP text.
                    if("1".equals(member.getIsvip())){
                        tvNotVip.setVisibility(View.GONE);
                        tvLevel.setText("VIP"+member.getGrade());
                        tvTime.setText(member.getVipexpire());
                        layout_auto.setVisibility(View.VISIBLE);
                        tvRecharge.setText("续费会员");
                        if("1".equals(member.getAutorenew())){
                            switch_auto.setChecked(true);
                        }else{
                            switch_auto.setChecked(false);
                        }
                    }else{
                        tvNotVip.setText("很抱歉 您还不是VIP");
                        tvLevel.setVisibility(View.GONE);
                        tvTime.setVisibility(View.GONE);
                        layout_auto.setVisibility(View.GONE);
                        tvRecharge.setText("充值会员");
                    }
                    // Products come from the MemoryData cache when present; otherwise getVipInfos
                    // fetches and caches them.
                    if(MemoryData.newInstance().getVipProducts(VipActivity.this) == null){
                        getVipInfos();
                    }else{
                        handleVipInfo(MemoryData.newInstance().getVipProducts(VipActivity.this));
                    }
                }
            });
        }else{
            Member member =  MemoryData.newInstance().getMember(this);
            if("1".equals(member.getIsvip())){
                tvNotVip.setVisibility(View.GONE);
                tvLevel.setText("VIP"+member.getGrade());
                tvTime.setText(member.getVipexpire());
                layout_auto.setVisibility(View.VISIBLE);
                tvRecharge.setText("续费会员");
                if("1".equals(member.getAutorenew())){
                    switch_auto.setChecked(true);
                }else{
                    switch_auto.setChecked(false);
                }
            }else{
                tvNotVip.setText("很抱歉 您还不是VIP");
                tvLevel.setVisibility(View.GONE);
                tvTime.setVisibility(View.GONE);
                layout_auto.setVisibility(View.GONE);
                tvRecharge.setText("充值会员");
            }
            // Same rule as in the fetch callback: the cached product list is used if present,
            // otherwise it is requested.
            if(MemoryData.newInstance().getVipProducts(this) == null){
                getVipInfos();
            }else{
                handleVipInfo(MemoryData.newInstance().getVipProducts(this));
            }
        }
    }

    /**
     * Adds one description row (name and potence) to layout_vipContent for every product, but puts
     * only products whose id is not "0" into the grid. For example, ids 0, 1 and 2 give three
     * description rows and a grid of 1 and 2. Rows are appended without clearing the container, so
     * a second call would show each description twice.
     */
    private void handleVipInfo(List<VipProduct> list){
        List<VipProduct> subList =new ArrayList<>();
        for(int i=0;i<list.size();i++){
            VipProduct product = list.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.item_viptip,layout_vipContent,false);
            ((TextView)view.findViewById(R.id.tv_vipName)).setText(product.getName());
            ((TextView)view.findViewById(R.id.tvVipTip)).setText(product.getPotence());
            layout_vipContent.addView(view);
            if(!"0".equals(product.getId())){
                subList.add(product);
            }
        }
        adapter.addAll(subList);
        // Highlights index 4, the 12 month box, which matches num's starting value "12".
        reset(4);
    }

    private void getVipInfos(){
        api.mineVipProducts(new IBaseRequestImp<List<VipProduct>>() {
            @Override
            public void onRequestSuccess(List<VipProduct> list) {
                // The list is cached before it is rendered, so a later opening of this screen
                // takes the cached branch and skips this request.
                MemoryData.newInstance().setVipProducts(VipActivity.this,list);
                handleVipInfo(list);
            }
        });
    }

    /**
     * Paints all six boxes with the gray background and gray text, then paints the one at position
     * with the highlighted background and main-colour text. Only direct TextView children are
     * recoloured. Each box must be a LinearLayout or the cast fails. Position must be 0 to 5,
     * because any other key gets null from the SparseArray.
     */
    private void reset(int position){
        View view;
        for(int i=0;i<sparseArray.size();i++){
            LinearLayout layout = (LinearLayout) sparseArray.get(i);
            layout.setBackground(ContextCompat.getDrawable(this,R.drawable.vip_corner_gray));
            for(int y=0;y<layout.getChildCount();y++){
                view = layout.getChildAt(y);
                if(view instanceof TextView){
                    ((TextView)view).setTextColor(ContextCompat.getColor(this,R.color.gray_c8));
                }
            }
        }
        LinearLayout layout = (LinearLayout) sparseArray.get(position);
        layout.setBackground(ContextCompat.getDrawable(this,R.drawable.vip_corner));
        for(int y=0;y<layout.getChildCount();y++){
            view = layout.getChildAt(y);
            if(view instanceof TextView){
                ((TextView)view).setTextColor(ContextCompat.getColor(this,R.color.mainColor));
            }
        }
    }

    /**
     * Each fixed box sets num to its month count and highlights itself. The "other" box highlights
     * index 5 but leaves num as it was; num changes only when OtherActivity returns a result.
     */
    @OnClick({R.id.layout_1, R.id.layout_3, R.id.layout_6, R.id.layout_10, R.id.layout_12, R.id.layout_other})
    public void onLayoutClick(View view) {
        switch (view.getId()) {
            case R.id.layout_1:
                num = "1";
                reset(0);
                break;
            case R.id.layout_3:
                num = "3";
                reset(1);
                break;
            case R.id.layout_6:
                num = "6";
                reset(2);
                break;
            case R.id.layout_10:
                num = "10";
                reset(3);
                break;
            case R.id.layout_12:
                num = "12";
                reset(4);
                break;
            case R.id.layout_other:
                reset(5);
                Intent intent = new Intent(this,OtherActivity.class);
                startActivityForResult(intent,CHOOSE);
                break;
            default:
                break;
        }
    }

    /**
     * Request code that ties OtherActivity's result back to this screen in onActivityResult.
     */
    private static final int CHOOSE = 0x12C;

    /**
     * Starts at "12" to match the box that handleVipInfo highlights.
     */
    private String num = "12";//购买几个月

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for CHOOSE replaces num, taking the "OTHER" extra. An empty or missing
        // extra leaves num empty or null, and the recharge button then rejects it with the
        // choose-term toast.
        if(requestCode == CHOOSE && resultCode == RESULT_OK){
            num= data.getStringExtra("OTHER");
        }
    }

    @OnClick({R.id.iv_nav_back, R.id.tv_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_back:
                finish();
                break;
            // The checks run in order: a tier must be chosen, the tier's isvalid must not be "0",
            // and num must be non-empty. Each failure shows a toast and stops.
            case R.id.tv_recharge:
                if(vipProduct == null){
                    ToastUtil.showShort(this,"请选择充值级别");
                    return;
                }
                if("0".equals(vipProduct.getIsvalid())){
                    ToastUtil.showShort(this,vipProduct.getName()+"暂未开放");
                    return;
                }
                if(TextUtils.isEmpty(num)){
                    ToastUtil.showShort(this,"请选择充值期限");
                    return;
                }
                // An empty reply from checkVip goes straight to payment. Any other reply is shown
                // as a warning with continue and cancel buttons; continue starts payment, and
                // cancel does nothing.
                api.checkVip(vipProduct.getId(), new IBaseRequestImp<String>() {
                    @Override
                    public void onRequestSuccess(String data) {
                        if(TextUtils.isEmpty(data)){
                            startRecharge();
                        }else{
                            DialogWarning warning = new DialogWarning(VipActivity.this, new IWarningDialog() {
                                @Override
                                public void onConfirmListener() {
                                    startRecharge();
                                }
                                @Override
                                public void onCancelListener() {

                                }
                            });
                            warning.setPositiveMsg("继续购买");
                            warning.setNegativeMsg("取消");
                            warning.show(data);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Sends the tier id, month count and the amount typed in et, as raw text, to genOrder. It
     * returns silently if et is null.
     */
    private void startRecharge(){
        if(et == null) return;
        final String money = et.getText().toString();
        api.genOrder(vipProduct.getId(), num, money, new IBaseRequestImp<Order>() {
            @Override
            public void onRequestSuccess(Order order) {
                // An order of type "3" needs no payment step and is reported straight to success
                // with type "3". Every other type opens the payment sheet with the order's total.
                if("3".equals(order.getType())){
                    success(order, "3");
                }else
                    showBottom(order.getTotalPay(),order);
            }
        });
    }

    /**
     * Shows the amount with a "￥" prefix. Sheet position 0 pays with Alipay and position 1 with
     * WeChat; any other position does nothing.
     */
    private void showBottom(String money,final Order order) {
        BottomDialog_Pay dialog = new BottomDialog_Pay(this);
        dialog.setPayment("￥"+money);
        dialog.setiClickListener(new IClickListener<String>() {
            @Override
            public void onClick(String item, int position) {
                if (position == 0) {
                    allipay(order);
                } else if (position == 1) {
                    wxPay(order);
                }
            }
        });
        dialog.show();
    }

    /**
     * Creates and registers the WeChat API client and stops with a toast if WeChat is not
     * installed. Otherwise it fetches a ready PayReq for the order number from the server.
     */
    private void wxPay(final Order order){
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID");
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        if(!msgApi.isWXAppInstalled()){
            ToastUtil.showShort(this,"您未安装微信");
            return;
        }
        api.getPayInfo(order.getOrderForm(), "wx", new IBaseRequestImp<PayReq>() {
            @Override
            public void onRequestSuccess(PayReq data) {
                // The order number is stored in the shared Constants.PAY_ORDER_ID before the
                // request is handed to WeChat. This method never calls success itself.
                Constants.PAY_ORDER_ID = order.getOrderForm();
                msgApi.sendReq(data);
            }
        });
    }


    /**
     * Fetches the signed Alipay order string for the order number from the server, then runs the
     * payment.
     */
    private void allipay(final Order order) {
        api.getPayInfo(order.getOrderForm(), "ali", new IBaseRequestImp<String>() {
            @Override
            public void onRequestSuccess(final String data) {
                // payV2 blocks until the Alipay flow ends, so it runs on the io scheduler, and the
                // result map is handled back on the main thread, where toasts and later UI calls
                // are made.
                Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Map<String, String>> e) throws Exception {
                        PayTask alipay = new PayTask(VipActivity.this);
                        Map<String, String> result = alipay.payV2(data, true);
                        e.onNext(result);
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Map<String, String>>() {
                            @Override
                            public void accept(Map<String, String> result) throws Exception {
                                // Only resultStatus "9000" counts as paid and leads to success
                                // with type "2". A missing key or any other status shows the
                                // failure toast, and nothing is reported to the server.
                                if (result.containsKey("resultStatus") && result.get("resultStatus").equals("9000")) {
                                    ToastUtil.showShort(VipActivity.this, "支付成功");
                                    success(order,"2");
                                } else {
                                    ToastUtil.showShort(VipActivity.this, "支付失败");
                                }
                            }
                        });
            }
        });
    }

    /**
     * Reports the payment with the order number and type ("2" after Alipay, "3" for orders that
     * need no payment) and toasts the server's message. It then fetches the updated Member, saves
     * it as JSON under "MEMBER"/"MEMBER_KEY", broadcasts "ACTION_RECHARGE_SUCCESS" and closes the
     * screen. The member is saved before the broadcast, so a receiver that reads the saved value
     * gets the new one.
     */
    private void success(Order order,String type){
        api.paySuccess(order.getOrderForm(), type, new IBaseRequestImp<String>() {
            @Override
            public void onRequestSuccess(String data) {
                ToastUtil.showShort(VipActivity.this,data);
                api.mine(new IBaseRequestImp<Member>() {
                    @Override
                    public void onRequestSuccess(Member member) {
                        SPUtil.save(VipActivity.this, "MEMBER", "MEMBER_KEY", new Gson().toJson(member));
                        sendBroadcast(new Intent("ACTION_RECHARGE_SUCCESS"));
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Null until a tier in the grid is tapped, and the recharge button refuses to continue while
     * it is null.
     */
    private VipProduct vipProduct;

}
