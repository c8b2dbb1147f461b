/*
 * Shows the hot goods section of the home list, loading its data through a presenter instead of
 * from the bean. Each ViewHolder builds a new presenter in its init block and stores it in the
 * adapter-wide field. The presenter's callbacks later fill that holder's nested list or show its
 * empty-state view. Binding starts a request only while the bean's isCanRefresh flag is true and
 * clears the flag first. Tapping the "all goods" text opens the full hot goods screen.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter.homedelegations

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.HomeDelegateType
import com.fentevik.shoppingguide.shoppingguidepro.bean.HomeDelegateBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.HotGoodsListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.HotGoodsListContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.HotGoodsListPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.ToastUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.HotGoodsAdapter
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.HotGoodsActivity
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.Main2Activity
import com.fentevik.shoppingguide.shoppingguidepro.widget.NoRv

class HotGoodsDelegateAdapter(val mContext: Main2Activity, val mToken: String) : IDelegateAdapter {
    /**
     * Shared by every ViewHolder of this delegate, and each new holder overwrites it, so updateUI
     * calls the presenter of the last created holder. That presenter's callbacks then update the
     * views of that last holder.
     */
    private lateinit var hotGoodsListPresenter: HotGoodsListPresenter

    /**
     * Replaced with each successful response's records rather than appended to.
     */
    private var mData: ArrayList<HotGoodsListBean.RecordsBean> = ArrayList()
    private lateinit var hotGoodsAdapter: HotGoodsAdapter
    override fun isForViewType(bean: HomeDelegateBean): Boolean {
        return bean.type == HomeDelegateType.TYPE_HOT_GOODS
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_templat_hot_goods, parent, false)

        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: HomeDelegateBean) {
        // Casts so updateUI can be called; holders for this view type are always created by
        // onCreateViewHolder above.
        holder as ViewHolder
        holder.updateUI(bean)

        // Sets the listener again on every bind, replacing the one from earlier binds of the same
        // view.
        holder.itemView.findViewById<TextView>(R.id.tv_all_goods).setOnClickListener {
            mContext.startActivity(Intent(mContext, HotGoodsActivity::class.java))
        }
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            hotGoodsListPresenter = HotGoodsListPresenter(object : HotGoodsListContract.View {
                override fun onSucceed(data: HotGoodsListBean) {
                    // Casts the response's records list to ArrayList, so this succeeds only when
                    // the records are already an ArrayList.
                    mData = data.records as ArrayList<HotGoodsListBean.RecordsBean>
                    // With at least one record, hides the no-data layout and gives the nested list
                    // a new adapter. With zero records, it shows the no-data layout and hides the
                    // list instead.
                    if (mData.size > 0) {
                        itemView.findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.GONE
                        itemView.findViewById<NoRv>(R.id.rv_hot_goods).visibility = View.VISIBLE
                        hotGoodsAdapter = HotGoodsAdapter(mContext, mData, 1)
                        itemView.findViewById<NoRv>(R.id.rv_hot_goods).layoutManager = LinearLayoutManager(mContext)
                        itemView.findViewById<NoRv>(R.id.rv_hot_goods).adapter = hotGoodsAdapter
                    } else {
                        itemView.findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.VISIBLE
                        itemView.findViewById<NoRv>(R.id.rv_hot_goods).visibility = View.GONE
                    }

                }

                override fun onFail(err: String) {
                    ToastUtil.show(mContext, err)
                }

                // The loading-dialog callbacks do nothing, so no progress indicator is shown for
                // this section.
                override fun hideDialog() {
                }

                override fun showDialog() {
                }

                override fun onNetWorkFail(err: String) {
                    ToastUtil.show(mContext, err)
                }

            })
        }


        // Loads the recommended goods only once per bean until it is flagged for refresh again
        fun updateUI(bean: HomeDelegateBean) {
            if (!bean.isCanRefresh) {
                return
            }
            // Clearing the flag before the request keeps repeated binds during scrolling from
            // sending the request again. A failed request leaves the flag false, so there is no
            // retry until the flag is set to true again.
            bean.isCanRefresh = false
            // The result arrives through the presenter's onSucceed, onFail or onNetWorkFail
            // callbacks set up in init.
            hotGoodsListPresenter.getGuideRecommendGoods(mToken, "3", 1, 3)

        }
    }
}
