/*
 * Renders the home-screen block of the user's common applications inside a delegating RecyclerView
 * adapter. Binding asks a ModulePresenter for the module list with the stored token. The presenter
 * callback fills the shared selData list and then picks one of three layouts: an empty notice, a
 * single four-column grid for up to 8 entries, or a paged ViewPager of grids with an indicator.
 * Tapping a grid entry opens the activity that matches its moduleIds value, and the edit icon
 * opens ApplyEditActivity.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter.homedelegations

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.HomeDelegateType
import com.fentevik.shoppingguide.shoppingguidepro.base.OnItemClickListener
import com.fentevik.shoppingguide.shoppingguidepro.bean.FunctionItemBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.HomeDelegateBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.ModuleBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.ModuleContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.ModulePresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.DensityUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.DeviceUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.ToastUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.CagegoryViewPagerAdapter
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.EntranceAdapter
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.FunctionAdapter
import com.fentevik.shoppingguide.shoppingguidepro.view.cardbag.CardBagActivity
import com.fentevik.shoppingguide.shoppingguidepro.view.data.DataActivity
import com.fentevik.shoppingguide.shoppingguidepro.view.goods.GoodsActivity
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.ApplyEditActivity
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.Main2Activity
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.clerk.ClerkActivity
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.mywallet.MyWalletActivity
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.setting.SettingActivity
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.store.StoreActivity
import com.fentevik.shoppingguide.shoppingguidepro.view.interaction.InteractionFilterActivity
import com.fentevik.shoppingguide.shoppingguidepro.view.member.MemberActivity
import com.fentevik.shoppingguide.shoppingguidepro.view.member.TeamActivity
import com.fentevik.shoppingguide.shoppingguidepro.view.order.DeliveryOrderActivity
import com.fentevik.shoppingguide.shoppingguidepro.view.order.OrderActivity

import kotlinx.android.synthetic.main.item_templat_common_applacation.view.*

class CommonApplDelegateAdapter(val mContext: Main2Activity, val mToken: String) : IDelegateAdapter {
    // This delegate claims only beans whose type is TYPE_COMMON_APPLACATION.
    override fun isForViewType(bean: HomeDelegateBean): Boolean = bean.type == HomeDelegateType.TYPE_COMMON_APPLACATION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The row is inflated with attachToRoot false because the RecyclerView attaches the view
        // itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_templat_common_applacation, parent, false)
        return ViewHolder(view)
    }

    // The holder is always the inner ViewHolder that onCreateViewHolder made, so the cast holds.
    // The edit listener is set on every bind, and each new listener replaces the one before it.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: HomeDelegateBean) {
        holder as ViewHolder
        holder.updateUI(bean)
        holder.itemView.iv_edit.setOnClickListener {
            mContext.startActivity(Intent(mContext, ApplyEditActivity::class.java))
        }
    }

    // This adapter backs the non-paged grid. It is assigned in ViewHolder's init, so it must not
    // be read before a holder exists.
    lateinit var functionAdapter: FunctionAdapter

    // Each new ViewHolder replaces this presenter. Its callbacks then update that newest holder's
    // views.
    private lateinit var modulePresenter: ModulePresenter

    // This list holds the fetched entries. It is passed to FunctionAdapter and to every
    // EntranceAdapter page, and click positions are looked up in it.
    lateinit var selData: ArrayList<FunctionItemBean>


    // The holder is inner so that its init block can assign the outer adapter's lateinit fields.
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            // The presenter is built before selData and functionAdapter are assigned. This still
            // works because its callbacks run only after updateUI calls getCommonModule, which
            // happens after init has finished.
            modulePresenter = ModulePresenter(object : ModuleContract.View {
                override fun onSucceed(data: ModuleBean) {
                    data.commonModuleMappingDtos?.let {
                        functionAdapter.data.clear()
                        for (bean in it) {
                            selData.add(FunctionItemBean(bean.moduleId, bean.moduleName, bean.moduleIco, false))
                        }
                        // An empty mapping list leads to the same no-apply state as a null one.
                        if (selData.isEmpty()) {
                            itemView.ll_no_apply.visibility = View.VISIBLE
                            itemView.rv_apply.visibility = View.GONE
                            itemView.home_apply.visibility = View.GONE
                        } else if (selData.size <= 8) {
                            itemView.ll_no_apply.visibility = View.GONE
                            itemView.rv_apply.visibility = View.VISIBLE
                            itemView.home_apply.visibility = View.GONE
                            functionAdapter.notifyDataSetChanged()
                            // The position given to the listener indexes selData, so the grid's
                            // order must match that list.
                            functionAdapter.setOnItemClickLitener(object : OnItemClickListener {
                                override fun onItemClick(view: View, position: Int) {
                                    var selectBean = selData[position]
                                    // A moduleIds value that matches none of these branches does
                                    // nothing when tapped.
                                    when (selectBean.moduleIds) {
                                        "10001" -> {
                                            mContext.startActivity(Intent(mContext, GoodsActivity::class.java))
                                        }
                                        "10002" -> {
                                            mContext.startActivity(Intent(mContext, OrderActivity::class.java))
                                        }
                                        "10003" -> {
                                            mContext.startActivity(Intent(mContext, CardBagActivity::class.java))
                                        }
                                        "10004" -> {
                                            mContext.startActivity(Intent(mContext, DataActivity::class.java))
                                        }
                                        "10005" -> {
                                            mContext.startActivity(Intent(mContext, MemberActivity::class.java))
                                        }
                                        "10006" -> {
                                            mContext.startActivity(Intent(mContext, MyWalletActivity::class.java))
                                        }
                                        "10007" -> {
                                            mContext.startActivity(Intent(mContext, DeliveryOrderActivity::class.java))
                                        }
                                        "10008" -> {
                                            mContext.startActivity(Intent(mContext, TeamActivity::class.java))
                                        }
                                        "10009" -> {
                                            // Only this destination gets an extra: "type" set to
                                            // "0".
                                            mContext.startActivity(Intent(mContext, InteractionFilterActivity::class.java).putExtra("type", "0"))
                                        }
                                        "10010" -> {
                                            mContext.startActivity(Intent(mContext, ClerkActivity::class.java))
                                        }
                                        "10011" -> {
                                            mContext.startActivity(Intent(mContext, SettingActivity::class.java))
                                        }
                                        "10012" -> {
                                            mContext.startActivity(Intent(mContext, StoreActivity::class.java))
                                        }
                                    }
                                }
                            })
                        } else {
                            // More than 8 entries: paged grid, 8 entries per page
                            itemView.ll_no_apply.visibility = View.GONE
                            itemView.rv_apply.visibility = View.GONE
                            itemView.home_apply.visibility = View.VISIBLE
                            // The outer container height is half the screen width plus 65 raw
                            // pixels, with no dip conversion. For example, a width of 1080 gives
                            // 540 + 65 = 605 px.
                            var layoutParam = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (DeviceUtil(mContext).width / 2F + 65).toInt())
                            // Only the side margins are converted from 10dp to pixels.
                            layoutParam.marginStart = DensityUtil.dip2px(mContext, 10F)
                            layoutParam.marginEnd= DensityUtil.dip2px(mContext, 10F)
                            itemView.home_apply.layoutParams = layoutParam
                            // The pager itself is half the screen width tall, 540 px in the
                            // example above. The remaining 65 px of the container is left for the
                            // indicator.
                            var mViewPagerLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (DeviceUtil(mContext).width / 2F).toInt())
                            itemView.main_home_entrance_vp.layoutParams = mViewPagerLayoutParams
                            // The page count rounds up. For example, 13 entries give ceil(13 /
                            // 8.0) = 2 pages, and 17 entries give 3.
                            val pageCount = Math.ceil(selData.size * 1.0 / 8).toInt()

                            val views = ArrayList<View>()
                            for (i in 0 until pageCount) {
                                // Each page is inflated against the pager without being attached
                                // to it. CagegoryViewPagerAdapter receives the pages through the
                                // views list instead.
                                val recyclerView = LayoutInflater.from(mContext).inflate(R.layout.item_home_entrance_vp, itemView.main_home_entrance_vp, false) as RecyclerView
                                recyclerView.layoutParams = mViewPagerLayoutParams
                                recyclerView.layoutManager = GridLayoutManager(mContext, 4)
                                // Every page gets the whole selData list, along with its page
                                // index i and a page size of 8.
                                recyclerView.adapter = EntranceAdapter(mContext, selData, i, 8)
                                views.add(recyclerView)
                            }
                            val pagerAdapter = CagegoryViewPagerAdapter(views)
                            itemView.main_home_entrance_vp.adapter = pagerAdapter
                            // The indicator is attached after the pager adapter is set, so that it
                            // is linked to a pager that already has its pages.
                            itemView.main_home_dash_indicator.setUpWithViewPager(itemView.main_home_entrance_vp)
                        }
                    }
                            ?: kotlin.run {
                                // A null commonModuleMappingDtos shows the no-apply notice and
                                // hides both grid layouts.
                                itemView.ll_no_apply.visibility = View.VISIBLE
                                itemView.rv_apply.visibility = View.GONE
                                itemView.home_apply.visibility = View.GONE
                            }

                }

                // No loading indicator is shown while the request is in flight, because both
                // dialog callbacks are empty.
                override fun showDialog() {
                }

                override fun hideDialog() {
                }

                // On failure only a toast with the error text appears, and the views keep whatever
                // visibility they had before.
                override fun onFail(err: String) {
                    ToastUtil.show(mContext, err)
                }


            })

            // An empty list is created so that FunctionAdapter has its list from the start. The
            // fetched entries are added to it later.
            selData = ArrayList()

            functionAdapter = FunctionAdapter(mContext, selData)
            // The plain grid's adapter and 4-column layout are set once per holder. Later results
            // only change the data and call notifyDataSetChanged.
            itemView.rv_apply.adapter = functionAdapter
            itemView.rv_apply.layoutManager = GridLayoutManager(mContext, 4)

        }

        // The module list is fetched only when the bean's isCanRefresh is true. The flag is
        // cleared first, so later rebinds of the same bean, for example while scrolling, do not
        // request it again.
        fun updateUI(bean: HomeDelegateBean) {
            if (bean.isCanRefresh) {
                bean.isCanRefresh = false
                modulePresenter.getCommonModule(mToken)
            } else {
                return
            }
        }
    }
}
