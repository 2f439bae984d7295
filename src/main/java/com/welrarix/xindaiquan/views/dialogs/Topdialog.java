/*
 * Builds an AlertDialog around the dialog_top layout that sits at the top of the screen and uses
 * the TopDialogAnim window animation. The Builder inflates and binds the view when constructed.
 * create must be called before show, since show uses the dialog that create makes.
 */
package com.welrarix.xindaiquan.views.dialogs;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;

import com.welrarix.xindaiquan.R;

@Deprecated
public class Topdialog {
    public static class Builder {

        private Context context;
        private View view;
        private AlertDialog dialog;


        public Builder(Context context) {
            this.context = context;
            view = LayoutInflater.from(context).inflate(R.layout.dialog_top, null);
            ButterKnife.bind(this,view);
        }

        public Builder create() {
            // Each create call builds a new dialog over the same inflated view.
            dialog = new AlertDialog.Builder(context)
                    .setView(view)
                    .create();

            Window window = dialog.getWindow();
            // Gravity and animation are applied only when the dialog has a window.
            if (window != null) {
                window.setGravity(Gravity.TOP);
                window.setWindowAnimations(R.style.TopDialogAnim);
            }
            return this;
        }

        public void show() {
            dialog.show();
        }

    }

}
