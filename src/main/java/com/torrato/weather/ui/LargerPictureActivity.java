/*
 * Shows one image from the "pictureUrl" extra set by startActivity, with a multi-touch listener on
 * the image view. A save click downloads the image only if write-storage permission is already
 * granted. Otherwise the click asks for the permission with REQUEST_PERMISSION_CODE, and this
 * class saves nothing in that case.
 */
package com.torrato.weather.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.foundation.utils.imageloader.ImageLoader;
import com.torrato.foundation.utils.navigationbar.NavigationBar;
import com.torrato.weather.R;
import com.torrato.weather.base.UiActivity;
import com.torrato.weather.utils.DownloadSaveImg;
import com.torrato.weather.utils.ImageViewOnMultiTouchListener;

public class LargerPictureActivity extends UiActivity {
    @BindView(R.id.larger_picture)
    ImageView largerPicture;
    /**
     * Request code 1 identifies this permission request when its result is delivered.
     */
    private static int REQUEST_PERMISSION_CODE = 1;
    /**
     * If the extra is absent, getStringExtra returns null, which replaces this empty default.
     */
    private String picture = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_larger_picture;
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("图片详情").builder();
    }

    @Override
    protected void initView() {
        // The listener is attached before initData loads the image.
        largerPicture.setOnTouchListener(new ImageViewOnMultiTouchListener());
    }

    @Override
    protected void initData() {
        picture = getIntent().getStringExtra("pictureUrl");
        ImageLoader.loadImage(largerPicture, picture);
    }

    public static void startActivity(Activity context, String pictureUrl) {
        Intent intent = new Intent(context, LargerPictureActivity.class);
        intent.putExtra("pictureUrl", pictureUrl);
        context.startActivity(intent);
    }

    /**
     * Only a click whose view id equals R.id.save_image acts. Any other id routed here matches no
     * case and is ignored.
     */
    @OnClick({2131231155, 2131230976})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save_image:
                checkPermission();
                break;
        }
    }

    private void checkPermission() {
        //检查权限（NEED_PERMISSION）是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //用户已经拒绝过一次，再次弹出权限申请对话框需要给用户一个解释
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // The toast is only shown on top of the request. The permission request below runs
                // either way.
                Toast.makeText(this, "请开通相关权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT).show();
            }

            //申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);
        } else {
            // Saves the same URL that initData loaded into the view.
            DownloadSaveImg.downloadImg(this, picture);
        }
    }
}
