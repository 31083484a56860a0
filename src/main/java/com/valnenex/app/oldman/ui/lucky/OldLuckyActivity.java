/*
 * Runs a six-slot prize wheel driven by a presenter. initData reads the draw id and cost from the
 * intent, loads the user id and token from preferences, and requests the prizes, the points
 * balance and the recent winners. Prize names and downloaded images fill des and bitmaps, and once
 * six images have arrived the wheel is configured and its listener is installed. Tapping the wheel
 * opens a confirm dialog, and the presenter's answer picks the prize. That prize's index is mapped
 * to a wheel slot and the spin starts; when the spin ends a toast shows the outcome.
 */
package com.valnenex.app.oldman.ui.lucky;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.model.entity.LuckInfo;
import com.valnenex.app.oldman.model.entity.LuckyDataInfo;
import com.valnenex.app.oldman.model.entity.LuckyResultInfo;
import com.valnenex.app.oldman.model.entity.PrizeInfo;
import com.valnenex.app.oldman.model.entity.UserIntegralInfo;
import com.valnenex.app.oldman.presenter.OldLuckyPresenter;
import com.valnenex.app.oldman.presenter.view.OldILuckyView;
import com.valnenex.app.oldman.ui.lucky.wheel.RotateListener;
import com.valnenex.app.oldman.ui.lucky.wheel.WheelSurfView;
import com.valnenex.app.oldman.ui.pop.PrizeListPop;
import com.valnenex.app.oldman.utils.ClickUtil;
import com.valnenex.app.oldman.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽奖界面
 */
public class OldLuckyActivity extends BaseActivity<OldLuckyPresenter> implements OldILuckyView {
    /**
     * Assigned by the view binder; null until bind runs and again after unbind.
     */
    ImageView ivBack;
    TextView tvUserGet;
    TextView tvUserIntegral;
    WheelSurfView wheelSurfView;
    ViewFlipper vfLuckyFilpper;
    TextView tvRule;
    /**
     * Six colors with zero alpha, one per wheel sector, passed to the wheel builder.
     */
    Integer[] colors = {Color.parseColor("#00000000"), Color.parseColor("#00000000"), Color.parseColor("#00000000"), Color.parseColor("#00000000"), Color.parseColor("#00000000"), Color.parseColor("#00000000")};
    TextView tvUseIntegralPerTime;
    private RotateListener rotateListener;
    /**
     * Filled by the image callbacks and then replaced with rotated copies in initWheelView; its
     * size reaching six is what triggers the wheel setup.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Prize names in server order, sized to six in showLuckyDraw and handed to the builder as
     * sector labels.
     */
    String[] des = null;
    private ArrayList<String> photoList = null;
    private boolean can_rotate = true;
    private String uid;
    private String token;
    /**
     * Server prize list, kept so showLuckyResult can find the drawn prize's index by its detail
     * id.
     */
    private List<LuckyDataInfo> luckyDataInfos;
    private String luckyId;
    private String integralPerTime;
    /**
     * Latest balance from showUserIntegralData; it starts at 0, so rotateBefore refuses to draw
     * until a balance has arrived.
     */
    private int integral;
    private PrizeListPop prizeListPop;

