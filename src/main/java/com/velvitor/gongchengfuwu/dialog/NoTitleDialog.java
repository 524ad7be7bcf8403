/*
 * Shows a NormalDialog with its inherited title view and line view set to GONE.
 */
package com.velvitor.gongchengfuwu.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class NoTitleDialog extends NormalDialog {

    private TextView dialogTitle;

    public NoTitleDialog(Context context) {
        super(context);
        // super. reaches the parent's title view past this class's field of the same name.
        super.dialogTitle.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
    }

}
