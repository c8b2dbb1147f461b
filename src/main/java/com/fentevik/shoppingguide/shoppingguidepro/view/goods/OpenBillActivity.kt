/*
 * Runs a checkout screen for the goods list held in the app-wide openBillList, keeping a running
 * total of the selected lines and switching between a normal mode with a checkout button and an
 * edit mode with a delete button. The list shown is copied from App.getContext().openBillList and
 * holds the same item objects, so a check mark set through mData is also seen by deleteGoods,
 * which scans the global list. The total changes with per-item events from the bus and select-all,
 * and is summed anew from the ticked rows whenever the list is reloaded (after a change or a deletion).
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.goods

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.MenuItem
import android.view.View

import com.fentevik.shoppingguide.shoppingguidepro.App
import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.OpenBillBean
import com.fentevik.shoppingguide.shoppingguidepro.util.MathUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.OpenBillAdapter
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.GoodsQRCodeActivity

import kotlinx.android.synthetic.main.activity_open_bill.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registers itself with the default EventBus in onCreate and unregisters in onDestroy, so events
 * reach it only while it is alive.
 */
class OpenBillActivity : BaseActivity(), View.OnClickListener {


    /**
     * Holds the same objects as openBillList, refilled by initContent, and is the list the adapter
     * draws.
     */
    private lateinit var mData: ArrayList<OpenBillBean>
    private lateinit var mOpenBillAdapter: OpenBillAdapter
    /**
     * Sum of price times quantity for the checked items, kept as a Double but updated through
     * MathUtil's string arithmetic.
     */
    private var mTotalMoney: Double = 0.0
    /**
     * 2 means normal mode and 1 means edit mode; the adapter receives the value at creation and
     * after each menu toggle.
     */
    private var mStatus = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_open_bill)
        // Registration comes after setContentView so that handlers can touch the synthetic views.
        EventBus.getDefault().register(this)
        initView()
        initEvent()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {


        // Code 8 carries one item's money and a status in its bundle; code 14 only asks for a
        // reload of the list.
        when (event.what) {
            8 -> {
                val bundle = event.bundle
                val money = bundle.getDouble("money")
                val status = bundle.getInt("status")
                val cBox = bundle.getBoolean("cbox")
                // Status 1 adds and 2 subtracts; any other status leaves the total alone. For
                // example, a total of 10.0 and money 2.5 with status 1 gives 12.5.
                when (status) {
                    1 ->
                        mTotalMoney = MathUtil.add(mTotalMoney.toString(), money.toString()).toDouble()
                    2 ->
                        mTotalMoney = MathUtil.subtract(mTotalMoney.toString(), money.toString()).toDouble()
                    else -> {
                    }
                }

                tv_total_amount.text = "￥$mTotalMoney"

                //判断全选
                if (cBox){
                    val chooseNum = chooseNum()
                    cb_total_choose.isChecked = chooseNum >= mData.size
                    if (chooseNum == 0){
                        setButton(false)
                    }else{
                        setButton(true)
                    }
                }

            }

            14 ->
                initContent()
        }
    }

    /**
     * Keeps the button's background and enabled state in step: gray and disabled, or primary and
     * enabled.
     */
    private fun setButton(boolean: Boolean) {
        if (!boolean){
            btn_open_bill.setBackgroundResource(R.drawable.btn_gray_right_angle_shape)
        }else{
            btn_open_bill.setBackgroundResource(R.drawable.btn_primary_right_angle_sel)
        }
        btn_open_bill.isEnabled = boolean
    }

    //选中多少个
    private fun chooseNum(): Int {
        var num = 0
        for (i in 0 until mData.size){
            if (mData[i].isCheck) num++
        }

        return num
    }

    private fun initEvent() {

        toolbar.setOnMenuItemClickListener {

            // Toggles the mode on each press of the menu item and then pushes the new mode to the
            // adapter.
            if (mStatus == 1) {
                afterComplete()
            } else {
                editComplete()
            }
            mOpenBillAdapter.setStatus(mStatus)

            // Returning false leaves the click unconsumed by this listener.
            false
        }

        cb_total_choose.setOnClickListener(this)
        btn_delete.setOnClickListener(this)
        btn_open_bill.setOnClickListener(this)
        tv_scan_add.setOnClickListener(this)
        tv_add_goods.setOnClickListener(this)
    }

    private fun editComplete() {
        mStatus = 1
        // Assumes the menu inflated in initView has at least one item.
        val item: MenuItem = toolbar.menu.getItem(0)
        item.title = "完成"
        btn_open_bill.visibility = View.GONE
        btn_delete.visibility = View.VISIBLE
    }

    private fun afterComplete() {
        mStatus = 2
        val item: MenuItem = toolbar.menu.getItem(0)
        item.title = "编辑"
        btn_open_bill.visibility = View.VISIBLE
        btn_delete.visibility = View.GONE
    }

    private fun initView() {

        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar_title.text = "收银台"
        toolbar.setNavigationOnClickListener { finish() }
        toolbar.inflateMenu(R.menu.text_menu)
        // Clears every global check mark before the first load, which matches mTotalMoney starting
        // at 0.
        for (i in 0 until App.getContext().openBillList.size){
            App.getContext().openBillList[i].isCheck = false
        }
        mData = ArrayList()
        mOpenBillAdapter = OpenBillAdapter(this,mData,mStatus)
        rv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        rv.adapter = mOpenBillAdapter
        initContent()
    }

    private fun initContent() {

        mData.clear()
        mData.addAll(App.getContext().openBillList)
        mOpenBillAdapter.notifyDataSetChanged()

        // Each visibility check changes a view only when it is not already in the wanted state. An
        // empty list disables menu group 0 and blanks the item title so the mode cannot be
        // toggled.
        if (mData.isEmpty()) {
            if (ll_no_data.visibility == View.GONE) ll_no_data.visibility = View.VISIBLE
            if (view_line.visibility == View.VISIBLE) view_line.visibility = View.GONE
            if (ll_total_selection.visibility == View.VISIBLE) ll_total_selection.visibility = View.GONE
            if (btn_open_bill.isEnabled) {
                btn_open_bill.isEnabled = false
                btn_open_bill.setBackgroundResource(R.drawable.btn_gray_right_angle_shape)
            }
            toolbar.menu.setGroupEnabled(0,false)
            val item: MenuItem = toolbar.menu.getItem(0)
            item.title = ""
            if (cb_total_choose.isChecked){
                cb_total_choose.isChecked = false
            }
        } else {
            if (ll_no_data.visibility == View.VISIBLE) ll_no_data.visibility = View.GONE
            if (view_line.visibility == View.GONE) view_line.visibility = View.VISIBLE
            if (ll_total_selection.visibility == View.GONE) ll_total_selection.visibility = View.VISIBLE
            toolbar.menu.setGroupEnabled(0,true)
            val item: MenuItem = toolbar.menu.getItem(0)
            item.title = if (mStatus == 1) "完成" else "编辑"
        }
        showChosenTotal()
        setButton(chooseNum() > 0)
    }

    /**
     * Sums price times count of the ticked rows as the list now stands, and shows it.
     */
    private fun showChosenTotal() {
        mTotalMoney = 0.0
        for (bean in mData) {
            if (bean.isCheck) mTotalMoney = MathUtil.add(mTotalMoney.toString(), MathUtil.multiply(bean.goodsSkuVosBean!!.price.toString(), bean.goodsNum.toString())).toDouble()
        }
        tv_total_amount.text = "￥$mTotalMoney"
    }

    override fun onClick(p0: View?) {

        when (p0?.id) {
            R.id.tv_add_goods -> startActivity(Intent(mContext, GoodsActivity::class.java))
            R.id.tv_scan_add -> //扫码
                startActivity(Intent(mContext, GoodsQRCodeActivity::class.java).putExtra("type", 2))
            R.id.btn_open_bill ->
                //结算
                startActivity(Intent(mContext, ConfirmOrderActivity::class.java))
            R.id.btn_delete ->
                //删除
                deleteGoods()
            R.id.cb_total_choose ->
                //选择全部
                totalChoose()
        }
    }

    /**
     * Stops at the first checked item.
     */
    private fun haveSelected(): Boolean {
        for (i in 0 until mData.size){
            if (mData[i].isCheck){
                return true
            }
        }
        return false
    }

    private fun deleteGoods() {
        // Nothing to delete means no dialog is shown.
        if (App.getContext().openBillList.isEmpty() || !haveSelected()) {
            return
        }
        showBaseDialog(
                "确认删除？",
                "确认",
                DialogInterface.OnClickListener { dialog, _ ->
                    val deleteList = ArrayList<OpenBillBean>()
                    // Reads the check marks from the global list; they were set through mData
                    // because both lists share the objects.
                    for (i in 0 until App.getContext().openBillList.size){

                        if (App.getContext().openBillList[i].isCheck){
                            deleteList.add(App.getContext().openBillList[i])
                        }
                    }

                    // Removal happens only after the loop, so the indices stay valid while
                    // iterating. initContent then rebuilds mData, the total and the empty-state
                    // views from the shortened list.
                    App.getContext().openBillList.removeAll(deleteList)
                    initContent()
                    dialog.dismiss()
                },
                "取消",
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                }
        )
    }

    private fun totalChoose() {

        setButton(cb_total_choose.isChecked)
        for (i in 0 until mData.size) {
            mData[i].isCheck = cb_total_choose.isChecked
        }

        // Redraws every row so their check boxes show the new state.
        mOpenBillAdapter.notifyDataSetChanged()

        showChosenTotal()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops bus deliveries to a destroyed activity whose views are gone.
        EventBus.getDefault().unregister(this)
    }

}
