/*
 * Shows a home screen with a search button, two buttons that report fixed codes to the host, an ad
 * banner, a popup ad, an optional grid of AI modules and a two-column grid of recommended
 * documents. onViewCreated starts every network request, and each reply's callback updates the
 * views directly. The extra "more" tile is shared state: it comes either from the icon request or
 * from the icon saved in preferences by an earlier run. The host must register the three listeners
 * before the user can tap anything, because they are lateinit lambdas and an unset one throws when
 * called.
 */
package com.velvitor.gongchengfuwu.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.velvitor.basic.abstrakt.AbstractFragment
import com.velvitor.basic.glide.GlideLoadUtils
import com.velvitor.basic.utils.ControlUtils
import com.velvitor.basic.utils.RxViewNoDoubleClickUtils
import com.velvitor.gongchengfuwu.activity.AiChatActivity
import com.velvitor.gongchengfuwu.activity.SearchActivity
import com.velvitor.gongchengfuwu.activity.center.WebviewActivity
import com.velvitor.gongchengfuwu.adapter.HomeLibraryAdapter
import com.velvitor.gongchengfuwu.adapter.MainMenuAdapter
import com.velvitor.gongchengfuwu.common.SharedPreferencesKey
import com.velvitor.gongchengfuwu.databinding.FragmentIndex0Binding
import com.velvitor.gongchengfuwu.dialog.AdDialogFragment
import com.velvitor.gongchengfuwu.entity.ResultEntity
import com.velvitor.gongchengfuwu.entity.ai.HomeModuleEntity
import com.velvitor.gongchengfuwu.entity.center.AdBean
import com.velvitor.gongchengfuwu.entity.doc.DocumentTypeEntity
import com.velvitor.gongchengfuwu.entity.doc.RecommendDocumentTypeEntity
import com.velvitor.gongchengfuwu.http.UrlOperating
import com.velvitor.gongchengfuwu.http.dao.AIDao
import com.velvitor.gongchengfuwu.http.dao.DocumentDao
import com.velvitor.gongchengfuwu.http.dao.FunctionDao
import com.velvitor.gongchengfuwu.http.status.StatusCode
import com.velvitor.gongchengfuwu.router.Router
import com.velvitor.netbasic.callback.RCallBack