    @Override
    protected OldLuckyPresenter createPresenter() {
        return new OldLuckyPresenter(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // getStringExtra gives null for a missing extra; integralPerTime is only used in display
        // text.
        luckyId = intent.getStringExtra("luckyId");
        integralPerTime = intent.getStringExtra("integral");
        uid = (String) SPUtils.get(this, "user_id", "");
        token = (String) SPUtils.get(this, "user_token", "");
        // Answers come back through showLuckyDraw, showUserIntegralData and showLuckyInfo.
        mPresenter.getLuckyInfoData(uid, token, luckyId);
        mPresenter.getUserIntegral(uid, token);
        vfLuckyFilpper.clearFocus();
        mPresenter.getLuckyInfo();
        tvUseIntegralPerTime.setText(integralPerTime + "积分抽一次");
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_lucky_old;
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }


    @Override
    public void showLuckyDraw(String data) {
        Log.e("lucky", data);
        // An empty string or an empty JSON array leaves des and luckyDataInfos unset, so the wheel
        // is never built.
        if (!TextUtils.isEmpty(data) && !"[]".equals(data)) {
            des = new String[6];
            luckyDataInfos = JSON.parseArray(data, LuckyDataInfo.class);
            // Each prize's index i is both its name slot and its bitmap slot, which keeps names
            // and icons aligned on the wheel.
            for (int i = 0; i < luckyDataInfos.size(); i++) {
                LuckyDataInfo luckyDataInfo = luckyDataInfos.get(i);
                String name = luckyDataInfo.getGiftName();
                String imageUrl = luckyDataInfo.getPicture();
                des[i] = name;
                Log.e("lucky", name);
                Log.e("lucky", imageUrl);
                Log.e("lucky", "第几个++++++++++++" + i);

                // Starts one background image load per prize, tagged with its index.
                initNetWorkImage(imageUrl, i, OldLuckyActivity.this);
            }
        }
    }

    @Override
    public void showLuckyResult(String data) {
        Log.e("lucky", data);
        if (!TextUtils.isEmpty(data)) {
            LuckyResultInfo luckyResultInfo = JSON.parseObject(data, LuckyResultInfo.class);
            String resultId = luckyResultInfo.getLuckyDrawDetailId();
            int mPosition = 0;
            // mPosition stays 0 when no prize matches the returned id.
            for (int i = 0; i < luckyDataInfos.size(); i++) {
                String id = luckyDataInfos.get(i).getLuckyDrawDetailId();
                if (resultId.equals(id)) {
                    // map the prize index to the wheel position
                    mPosition = i + 1;
                    // Index i becomes position i+1, and every position except 1 and 4 is mirrored
                    // as 8 minus it: i=0 gives 1, i=1 gives 6, i=2 gives 5, i=3 gives 4, i=4 gives
                    // 3, i=5 gives 2.
                    if (mPosition != 1 && mPosition != 4) {
                        mPosition = 8 - mPosition;
                    }
                    break;
                }
            }
            // Refreshes the balance once the draw answer is in, so the label reflects the draw.
            mPresenter.getUserIntegral(uid, token);
            wheelSurfView.startRotate(mPosition);
        }
    }

    //异步加载url
    public void initNetWorkImage(final String imges, final int position, final Activity mContext) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                Bitmap bitmap = null;
                try {
                    // Glide's get() blocks, so it runs in doInBackground. The image path is
                    // appended to the API host and decoded at 150 by 150 pixels; on any exception
                    // the bitmap stays null.
                    bitmap = Glide.with(mContext).asBitmap().load(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/" + imges).into(150, 150).get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // Runs on the main thread. A null bitmap is still inserted, so a failed load still
                // counts toward six.
                bitmaps.add(position, bitmap);
                // The wheel is set up only when the sixth bitmap arrives, matching the six sectors
                // set in the builder.
                if (bitmaps.size() == 6) {
                    initWheelView();
                }
            }
        }.execute();
    }

