/*
 * Shows a NormalDialog with its inherited content view set to GONE.
 */
package com.velvitor.gongchengfuwu.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/***
 * 功能描述 ：
 * 没有提示内容
 ***/
public class NoContentDialog extends NormalDialog {

    private TextView dialogContent;

    public NoContentDialog(Context context) {
        super(context);
        // super. is needed to reach NormalDialog's view, because this class declares its own field
        // of the same name.
        super.dialogContent.setVisibility(View.GONE);
    }
}
