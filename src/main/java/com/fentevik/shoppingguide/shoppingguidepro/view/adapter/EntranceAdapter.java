/*
 * Shows one page of a grid of function entrances, each an icon and a name, taken from a shared
 * list of FunctionItemBean. The constructor's index and pageSize pick which slice of that list
 * this adapter covers, so several adapters can page through the same list. getItemCount sizes the
 * slice, and onBindViewHolder maps each adapter position back to its place in the full list. It
 * then loads the icon through Glide with a fixed placeholder and error image, and sets a click
 * listener that opens the activity chosen by the item's module id.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentevik.shoppingguide.shoppingguidepro.R;
import com.fentevik.shoppingguide.shoppingguidepro.bean.FunctionItemBean;
import com.fentevik.shoppingguide.shoppingguidepro.util.DeviceUtil;
import com.fentevik.shoppingguide.shoppingguidepro.view.cardbag.CardBagActivity;
import com.fentevik.shoppingguide.shoppingguidepro.view.data.DataActivity;
import com.fentevik.shoppingguide.shoppingguidepro.view.goods.GoodsActivity;
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.clerk.ClerkActivity;
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.mywallet.MyWalletActivity;
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.setting.SettingActivity;
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.store.StoreActivity;
import com.fentevik.shoppingguide.shoppingguidepro.view.interaction.InteractionFilterActivity;
import com.fentevik.shoppingguide.shoppingguidepro.view.member.MemberActivity;
import com.fentevik.shoppingguide.shoppingguidepro.view.member.TeamActivity;
import com.fentevik.shoppingguide.shoppingguidepro.view.order.DeliveryOrderActivity;
import com.fentevik.shoppingguide.shoppingguidepro.view.order.OrderActivity;
import com.bumptech.glide.Glide;

import java.util.List;

public class EntranceAdapter extends RecyclerView.Adapter<EntranceAdapter.EntranceViewHolder> {
    /**
     * mDatas and homeEntrances are set to the same list in the constructor; counting reads mDatas
     * and binding reads homeEntrances.
     */
    private List<FunctionItemBean> mDatas;
    private List<FunctionItemBean> homeEntrances;

    private Context mContext;
    private final LayoutInflater mLayoutInflater;
    /**
     * mPageSize is the most items one page shows and mIndex is this page's zero-based number;
     * together they give the page's offset, mIndex * mPageSize, into the full list.
     */
    private int mPageSize;
    private int mIndex;

    public EntranceAdapter(Context context, List<FunctionItemBean> homeEntrances, int index, int pageSize) {
        this.mContext = context;
        this.homeEntrances = homeEntrances;
        this.mPageSize = pageSize;
        this.mDatas = homeEntrances;
        this.mIndex = index;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public EntranceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EntranceViewHolder(mLayoutInflater.inflate(R.layout.item_function, null));
    }

    @Override
    public void onBindViewHolder(EntranceViewHolder holder, final int position) {
        // Turns the page-local position into an index in the full list: with mIndex 1 and
        // mPageSize 8, position 1 binds item 9.
        final int pos = position + mIndex * mPageSize;
        holder.entranceNameTextView.setText(homeEntrances.get(pos).getName());
        // The stored image path is appended to a fixed host prefix; ic_apply_defult is shown while
        // loading and if the load fails.
        Glide.with(mContext)
                .load("http://img.example/" + homeEntrances.get(pos).getImageUrl())
                .placeholder(R.mipmap.ic_apply_defult)
                .error(R.mipmap.ic_apply_defult)
                .into(holder.entranceIconImageView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pos is fixed when the holder is bound, so the click reads the entry this holder
                // was last bound to; a module id that matches no case makes the click do nothing.
                switch (homeEntrances.get(pos).getModuleIds()) {
                    //商品管理
                    case "10001":
                        mContext.startActivity(new Intent(mContext, GoodsActivity.class));
                        break;
                    //订单管理
                    case "10002":
                        mContext.startActivity(new Intent(mContext, OrderActivity.class));
                        break;
                    //卡包管理
                    case "10003":
                        mContext.startActivity(new Intent(mContext, CardBagActivity.class));
                        break;
                    //数据统计
                    case "10004":
                        mContext.startActivity(new Intent(mContext, DataActivity.class));
                        break;
                    //会员管理
                    case "10005":
                        mContext.startActivity(new Intent(mContext, MemberActivity.class));
                        break;
                    //我的钱包
                    case "10006":
                        mContext.startActivity(new Intent(mContext, MyWalletActivity.class));
                        break;
                    //送货单
                    case "10007":
                        mContext.startActivity(new Intent(mContext, DeliveryOrderActivity.class));
                        break;
                    //团队详情
                    case "10008":
                        mContext.startActivity(new Intent(mContext, TeamActivity.class));
                        break;
                    //我的互动
                    case "10009":
                        // Only this entrance passes an extra, a "type" of "0" for
                        // InteractionFilterActivity.
                        mContext.startActivity(new Intent(mContext, InteractionFilterActivity.class).putExtra("type","0"));
                        break;
                    //设置
                    case "10011":
                        mContext.startActivity(new Intent(mContext, SettingActivity.class));
                        break;
                    //店员
                    case "10010":
                        mContext.startActivity(new Intent(mContext, ClerkActivity.class));
                        break;
                    //门店列表
                    case "10012":
                        mContext.startActivity(new Intent(mContext, StoreActivity.class));
                        break;
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A page is full unless it is the last: with 10 items and page size 8, page 0 reports 8
        // because 10 > 8, and page 1 reports 10 - 8 = 2 because 10 is not > 16.
        return mDatas.size() > (mIndex + 1) * mPageSize ? mPageSize : (mDatas.size() - mIndex * mPageSize);

    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the full list, using the same offset as onBindViewHolder, so
        // entries on different pages get distinct ids.
        return position + mIndex * mPageSize;
    }

    class EntranceViewHolder extends RecyclerView.ViewHolder {
        private ImageView entranceIconImageView;

        private TextView entranceNameTextView;

        private ImageView ivBtn;

        public EntranceViewHolder(View itemView) {
            super(itemView);
            entranceIconImageView = (ImageView) itemView.findViewById(R.id.iv_function_item);
            entranceNameTextView = (TextView) itemView.findViewById(android.support.v4.R.id.text);
            ivBtn = (ImageView) itemView.findViewById(R.id.iv_btn);
            // The layout's iv_btn is hidden on every entrance tile.
            ivBtn.setVisibility(View.GONE);
            // Each tile fills its parent's width and is as tall as a quarter of DeviceUtil's
            // getWidth(), truncated to an int.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (new DeviceUtil(mContext).getWidth() / 4.0f));
            itemView.setLayoutParams(param);

        }
    }
}
