/*
 * Binds recommended goods to RecyclerView cards. Each card shows a picture with rounded corners,
 * the name, the original price struck through, and a cash price paired with the points it needs.
 * Each bind reports its position to an optional PositionChangedListener and records the highest
 * position bound so far. The cash amount is the price minus the points, both read from strings on
 * the item.
 */
package com.valnenex.app.oldman.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.baseadapter.BaseQuickAdapter;
import com.valnenex.app.oldman.base.baseadapter.BaseViewHolder;
import com.valnenex.app.oldman.constants.RoundedCornersTransform;
import com.valnenex.app.oldman.listener.PositionChangedListener;
import com.valnenex.app.oldman.model.entity.GoodsListInfo;
import com.valnenex.app.oldman.utils.ScreenUtil;

import java.text.DecimalFormat;
import java.util.List;

public class GoodsListRecycleAdapter extends BaseQuickAdapter<GoodsListInfo.ListBean, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    private int maxHasLoadPosition;
    private Context mContext;
    private PositionChangedListener listener;

    public void setListener(PositionChangedListener listener) {
        this.listener = listener;
    }

    public GoodsListRecycleAdapter(Context context, int layoutResId, List<GoodsListInfo.ListBean> data) {
        super(layoutResId, data);

        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListInfo.ListBean item, int position) {
        // The position is reported on each call to convert, so a listener can follow which item
        // was bound last.
        if (null != listener) {
            listener.currentPosition(position);
        }
        // maxHasLoadPosition only grows: binding 5 and then 3 leaves it at 5.
        if (maxHasLoadPosition < position) {
            maxHasLoadPosition = position;

        }
        /****填充推荐商品内容****/
        bindRecommendedWareData(helper, item, position);
    }

    private void bindRecommendedWareData(BaseViewHolder helper, GoodsListInfo.ListBean item, int position) {
        // A new transform and RequestOptions object is built on every bind. The corner radius is
        // 10dp converted to pixels for the current screen.
        RoundedCornersTransform transform = new RoundedCornersTransform(mContext, ScreenUtil.dip2px(mContext, 10));//新建一个变换工具类，接收上下文和角的半径
        // Only the first two of the four corner flags are set, so two corners are rounded and the
        // other two stay square.
        transform.setNeedCorner(true, true, false, false);//设置哪几个角需要变成圆角
        RequestOptions options = new RequestOptions()//新建一个RequestOptions,为了传递给Glide请求，使用占位图+自定义的变换类
                .placeholder(R.mipmap.pic_place_holder)
                .transform(transform);


        String name = item.getName();
        String url = item.getPicture();
        String payIntegral = item.getIntegral();
        String price = item.getPrice();
        // Type "2" loads the picture from a fixed external image prefix, and any other type loads
        // it from the app's HOST.
        if (item.getType().equals("2")) {
            Glide.with(mContext).load("http://img13.360buyimg.com/n12/" + url).apply(options).into((ImageView) helper.getView(R.id.iv_goods_pic));
        } else {
            Glide.with(mContext).load(com.valnenex.app.oldman.app.OldApiConstant.HOST + url).apply(options).into((ImageView) helper.getView(R.id.iv_goods_pic));
        }

        TextView tvName = helper.getView(R.id.tv_goods_name);
        TextView tvOldPrice = helper.getView(R.id.tv_old_price);
        TextView tvRealPay = helper.getView(R.id.tv_goods_price);
        TextView tvNeedPayIntegral = helper.getView(R.id.tv_need_integral);

        tvName.setText(name);
        tvOldPrice.setText("原价 ￥" + price);
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Points are subtracted one-for-one from the price. For example, price "59.90" and
        // integral "20" give 39.9, which is shown as "39.90". Both strings must parse as numbers,
        // and integral must be a whole number, or a NumberFormatException is thrown.
        double realPrice = Double.valueOf(price) - Integer.valueOf(payIntegral);
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0
        tvRealPay.setText(df.format(realPrice));

        tvNeedPayIntegral.setText("+ " + payIntegral + "积分");
    }


    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {

        }
        return false;
    }
}
