/*
 * Shows the logged-in user's avatar, nickname and gender, and lets the user change them. Identity
 * and displayed values come from SPUtils preferences: initData reads the user id and token once,
 * and onResume re-reads name, photo and sex each time the screen comes to the front. Row clicks go
 * through onViewClicked. The gender row opens a dialog whose choice goes to the presenter. The
 * avatar row asks for storage and camera permissions before offering camera or gallery capture.
 * onActivityResult uploads the chosen image through the presenter, and the presenter's success
 * callbacks save the new value to preferences and refresh the view.
 */
package com.valnenex.app.oldman.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.valnenex.app.Matisse;
import com.valnenex.app.MimeType;
import com.valnenex.app.engine.impl.PicassoEngine;
import com.valnenex.app.internal.entity.CaptureStrategy;
import com.valnenex.app.oldman.GifSizeFilter;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.app.MyApp;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.model.event.OldChangeHeadIconEvent;
import com.valnenex.app.oldman.presenter.OldUserInfoPresenter;
import com.valnenex.app.oldman.presenter.view.OldIUserInfoView;
import com.valnenex.app.oldman.ui.pop.PicUpSelectDialog;
import com.valnenex.app.oldman.ui.pop.SexSelectDialog;
import com.valnenex.app.oldman.utils.GlideEngine;
import com.valnenex.app.oldman.utils.LoadingUtils;
import com.valnenex.app.oldman.utils.SPUtils;
import com.valnenex.app.oldman.utils.TakePhotoCompat;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OldUserInfoActivity extends BaseActivity<OldUserInfoPresenter> implements OldIUserInfoView {

    /**
     * Assigned by the view binder when the layout is bound and set back to null by unbind.
     */
    ImageView ivBack;
    ImageView ivUserIcon;
    LinearLayout llUserIcon;
    TextView tvUserNickname;
    LinearLayout llUserNickname;
    TextView tvUserGender;
    LinearLayout llUserGender;
    LinearLayout llUserIntroduction;

    /**
     * Created only when the camera option of getPermissions is chosen; the REQUEST_CODE_CAPTURE
     * branch of onActivityResult reads its photo URI.
     */
    private TakePhotoCompat takePhotoCompat;
    private ArrayList<String> selImageList;
    /**
     * PHOTO_REQUEST_CUT tags the crop activity, REQUEST_CODE_SELECT the Matisse picker and
     * REQUEST_CODE_CAPTURE the TakePhotoCompat camera. The PictureSelector flows use the literal
     * 1000 instead.
     */
    private static final int PHOTO_REQUEST_CUT = 10086;
    public static final int REQUEST_CODE_SELECT = 100;
    private static final int REQUEST_CODE_CAPTURE = 24;
    /**
     * Cleared, then refilled with the compressed path of the single picked image, in the 1000
     * branch of onActivityResult.
     */
    private ArrayList<String> imgPaths = new ArrayList<>();
    /**
     * Read from preferences in initData with an empty-string default, and sent with every
     * presenter request.
     */
    private String userId;
    private String userToken;
    private MyApp myApplication;
    /**
     * Gender code sent to the presenter: 1 for the first dialog item, 2 for the second.
     */
    private int sex;
    private File photoFile;
    /**
     * Temp file created in initData; it is null if creation threw.
     */
    private File mCropPicFile;


    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_user_info_old;
    }

    @Override
    protected OldUserInfoPresenter createPresenter() {
        // The presenter gets this activity as its view, so it can call back changeHeadIconSuccess,
        // changeSexSuccess and upLoadSuccess.
        return new OldUserInfoPresenter(this);
    }

    @Override
    public void initData() {
        myApplication = (MyApp) getApplication();
        userId = (String) SPUtils.get(this, "user_id", "");
        userToken = (String) SPUtils.get(this, "user_token", "");
        // Runs once per activity instance, and each run creates a new crop_head file with a unique
        // name.
        mCropPicFile=createCropFile(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Read on every resume rather than once, so the screen shows whatever was last saved under
        // these keys, for example after returning from OldChangeNameActivity.
        String userName = (String) SPUtils.get(this, "user_name", "");
        String userPhoto = (String) SPUtils.get(this, "user_photo", "");
        String userSex = (String) SPUtils.get(this, "user_sex", "");

        // "1" shows 男 and "2" shows 女; anything else, including the empty default, shows 未知.
        if (userSex.equals("1")) {
            tvUserGender.setText("男");
        } else if (userSex.equals("2")) {
            tvUserGender.setText("女");
        } else {
            tvUserGender.setText("未知");
        }

        tvUserNickname.setText(userName);
        // Glide loads the stored photo URL and crops it to a circle before putting it in
        // ivUserIcon.
        Glide.with(this).load(userPhoto).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivUserIcon);
    }

    /**
     * Single handler for every click bound by the view binder; it dispatches on the clicked view's
     * id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_user_gender:
                // Position 0 sends sex 1 and position 1 sends sex 2; any other position sends
                // nothing. The label changes only when changeSexSuccess is called back.
                showSexDialog(new SexSelectDialog.SelectSexDialogListener() {
                    @Override
                    public void onItemClick(int position) {

                        switch (position) {
                            case 0:
                                sex = 1;
                                mPresenter.changeSex(userId, userToken, "" + sex);
                                break;
                            case 1:
                                sex = 2;
                                mPresenter.changeSex(userId, userToken, "" + sex);
                                break;
                        }
                    }
                });
                break;
            case R.id.ll_user_icon:
                // Changing the avatar starts with a permission request; the picker dialog opens
                // only if the permissions are granted.
                getScancanPermissions();
                break;
            case R.id.ll_user_introduction:
                startActivity(new Intent(OldUserInfoActivity.this, OldChangeSignActivity.class));
                break;
            case R.id.ll_user_nickname:
                startActivity(new Intent(OldUserInfoActivity.this, OldChangeNameActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Shows the dialog only while the activity is not finishing, so no dialog appears on a closing
     * window. The dialog is returned either way.
     */
    private SexSelectDialog showSexDialog(SexSelectDialog.SelectSexDialogListener selectDialogListener) {
        SexSelectDialog dialog = new SexSelectDialog(OldUserInfoActivity.this, R.style.transparentFrameWindowStyle, selectDialogListener);
        if (!isFinishing()) {
            dialog.show();
        }

        return dialog;
    }

    private PicUpSelectDialog showDialog(PicUpSelectDialog.SelectDialogListener selectDialogListener) {
        PicUpSelectDialog dialog = new PicUpSelectDialog(this, R.style.transparentFrameWindowStyle, selectDialogListener);
        if (!isFinishing()) {
            dialog.show();
        }

        return dialog;
    }

    /**
     * Requests both storage permissions and the camera together. RxPermissions emits a single
     * Boolean, which is true only if all three are granted.
     */
    public void getScancanPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            showDialog(new PicUpSelectDialog.SelectDialogListener() {
                                @Override
                                public void onItemClick(int position) {
                                    switch (position) {
                                        case 0:

                                            // Camera capture of one image, compressed at quality
                                            // 80 and returned under request code 1000.
                                            PictureSelector.create(OldUserInfoActivity.this)
                                                    .openCamera(PictureMimeType.ofImage())
                                                    .imageEngine(GlideEngine.createGlideEngine())
                                                    .selectionMode(PictureConfig.SINGLE)
                                                    .isPreviewImage(true)
                                                    .isCompress(true)
                                                    .compressQuality(80)
                                                    .forResult(1000);
                                            break;
                                        case 1:
                                            // Gallery pick with the in-picker camera hidden.
                                            // Single-direct-return closes the picker as soon as
                                            // one image is tapped, and the result also arrives
                                            // under 1000.
                                            PictureSelector.create(OldUserInfoActivity.this)
                                                    .openGallery(PictureMimeType.ofImage())
                                                    .selectionMode(PictureConfig.SINGLE)
                                                    .isCamera(false)
                                                    .isSingleDirectReturn(true)
                                                    .imageEngine(GlideEngine.createGlideEngine())
                                                    .isPreviewImage(true)
                                                    .isCompress(true)
                                                    .compressQuality(80)
                                                    .forResult(1000);
                                            break;
                                    }

                                }
                            });
                        } else {
                            Toast.makeText(OldUserInfoActivity.this, "未授权权限，部分功能不能使用", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Same permission gate as getScancanPermissions, but it uses TakePhotoCompat and Matisse
     * instead. Their results arrive as REQUEST_CODE_CAPTURE or REQUEST_CODE_SELECT and pass
     * through crop before upload.
     */
    public void getPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            showDialog(new PicUpSelectDialog.SelectDialogListener() {
                                @Override
                                public void onItemClick(int position) {
                                    switch (position) {
                                        case 0:
                                            takePhotoCompat = new TakePhotoCompat(OldUserInfoActivity.this);
                                            // The CaptureStrategy carries the FileProvider
                                            // authority used to build the photo URI, so it has to
                                            // match the provider the app declares.
                                            takePhotoCompat.setCaptureStrategy(new CaptureStrategy(true, "com.valnenex.app.oldman.fileprovider", "test"));
                                            takePhotoCompat.dispatchCaptureIntent(OldUserInfoActivity.this, REQUEST_CODE_CAPTURE);
                                            break;
                                        case 1:
                                            Matisse.from(OldUserInfoActivity.this)
                                                    .choose(MimeType.ofImage())
                                                    .theme(R.style.Matisse_Dracula)
                                                    .countable(false)
                                                    .addFilter(new GifSizeFilter(320, 320, 5242880))
                                                    .maxSelectable(1)
                                                    .originalEnable(true)
                                                    .maxOriginalSize(10)
                                                    .imageEngine(new PicassoEngine())
                                                    .forResult(REQUEST_CODE_SELECT);
                                            break;
                                    }

                                }
                            });
                        } else {
                            Toast.makeText(OldUserInfoActivity.this, "未授权权限，部分功能不能使用", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    //选择完图片的回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results return here, so none of the branches below runs and no
        // loading dialog is shown.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // PictureSelector result: only the first entry is used, and its compressed path is
        // uploaded. That path is set because both flows enable isCompress(true).
        if (requestCode == 1000) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            imgPaths.clear();
            if (selectList != null && selectList.size() > 0) {
                LocalMedia img = selectList.get(0);
                String imgPath = img.getPath();
                String imgPathCompress = img.getCompressPath();
                Log.e("test123456", imgPath);
                Log.e("test123456", imgPathCompress);
                imgPaths.add(imgPathCompress);
                // The loading dialog is shown only on this path, and changeHeadIconSuccess stops
                // it.
                LoadingUtils.showDialog(this);
                uploadImage(new File(imgPathCompress));
            }
        }

        // A Matisse result goes to crop first; the upload happens only when the crop result
        // returns.
        if (requestCode == REQUEST_CODE_SELECT) {
            if (data != null) {
                List<Uri> uriList = Matisse.obtainResult(data);
                crop(uriList.get(0));
            }
        } else if (requestCode == REQUEST_CODE_CAPTURE) {
            // Uses the URI that TakePhotoCompat created for this capture, then crops it.
            Uri currentPhotoUri = takePhotoCompat.getCurrentPhotoUri();
            crop(currentPhotoUri);
        } else if (requestCode == PHOTO_REQUEST_CUT) {
            if (data != null) {

                // The crop was requested with return-data set to true, so the cropped 250×250
                // bitmap comes back in the "data" extra.
                Bitmap bitmap = data.getParcelableExtra("data");

                if (bitmap != null && bitmap.getByteCount() > 0) {
                    try {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // The bitmap is written as JPEG at quality 100 into app-private
                        // _head_icon.jpg. MODE_PRIVATE replaces any earlier file of that name.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        baos.flush();
                        baos.toByteArray();
                        FileOutputStream outStream = this.openFileOutput("_head_icon.jpg", Context.MODE_PRIVATE);
                        baos.writeTo(outStream);
                        Log.e("保存图片", "onActivityResult:");
                        baos.close();
                        outStream.close();

                        // getFileStreamPath resolves the same name to the File that openFileOutput
                        // wrote, and that File is the one uploaded.
                        File file = this.getFileStreamPath("_head_icon.jpg");
                        uploadImage(file);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Starts the system crop intent on the image, asking for a 1:1 crop scaled to 250×250 JPEG.
     * The crop is returned inline through return-data and also written to the "output" URI, which
     * here is the source URI itself. The grant flags let the crop app read and write that content
     * URI, and the result comes back as PHOTO_REQUEST_CUT.
     */
    private void crop(Uri uri) {
        Log.e("11111", "uri: " + "变圆" + uri);
        Intent intent = new Intent("com.android.camera.action.CROP");
        //crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        //设置是否返回数据
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);
        intent.putExtra("scale", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("output", uri);
        startActivityForResult(intent, PHOTO_REQUEST_CUT);

    }

    /**
     * Every upload path ends here; the presenter gets the stored id and token along with the file.
     */
    public void uploadImage(File file) {
        mPresenter.changeHeadIcon(userId, userToken, file);
    }

    @Override
    public void upLoadSuccess() {
        Log.e("test", "上传成功");
    }

    /**
     * Stops the loading dialog and saves the URL under user_photo, so later onResume calls show
     * it. It then redraws the avatar and posts a sticky event, so subscribers that register
     * afterwards still receive the new URL.
     */
    @Override
    public void changeHeadIconSuccess(String imgUrl) {
        LoadingUtils.stop();
        Log.e("头像", imgUrl);
        SPUtils.put(OldUserInfoActivity.this, "user_photo", imgUrl);
        Glide.with(this).load(imgUrl).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivUserIcon);

        EventBus.getDefault().postSticky(new OldChangeHeadIconEvent(imgUrl));
    }

    /**
     * The code passed back by the presenter, not the local sex field, sets both the stored value
     * and the label, using the same mapping as onResume.
     */
    @Override
    public void changeSexSuccess(String sex) {
        SPUtils.put(OldUserInfoActivity.this, "user_sex", sex);
        if (sex.equals("1")) {
            tvUserGender.setText("男");
        } else if (sex.equals("2")) {
            tvUserGender.setText("女");
        } else {
            tvUserGender.setText("未知");
        }
    }

    /**
     * Sends the given code with the stored credentials; the result arrives through
     * changeSexSuccess.
     */
    public void changeSex(String sex) {
        mPresenter.changeSex(userId, userToken, sex);
    }

    /**
     * Creates a uniquely named crop_head file ending in .jpg in the app's external Pictures
     * directory. If creation throws, it logs the message and returns null.
     */
    private File createCropFile(Context context){
        File outFile=null;
        File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            outFile=File.createTempFile("crop_head", ".jpg", externalFilesDir);
        } catch (Exception e) {
            Log.e("creat crop head picerr ", String.valueOf(e.getMessage()));
        }
        return outFile;
    }
}
