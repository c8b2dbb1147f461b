/*
 * An activity for editing the user's common modules. On creation it reads the stored login id and
 * requests the modules through ModulePresenter. It shows two four-column grids: the selected
 * modules and all modules available to the role. Tapping an entry in the full grid appends it to
 * the selection and marks it selected; removing from the selected grid clears the matching flag in
 * the full grid. The finish button sends the selected ids as JSON through UpdateModulePresenter,
 * whose success posts an event and closes the screen.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.homepage

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.util.DisplayMetrics

import com.fentevik.shoppingguide.shoppingguidepro.App
import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.FunctionItemBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.ModuleBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.ModuleContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.UpdateModuleContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.ModulePresenter
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.UpdateModulePresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.DensityUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.ToastUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.FunctionAllAdapter
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.FunctionSelAdapter
import com.fentevik.shoppingguide.shoppingguidepro.widget.SpaceItemDecoration
import com.google.gson.Gson

import kotlinx.android.synthetic.main.activity_apply_edit.*

import okhttp3.MediaType
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus

class ApplyEditActivity : BaseActivity() {
    private lateinit var mToken: String
    private lateinit var modulePresenter: ModulePresenter
    private lateinit var selAdapter: FunctionSelAdapter
    private lateinit var allAdapter: FunctionAllAdapter
    /**
     * These two lists are the instances handed to the adapters, so callbacks change them in place
     * and then notify the adapters instead of replacing them.
     */
    private lateinit var selData: ArrayList<FunctionItemBean>
    private lateinit var allData: ArrayList<FunctionItemBean>
    private var itemWidth: Int = 0 // item的宽
    private lateinit var updateModulePresenter: UpdateModulePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply_edit)
        // mToken must be set before initData runs, because initData starts the module request with
        // it.
        mToken = SP.get(this, "guideLoginId", "") as String
        initToolbar()
        // addListener must follow initData, since it attaches listeners to the adapters created
        // there.
        initData()
        addListener()
    }

    private fun initToolbar() {
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar_title.text = "编辑常用应用"
        toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    private fun initData() {
        // moduleView is declared further down but is a property initialised at construction, so it
        // already exists when onCreate runs.
        modulePresenter = ModulePresenter(moduleView)
        modulePresenter.getCommonModule(mToken)
        updateModulePresenter = UpdateModulePresenter(updateModuleView)

        selData = ArrayList()
        allData = ArrayList()
        selAdapter = FunctionSelAdapter(this, selData)
        rv_exist.layoutManager = GridLayoutManager(this, 4)
        rv_exist.adapter = selAdapter
        rv_exist.addItemDecoration(SpaceItemDecoration(4, DensityUtil.dip2px(this, 0f)))

        allAdapter = FunctionAllAdapter(this, allData)
        rv_all.layoutManager = GridLayoutManager(this, 4)
        rv_all.adapter = allAdapter
        rv_all.addItemDecoration(SpaceItemDecoration(4, DensityUtil.dip2px(this, 0f)))
        // Quarter of the screen width minus 10dp; e.g. a 1080px screen at density 3 gives 1080 / 4
        // − 30 = 240px.
        itemWidth = getAtyWidth(this) / 4 - DensityUtil.dip2px(this, 10f)
    }

    private fun addListener() {
        tv_finish.setOnClickListener {
            saveModule()
        }
        selAdapter.setOnItemRemoveListener(object : FunctionSelAdapter.OnItemRemoveListener {
            override fun remove(item: FunctionItemBean) {
                // Selected entries are separate objects from the full-grid entries, so the link is
                // made by name, and only the first matching entry is cleared.
                if (item.name != null) {
                    val itemName = item.name
                    for (i in allData.indices) {
                        val node = allData[i]
                        if (node.name != null && itemName == node.name) {
                            node.select = false
                            break
                        }
                    }
                    allAdapter.notifyDataSetChanged()
                }
            }
        })
        allAdapter.setOnItemAddListener(object : FunctionAllAdapter.OnItemAddListener {
            override fun add(item: FunctionItemBean): Boolean {
                // The Boolean tells the adapter whether the add happened: with 14 entries already
                // selected nothing changes, a toast is shown and false is returned.
                if (selData.size < 14) {
                    selData.add(item)
                    selAdapter.notifyDataSetChanged()
                    item.select = true
                    return true
                } else {
                    ToastUtil.show(this@ApplyEditActivity, "选中的模块不能超过14个")
                }
                return false
            }
        })
    }

    private val moduleView = object : ModuleContract.View {
        override fun showDialog() {

        }

        override fun hideDialog() {

        }

        // A full-grid entry starts selected when distinguishWhatIsInUseModule is 0.
        override fun onSucceed(data: ModuleBean) {
            for (i in data.roleHaveModules) {
                allData.add(FunctionItemBean(
                        i.moduleId,
                        i.moduleName,
                        i.moduleIco,
                        i.distinguishWhatIsInUseModule == 0
                        ))
            }
            allAdapter.notifyDataSetChanged()    //通知item刷新

            var cmm = data.commonModuleMappingDtos
            // When the server sends no common-module list, the selected grid stays empty.
            if(cmm != null){
                for (i in cmm){
                    // These copies always start with select false; the select flag is only
                    // meaningful on full-grid entries.
                    selData.add(FunctionItemBean(
                            i.moduleId,
                            i.moduleName,
                            i.moduleIco,
                            false
                    ))
                }
                selAdapter.notifyDataSetChanged()    //通知item刷新
            }
        }

        override fun onFail(err: String) {
            showToast(err)
        }

    }
    private val updateModuleView = object : UpdateModuleContract.View {
        override fun showDialog() {

        }

        override fun hideDialog() {

        }

        override fun onSucceed(data: Any) {
            EventBus.getDefault().post(EventMessage(57))
            // The application context is used because the activity finishes on the next line.
            ToastUtil.show(App.getContext(), "应用编辑成功")
            finish()
        }

        override fun onFail(err: String) {
            showToast(err)
        }

    }

    private fun saveModule() {
        // Ids are collected in the current display order of the selection, so the saved order
        // matches the grid.
        val moduleIds = ArrayList<Any>()
        for (i in selData) {
            moduleIds.add(i.getModuleIds())
        }
        val hashMap = HashMap<String, Any>()
        hashMap["moduleIds"] = moduleIds

        // Gson turns the map into an object such as {"moduleIds":[id1,id2]}.
        val requestBody = RequestBody.create(MediaType.parse("application/json"), Gson().toJson(hashMap))
        updateModulePresenter.updateCommonModule(mToken, requestBody)
    }

    /**
     * The cast requires an Activity context and throws otherwise. The result is the full display
     * width in pixels, taken from the default display's metrics.
     */
    private fun getAtyWidth(context: Context): Int {
        val dm = DisplayMetrics()
        //分辨率数据
        val windowManager = (context as Activity).windowManager
        windowManager.defaultDisplay.getMetrics(dm)
        return dm.widthPixels
    }
}
