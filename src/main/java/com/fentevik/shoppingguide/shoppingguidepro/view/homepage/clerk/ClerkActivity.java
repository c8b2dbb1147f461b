/*
 * Shows clerk staff in two tabs, each a ClerkFragment given state 1 or 2 in its arguments, with
 * custom tab views showing a name and a count. When the stored "type" preference equals 2, it
 * shows a filter icon and asks ClerkStorePresenter for the store list. onSucceed builds a picker
 * whose first option is "全部", followed by the store names. Picking an option posts an EventMessage
 * with code 56 on the default EventBus, carrying the store's id, or an empty id for "全部". The
 * presenter is unsubscribed in onDestroy.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.homepage.clerk;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentevik.shoppingguide.shoppingguidepro.R;
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity;
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage;
import com.fentevik.shoppingguide.shoppingguidepro.bean.StoreBean;
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.ClerkStoreContract;
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.ClerkStorePresenter;
import com.fentevik.shoppingguide.shoppingguidepro.util.SP;
import com.fentevik.shoppingguide.shoppingguidepro.util.TabUtil;
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.VpAdapter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * 店员管理
 */

public class ClerkActivity extends BaseActivity implements ClerkStoreContract.View {

    private Toolbar toolbar;
    private TextView toolbar_title;
    private ImageView iv_filter;
    public TabLayout tl;
    private ViewPager vp;
    /**
     * Tab labels in tab order; filled in initTab and read by getTabView.
     */
    private List<String> tabs;
    private OptionsPickerView mStorePickerView;
    /**
     * Picker labels: "全部" at index 0, then store names in the order the presenter returned them.
     */
    private ArrayList<String> mStoreList;
    private ClerkStorePresenter clerkStorePresenter;
    /**
     * Store records from the last successful load, used to turn a picked name back into a store
     * id; it starts empty, so before any data the lookup finds nothing.
     */
    private List<StoreBean.RecordsBean> storeList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clerk);
        tabs = new ArrayList<>();
        initView();
        initData();
        // The listener is added after the tabs are built, which is why initTab marks the first
        // tab's name selected itself.
        initEvent();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The indicator is set in a posted Runnable so it runs after the TabLayout has been laid
        // out; 55 and 55 are passed to TabUtil as given.
        tl.post(new Runnable() {
            @Override
            public void run() {
                TabUtil.setIndicator(tl, 55, 55);
            }
        });
    }

    private void initEvent() {
        tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The null check skips any tab without a custom view; the name and count are both
                // marked selected, and onTabUnselected clears the same pair.
                if (tab.getCustomView() != null) {
                    TextView tvTabName = tab.getCustomView().findViewById(R.id.tv_tab_name);
                    TextView tvTabNumber = tab.getCustomView().findViewById(R.id.tv_tab_number);
                    tvTabName.setSelected(true);
                    tvTabNumber.setSelected(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tvTabName = tab.getCustomView().findViewById(R.id.tv_tab_name);
                    TextView tvTabNumber = tab.getCustomView().findViewById(R.id.tv_tab_number);
                    tvTabName.setSelected(false);
                    tvTabNumber.setSelected(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        toolbar_title = findViewById(R.id.toolbar_title);
        iv_filter = findViewById(R.id.iv_filter);
        // The filter icon shows only for a stored type of 2, the same condition initData uses to
        // load stores, so a picker can exist only when the icon is visible.
        if(SP.get(this,"type",0).equals(2)){
            iv_filter.setVisibility(View.VISIBLE);
        }else{
            iv_filter.setVisibility(View.GONE);
        }
        vp = findViewById(R.id.vp);
        tl = findViewById(R.id.tl);
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar_title.setText("店员");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the picker is only built once the store list has loaded
                if (mStorePickerView != null) {
                    // A tap before onSucceed has run finds no picker and does nothing.
                    mStorePickerView.show();
                }
            }
        });

        initTab();
    }

    private void initTab() {
        // The adapter is set before setupWithViewPager, which creates one tab per adapter page;
        // the custom views then replace the empty titles the adapter supplies.
        setupViewPager(vp);
        tl.setupWithViewPager(vp);
        tabs.add("门店员总数");
        tabs.add("收银员总数");
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tl.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
                // Only the first tab's name is marked selected here; its count stays unselected
                // until the listener runs on a later selection.
                if (i == 0) {
                    TextView tvTabName = tab.getCustomView().findViewById(R.id.tv_tab_name);
                    tvTabName.setSelected(true);
                }
            }
        }
    }

    private View getTabView(int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_clerk_tab, null);
        TextView tvTabName = view.findViewById(R.id.tv_tab_name);
        TextView tvTabNumber = view.findViewById(R.id.tv_tab_number);
        tvTabName.setText(tabs.get(position));
        // Every count starts at "0人"; nothing in this class updates it afterwards.
        tvTabNumber.setText("0人");
        return view;
    }


    private void setupViewPager(ViewPager vp) {
        VpAdapter adapter = new VpAdapter(getSupportFragmentManager());
        Bundle bundle1 = new Bundle();
        Bundle bundle2 = new Bundle();
        ClerkFragment clerkFragment1 = new ClerkFragment();
        // Both pages use ClerkFragment; the "state" argument, 1 for the first tab and 2 for the
        // second, is what tells them apart.
        bundle1.putInt("state", 1);
        clerkFragment1.setArguments(bundle1);
        ClerkFragment clerkFragment2 = new ClerkFragment();
        bundle2.putInt("state", 2);
        clerkFragment2.setArguments(bundle2);
        adapter.addFragment(clerkFragment1, "");
        adapter.addFragment(clerkFragment2, "");
        vp.setAdapter(adapter);
    }
    private void initData() {
        // For any other type the presenter stays null, which onDestroy checks for.
        if(SP.get(this,"type",0).equals(2)) {
            clerkStorePresenter = new ClerkStorePresenter(this);
            clerkStorePresenter.getStoreQueryList(SP.getToken(this));
        }
    }
    @Override
    public void hideRefresh() {

    }

    @Override
    public void onSucceed(@NotNull List<? extends StoreBean.RecordsBean> list) {
        mStoreList = new ArrayList<>();
        // Index 0 is always "全部", so picker index n > 0 stands for store n - 1.
        mStoreList.add("全部");
        // An empty result keeps the previous storeList and still builds a picker holding only
        // "全部".
        if (list.size() > 0) {
            this.storeList = (List<StoreBean.RecordsBean>) list;
            for (int i = 0; i < list.size(); i++) {
                mStoreList.add(list.get(i).getStoreName());
            }
        }
        // Each successful load builds a new picker that replaces any earlier one.
        initStoreOptionPicker();
    }

    @Override
    public void onFail(@NotNull String msg) {
        showToast(msg);
    }

    @Override
    public void onNetWorkFail(@NotNull String msg) {
        showToast(msg);
    }
    private void initStoreOptionPicker() {
        mStorePickerView = new OptionsPickerBuilder(ClerkActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The picked label is mapped back to an id by name; if several stores share that
                // name, the loop leaves the last match's id. "全部" skips the search and sends an
                // empty id.
                String type = mStoreList.get(options1);
                String id = "";
                if (!"全部".equals(type)) {
                    for (StoreBean.RecordsBean item : storeList) {
                        if (type.equals(item.getStoreName())) {
                            id = item.getStoreId();
                        }
                    }
                }
                // Code 56 and the "id" bundle key are what subscribers match on.
                EventMessage eventMessage = new EventMessage(56);
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                eventMessage.setBundle(bundle);
                EventBus.getDefault().post(eventMessage);
            }
        })
                .setDecorView((RelativeLayout) findViewById(R.id.activity_rootview))
                .setCancelText("取消")
                .setCancelColor(getResources().getColor(R.color.colorText111))
                .setSubmitText("完成")
                .setSubmitColor(getResources().getColor(R.color.color_1790FF))
                .setContentTextSize(16)
                .setTextColorCenter(getResources().getColor(R.color.colorText111))
                .setLineSpacingMultiplier(2.2f)
                .setDividerColor(getResources().getColor(R.color.colorLine2))
                .setSelectOptions(0)
                .setLayoutRes(R.layout.item_picker_store, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout's tv_finish button handles submission: returnData
                        // hands the current selection to onOptionsSelect above, then the picker is
                        // closed.
                        TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mStorePickerView.returnData();
                                mStorePickerView.dismiss();
                            }
                        });
                    }
                })
                .build();
        // setPicker gets the same mStoreList that onOptionsSelect reads, so picker indices line up
        // with it.
        mStorePickerView.setPicker(mStoreList);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check is needed because initData creates the presenter only for type 2.
        if(clerkStorePresenter!=null)
            clerkStorePresenter.unSubscribe();
    }

    /**
     * Holds the name and count views of a view_clerk_tab layout.
     */
    class ViewHolder {
        TextView tvTabName;
        TextView tvTabNumber;

        public ViewHolder(View rootView) {
            this.tvTabName = (TextView) rootView.findViewById(R.id.tv_tab_name);
            this.tvTabNumber = (TextView) rootView.findViewById(R.id.tv_tab_number);
        }

    }
}
