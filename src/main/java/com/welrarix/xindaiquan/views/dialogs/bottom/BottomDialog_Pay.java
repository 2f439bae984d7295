package com.welrarix.xindaiquan.views.dialogs.bottom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;

/**
 * 底部支付方式选择：0 支付宝，1 微信
 */
public class BottomDialog_Pay extends Dialog implements View.OnClickListener {
    private TextView tvPayment;
    private IClickListener<String> iClickListener;

    public BottomDialog_Pay(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_pay, null);
        setContentView(view);
        tvPayment = view.findViewById(R.id.tv_payment);
        view.findViewById(R.id.layout_alipay).setOnClickListener(this);
        view.findViewById(R.id.layout_wxpay).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0xffffffff));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setPayment(String payment) {
        tvPayment.setText(payment);
    }

    public void setiClickListener(IClickListener<String> iClickListener) {
        this.iClickListener = iClickListener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        int id = v.getId();
        if (iClickListener == null) {
            return;
        }
        if (id == R.id.layout_alipay) {
            iClickListener.onClick("支付宝", 0);
        } else if (id == R.id.layout_wxpay) {
            iClickListener.onClick("微信", 1);
        }
    }
}
