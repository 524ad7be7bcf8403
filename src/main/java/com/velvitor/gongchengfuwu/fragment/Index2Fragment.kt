/*
 * Shows a two-level picker: a horizontal row of top-level AI modules loaded through AIDao, and a
 * three-column grid of the children of whichever module is selected. mainData and subData back
 * mainAdapter and adapter. Every selection path (the load result, a tap on the row, and
 * selectedModule) sets the isSelected flags in mainData, copies the chosen module's children into
 * subData, notifies the adapters and then calls emptyChange. onViewCreated runs initView before
 * initData, so layout managers and listeners are in place before the request result arrives.
 */
package com.velvitor.gongchengfuwu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvitor.basic.abstrakt.AbstractFragment
import com.velvitor.gongchengfuwu.activity.AiChatActivity
import com.velvitor.gongchengfuwu.adapter.AiMainTypeAdapter
import com.velvitor.gongchengfuwu.adapter.AiTypeAdapter
import com.velvitor.gongchengfuwu.databinding.FragmentIndex2Binding
import com.velvitor.gongchengfuwu.entity.ai.AiModuleEntity
import com.velvitor.gongchengfuwu.entity.ai.HomeModuleEntity
import com.velvitor.gongchengfuwu.http.dao.AIDao
import com.velvitor.gongchengfuwu.http.status.StatusCode
import com.velvitor.gongchengfuwu.router.Router
import com.velvitor.netbasic.callback.RCallBack

/**
 * Keys used by newInstance to store the arguments and by onCreate to read them back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * AI模块
 * A simple [Fragment] subclass.
 * Use the [Index2Fragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class Index2Fragment : AbstractFragment() {
    private var param1: String? = null
    private var param2: String? = null
    private var _binding : FragmentIndex2Binding? = null
    /**
     * The non-null assertion only holds from onCreateView on; reading binding earlier throws.
     */
    private val binding get() = _binding!!

    /**
     * Both lists are changed in place rather than replaced, and each change is followed by
     * notifyDataSetChanged on its adapter.
     */
    val mainData = ArrayList<AiModuleEntity>()
    val mainAdapter = AiMainTypeAdapter(mainData)

    val subData = ArrayList<AiModuleEntity>()
    val adapter = AiTypeAdapter(subData)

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
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentIndex2Binding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initPresenter()
        initView()
        initData()
    }

    /**
     * Fills both lists from the module request; onError does nothing, so a failed request leaves
     * the screen as it was.
     */
    private fun getAiModule(){
        AIDao.getInstance().getAiModule(object : RCallBack<AiModuleEntity.ResultEntity>(){
            override fun onSuccess(t: AiModuleEntity.ResultEntity) {
                // A non-success code only shows t.msg as a long toast, and a null or empty result
                // changes nothing, including the empty view.
                if (t.code == StatusCode.HTTP_REQUEST_SUCCESS){
                    val result = t.result
                    if (null != result && result.size > 0){

                        // Synthetic "全部" entry with id -1 that gathers the children of every
                        // module; modules with null or empty children add nothing to it.
                        val allEntity = AiModuleEntity()
                        allEntity.name = "全部"
                        allEntity.id = -1
                        allEntity.children = ArrayList<AiModuleEntity>()
                        for(child in result){
                            if (null != child.children && child.children!!.size > 0){

                                allEntity.children!!.addAll(child.children!!)
                            }
                        }

                        // Inserted at 0 before addAll, so the combined entry is first and is
                        // selected by default. Example: two modules with 2 and 3 children give
                        // mainData 3 entries, the first holding 5 children. Cleared first, so a
                        // view made again does not append the modules once more.
                        mainData.clear()
                        mainData.add(0,allEntity)
                        mainData.addAll(result)

                        val mainEntity = mainData[0]
                        mainEntity.isSelected = true
                        mainAdapter.notifyDataSetChanged()

                        val subEntities = mainEntity.children

                        subData.clear()
                        // The combined entry's children list is created just above, so this
                        // assertion cannot fail on first load.
                        subData.addAll(subEntities!!)

                        adapter.notifyDataSetChanged()

                        emptyChange()

                    }
                }else{
                    toastMessageLong(t.msg)
                }
            }

            override fun onError(e: Throwable) {
            }

        })
    }

    override fun initPresenter() {
    }

    override fun initView() {
        binding.mainTypeList.layoutManager = LinearLayoutManager(requireContext(),LinearLayoutManager.HORIZONTAL,false)
        binding.mainTypeList.adapter = mainAdapter
        // Row tap: only the tapped index ends up selected, e.g. tapping index 2 of 4 leaves flags
        // false, false, true, false.
        mainAdapter.setOnItemClickListener { view, i ->

            mainData.forEachIndexed { index, module ->
                module.isSelected = i == index
            }
            mainAdapter.notifyDataSetChanged()

            val mainEntity = mainData[i]
            val subEntities = mainEntity.children

            subData.clear()
            // Requires the tapped module to have non-null children; the assertion throws
            // otherwise.
            subData.addAll(subEntities!!)

            adapter.notifyDataSetChanged()

            emptyChange()
        }

        binding.aiTypeList.layoutManager = GridLayoutManager(requireContext(),3)
        binding.aiTypeList.adapter = adapter
        adapter.setOnItemClickListener { view, i ->
            if (Router.loginInterceptor(requireActivity()))return@setOnItemClickListener
            val entity = subData[i]
            AiChatActivity.actionStart(requireActivity(),entity)
        }
    }

    /**
     * Reads subData, so it must run after subData has been refilled.
     */
    private fun emptyChange() {
        if (subData.isEmpty()){
            binding.emptyView.visibility = View.VISIBLE
        }else{
            binding.emptyView.visibility = View.GONE
        }
    }

    override fun initData() {
        getAiModule()
    }


    /**
     * Selects the entry whose id equals module.moduleId; the combined entry matches only a
     * moduleId of -1. With no match every entry is deselected and subData keeps its old contents.
     * Uses binding, so the view must already exist.
     */
    fun selectedModule(module: HomeModuleEntity){

        mainData.forEachIndexed { index, aiModuleEntity ->
            aiModuleEntity.apply {
                isSelected = id == module.moduleId
                if (isSelected) {

                    binding.mainTypeList.scrollToPosition(index)
                    val layoutManager = binding.mainTypeList.layoutManager
                    (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index,0)

                    val subEntities = children


                    subData.clear()
                    subData.addAll(subEntities!!)

                    adapter.notifyDataSetChanged()

                    emptyChange()

                }
            }
            // Sits inside the loop, so it runs once for each entry in mainData.
            mainAdapter.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment Index2Fragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            Index2Fragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
