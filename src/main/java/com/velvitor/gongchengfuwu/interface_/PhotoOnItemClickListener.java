/*
 * Click callback reporting the clicked view and its item position.
 */
package com.velvitor.gongchengfuwu.interface_;

import android.view.View;

public interface PhotoOnItemClickListener {
    /**
     * 点击事件
     */
    void onItemClick(View view, int position);
}
