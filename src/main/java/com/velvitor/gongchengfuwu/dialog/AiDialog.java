package com.velvitor.gongchengfuwu.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.TextView;

import com.velvitor.gongchengfuwu.R;
import com.velvitor.gongchengfuwu.databinding.DialogVerifyBinding;

/***
 * 功能描述 ：
 * AI机器人提示框，默认标题和内容来自布局
 ***/
public class AiDialog extends android.app.Dialog {

    public TextView dialogTitle;
    public TextView dialogContent;
    public TextView dialogConfirm;

    public AiDialog(Context context) {
        super(context, R.style.Mydialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogVerifyBinding binding = DialogVerifyBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialogTitle = binding.dialogTitle;
        dialogContent = binding.dialogContent;
        dialogConfirm = binding.btnConfirm;
        dialogConfirm.setOnClickListener(v -> dismiss());
    }
}
