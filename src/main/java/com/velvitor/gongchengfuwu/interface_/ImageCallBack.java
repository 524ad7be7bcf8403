/*
 * Callback receiving one image result as a String.
 */
package com.velvitor.gongchengfuwu.interface_;

public interface ImageCallBack {

    void onImageResult(String image);
}
