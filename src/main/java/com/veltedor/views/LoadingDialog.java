package com.veltedor.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.xinruizhi.yitu.R;
import com.veltedor.util.AppUtils;

/**
 * Non-cancelable dialog that shows a resource message, with no timeout.
 */
public class LoadingDialog extends Dialog {
    String message = null;
    int messageResId;
    TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, int theme, int messageResId) {
        super(context, theme);
        this.messageResId = messageResId;
    }

    public void updateMessage(String message) {
        if (messageView != null && isShowing()) {
            messageView.setText(message);
        }
    }

    /**
     * Shown only by a dialog built with the one-argument constructor; otherwise onCreate displays
     * messageResId, and updateMessage sets text directly.
     */
    public void setMessage(String msg) {
        message = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        setContentView(R.layout.progress);
        messageView = (TextView) findViewById(R.id.progress_tv);
        AppUtils.setTypefaceForTextViews(getContext(), new TextView[]{messageView});
        // A dialog built with the one-argument constructor has no resource id, so it shows the
        // message set by setMessage.
        if (messageResId != 0) {
            messageView.setText(messageResId);
        } else {
            messageView.setText(message);
        }
    }
}