/**
 * These keys write the factory's strings into the arguments bundle and read them back in onCreate,
 * so both sides must use the same key.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class Index0Fragment : AbstractFragment() {
    /**
     * This field and param2 are only stored here and are not read anywhere else in this class.
     */
    private var param1: String? = null
    private var param2: String? = null
    private var _binding: FragmentIndex0Binding? = null
    /**
     * This is called only for the tile whose moduleId is -1. Calling it before
     * setOnItemClickListener throws UninitializedPropertyAccessException.
     */
    private lateinit var onClickListener: ((HomeModuleEntity) -> Unit)
    private lateinit var onShowIndexListener: ((Int) -> Unit)
    private lateinit var onShowLibraryClickListener: ((RecommendDocumentTypeEntity) -> Unit)
    /**
     * Reading binding while _binding is null throws IllegalStateException. Code that runs outside
     * the view's lifetime, such as a late network reply, must respect this.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * The adapter keeps this same list instance, so updates must change its contents in place
     * rather than replace the list.
     */
    val libraries = arrayListOf<RecommendDocumentTypeEntity>()
    val libraryAdapter = HomeLibraryAdapter(libraries);

    /**
     * This stays null until the icon request succeeds or getAiModule finds a saved icon. While it
     * is null the module grid has no "more" tile.
     */
    var more: HomeModuleEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated without being attached, and the fragment returns its root to the
        // framework.
        _binding = FragmentIndex0Binding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The icon request starts before initData, but the replies can arrive in any order. If
        // getAiModule's reply comes first, it falls back to the icon saved in preferences.
        initPresenter()
        initView()
        initData()
    }

    override fun initPresenter() {
        AIDao.getInstance().getMoreIcon(object : RCallBack<ResultEntity>() {
            override fun onSuccess(t: ResultEntity) {
                if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                    // The icon is saved so that a later launch can build the "more" tile even when
                    // this request has not answered yet.
                    ControlUtils.saveStringSharedPreferences(SharedPreferencesKey.MORE_ICON, t.msg)
                    more = HomeModuleEntity()
                    more!!.icon = t.msg
                    more!!.module = "更多AI"
                    more!!.moduleId = -1
                }
            }

            override fun onError(e: Throwable) {

            }
        })
    }

    override fun initView() {
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.btnSearch) {
            startActivity(Intent(requireContext(), SearchActivity::class.java))
        }
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.btnService) {
            // The host receives -1 here and -2 from the next button. This fragment does nothing
            // else with these values.
            onShowIndexListener(-1)
        }
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.btnDemand) {
            onShowIndexListener(-2)
        }
        // The alpha follows scrollY / 100. For example, 0 gives fully transparent, 50 gives 0.5,
        // 100 gives 1, and scrolling further gives values above 1.
        binding.scrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            //计算滑动距离
            //透明度设为（滑动距离/100）
            binding.holder.alpha = scrollY / 100f
        }
        binding.libary.layoutManager =
            GridLayoutManager(requireContext(), 2)
        binding.libary.adapter = libraryAdapter
        // The position indexes into libraries, which stays in step with the adapter because both
        // share that one list.
        libraryAdapter.setOnItemClickListener { view, i ->
            val entity = libraries[i]
           onShowLibraryClickListener(entity)
        }
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.btnAD) {
            WebviewActivity.actionStart(requireActivity(), WebviewActivity.TYPE_AD)
        }

    }

    override fun initData() {
        // The AI views and the module request are used only when the stored value equals "0". Any
        // other value, including a missing one, hides them and sends no request.
        val stringSharedPreferences = ControlUtils.getStringSharedPreferences(SharedPreferencesKey.AI_CONTROL)
        if (TextUtils.equals(stringSharedPreferences, "0")) {
            binding.aiDocument.visibility = View.VISIBLE
            binding.robot.visibility = View.VISIBLE
            binding.arm.visibility = View.VISIBLE
            getAiModule()
        } else {
            binding.aiDocument.visibility = View.GONE
            binding.robot.visibility = View.GONE
            binding.arm.visibility = View.GONE
        }
        // These three requests do not depend on each other and run whatever the AI setting is.
        getHomeDocumentRecommendation()
        getAdList()
        getPopAd()
    }

    private fun getPopAd() {
        FunctionDao.getInstance().getPopAd(object : RCallBack<AdBean.ObjectEntity>() {
            override fun onSuccess(t: AdBean.ObjectEntity) {
                if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                    val result = t.result
                    if (result != null) {
                        val popStatus = result.popStatus
                        // The popup opens only when popStatus is exactly "0". A failed code, a
                        // null result or any other status shows nothing.
                        if (TextUtils.equals("0", popStatus)) {
                            showPopAd(result)
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {

            }
        })
    }

    private fun showPopAd(ad: AdBean) {
        // The dialog belongs to childFragmentManager under the tag "ad", so its lifetime follows
        // this fragment. A reply that comes after the fragment left or saved its state shows
        // nothing.
        if (!isAdded || childFragmentManager.isStateSaved) return
        AdDialogFragment.newInstance(ad, "").show(childFragmentManager, "ad")
    }

    private fun getAdList() {
        // If the reply code is not a success, or the request fails, the banner keeps whatever
        // visibility the layout gave it.
        FunctionDao.getInstance().getAdList("2", "1", object : RCallBack<AdBean.ResultEntity>() {
            override fun onSuccess(t: AdBean.ResultEntity) {
                if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                    val result = t.result
                    if (!result.isNullOrEmpty()) {
                        binding.btnAD.visibility = View.VISIBLE
                        // Only the first ad's image is used, even when the list holds more ads.
                        val image = result[0].image
                        GlideLoadUtils.imageIntoImageView(
                            context,
                            UrlOperating.getImageUrl(image),
                            binding.btnAD
                        )
                    } else {
                        binding.btnAD.visibility = View.GONE
                    }
                }
            }

            override fun onError(e: Throwable) {

            }
        })
    }

    private fun getLibrary() {
        DocumentDao.getInstance()
            .getDocumentClassify(object : RCallBack<DocumentTypeEntity.ResultEntity>() {
                override fun onSuccess(t: DocumentTypeEntity.ResultEntity) {
                    if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                        val result = t.result
                        if (result != null && result.size > 0) {
                            binding.layoutLibrary.visibility = View.VISIBLE
                        } else {
                            binding.layoutLibrary.visibility = View.GONE
                        }
                    } else {
                        toastMessageLong(t.msg)
                    }
                }

                override fun onError(e: Throwable) {

                }
            })
    }


    private fun getAiModule() {
        // Only a success code with a non-empty result builds the grid. A failure code shows its
        // message as a toast, and an empty result leaves the grid untouched.
        AIDao.getInstance().getHomeAiModule(object : RCallBack<HomeModuleEntity.ResultEntity>() {
            override fun onSuccess(t: HomeModuleEntity.ResultEntity) {
                if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                    val result = t.result
                    val list = arrayListOf<HomeModuleEntity>()
                    if (result != null && result.size > 0) {
                        // This fallback covers the case where the icon request has not answered or
                        // has failed. An empty saved value leaves more null, so no tile is added.
                        if (more == null) {
                            val stringSharedPreferences =
                                ControlUtils.getStringSharedPreferences(SharedPreferencesKey.MORE_ICON)
                            if (!TextUtils.isEmpty(stringSharedPreferences)) {
                                more = HomeModuleEntity()
                                more!!.icon = stringSharedPreferences
                                more!!.module = "更多AI"
                                more!!.moduleId = -1
                            }
                        }
                        if (more != null) {
                            // The grid is capped at ten cells, which is two rows of five. For
                            // example, 12 modules become the first 9 plus "more", and 4 modules
                            // become 4 plus "more".
                            if (result.size > 9) {
                                val subList = result.subList(0, 9)
                                subList.add(more!!)
                                list.addAll(subList)
                            } else {
                                list.addAll(result)
                                list.add(more!!)
                            }
                        } else {
                            list.addAll(result)
                        }

                        // A new layout manager and adapter are made for each reply, and the click
                        // lambda captures this reply's list.
                        binding.menuList.layoutManager =
                            GridLayoutManager(binding.menuList.context, 5)
                        val adapter = MainMenuAdapter(list)
                        binding.menuList.adapter = adapter
                        adapter.setOnItemClickListener { view, i ->
                            val entity = list[i]
                            // The -1 moduleId set when "more" is built marks that tile, so it goes
                            // to the host rather than opening a chat.
                            if (entity.moduleId != null && entity.moduleId == -1) {
                                onClickListener(entity)
                            } else {
                                // When the interceptor returns true, the click stops and no chat
                                // opens.
                                if (Router.loginInterceptorStay(requireActivity())) return@setOnItemClickListener
                                AiChatActivity.actionStart(requireActivity(), entity.convertModule())
                            }
                        }
                    }

                } else {
                    toastMessageLong(t.msg)
                }
            }

            override fun onError(e: Throwable) {

            }

        })
    }

    private fun getHomeDocumentRecommendation() {
        DocumentDao.getInstance()
            .getHomeDocumentRecommendation(object :
                RCallBack<RecommendDocumentTypeEntity.ResultEntity>() {
                override fun onSuccess(t: RecommendDocumentTypeEntity.ResultEntity) {
                    val result = t.result
                    // A failed request leaves the section as it was. A successful but empty result
                    // hides the whole library section.
                    if (!result.isNullOrEmpty() && result.size > 0) {
                        binding.layoutLibrary.visibility = View.VISIBLE
                        // The shared list is refilled in place, so a view made again shows each
                        // entry once. notifyDataSetChanged then redraws from the same instance.
                        libraries.clear()
                        libraries.addAll(result)
                        libraryAdapter.notifyDataSetChanged()
                    } else {
                        binding.layoutLibrary.visibility = View.GONE
                    }
                }

                override fun onError(e: Throwable) {
                }
            })

    }


    /**
     * The factory puts both strings into the arguments, which lets the fragment recover them after
     * the system recreates it.
     */
    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment Index0Fragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            Index0Fragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    // 传入lambda表达式作为参数
    fun setOnItemClickListener(body: (HomeModuleEntity) -> Unit) {
        // 保存传入的lambda表达式
        onClickListener = body
    }

    /**
     * This must be set before btnService or btnDemand can be tapped, because onShowIndexListener
     * is lateinit.
     */
    fun setShowIndexClickListener(body: (Int) -> Unit) {
        // 保存传入的lambda表达式
        onShowIndexListener = body
    }

    /**
     * This must be set before a library item is tapped. The host receives the
     * RecommendDocumentTypeEntity at the tapped position.
     */
    fun setShowLibraryClickListener(body: (RecommendDocumentTypeEntity) -> Unit) {
        onShowLibraryClickListener = body
    }
}
