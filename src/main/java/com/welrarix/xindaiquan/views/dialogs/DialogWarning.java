package com.welrarix.xindaiquan.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.funinterfaces.IWarningDialog;

/**
 * 通用提示对话框：确定 → onConfirmListener，取消 → onCancelListener
 */
public class DialogWarning extends Dialog {
    TextView tvTitle;
    TextView tvMsg;
    TextView tvCancel;
    TextView tvOk;
    TextView tv_extra;
    NestedScrollView scrollView;

    private IWarningDialog listener;

    public DialogWarning(Context context, IWarningDialog listener) {
        super(context);
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_warning, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void show(String msg) {
        tvMsg.setText(msg);
        show();
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
    }

    public void setPositiveMsg(String msg) {
        tvOk.setText(msg);
    }

    public void setNegativeMsg(String msg) {
        tvCancel.setText(msg);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        dismiss();
        if (id == R.id.tv_ok) {
            if (listener != null) {
                listener.onConfirmListener();
            }
        } else if (id == R.id.tv_cancel) {
            if (listener != null) {
                listener.onCancelListener();
            }
        }
    }
}
