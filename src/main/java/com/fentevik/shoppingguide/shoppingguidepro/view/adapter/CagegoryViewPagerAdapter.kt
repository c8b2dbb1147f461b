/*
 * Serves a fixed list of views as pages, adding a page to the container when the pager asks for it
 * and removing it when released; the view itself is the page key, compared by identity.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter

import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup

/**
 * Pages of the home shortcut grid: one ready-made view per page.
 */
class CagegoryViewPagerAdapter(private val mViews: List<View>) : PagerAdapter() {
    override fun getCount(): Int = mViews.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(mViews[position])
        return mViews[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
