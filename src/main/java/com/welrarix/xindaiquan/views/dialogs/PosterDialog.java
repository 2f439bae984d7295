/*
 * Shows a poster dialog whose image is loaded from a URL and hands a save action back to the
 * caller. The Builder inflates the layout once when it is constructed, and setUrl and
 * setiClickListener only store values. show builds the AlertDialog, wires the save view, starts
 * the Glide bitmap load into the image view and shows the dialog.
 */
package com.welrarix.xindaiquan.views.dialogs;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.views.RoundCornerLayout;

public class PosterDialog {
    public static class Builder {

        private Context context;
        private View view;
        private AlertDialog dialog;
        TextView tvSave;
        RoundCornerLayout layout;
        ImageView ivQr;
        private String url;
        private IClickListener<String> iClickListener;

        public Builder(Context context) {
            this.context = context;
            view = LayoutInflater.from(context).inflate(R.layout.dialog_poster, null);
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setiClickListener(IClickListener<String> iClickListener) {
            this.iClickListener = iClickListener;
            return this;
        }

        /**
         * The URL must be set before this call, because the image load reads it here.
         */
        public void show() {
            dialog = new AlertDialog.Builder(context, R.style.RegisterNextDialog)
                    .setView(view)
                    .create();
            tvSave = view.findViewById(R.id.tv_save);
            layout = view.findViewById(R.id.layout);
            tvSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the URL held at click time and a fixed 0. With no
                    // listener set, a click does nothing.
                    if (iClickListener != null) {
                        iClickListener.onClick(url, 0);
                    }
                }
            });
            ivQr = view.findViewById(R.id.iv_qr);
            // The image may arrive after the dialog is shown. Setting the bitmap inside post
            // queues the change on the image view's thread.
            Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    ivQr.post(new Runnable() {
                        @Override
                        public void run() {
                            ivQr.setImageBitmap(resource);
                        }
                    });
                }
            });
            dialog.show();
        }
    }
}
