/*
 * Signs in as the seeded guide before each test, then opens the goods list from the first home
 * shortcut, rl_apply 0, to check sorting, filtering, search history, sharing the QR poster and the
 * hot-goods ranking. phone.does runs its commands in order and returns the screen text that the
 * assertions search. One test changes TestBackend's order data mid-run to reorder goods by sales.
 * Another registers an output stream with Robolectric so it can decode the saved poster's QR code
 * with ZXing.
 */
package com.fentevik.shoppingguide.shoppingguidepro

import android.net.Uri
import android.provider.MediaStore
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import device.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/** Goods and hot goods, from the launcher through the phone stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h5000dp")
class GoodsJobsTest {
    private lateinit var phone: Phone

    @Before
    fun setUp() {
        phone = loginScreen()
        // Every test starts on the signed-in home screen.
        phone.signIn("13800000001", "123456")
    }

    @Test
    fun browseGoodsSortedByPrice() {
        val goods = phone.does("click rl_apply 0")
        assertTrue(goods, goods.contains("[0] 婴儿配方奶粉 1段 | ￥128.00"))
        // Price ascending puts 儿童保温杯 at index 0 and 婴儿配方奶粉 at index 2, so the list holds three
        // goods.
        val ascending = phone.does("click tv_comprehensive", "click rbtn_pop_price_ascending")
        assertTrue(ascending, ascending.contains("[0] 儿童保温杯 | ￥59.90") && ascending.contains("[2] 婴儿配方奶粉 1段 | ￥128.00"))
        val descending = phone.does("click tv_comprehensive", "click rbtn_pop_price_descending")
        assertTrue(descending, descending.contains("[2] 儿童保温杯 | ￥59.90"))
        // 纸尿裤 becomes the best seller: 销量 puts it first
        TestBackend.backend.db.getAsJsonArray("orders")[0].asJsonObject.getAsJsonArray("lines")[1].asJsonObject.addProperty("goodsNum", 9)
        val bySales = phone.does("click tv_sales_volume")
        assertTrue(bySales, bySales.contains("[0] 纸尿裤 M 码 | ￥99.00 | 销量10件"))
    }

    @Test
    fun filterByPriceRangeAndGoodsType() {
        val filter = phone.does("click rl_apply 0", "click tv_filter")
        // The filter popup must list the goods-type grid and the groups 奶粉 and 贝乐.
        assertTrue(filter, filter.contains("== popup") && filter.contains("[0] 奶粉 |") && filter.contains("[0] 贝乐 |"))
        // the goods-type grid lists the two goods types only
        val types = filter.substringAfter("rv_goods_type").substringBefore("rv_no_category")
        assertTrue(types, types.contains("[1] 佣金商品 |") && !types.contains("由高到低"))
        // a commission order (由高到低, id "1") is no goods type: 婴儿配方奶粉 (佣金商品) stays
        val byReward = phone.does("click rv_no_stage 0 cb_label")
        assertTrue(byReward, byReward.contains("[0] 婴儿配方奶粉 1段") && byReward.contains("纸尿裤 M 码"))
        // 佣金商品 from 60 to 200: not 纸尿裤 (普通商品), not 儿童保温杯 (59.90)
        val goods = phone.does("click cb_label 1", "type et_price1 60", "type et_price2 200", "click btn_confirm")
        assertTrue(goods, goods.contains("[0] 婴儿配方奶粉 1段") && !goods.contains("纸尿裤 M 码") && !goods.contains("儿童保温杯"))
    }

    @Test
    fun searchKeepsItsHistory() {
        // The search is run through the keyboard's enter action, not a button.
        val found = phone.does("click rl_apply 0", "click img_search", "type et_search 纸尿裤", "enter et_search")
        assertTrue(found, found.contains("[0] 纸尿裤 M 码 | ￥99.00") && !found.contains("儿童保温杯"))
        // the history's first label searches again
        val again = phone.does("back", "click img_search", "click labels 0")
        assertTrue(again, again.contains("et_search AppCompatEditText \"纸尿裤\"") && again.contains("[0] 纸尿裤 M 码 | ￥99.00"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun shareAndSaveTheQrPoster() {
        val shared = phone.does("click rl_apply 0", "click img_share 0", "click rb_wechat")
        // Sharing row 0 must hand an intent outside the app carrying that goods' id and the
        // guide's invitation code.
        assertTrue(shared, shared.contains("-> outside the app") && shared.contains("goodsId=6001&invitationCode=WF2001"))
        // back closes the poster, not the goods
        assertTrue(phone.does("click img_QR 1", "back").let { it.contains("GoodsActivity") && !it.contains("tv_save") })
        assertTrue(phone.does("click img_QR 1").contains("tv_name AppCompatTextView \"纸尿裤 M 码\""))
        // the gallery's first picture: what 保存图片 writes holds the served code
        val saved = ByteArrayOutputStream()
        // Whatever the app writes to the first inserted image URI goes into saved instead of to
        // storage.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), saved)
        assertTrue(phone.does("click tv_save").contains("toast: 图片已保存至手机"))
        val poster = ImageIO.read(ByteArrayInputStream(saved.toByteArray()))
        // Reads the image as ARGB ints, the input RGBLuminanceSource expects.
        val pixels = poster.getRGB(0, 0, poster.width, poster.height, null, 0, poster.width)
        val code = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(poster.width, poster.height, pixels))))
        // The poster for row 1 must encode goods 6002 together with the merchant and invitation
        // code.
        assertEquals("mallPkg/pages/goods/detail?goodsId=6002&merchantId=4001&invitationCode=WF2001", code.text)
    }

    @Test
    fun hotGoodsRankedBySales() {
        val hot = phone.does("click tv_all_goods")
        assertTrue(hot, hot.contains("[0] ") && hot.indexOf("婴儿配方奶粉 1段") < hot.indexOf("纸尿裤 M 码"))
        // Either form of the price is accepted, with or without the <big> markup around it.
        assertTrue(hot, hot.contains("￥<big><big>128.00") || hot.contains("￥128.00"))
    }
}
