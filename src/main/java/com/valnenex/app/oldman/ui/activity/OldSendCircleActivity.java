/*
 * Lets the user write a post, attach pictures or one video, pick one circle tag and publish it
 * through the presenter. initData asks the presenter for the user's circles, and showUserCircles
 * turns them into tags whose chosen index is kept in lablePosition. The add cell in the grid
 * requests permissions and opens a picker; the result comes back with request code 1000 and fills
 * the grid. Send checks the tag and the text, then either publishes the text directly, uploads the
 * pictures first (picUpLoadSuccess), or writes a thumbnail and a copy of the video and uploads
 * both (picUpLoadVideoSuccess). Each of these paths ends in sendCircleContent, and success posts a
 * sticky refresh event and closes the screen.
 */
package com.valnenex.app.oldman.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.github.nukc.stateview.StateView;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.model.entity.CircleInfo;
import com.valnenex.app.oldman.model.entity.VieoUpLoadInfo;
import com.valnenex.app.oldman.model.event.RefreshCircleDataEvent;
import com.valnenex.app.oldman.presenter.OldSendCirclePresenter;
import com.valnenex.app.oldman.presenter.view.OldISendCircleView;
import com.valnenex.app.oldman.ui.adapter.ImagePickerAdapter;
import com.valnenex.app.oldman.ui.adapter.ImageSelectGridAdapter;
import com.valnenex.app.oldman.ui.pop.PhotoSelectDialog;
import com.valnenex.app.oldman.utils.GlideEngine;
import com.valnenex.app.oldman.utils.LoadingUtils;
import com.valnenex.app.oldman.utils.SPUtils;
import com.valnenex.app.oldman.utils.SpacesItemDecoration;
import com.valnenex.app.oldman.utils.TakePhotoCompat;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 目的：发布圈子
 */
public class OldSendCircleActivity extends BaseActivity<OldSendCirclePresenter> implements OldISendCircleView, ImageSelectGridAdapter.onAddPicClickListener {

    ImageView ivBack;
    EditText etSendContent;
    RecyclerView recyclerView;
    TextView tvSendCircle;
    TagFlowLayout mFlowLayout;
    FrameLayout mFlContent;
    private String userId;
    private String userToken;
    private ImagePickerAdapter adapter;
    private int maxImgCount = 9;               //允许选择图片最大数

    /**
     * Filled by showUserCircles in the order the tags are shown, so a tag position is also an
     * index into this list.
     */
    private ArrayList<CircleInfo> mLableList = new ArrayList<CircleInfo>();
    private Set<Integer> selectLable;
    /**
     * Any negative value means no circle is chosen. It starts at -100, and deselecting every tag
     * sets it to -99; the send check rejects both because it only tests for k < 0.
     */
    private int lablePosition = -100;
    private ImageSelectGridAdapter mAdapter;

    /**
     * Replaced by each picker result rather than added to; the grid adapter is given a separate
     * copy of it.
     */
    private List<LocalMedia> selectList = new ArrayList<>(); //图片、视频选择结果
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int IMAGE_ITEM_ADD = -1;

    /**
     * Cleared before each image upload, so paths from an earlier attempt are not sent again.
     */
    private ArrayList<String> imgPaths = new ArrayList<>(); //以字符串存储图片地址

