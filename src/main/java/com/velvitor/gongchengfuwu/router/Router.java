/*
 * Static helpers that move the user away from the current screen: login checks, the dialer, map
 * apps, the home screen and the system share sheet. Login state is judged only by whether a
 * non-empty user token is stored in shared preferences. Both interceptors start the login screen
 * when the token is absent and return true, so a caller should stop its own action on true. Dial,
 * map and share hand off to other apps through implicit intents or the Share2 library.
 */
package com.velvitor.gongchengfuwu.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.velvitor.basic.utils.SharedPreferencesUtils;
import com.velvitor.gongchengfuwu.activity.LoginActivity;
import com.velvitor.gongchengfuwu.activity.MainActivity;
import com.velvitor.gongchengfuwu.common.SharedPreferencesKey;
import com.velvitor.gongchengfuwu.util.SystemUtils;

import gdut.bsx.share2.Share2;

public class Router {

    /**
     * 判断用户是否已登陆
     * @return 用户登陆：true
     * */
    public static boolean hasToken(){
        return !TextUtils.isEmpty(SharedPreferencesUtils.INSTANCE.getStringSharedPreferences(SharedPreferencesKey.USER_TOKEN));
    }

    /**
     * 判断是否登录 并跳转至登录页面
     *
     * @return 验证通过：false
     */
    public static boolean loginInterceptor(Activity activity) {
        if (!hasToken()) {
            LoginActivity.Companion.actionStart(activity,false);
            return true;
        }
        return false;
    }

    /**
     * 判断是否登录 并跳转至登录页面
     *
     * @return 验证通过：false
     */
    public static boolean loginInterceptorStay(Activity activity) {
        if (!hasToken()) {
            // Differs from loginInterceptor only in passing true here instead of false.
            LoginActivity.Companion.actionStart(activity,true);
            return true;
        }
        return false;
    }

    /**
     * 拨打电话不需要判断权限
     */
    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only fills in the dialer and the user must still press call, which is why no
        // call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        // startActivity throws ActivityNotFoundException if no installed app handles the intent.
        context.startActivity(intent);
    }

    public static void toHome(Activity activity){
        MainActivity.Companion.actionStartHome(activity);
    }

    /**
     * @param latitude  纬度
     * @param longitude 经度
     * @param address   地址
     */
    public static void toMap(Context context, String latitude, String longitude, String address) {
        // Returns silently when the address is empty. Latitude and longitude are not checked, so a
        // null one appears in the URI as the text null.
        if (TextUtils.isEmpty(address)) {
            return;
        }
        // The geo centre is fixed at 0,0 and the real position goes in the q query, with the
        // address as a label in parentheses. For example, 40.4, -3.7 and Plaza give
        // geo:0,0?q=40.4,-3.7(Plaza).
        String data = "geo:" + 0 + "," + 0 + "?q=" + latitude + "," + longitude + "" + "(" + address + ")";
        Uri uri = Uri.parse(data);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    /**
     * @param latitude  纬度
     * @param longitude 经度
     * @param address   地址
     */
    public static void toMapNavigation(Context context, String latitude, String longitude, String address) {
        if (TextUtils.isEmpty(address)) {
            return;
        }
        // Joins latitude, longitude and address with commas, so 40.4, -3.7 and Plaza give
        // google.navigation:q=40.4,-3.7,Plaza. Only an app registered for that scheme can open it.
        String data = "google.navigation:q=" + latitude + "," + longitude + "," + address;
        Uri uri = Uri.parse(data);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    public static void toShare(Activity activity, View shareView) {
        // post runs the capture later on the UI thread, after pending layout, so a freshly
        // laid-out view reports its real width and height instead of 0.
        shareView.post(() -> {
            Bitmap bitmap = SystemUtils.generateImageFromView(shareView, shareView.getWidth(), shareView.getHeight());
            // When the first renderer returns null, the second conversion is tried with the same
            // width and height.
            if (bitmap == null){
                bitmap = SystemUtils.convertViewToBitmap(shareView,shareView.getWidth(),shareView.getHeight());
            }
            Uri uri = SystemUtils.saveImage2Sandbox(activity, bitmap);
            Share2.Builder build = new Share2.Builder(activity);
            build.setContentType("image/*")
                    .setShareFileUri(uri)
                    .setTitle("分享");
            Share2 share2 = build.build();
            share2.shareBySystem();
        });
    }
}
