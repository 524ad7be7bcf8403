package com.velvitor.gongchengfuwu.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.velvitor.gongchengfuwu.R;

/***
 * 功能描述 ：
 * 标题 + 内容 + 取消/确定
 ***/
public class NormalDialog extends android.app.Dialog {

    public TextView dialogTitle;
    public TextView dialogContent;
    public TextView dialogCancel;
    public TextView dialogConfirm;
    public View line;

    public NormalDialog(Context context) {
        super(context, R.style.Mydialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_normal);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialogTitle = findViewById(R.id.dialogTitle);
        dialogContent = findViewById(R.id.dialogContent);
        line = findViewById(R.id.line);
        // The layout names the buttons btnCancel/btnConfirm; callers use the dialog* fields.
        dialogCancel = findViewById(R.id.btnCancel);
        dialogConfirm = findViewById(R.id.btnConfirm);
        // Both buttons close the dialog until a caller sets its own listener.
        dialogCancel.setOnClickListener(v -> dismiss());
        dialogConfirm.setOnClickListener(v -> dismiss());
    }
}