    private void initWheelView() {
        Log.e("test", "进来了++++++++0");
        // Swaps the list for the wheel's rotated versions before it is handed to the builder.
        bitmaps = WheelSurfView.rotateBitmaps(bitmaps);
        // Six sectors match the six colors, names and icons passed in, each indexed by sector.
        WheelSurfView.Builder builder = new WheelSurfView.Builder()
                .setmColors(colors)
                .setmDeses(des)
                .setmIcons(bitmaps) // mIcon 为奖品图标
                .setmType(1)
                .setmGoImgRes(R.mipmap.lucky_go)
                .setmHuanImgRes(R.mipmap.lucky_bg)
                .setmTypeNum(6)
                .setmMinTimes(6)
                .build();
        wheelSurfView.setConfig(builder);
        rotateListener = new RotateListener() {
            @Override
            public void rotating(ValueAnimator valueAnimator) {
            }

            @Override
            public void rotateEnd(int position, String des) {
                Log.e("lucky", position + "++++++++++++++++++++++" + des);
                // des is the stopped sector's name from the wheel; it is compared with the
                // no-prize label to choose the toast.
                can_rotate = true;
                if (des.equals("谢谢参与")) {
                    Toast.makeText(OldLuckyActivity.this, "谢谢参与！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(OldLuckyActivity.this, "恭喜您获得：" + des, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void rotateBefore() {
                // Called by the wheel before spinning. A balance below 10 stops here with a toast,
                // and no request is made.
                if (integral < 10) {
                    Toast.makeText(OldLuckyActivity.this, "积分余额不足！", Toast.LENGTH_SHORT).show();
                    return;
                }
                AlertDialog.Builder dialog_builder = new AlertDialog.Builder(OldLuckyActivity.this);
                dialog_builder.setTitle("温馨提示");
                dialog_builder.setMessage("确定要花费" + integralPerTime + "积分抽奖？");
                dialog_builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Drops a second quick tap on confirm so that only one draw request is
                        // sent.
                        if (ClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        // The spin itself starts later, in showLuckyResult, once the server has
                        // picked the prize.
                        mPresenter.getLuckyResult(uid, token, luckyId);
                    }
                });
                dialog_builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog = dialog_builder.create();
                dialog.show();

                // AlertDialog creates its buttons only on show, so their colors are set after it.
                Button btn_enter = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button btn_cancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                btn_enter.setTextColor(Color.RED);
                btn_cancel.setTextColor(Color.RED);
            }
        };
        wheelSurfView.setRotateListener(rotateListener);
    }

    public void onViewClicked(View view) {
        // Handles the three ids that the view binder routes here.
        switch (view.getId()) {
            case R.id.tv_rule:
                startActivity(new Intent(OldLuckyActivity.this, OldLuckyRuleActivity.class));
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_user_get:
                // The list opens in showUserPrizeListData when the answer arrives.
                mPresenter.getUserPrizeListData(uid, token);
                break;
        }
    }

    @Override
    public void showUserPrizeListData(String data) {
        // An empty response means there are no winning records, which is shown as a toast.
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(this, "暂无中奖记录！", Toast.LENGTH_SHORT).show();
            return;
        }
        List<PrizeInfo> prizeInfos = JSON.parseArray(data, PrizeInfo.class);
        // A new popup is built on every tap from the parsed records.
        prizeListPop = new PrizeListPop(this, prizeInfos);
        prizeListPop.showPopupWindow();
    }

    @Override
    public void showUserIntegralData(String data) {
        // An empty response leaves the old balance and label unchanged.
        if (TextUtils.isEmpty(data)){
            return;
        }
        UserIntegralInfo userIntegralInfo = JSON.parseObject(data, UserIntegralInfo.class);
        integral = userIntegralInfo.getIntegral();
        Log.e("test985", integral + "+++++++++++++++");
        tvUserIntegral.setText("剩余积分：" + integral);
    }

    /**
     * Reused by showLuckyInfo for each row it inflates, so only the last row stays referenced.
     */
    private View view;
    private TextView tv_show;

    @Override
    public void showLuckyInfo(String data) {
        if (!TextUtils.isEmpty(data)) {
            List<LuckInfo> luckInfoList = JSON.parseArray(data, LuckInfo.class);
            // Nothing is added to the flipper when the parsed list is null or empty.
            if (luckInfoList == null || luckInfoList.size() <= 0) {
                return;
            }
            for (int i = 0; i < luckInfoList.size(); i++) {
                // One row per winner entry, each added as a page of the flipper, which then cycles
                // through them on its own.
                view = LayoutInflater.from(this).inflate(R.layout.item_lucky_viewfliper, null);
                tv_show = (TextView) view.findViewById(R.id.tv_show);
                LuckInfo luckInfo = luckInfoList.get(i);
                tv_show.setText(luckInfo.getPhone() + "       抽中" + luckInfo.getGiftName());
                vfLuckyFilpper.addView(view);
            }
            vfLuckyFilpper.setAutoStart(true);
            vfLuckyFilpper.startFlipping();
        }

    }
}
