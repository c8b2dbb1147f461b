/*
 * Serves a home screen list whose rows come from several registered delegates. addDelegate must be
 * called before data is shown, since each bean's view type is the position of the first delegate
 * that claims it. onCreateViewHolder and onBindViewHolder then map that index back to the same
 * delegate. The order in which delegates are added therefore fixes which delegate handles each
 * bean type.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter.homedelegations

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.fentevik.shoppingguide.shoppingguidepro.bean.HomeDelegateBean

/**
 * 一般RV的adapter都是这样写的，但是首先要么是单一的item，要么就是在onCreateViewHolder里面传入不同的布局ID，这里
 * 是集合多个adapter进行分类显示
 *
 * 1.存储delegate的集合，delegate就是IDelegateAdapter，它分别实现了onCreateViewHolder、onBindViewHolder、isForViewType
 *
 * 2.onCreateViewHolder(), onBindViewHolder():，item的viewType是通过 delegateAdapters.indexOf(delegateAdapter)拿到的
 *
 */
class HomeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mDataItems: ArrayList<HomeDelegateBean> = ArrayList()

    /**
     * Registration order matters: the index of each delegate in this list is the view type
     * RecyclerView caches and passes back.
     */
    private var delegateAdapters: ArrayList<IDelegateAdapter> = ArrayList()
    private var mDelegateAdapter: IDelegateAdapter? = null

    fun addDelegate(delegateAdapter: IDelegateAdapter) {
        delegateAdapters.add(delegateAdapter)
    }

    fun setDataItems(dataItems: ArrayList<HomeDelegateBean>) {
        this.mDataItems = dataItems
        notifyDataSetChanged()
    }


    /**
     * Scans the delegates in order and returns the index of the first match. For example, with
     * delegates [hot goods, bottom], a bottom bean yields 1. If the same delegate was added twice,
     * indexOf gives its first index. A bean that no delegate accepts throws.
     */
    override fun getItemViewType(position: Int): Int {
        val bean = mDataItems[position]
        delegateAdapters.forEach {
            if (it.isForViewType(bean)) {
                return delegateAdapters.indexOf(it)
            }
        }
        throw RuntimeException("没有找到可以处理的委托Adapter")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Kept in a field, but only this call uses it; binding looks up the delegate again from
        // the holder's view type.
        mDelegateAdapter = delegateAdapters[viewType]
        return mDelegateAdapter?.onCreateViewHolder(parent, viewType)!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's view type is the index produced by getItemViewType, so it picks the same
        // delegate that created this holder.
        val itemViewType: Int = holder.itemViewType
        val delegateAdapter =
            delegateAdapters.get(itemViewType)
        delegateAdapter.onBindViewHolder(holder, position, mDataItems[position])
    }

    override fun getItemCount(): Int {
        return mDataItems.size
    }
}
