/*
 * Shows one document's detail screen: it loads the detail on every resume, fills the adapter
 * header and the buy button, and then shows either paged PDF preview images or a single image from
 * the show URL. The images list is shared by the adapter and the paging code, and page, pageSize
 * and totalCount decide when the scroll listener or the show-more button asks for another page.
 * The bottom-menu buttons collect, share, complain, show the introduction and buy. Buying creates
 * an order, opens a pay dialog, requests payment parameters and then hands off to the pay
 * activity. Several actions need a loaded document or pass a login check first.
 */
package com.velvitor.gongchengfuwu.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvitor.basic.abstrakt.PortraitActivity
import com.velvitor.basic.extensions.isSlideToBottom
import com.velvitor.basic.utils.RxViewNoDoubleClickUtils
import com.velvitor.gongchengfuwu.adapter.PdfPreviewAdapter
import com.velvitor.gongchengfuwu.common.ExtraKey
import com.velvitor.gongchengfuwu.databinding.ActivityDocumentDetailBinding
import com.velvitor.gongchengfuwu.dialog.ComplaintDialogFragment
import com.velvitor.gongchengfuwu.dialog.IntroductionDialogFragment
import com.velvitor.gongchengfuwu.dialog.PayDialogFragment
import com.velvitor.gongchengfuwu.entity.doc.DocumentDetailEntity
import com.velvitor.gongchengfuwu.entity.doc.PdfPreviewEntity
import com.velvitor.gongchengfuwu.entity.pay.OrderEntity
import com.velvitor.gongchengfuwu.http.dao.DocumentDao
import com.velvitor.gongchengfuwu.http.dao.PayDao
import com.velvitor.gongchengfuwu.http.status.StatusCode
import com.velvitor.gongchengfuwu.router.Router
import com.velvitor.gongchengfuwu.util.FormatUtils
import com.velvitor.gongchengfuwu.wxapi.PayEntity
import com.velvitor.gongchengfuwu.wxapi.WXEntryActivity
import com.velvitor.gongchengfuwu.wxapi.WXPayEntryActivity
import com.velvitor.netbasic.callback.RCallBack
import com.velvitor.netbasic.entity.BaseBean

class DocumentDetailActivity : PortraitActivity() {

    private lateinit var binding: ActivityDocumentDetailBinding
    /**
     * Set once in initPresenter from the intent extra; if the extra is absent, toString on the
     * null value gives the text "null", which is then sent to every request.
     */
    private lateinit var docId: String
    /**
     * Stays null until the first successful detail load and is replaced on each later resume, so
     * handlers that use it do nothing, or take their else branches, before then.
     */
    private var document: DocumentDetailEntity? = null
    /**
     * Becomes true after the first show-more press or when a non-PDF document loads; only a press
     * made while it is already true loads another page.
     */
    var showMore = false
    /**
     * Taken from the most recent page response and compared with images.size to decide whether the
     * scroll listener fetches more.
     */
    private var totalCount = 0
    /**
     * One-based number of the last requested page; it is raised before each request and lowered
     * again when a later page fails.
     */
    var page = 1
    val pageSize = 10
    val images = arrayListOf<PdfPreviewEntity>()
    /**
     * The adapter holds this same list, so every add or clear below must be followed by a notify
     * call for the screen to change.
     */
    val adapter = PdfPreviewAdapter(images)

    companion object {
        fun actionStart(activity: Context, docId: String) {
            val intent = Intent(activity, DocumentDetailActivity::class.java)
            intent.putExtra(ExtraKey.KEY_EXTRA_GENERAL_ID, docId)
            activity.startActivity(intent)
        }
    }

    /**
     * initPresenter runs before initView so docId is set before any handler can fire; the detail
     * itself is loaded in onResume rather than here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDocumentDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initPresenter()
        initView()
    }

    /**
     * Reloading here means that returning from payment or download refreshes the buy button and
     * the collect state.
     */
    override fun onResume() {
        super.onResume()
        initData()
    }

    override fun initPresenter() {
        docId = intent.getStringExtra(ExtraKey.KEY_EXTRA_GENERAL_ID).toString()
    }

