/*
 * Shows a notice with one confirm button, using dialog_single_button on a transparent window. The
 * title and text come from the layout unless a caller changes them. The confirm button only closes
 * the dialog until a caller sets another listener.
 */
package com.velvitor.gongchengfuwu.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.velvitor.gongchengfuwu.R;

/***
 * 功能描述 ：
 * 只有一个按钮的提示，文字来自布局(今日免费次数已用完)
 ***/
public class SingleButtonDialog extends android.app.Dialog {

    public TextView dialogTitle;
    public TextView dialogContent;
    public TextView dialogConfirm;

    public SingleButtonDialog(Context context) {
        super(context, R.style.Mydialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_single_button);
        if (getWindow() != null) {
            // Lets the layout's own background show instead of the window's default one.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialogTitle = findViewById(R.id.dialogTitle);
        dialogContent = findViewById(R.id.dialogContent);
        // The layout id is btnConfirm; callers reach it through dialogConfirm.
        dialogConfirm = findViewById(R.id.btnConfirm);
        dialogConfirm.setOnClickListener(v -> dismiss());
    }
}
