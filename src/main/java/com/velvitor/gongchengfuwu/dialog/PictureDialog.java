/*
 * Shows a dialog pinned to the bottom of the screen with three choices: pick from the album, take
 * a photo, or cancel. Both picking paths build a PictureSelector request for images only with a
 * compress engine. When aspectRatio is not ASPECT_RATIO_NO, they also add a crop engine built from
 * that ratio, then pass the available path of each returned item to the ImageCallBack. The ratio
 * comes from the constructor or the setter and survives recreation through the saved-state bundle.
 * The callback does not survive recreation. The view is inflated in onCreateView, its buttons are
 * wired in onViewCreated, and the window is sized and placed in onStart.
 */
package com.velvitor.gongchengfuwu.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velvitor.gongchengfuwu.R;
import com.velvitor.gongchengfuwu.engine.GlideEngine;
import com.velvitor.gongchengfuwu.engine.ImageFileCompressEngine;
import com.velvitor.gongchengfuwu.engine.ImageFileCropEngine;
import com.velvitor.gongchengfuwu.interface_.ImageCallBack;
import com.velvitor.gongchengfuwu.util.PrinterUtil;
import com.luck.picture.lib.basic.PictureSelectionCameraModel;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

public class PictureDialog extends DialogFragment implements View.OnClickListener {
    public LinearLayout btnCancel;
    public LinearLayout btn2Camera2Pictures;
    /**
     * Holds one of the ASPECT_RATIO_ constants. ASPECT_RATIO_NO turns cropping off, and any other
     * value is handed unchanged to ImageFileCropEngine.
     */
    private int aspectRatio;
    /**
     * 不裁剪
     */
    public static final int ASPECT_RATIO_NO = 0;
    /**
     * 处 15 ：8
     */
    public static final int ASPECT_RATIO_15_8 = 1;
    /**
     * 2 ：1
     */
    public static final int ASPECT_RATIO_2_1 = 2;
    /**
     * 处 1 ：1
     */
    public static final int ASPECT_RATIO_1_1 = 3;

    public LinearLayout btn2AlbumSelection;
    /**
     * May stay null; results are then still logged by PrinterUtil but delivered nowhere.
     */
    private ImageCallBack callBack;

    /**
     * Fragments are recreated through a public no-argument constructor, so this one must exist. It
     * starts with cropping off until onCreate restores the saved ratio.
     */
    public PictureDialog() {
        this.aspectRatio = ASPECT_RATIO_NO;//不裁剪
    }

    public PictureDialog(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    /**
     * 设置裁剪比例
     * @param aspectRatio
     */
    public void setAspectRatio(int aspectRatio) {
        // Takes effect on the next album or camera launch, because the ratio is read only when the
        // selector request is built.
        this.aspectRatio = aspectRatio;
    }

    public static PictureDialog newInstance(int aspectRatio){
        return new PictureDialog(aspectRatio);

    }

    public static PictureDialog newInstance(){
        return new PictureDialog();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated dialog is built with the no-arg constructor; the ratio comes back from its state.
        if (savedInstanceState != null) {
            aspectRatio = savedInstanceState.getInt("aspectRatio", ASPECT_RATIO_NO);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate, or a recreated dialog falls back to
        // ASPECT_RATIO_NO.
        outState.putInt("aspectRatio", aspectRatio);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // Window features have to be requested before content is set on the window, which is
            // why this runs while the view is being created.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getDialog().getWindow() != null) {
                // A transparent window background lets only the inflated layout's own background
                // show.
                getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
        return inflater.inflate(R.layout.dialog_picture, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btn2AlbumSelection = view.findViewById(R.id.btn2AlbumSelection);
        btn2Camera2Pictures = view.findViewById(R.id.btn2Camera2Pictures);
        btnCancel = view.findViewById(R.id.btnCancel);


        btn2AlbumSelection.setOnClickListener(this);
        btn2Camera2Pictures.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        // Allows the back key to dismiss the dialog.
        setCancelable(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, once the dialog and its window exist, so the size, gravity and
        // animation are applied before the dialog is seen.
        initDialogStyle();
    }

    private void initDialogStyle() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        // Full screen width, with height following the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);//底部显示
        window.setWindowAnimations(R.style.PictureThemeDialogFragmentAnim);//底部出现动画

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The album path dismisses right after launching the selector. The camera path leaves the
        // dialog open and dismisses only from its result or cancel callback.
        if (id == R.id.btn2AlbumSelection) {
            // 相册选择
            albumSelection();
            dismiss();

        } else if (id == R.id.btn2Camera2Pictures) {
            // 相机拍照
            camera2Pictures();

        } else if (id == R.id.btnCancel) {
            // 关闭
            dismiss();
        }
    }

    /**
     * 相册选择
     */
    private void albumSelection() {
        //参数很多，根据需要添加
        PictureSelectionModel pictureSelectionModel = PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项 *
                .setSelectionMode(SelectModeConfig.SINGLE)//多选 or 单选
                .setCompressEngine(new ImageFileCompressEngine());//压缩（）

        // Cropping is added only for a nonzero ratio. For example, ASPECT_RATIO_1_1 (3) builds
        // ImageFileCropEngine(3), while ASPECT_RATIO_NO (0) skips this step.
        if(aspectRatio != ASPECT_RATIO_NO){
            pictureSelectionModel.setCropEngine(new ImageFileCropEngine(aspectRatio));//裁剪
        }
        // Launches the gallery from this fragment. Each returned item is logged and then delivered
        // on its own.
        pictureSelectionModel.forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                //原图地址
                for (LocalMedia media : result) {
                    PrinterUtil.printLocalMediaMsg(media);

                    //返回是用的地址
                    String imgUrl = media.getAvailablePath();
                    // The null check runs per item, so a missing callback only skips delivery and
                    // never throws.
                    if(callBack != null){
                        callBack.onImageResult(imgUrl);
                    }
                }
            }

            @Override
            public void onCancel() {
                // Closes the dialog when the user backs out of the gallery without choosing.
                dismiss();
            }
        });
    }

    /**
     * 相机拍照
     */
    private void camera2Pictures() {
        //参数很多，根据需要添加
        PictureSelectionCameraModel pictureSelectionCameraModel = PictureSelector.create(requireContext())
                .openCamera(SelectMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .setCompressEngine(new ImageFileCompressEngine());//压缩（）
        // Same crop rule as the album path. This request is built from requireContext(), so the
        // fragment must still be attached when the camera button is tapped.
        if(aspectRatio != ASPECT_RATIO_NO){
            pictureSelectionCameraModel.setCropEngine(new ImageFileCropEngine(aspectRatio));//裁剪
        }
        pictureSelectionCameraModel.forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                //原图地址
                for (LocalMedia media : result) {
                    PrinterUtil.printLocalMediaMsg(media);

                    //返回是用的地址
                    String imgUrl = media.getAvailablePath();
                    if(callBack != null){
                        callBack.onImageResult(imgUrl);
                    }
                }
                // Closes the dialog only after every item has been passed to the callback.
                dismiss();
            }

            @Override
            public void onCancel() {
                dismiss();
            }
        });
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Replaces the default show so that the commit goes through commitAllowingStateLoss.
        // Showing after the host has saved its state then does not throw, but the add may be lost
        // if that state is later restored.
        FragmentTransaction transaction = manager.beginTransaction();
        // The tag is what FragmentManager.findFragmentByTag can later use to find this dialog.
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    public void setImageCallBack(ImageCallBack callBack) {
        // The callback is held only in memory and is not saved with the state. After recreation it
        // is null until set again.
        this.callBack = callBack;
    }
}