    override fun initView() {
        // The first press only hides the control view and sets showMore; the page is advanced only
        // from the second press on.
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.btnShowMore) {
            if (showMore) {
                page++
                getPdfImage()
            }
            showMore = true
            binding.controlView.visibility = View.GONE
        }

        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.bottomMenu.btnIndex0) {
            // The handler stops whenever the login interceptor returns true.
            if (Router.loginInterceptor(this)) return@preventRepeatedClick
            setCollectDocument()
        }
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.bottomMenu.btnIndex1) {
            toShare()
        }
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.btn2Msg) {
            if (Router.loginInterceptorStay(this)) return@preventRepeatedClick
            document?.let {
                //跳转到ai咨询页 传递数据
                AiChatActivity.actionStart(this,it)
            }
        }
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.bottomMenu.btnIndex2) {
            if (Router.loginInterceptorStay(this)) return@preventRepeatedClick
            val dialog = ComplaintDialogFragment.newInstance(docId, "")
            dialog.showNow(supportFragmentManager,"Complaint")
        }
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.bottomMenu.btnIndex3) {
            // Does nothing until the detail has loaded, because document stays null until initData
            // succeeds.
            if (document == null) return@preventRepeatedClick
            val title = document!!.title
            val description = document!!.description
            val dialog = IntroductionDialogFragment.newInstance(title, description)
            dialog.showNow(supportFragmentManager,"Introduction")
        }
        // The label is refreshed from the current document before branching. With document still
        // null, both == 0 tests compare null and fail, so the label becomes the purchased text and
        // the download screen opens.
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.bottomMenu.btnBuy) {
            if (Router.loginInterceptor(this)) return@preventRepeatedClick
            if (document?.free == 0) {
                binding.bottomMenu.btnBuy.text = "免费下载"
            } else if (document?.isPay == 0) {
                binding.bottomMenu.btnBuy.text = "￥${FormatUtils.forciblyFormat("${document?.price}")} 购买"
            } else {
                binding.bottomMenu.btnBuy.text = "已购买"
            }
            if (document?.free == 0) {
                DownloadActivity.actionStart(this,docId)
            } else if (document?.isPay == 0) {
                // An unpaid, non-free document starts the order flow instead of downloading.
                generateDocumentOrder()
            }else{
                DownloadActivity.actionStart(this,docId)
            }
        }

        binding.imageList.layoutManager = object : LinearLayoutManager(this) {}
        binding.imageList.adapter = adapter
        binding.imageList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Once the list has scrolled more than 100 pixels, the title bar switches from the
                // fixed label to the document title, and it switches back near the top.
                val scrollOffset = recyclerView.computeVerticalScrollOffset()
                if (scrollOffset > 100) {
                    document?.let {
                        binding.titleBar.setTitle(it.title)
                    }
                } else {
                    binding.titleBar.setTitle("资料库")
                }
                if (recyclerView.isSlideToBottom()) {
                    // The size > 0 check keeps the listener from requesting page 2 before page 1
                    // has arrived, and the page * pageSize check from asking the next page while
                    // one is still in flight. Example: with pageSize 10 and totalCount 25, pages
                    // 1 to 3 load, and then 25 < 25 fails, so loading stops.
                    if (images.size > 0) {
                        if (images.size < totalCount && images.size >= page * pageSize) {
                            page++
                            getPdfImage()
                        }
                    }
                }
            }
        })
    }

    //购买
    private fun generateDocumentOrder() {
        // The id is read again from the same intent extra that docId came from. The progress
        // dialog is closed on success and on error, but a non-zero code shows nothing else.
        showProgressDialog()
        val dataId = intent.getStringExtra(ExtraKey.KEY_EXTRA_GENERAL_ID)
        PayDao.getInstance()
            .generateDocumentOrder(dataId, object : RCallBack<OrderEntity.ResultEntity>() {
                override fun onSuccess(t: OrderEntity.ResultEntity) {
                    if (t.code == 0) {
                        val result = t.result
                        val newInstance = PayDialogFragment.newInstance("${result.id}", "${result.amount}")
                        newInstance.show(supportFragmentManager, "pay")
                        // The listener is attached after show; choosing a payment method passes
                        // its type and id, together with the order id and amount, on to the next
                        // step.
                        newInstance.setPaySelectedListener {
                            generatePaymentParameters("${result.id}",it.paymentType.toString(),it.id.toString(), "${result.amount}")
                        }
                    }
                    closeProgressDialog()
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    closeProgressDialog()
                }
            })
    }

    //生成支付所需参数
    fun generatePaymentParameters(orderId:String,payType:String,paymentId:String,amount:String) {
        // payType and docId are converted with toInt, so both must be numeric strings or the
        // success path throws NumberFormatException.
        showProgressDialog()
        PayDao.getInstance().generatePaymentParameters(orderId,payType,paymentId,object : RCallBack<PayEntity.Response>(){
            override fun onSuccess(t: PayEntity.Response) {
                closeProgressDialog()
                // A zero code opens the pay activity with the returned parameters; any other code
                // only shows the server message.
                if (t.code == 0) {
                    val entity = t.result
                    WXPayEntryActivity.actionStart(this@DocumentDetailActivity,payType.toInt(),entity,amount,docId.toInt())
                }else{
                    toastMessageShort(t.msg)
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                closeProgressDialog()
            }
        })
    }

    //收藏文档
    private fun setCollectDocument() {
        // The same request both collects and uncollects. The new state comes from flipping the
        // button's current selection, which initData set from collect == 1, so it is only updated
        // locally after the server reports success.
        showProgressDialog()
        val instance = DocumentDao.getInstance()
        instance.collectDocument(docId, object : RCallBack<BaseBean>() {
            override fun onSuccess(t: BaseBean) {
                if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                    binding.bottomMenu.btnIndex0.isSelected = !binding.bottomMenu.btnIndex0.isSelected
                    if (binding.bottomMenu.btnIndex0.isSelected){
                        binding.bottomMenu.tvIndex0.text = "已收藏"
                        toastMessageLong("收藏成功")
                    }else{
                        binding.bottomMenu.tvIndex0.text = "收藏"
                        toastMessageLong("取消收藏成功")
                    }
                }
                closeProgressDialog()
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                toastMessageLong(e.message)
                closeProgressDialog()
            }
        })
    }

    /**
     * Does nothing until the detail has loaded.
     */
    fun toShare() {
       document?.let { WXEntryActivity.actionStart(this, it) }
    }

    /**
     * On success the progress dialog is left open for the PDF branch and closed there by
     * getPdfImage's callbacks; every other path closes it here.
     */
    override fun initData() {
        Log.d("TAG", "initData: $docId")
        showProgressDialog()
        val instance = DocumentDao.getInstance()
        instance.getDocumentDetail(docId, object : RCallBack<DocumentDetailEntity.ResultEntity>() {
            override fun onSuccess(t: DocumentDetailEntity.ResultEntity) {
                if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                    document = t.result
                    val showUrlSuffix = document?.showUrlSuffix
                    val collect = document?.collect
                    adapter.setHeaderData(document!!)
                    if (document?.free == 0) {
                        binding.bottomMenu.btnBuy.text = "免费下载"
                    } else if (document?.isPay == 0) {
                        binding.bottomMenu.btnBuy.text = "￥${FormatUtils.forciblyFormat("${document?.price}")} 购买"
                    } else {
                        binding.bottomMenu.btnBuy.text = "已购买"
                    }
                    binding.bottomMenu.btnIndex0.isSelected = collect == 1
                    // Clearing the list before reloading keeps a second resume from appending page
                    // 1 again after the pages already shown.
                    images.clear()
                    adapter.notifyDataSetChanged()
                    // Only a "pdf" suffix uses paging from page 1. Any other suffix shows the
                    // single show URL image and marks everything as loaded.
                    if (showUrlSuffix == "pdf") {
                        page = 1
                        getPdfImage()
                    } else {
                        showMore = true
                        closeProgressDialog()
                        addImageView2Layout(document!!.showUrl)
                        binding.controlView.visibility = View.GONE
                    }
                } else {
                    toastMessageLong(t.msg)
                    closeProgressDialog()
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                toastMessageLong(e.message)
                closeProgressDialog()
            }
        })
    }

    /**
     * Asks for the current page with pageSize items and passes empty strings for the other
     * arguments. Each successful page is appended, so callers must raise page first.
     */
    private fun getPdfImage() {
        val dataId = intent.getStringExtra(ExtraKey.KEY_EXTRA_GENERAL_ID)
        DocumentDao.getInstance().getPdfImage(
            dataId,
            "",
            "",
            "$page",
            "",
            "$pageSize",
            object : RCallBack<PdfPreviewEntity.ResultEntity>() {
                override fun onSuccess(t: PdfPreviewEntity.ResultEntity) {
                    closeProgressDialog()
                    if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                        val result = t.result
                        // Updated on every successful response, even one with an empty list, which
                        // then stops the scroll listener because images.size no longer reaches
                        // page * pageSize.
                        totalCount = result.totalCount
                        val list = result.list
                        //如果有数据就展示
                        if (list!=null){
                            if (list.size > 0) {
                                images.addAll(list)
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }else{
                        toastMessageLong(t.msg)
                        // Rolling the page back lets the next scroll to the bottom retry the same
                        // page; page 1 is never lowered.
                        if (page > 1) page--
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    toastMessageLong(e.message)
                    closeProgressDialog()
                    // Same rollback as a failed status code, so a network error on page 3 leaves
                    // page at 2.
                    if (page > 1) page--
                }
            })
    }

    /**
     * Appends one entry for the given URL to the shared list, after initData has already cleared
     * it.
     */
    private fun addImageView2Layout(url: String) {
        images.add(PdfPreviewEntity(url, 1))
        adapter.notifyDataSetChanged()
    }
}
