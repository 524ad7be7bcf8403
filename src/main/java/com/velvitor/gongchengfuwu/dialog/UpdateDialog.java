/*
 * Shows a version-update prompt from dialog_update with a title, a scrollable content text, a
 * version label and update and cancel buttons. Cancel only dismisses. The update button gets no
 * listener here, so callers must set it through dialogUpdate.
 */
package com.velvitor.gongchengfuwu.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.Window;
import android.widget.TextView;

import com.velvitor.gongchengfuwu.R;

/***
 * 功能描述 ：
 * 版本更新
 ***/
public class UpdateDialog extends android.app.Dialog {

    public TextView dialogTitle;
    public TextView dialogContent;
    public TextView tvVersion;
    public TextView dialogUpdate;
    public TextView dialogCancel;

    public UpdateDialog(Context context) {
        super(context, R.style.Mydialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);
        if (getWindow() != null) {
            // Makes the window background transparent so the layout's own background shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialogTitle = findViewById(R.id.dialogTitle);
        dialogContent = findViewById(R.id.dialogContent);
        // Long release notes scroll inside the fixed-height content view.
        dialogContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvVersion = findViewById(R.id.tvVersion);
        // No listener is attached to this button here, so tapping it does nothing until a caller
        // adds one.
        dialogUpdate = findViewById(R.id.btnUpdate);
        dialogCancel = findViewById(R.id.btnCancel);
        // Cancel only dismisses; callers can replace the listener through dialogCancel.
        dialogCancel.setOnClickListener(v -> dismiss());
    }
}
