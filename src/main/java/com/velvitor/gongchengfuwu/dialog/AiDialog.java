/*
 * Shows a single-button notice dialog on the verify dialog's layout, with a transparent window
 * background. Default title and notice text are set only when the layout leaves them empty. The
 * public views let callers change the texts or the confirm listener after construction.
 */
package com.velvitor.gongchengfuwu.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.TextView;

import com.velvitor.gongchengfuwu.R;
import com.velvitor.gongchengfuwu.databinding.DialogVerifyBinding;

/***
 * 功能描述 ：
 * AI机器人提示框
 ***/
public class AiDialog extends android.app.Dialog {

    public TextView dialogTitle;
    public TextView dialogContent;
    public TextView dialogConfirm;

    public AiDialog(Context context) {
        super(context, R.style.Mydialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Reuses the DialogVerifyBinding layout; its root becomes the whole content view.
        DialogVerifyBinding binding = DialogVerifyBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            // Makes the window background transparent, so only the layout's own background is
            // drawn.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialogTitle = binding.dialogTitle;
        dialogContent = binding.dialogContent;
        dialogConfirm = binding.btnConfirm;
        // Shown as is by the daily notice in AiChatActivity, unless the layout has its own text.
        if (TextUtils.isEmpty(dialogTitle.getText())) {
            dialogTitle.setText("温馨提示");
        }
        if (TextUtils.isEmpty(dialogContent.getText())) {
            dialogContent.setText("AI知言的回答由人工智能生成，仅供参考，请您注意甄别。");
        }
        // Confirm only dismisses by default; callers can replace this listener through
        // dialogConfirm.
        dialogConfirm.setOnClickListener(v -> dismiss());
    }
}
