/*
 * Shows a calendar card and shares it as an image. initView parses the "data" extra into a
 * LunarInfo, then loads the card picture and a round user avatar. The first window-focus callback
 * opens a share popup. Picking a target draws rlCalender into a bitmap and passes it, with the
 * picked position, to WxShareAndLoginUtils.WxBitmapShare. The activity then closes with no
 * animation. The popStatus flag is the only state carried between focus callbacks, and it keeps
 * the popup from being built more than once.
 */
package com.valnenex.app.oldman.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.model.entity.LunarInfo;
import com.valnenex.app.oldman.presenter.OldShareCalendarPresenter;
import com.valnenex.app.oldman.presenter.view.OldIShareCalendarView;
import com.valnenex.app.oldman.ui.pop.ShareWeatherPop;
import com.valnenex.app.oldman.utils.GlideUtils;
import com.valnenex.app.oldman.utils.SPUtils;
import com.valnenex.app.oldman.utils.WxShareAndLoginUtils;

public class OldShareCalendarActivity extends BaseActivity<OldShareCalendarPresenter> implements OldIShareCalendarView {


    ImageView ivShareContent;
    RelativeLayout rlCalender;
    ImageView ivUserIcon;
    /**
     * Raw JSON text from the "data" extra, kept after parsing.
     */
    private String dateInfo;
    private ShareWeatherPop sharePop;
    /**
     * Starts true and is set false once the popup is shown. Focus changes keep firing, so without
     * this flag every focus change would build and show another popup.
     */
    private boolean popStatus=true;

    @Override
    protected OldShareCalendarPresenter createPresenter() {
        return new OldShareCalendarPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_calendar_share_old;
    }

    @Override
    public void initView() {
        dateInfo = getIntent().getStringExtra("data");
        LunarInfo lunarInfo = JSON.parseObject(dateInfo, LunarInfo.class);
        String photobig = lunarInfo.getPhotobig();
        // photobig is appended straight after HOST with no separator added, so it is used as a
        // path relative to the API host.
        String url= com.valnenex.app.oldman.app.OldApiConstant.HOST+photobig;
        GlideUtils.load(this,url,ivShareContent);

        // Avatar source is chosen in three ways. An empty preference uses the bundled icon_head. A
        // value containing "http" is loaded as a full URL. Anything else is treated as a relative
        // name, so "a.jpg" becomes HOST + "/oldman/a.jpg". Every branch applies CircleCrop, so the
        // icon is always round.
        String userPhoto = (String)SPUtils.get( this,"user_photo","");
        if (TextUtils.isEmpty(userPhoto)){
            Glide.with(this).load(R.mipmap.icon_head).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivUserIcon);
        }else {
            if (userPhoto.contains("http")){
                Glide.with(this).load(userPhoto).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivUserIcon);
            }else {
                userPhoto=com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/"+userPhoto;
                Glide.with(this).load(userPhoto).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivUserIcon);
            }
        }
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.e("test","onWindowFocusChanged"+hasFocus);
        // Runs on the first callback that finds popStatus true, whether that callback reports
        // gaining or losing focus.
        if (popStatus){
         sharePop = new ShareWeatherPop<>( this);
          sharePop.setOnSelectListener(new ShareWeatherPop.OnShareSelectListerer() {
              @Override
              public void onShareToPosition(int position) {
                  // Stores 0 under "sharePosition" whatever was picked; the picked position goes
                  // only to the share call below.
                  SPUtils.put(OldShareCalendarActivity.this,"sharePosition",0);
                  // Captures rlCalender as currently laid out, so the shared image is the card
                  // with whatever images have loaded by the time of the tap.
                  Bitmap bitmap = viewConversionBitmap(rlCalender);
                  WxShareAndLoginUtils.WxBitmapShare(OldShareCalendarActivity.this,bitmap,position);
                  // The transition override comes after finish so this close runs with no exit
                  // animation.
                  finish();
                  OldShareCalendarActivity.this.overridePendingTransition(0,0);
              }
          });

              sharePop.showPopupWindow();
              popStatus=false;
         }
    }



    //view转换成bitmap
    public Bitmap viewConversionBitmap(View view) {
        Bitmap bmp=Bitmap.createBitmap(view.getWidth(),view.getHeight(), Bitmap.Config.ARGB_8888);//宽和高坟必须不能为0
        Canvas canvas=new Canvas(bmp);

        canvas.drawColor(Color.WHITE);

        view.draw(canvas);
        return bmp;
    }
    @Override
    public void onError() {

    }
}