    private static final int REQUEST_CODE_CAPTURE = 24;
    private TakePhotoCompat takePhotoCompat;
    /**
     * Set on the UI thread before the thumbnail thread starts, and that thread reads it again in
     * bitmap2File and renameFile.
     */
    private String videoPath;//视频的地址
    /**
     * Holds the thumbnail first and the video copy second. It is cleared at the start of each
     * video send.
     */
    private ArrayList<File> videoAndPic = new ArrayList<>();
    /**
     * Stays empty unless a video upload has returned, and it is passed to sendCircleContent on
     * every publish path.
     */
    private String videoUrl = "";//上传后的视频路径


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_send_circle_old;
    }

    @Override
    protected OldSendCirclePresenter createPresenter() {
        return new OldSendCirclePresenter(this);
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    //初始化数据
    @Override
    public void initData() {
        // Both values come from stored preferences and fall back to an empty string if nothing is
        // stored; the presenter gets them unchanged.
        userId = (String) SPUtils.get(this, "user_id", "");
        userToken = (String) SPUtils.get(this, "user_token", "");
        // The presenter answers asynchronously through showUserCircles. Until then mLableList is
        // empty and no tag can be chosen.
        mPresenter.getUserFocusCircle(userId, userToken);
    }

    //初始化控件
    @Override
    public void initView() {
        // Injects the loading view into mFlContent so that it can be shown over that frame while
        // data loads.
        mStateView = StateView.inject(mFlContent);
        mStateView.setLoadingResource(R.layout.page_loading);

        // A vertical four-column grid; each picked item and the add cell fill one cell.
        GridLayoutManager manager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL,
                false);
        recyclerView.setLayoutManager(manager);
        int space = SizeUtils.dp2px(5);
        recyclerView.addItemDecoration(new SpacesItemDecoration(space, space));

        mAdapter = new ImageSelectGridAdapter(this, this);
        recyclerView.setAdapter(mAdapter);
        //页面重建时恢复已选列表
        if (savedInstanceState != null && savedInstanceState.getParcelableArrayList("selectorList") != null) {
            mAdapter.setList(selectList);
        }
    }


    /**
     * Bound by the view binder to both the back icon and the send text; the view id chooses the
     * action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send_circle:
                int k = lablePosition;
                if (k < 0) {
                    Toast.makeText(this, "请选择圈子！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The text is trimmed first, so content that is only spaces counts as empty.
                if (TextUtils.isEmpty(etSendContent.getText().toString().trim())) {
                    Toast.makeText(this, "请填写内容！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The number of picked items chooses the path: none publishes text only, one may
                // be an image or a video, and more than one is treated as images.
                if (selectList.size() > 0) {  //选中了图片
                    if (selectList.size() == 1) {  //选中了图片或者视频
                        LocalMedia model = selectList.get(0);
                        int chooseModel = model.getChooseModel();
                        Log.e("chooseModel", "类型" + chooseModel);
                        // A single item is an image or a video according to the mode it was picked
                        // in; any mode other than image goes to the video path.
                        if (chooseModel == PictureMimeType.ofImage()) {
                            Log.e("test", "图片++++++++++");
                            LoadingUtils.showDialog(this);
                            imgPaths.clear();
                            // The single-image path uploads the picked file, while the multi-image
                            // branch below uploads getCompressPath().
                            imgPaths.add(filePath(selectList.get(0)));
                            // The upload result comes back in picUpLoadSuccess, which then
                            // publishes the post.
                            mPresenter.upLoadFiles(imgPaths);
                        } else {  //视频
                            LoadingUtils.showDialog(this);
                            videoAndPic.clear();
                            videoPath = filePath(model);
                            Log.e("test", "视频地址" + videoPath);
                            // The thumbnail is decoded on a worker thread. bitmap2File, the video
                            // copy and the start of the upload then also run on that thread.
                            new Thread() {
                                @Override
                                public void run() {
                                    // A micro thumbnail is taken from the video and then scaled
                                    // and cropped to 200 by 200; the recycle option frees the
                                    // first bitmap. If no frame can be read, the result is null,
                                    // which bitmap2File accepts.
                                    Bitmap bitmap = ThumbnailUtils.extractThumbnail(ThumbnailUtils.createVideoThumbnail(new File(videoPath).getAbsolutePath(), MediaStore.Images.Thumbnails.MICRO_KIND),
                                            200, 200,
                                            ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                                    bitmap2File(bitmap, "photo");
                                }
                            }.start();
                        }
                    } else {//选择了多张
                        // This reads the adapter's list, not selectList, and takes each item's
                        // compressed path, which the picker produces because it was opened with
                        // compression on.
                        List<LocalMedia> data = mAdapter.getData();
                        LoadingUtils.showDialog(this);
                        imgPaths.clear();
                        for (int i = 0; i < data.size(); i++) {
                            imgPaths.add(data.get(i).getCompressPath());
                        }
                        mPresenter.upLoadFiles(imgPaths);
                    }
                } else { //没选图片
                    String content = etSendContent.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        Toast.makeText(this, "请填写内容！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    LoadingUtils.showDialog(this);
                    // Here lablePosition is already known to be 0 or more, and it came from a tag
                    // position, so it indexes the same list the tags were built from.
                    String label_id = mLableList.get(lablePosition).getId();
                    mPresenter.sendCircleContent(userId, userToken, label_id, content, "", videoUrl);
                }
                break;
            default:
                break;
        }
    }

    //显示选择图片/视频框
    private PhotoSelectDialog showDialog(PhotoSelectDialog.SelectDialogListener listener) {
        PhotoSelectDialog dialog = null;
        dialog = new PhotoSelectDialog(this, R.style.transparentFrameWindowStyle, listener);

        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    //获取权限
    public void getPermissions() {
        // The four permissions are requested together, and the consumer gets one Boolean that is
        // true only when all of them were granted.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {//已授权,弹出选择框
                            showDialog(new PhotoSelectDialog.SelectDialogListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // Item 0 opens the gallery for multiple images up to the
                                    // adapter's limit. Item 1 opens the camera for one video. Both
                                    // return with request code 1000.
                                    if (position == 0) {//从相册中选
                                        // Request code 1000 is the one onActivityResult checks.
                                        PictureSelector.create(OldSendCircleActivity.this)
                                                .openGallery(PictureMimeType.ofImage())
                                                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                                                .isCamera(true)//是否显示拍照按钮true or false
                                                .maxSelectNum(ImageSelectGridAdapter.MAX_COUNT)
                                                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                                .isPreviewImage(true)// 是否可预览图片true or false
                                                .isCompress(true)// 是否压缩true or false
                                                .compressQuality(80)// 图片压缩后输出质量
                                                .forResult(1000);//结果回调onActivityResult requestCode
                                    } else if (position == 1) {//拍摄视频
                                        PictureSelector.create(OldSendCircleActivity.this)
                                                .openCamera(PictureMimeType.ofVideo())
                                                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                                                .isWithVideoImage(true)//图片、视频是否可以同时选择
                                                .maxVideoSelectNum(1)// 视频最大选择数量
                                                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                                .isPreviewImage(true)// 是否可预览图片true or false
                                                .isCompress(true)// 是否压缩true or false
                                                .compressQuality(80)// 图片压缩后输出质量
                                                .forResult(1000);//结果回调onActivityResult requestCode
                                    }
                                }
                            });
                        } else {//未授权
                            Toast.makeText(OldSendCircleActivity.this, "未授权权限，部分功能不能使用", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result is handled, so a cancelled picker keeps the current selection
        // and grid.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 1000) {
                    // 图片、视频、音频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    List<LocalMedia> pics = new ArrayList<>();
                    for (LocalMedia local : selectList) {
                        pics.add(local);
                        Log.e("onActivityResult", "path:" + local.getPath());
                    }
                    // The adapter gets its own copy, so removing items from the grid does not
                    // change selectList.
                    mAdapter.setList(pics);
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * 图片上传成功回调
     *
     * @param urls 上传后的图片地址（JSON数组）
     */
    @Override
    public void picUpLoadSuccess(String urls) {
        // The uploaded URLs are joined with commas and no trailing comma: ["a","b"] gives "a,b",
        // and an empty array gives "".
        JSONArray objects = JSONArray.parseArray(urls);
        String urlStr = "";
        for (int i = 0; i < objects.size(); i++) {
            if (i == objects.size() - 1) {
                urlStr = urlStr + objects.getString(i);
            } else {
                urlStr = urlStr + objects.getString(i) + ",";
            }
        }
        String content = etSendContent.getText().toString().trim();
        // The circle and the text are read again at this point, so edits made during the upload
        // are included in what is sent.
        String label_id = mLableList.get(lablePosition).getId();
        mPresenter.sendCircleContent(userId, userToken, label_id, content, urlStr, videoUrl);
    }

    @Override
    public void showUserCircles(String data) {
        // The list is cleared before it is refilled, so a second response replaces the tags
        // instead of adding to them.
        mLableList.clear();
        List<CircleInfo> circles = JSON.parseArray(data, CircleInfo.class);
        mLableList.addAll(circles);

        final LayoutInflater mInflater = LayoutInflater.from(this);
        mFlowLayout.setAdapter(new TagAdapter<CircleInfo>(mLableList) {
            @Override
            public View getView(FlowLayout parent, int position, CircleInfo circleInfo) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_flow_layout_tv,
                        mFlowLayout, false);
                // Each tag shows its label after a "# " prefix, one TextView per circle.
                tv.setText("# " + circleInfo.getLabel());
                return tv;
            }
        });

        //设置点击事件
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // When the set is empty, -99 marks that no circle is chosen. If the set holds
                // several positions, only the first one the iterator returns is kept.
                if (selectPosSet.isEmpty()) {
                    lablePosition = -99;
                } else {
                    Iterator<Integer> it = selectPosSet.iterator();
                    if (it.hasNext()) {
                        lablePosition = it.next();
                    }
                }
                Log.e("test123", "choose:" + selectPosSet.toString());
            }
        });
    }

    @Override
    public void sendCircleSuccess() {
        // Closes the loading dialog opened by the send path before the screen is finished.
        LoadingUtils.stop();
        Toast.makeText(OldSendCircleActivity.this, "发布成功！", Toast.LENGTH_SHORT).show();
        // The event is posted as sticky, so a subscriber that registers after this screen closes
        // still receives it.
        EventBus.getDefault().postSticky(new RefreshCircleDataEvent());
        finish();
    }

    @Override
    public void picUpLoadVideoSuccess(String data) {
        // The upload answer holds the thumbnail URL, which is sent as the post's image, and the
        // video URL, which is kept in videoUrl.
        VieoUpLoadInfo info = JSON.parseObject(data, VieoUpLoadInfo.class);
        String photo = info.getPhoto();
        videoUrl = info.getVideo();
        Log.e("test", "photo+++++++++++" + photo);
        Log.e("test", "video+++++++++++" + videoUrl);
        String content = etSendContent.getText().toString().trim();
        String label_id = mLableList.get(lablePosition).getId();
        mPresenter.sendCircleContent(userId, userToken, label_id, content,
                photo, videoUrl);
    }

    @Override
    public void onAddPicClick() {
        getPermissions();
    }

    /**
     * Writes the thumbnail (none when the video gives no frame) to a fixed photo.jpg on external
     * storage. It then copies the picked video to video.mp4 there, which starts the upload. Each
     * video send overwrites both files; the picked video stays where it is.
     */
    public void bitmap2File(Bitmap bitmap, String type) {
        if (bitmap == null) {
            Log.e("test", "photoFile++++++++++" + "空的");
        } else {
            Log.e("test", "photoFile++++++++++" + "开始保存文件");
        }
        //创建图片文件在sd卡中的保存路径
        File photoFile = new File(Environment.getExternalStorageDirectory() + "/photo.jpg");
        // An earlier photo.jpg is deleted first; it is then reopened for writing.
        if (photoFile.exists()) {
            photoFile.delete();
        }
        try {
            //用输出流将bitmap图片输出到sd卡，即文件中
            FileOutputStream fos = new FileOutputStream(photoFile);
            // 压缩位图，将bitmap图片输出到sd卡，即文件中
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            }
            //其中100表示不压缩图片质量
            fos.flush();
            // 关闭文件输出流
            fos.close();
        } catch (IOException e) {
            // After a write error the file is still added below, so the upload goes on with
            // whatever was written.
            Log.e("test", "photoFile++++++++++" + "异常了" + e.getMessage());
        }
        Log.e("test", "photoFile++++++++++" + photoFile.getAbsolutePath());
        // The thumbnail must go in before renameFile appends the video, so the upload list keeps
        // its order.
        videoAndPic.add(photoFile);

        File videoFile = new File(Environment.getExternalStorageDirectory() + "/video.mp4");
        if (videoFile.exists()) {
            videoFile.delete();
        }
        renameFile(videoPath, videoFile.getAbsolutePath());
    }

    /**
     * The picked file. From Android Q on, the picker's path is a content Uri; its file is the real path.
     */
    private static String filePath(LocalMedia media) {
        return PictureMimeType.isContent(media.getPath()) ? media.getRealPath() : media.getPath();
    }

    /**
     * Copies the file, appends the copy after the thumbnail and uploads both. With an empty source
     * or target path it returns before adding anything, and no upload starts.
     */
    private void renameFile(String old, String newName) {
        if (TextUtils.isEmpty(old)) {
            return;
        }
        if (TextUtils.isEmpty(newName)) {
            return;
        }
        File file = new File(old);
        // A copy, not a move: it works across storage volumes and keeps the user's video.
        FileUtils.copy(file, new File(newName));
        File videoFile = new File(newName);
        Log.e("test", "photoFile++++++++++" + videoFile.getAbsolutePath());
        videoAndPic.add(videoFile);
        //开始上传
        mPresenter.upLoadVideoFiles(videoAndPic);
    }
}
