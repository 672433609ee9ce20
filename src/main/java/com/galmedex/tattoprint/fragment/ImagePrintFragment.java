/*
 * Shows one image for printing. Its path arrives as a page argument and Glide draws it into
 * imageView; tapping the image opens a picture selector, whose first result replaces the path and
 * redraws it. The title bar carries a PrintAction that reads imagePath, bluetoothManager and
 * mMiniLoadingDialog directly, so initViews must have set the last two before that action is
 * tapped.
 */
package com.galmedex.tattoprint.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.galmedex.tattoprint.R;
import com.galmedex.tattoprint.core.BaseFragment;
import com.galmedex.tattoprint.utils.Utils;
import com.printf.manager.BluetoothManager;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xrouter.annotation.AutoWired;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares IMAGEPATH as the page parameter, the same key the injector reads from the arguments.
 */
@Page(anim= CoreAnim.none, params = ImagePrintFragment.IMAGEPATH)
public class ImagePrintFragment extends BaseFragment {

    public static final String IMAGEPATH = "IMAGEPATH";
    private static final String TAG = "ImagePrintFragment";
    @BindView(R.id.iv_image)
    ImageView imageView;

    @AutoWired(name = IMAGEPATH)
    String imagePath = "";
    /**
     * Handed to the picture selector as its preselected media.
     */
    List<LocalMedia> mSelectList = new ArrayList<>();
    BluetoothManager bluetoothManager;

    /**
     * PrintAction shows it while a print runs and dismisses it from the print callback; because it
     * is cancelable, the user can also close it early.
     */
    MiniLoadingDialog mMiniLoadingDialog;

    @Override
    protected void initViews() {
        bluetoothManager = BluetoothManager.getInstance(getContext());
        // Draws whatever path initArgs injected from the arguments.
        Glide.with(getContext()).load(imagePath).into(imageView);
        mMiniLoadingDialog = WidgetUtils.getMiniLoadingDialog(getContext());
        mMiniLoadingDialog.setCancelable(true);
    }

    @Override
    protected TitleBar initTitle() {
        // The back arrow pops this page off the stack.
        TitleBar titleBar = TitleUtils.addTitleBarDynamic((ViewGroup) getRootView(), ResUtils.getString(R.string.picture_print), v ->{
            popToBack();
        });
        // Print action: prints the current image, or opens the device list when not connected
        titleBar.addAction(new PrintAction(this, R.mipmap.ic_printer));
        return titleBar;
    }

    /**
     * Request code 188 must match the case in onActivityResult, which is where the chosen image
     * comes back.
     */
    @OnClick({R.id.iv_image})
    public void onViewClicked(View view) {
        // 打开图片选择
        Utils.getPictureSelector(ImagePrintFragment.this)
                .selectionMedia(mSelectList)
                .imageSpanCount(3)
                .forResult(188);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selection, or any other request code, leaves the current image and path in
        // place.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected item is used; for example, after picking three
                    // photos, the first one is shown and printed.
                    imagePath = selectList.get(0).getPath();
                    Glide.with(getContext()).load(imagePath).into(imageView);
                    break;
            }
        }

    }

    @Override
    protected void initArgs() {
        // Fills imagePath from the page arguments through ImagePrintFragment$$XRouter$$AutoWired.
        XRouter.getInstance().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image_print;
    }
}
