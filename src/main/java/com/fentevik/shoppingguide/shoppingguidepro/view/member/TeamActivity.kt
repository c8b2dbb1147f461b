/*
 * Builds the team screen as a ViewPager with two TeamFragment pages linked to a TabLayout. Each
 * page gets a "state" argument of 1 or 2. After setupWithViewPager creates one tab per page, each
 * tab's default view is replaced by a custom layout with a name and a people count. A listener
 * toggles the selected state of those two text views. The first tab's name starts selected, and
 * the indicator is adjusted in onStart through a post on the TabLayout.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.member

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.util.TabUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.VpAdapter
import kotlinx.android.synthetic.main.activity_team.*

/***
 *    fuction：团队
 *
 */
class TeamActivity : BaseActivity() {
    // Tab titles filled in initTab; title i belongs to page i, so the first title goes with the
    // fragment whose state is 1.
    private val tabs = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_team)
        initView()
        initEvent()
    }

    private fun initEvent() {
        tl.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Marks both the name and the count as selected when the current tab is tapped
                // again.
                if (tab!!.customView != null) {
                    val view = tab.customView!!.findViewById<TextView>(R.id.tv_tab_name)
                    val number = tab.customView!!.findViewById<TextView>(R.id.tv_tab_number)
                    view.isSelected = true
                    number.isSelected = true
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Clears the selected look of both the name and the count on the tab being left.
                if (tab!!.customView != null) {
                    val view = tab.customView!!.findViewById<TextView>(R.id.tv_tab_name)
                    val number = tab.customView!!.findViewById<TextView>(R.id.tv_tab_number)
                    view.isSelected = false
                    number.isSelected = false
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {

            }

        })
    }

    private fun initView() {
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar_title.text = "团队"
        toolbar.setNavigationOnClickListener {
            finish()
        }
        initTab()
    }

    private fun initTab() {
        setupViewPager(vp)
        // Creates the tabs from the adapter's pages; the page titles are empty strings, so the
        // visible labels come only from the custom views set below.
        tl.setupWithViewPager(vp)
        // Titles are added after the tabs exist but before getTabView reads them by index.
        tabs.add("会员总数")
        tabs.add("顾问总数")
        val size = tabs.size
        // Loops over the two titles; if the pager had fewer pages, getTabAt returns null and that
        // tab is skipped.
        for (i in 0 until size) {
            val tab = tl.getTabAt(i)
            if (tab != null) {
                //更新默认的tab样式
                tab.customView = getTabView(i)
                if (i == 0) { //设置第一个就是选中状态
                    val view = tab.customView!!.findViewById<TextView>(R.id.tv_tab_name)
                    // Only the name is marked selected here; the first tab's count starts
                    // unselected.
                    view.isSelected = true
                }
            }
        }
    }

    private fun getTabView(i: Int): View {
        // Inflated with no parent, so the root's layout parameters from the XML are not applied at
        // this point.
        val view = LayoutInflater.from(mContext).inflate(R.layout.view_clerk_tab, null)
        val name = view.findViewById<TextView>(R.id.tv_tab_name)
        val number = view.findViewById<TextView>(R.id.tv_tab_number)

        name.text = tabs[i]
        // Every tab starts with a count of 0 followed by the unit suffix.
        number.text = 0.toString() + "人"
        return view
    }

    override fun onStart() {
        super.onStart()
        // Posted so it runs after the TabLayout has been laid out and its tab views have sizes.
        tl.post { TabUtil.setIndicator(tl, 55, 55) }
    }

    /**
     * 初始化vp
     */
    private fun setupViewPager(vp: ViewPager) {
        val adapter = VpAdapter(supportFragmentManager)
        var bundle = Bundle()
        var bundle1 = Bundle()
        val fragment = TeamFragment()
        // Each fragment gets its own Bundle; the state values 1 and 2 are the only difference
        // between the two pages as built here.
        bundle.putInt("state",1)
        fragment.arguments = bundle
        val fragment1 = TeamFragment()
        bundle1.putInt("state",2)
        fragment1.arguments = bundle1
        adapter.addFragment(fragment, "")
        adapter.addFragment(fragment1, "")
        vp.adapter = adapter
    }
}
