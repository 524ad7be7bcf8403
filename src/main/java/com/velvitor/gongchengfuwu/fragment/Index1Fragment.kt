/*
 * Shows a category browser: a parent list of document categories, a panel of that category's
 * sub-categories, and a paged list of documents for one chosen sub-category. initData loads the
 * category tree into datas and selects the first entry through setSelectIndex, which fills outers
 * with that parent's children and installs the paging listeners. Picking a sub-category resets
 * page and docs, stores its value in selectedId and calls getDocumentList, which appends each
 * page's results to docs. The tvTypeLink click, the title-bar back action and setSelectedEntity
 * each switch back from the document list to the category panel.
 */
package com.velvitor.gongchengfuwu.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvitor.basic.abstrakt.AbstractFragment
import com.velvitor.basic.utils.RxViewNoDoubleClickUtils
import com.velvitor.gongchengfuwu.activity.DocumentDetailActivity
import com.velvitor.gongchengfuwu.activity.SearchActivity
import com.velvitor.gongchengfuwu.adapter.TypeChildOuterAdapter
import com.velvitor.gongchengfuwu.adapter.TypeDocAdapter
import com.velvitor.gongchengfuwu.adapter.TypeParentAdapter
import com.velvitor.gongchengfuwu.databinding.FragmentIndex1Binding
import com.velvitor.gongchengfuwu.entity.doc.DocumentEntity
import com.velvitor.gongchengfuwu.entity.doc.DocumentTypeEntity
import com.velvitor.gongchengfuwu.entity.doc.RecommendDocumentTypeEntity
import com.velvitor.gongchengfuwu.http.dao.DocumentDao
import com.velvitor.gongchengfuwu.http.status.StatusCode
import com.velvitor.netbasic.callback.RCallBack

/**
 * Bundle keys written by newInstance and read back in onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [Index1Fragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class Index1Fragment : AbstractFragment() {
    private var param1: String? = null
    private var param2: String? = null

    private var _binding: FragmentIndex1Binding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    /**
     * Value of the chosen sub-category, sent as the category filter by getDocumentList.
     */
    private var selectedId: Int? = null
    /**
     * Breadcrumb root shown in tvTypeLink; setSelectIndex replaces it with the selected parent's
     * label.
     */
    private var typePrefix = "全部分类"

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
        _binding = FragmentIndex1Binding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView attaches the adapters and listeners before initData starts the request whose
        // callback calls setSelectIndex.
        initPresenter()
        initView()
        initData()
    }

    override fun initView() {

        // Returns from the document list to the category panel and shows only the parent label in
        // the breadcrumb.
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.tvTypeLink){
            binding.tvTypeLink.text = typePrefix

            binding.link.visibility = View.VISIBLE
            binding.layoutList.visibility = View.GONE

            binding.titleBar.hideBackButton()
        }
        binding.titleBar.setDoBack {
            binding.tvTypeLink.text = typePrefix

            binding.link.visibility = View.VISIBLE
            binding.layoutList.visibility = View.GONE

            binding.titleBar.hideBackButton()
        }
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.btnSearch){
            startActivity(Intent(requireContext(), SearchActivity::class.java))
        }

        binding.parent.layoutManager = LinearLayoutManager(requireContext())
        binding.parent.adapter = parentAdapter
        // Selecting a parent row refills the sub-category panel for that row.
        parentAdapter.setOnItemClickListener { view, position ->
            setSelectIndex(position)
        }

        binding.child.layoutManager = LinearLayoutManager(requireContext())
        binding.child.adapter = outerAdapter
        outerAdapter.setOnItemClickListener { view, mEntity, childBean ->
            binding.tvTypeLink.text = "$typePrefix > ${mEntity.label} > ${childBean.label}"
            // Paging restarts for the new sub-category so its results are not appended to the
            // previous one's; load-more is turned back on, since the previous one may have run out.
            page = 1
            docs.clear()
            docAdapter.notifyDataSetChanged()
            binding.refreshLayout.setNoMoreData(false)
            // selectedId is set before getDocumentList so the request filters by the newly picked
            // sub-category.
            selectedId = childBean.value
            getDocumentList()

            // Swaps the category panel for the document list; the back button leads back again.
            binding.link.visibility = View.GONE
            binding.layoutList.visibility = View.VISIBLE

            binding.titleBar.showBackButton()
        }

        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = docAdapter
        // The position indexes docs directly, since docAdapter renders that same list.
        docAdapter.setOnItemClickListener { view, position ->
            DocumentDetailActivity.actionStart(requireActivity(), docs[position].id.toString())
        }

    }

    private fun getDocumentList(){
        // Positional string arguments; only page, pageSize and the category filter carry values
        // here.
        DocumentDao.getInstance().getDocumentList("", "", "", page.toString(), "", pageSize.toString(), "",  selectedId.toString(), object : RCallBack<DocumentEntity.ResultEntity>(){
            override fun onSuccess(t: DocumentEntity.ResultEntity) {
                if (t.code == StatusCode.HTTP_REQUEST_SUCCESS){
                    val result = t.result
                    if (result != null) {
                        var totalCount = result.totalCount
                        var list = result.list
                        // The empty view is used only for the first page; a later page that comes
                        // back empty appends nothing and keeps the list visible.
                        if (page == 1 && ( list == null || list.isEmpty())){
                            binding.listEmpty.visibility = View.VISIBLE
                            binding.refreshLayout.visibility = View.GONE
                        }else{
                            binding.listEmpty.visibility = View.GONE
                            binding.refreshLayout.visibility = View.VISIBLE

                            // orEmpty keeps addAll working when a later page has a null list.
                            docs.addAll(list.orEmpty())
                            docAdapter.notifyDataSetChanged()
                        }
                        // 结束刷新上拉加载和下拉刷新
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()
                        val size = docs.size
                        // With pageSize 10 and totalCount 23, docs holds 10, then 20, then 23
                        // after page 3, and 23 >= 23 stops further load-more.
                        if (size >= totalCount!!){
                            binding.refreshLayout.setNoMoreData(true)
                        }
                    }
                }else{
                    toastMessageLong(t.msg)
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    // Load-more increments page before the request, so stepping back makes the
                    // next load-more ask for the same page again; page 1 is never reduced.
                    if (page > 1) page--
                }
            }

            // Transport failure: stops both spinners and rolls back the page the same way as an
            // error code.
            override fun onError(e: Throwable) {
                e.printStackTrace()
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                if (page > 1) page--
            }
        })
    }

    /**
     * A null or empty category list leaves datas and the selection as they were; onError changes
     * nothing on screen.
     */
    override fun initData() {
        DocumentDao.getInstance().getDocumentClassify(object : RCallBack<DocumentTypeEntity.ResultEntity>() {
            override fun onSuccess(t: DocumentTypeEntity.ResultEntity) {
                if (t.code == StatusCode.HTTP_REQUEST_SUCCESS){
                    val result = t.result
                    if (result != null && result.size > 0){
                        datas.clear()
                        datas.addAll(result)
                        // Selects the first parent, which also fills the sub-category panel and
                        // sets the breadcrumb.
                        setSelectIndex(0)
                        parentAdapter.notifyDataSetChanged()
                    }
                }else{
                    toastMessageLong(t.msg)
                }
            }
            override fun onError(e: Throwable) {
            }
        })
    }

    /**
     * Selects the parent whose value equals the given id; with no match the previous selection
     * stays, and with duplicates the last match wins. The view is then reset to the category panel
     * either way.
     */
    fun setSelectedEntity(entity: RecommendDocumentTypeEntity) {
        datas.forEachIndexed { index, documentTypeEntity ->
            if (documentTypeEntity.value == entity.id){
                setSelectIndex(index)
            }
        }
        binding.tvTypeLink.text = typePrefix

        binding.link.visibility = View.VISIBLE
        binding.layoutList.visibility = View.GONE

        binding.titleBar.hideBackButton()
    }


    override fun initPresenter() {

    }

    /**
     * Property initializers run when the fragment is constructed, so these lists and adapters
     * exist before onCreate even though they are declared below the lifecycle methods.
     */
    val datas: ArrayList<DocumentTypeEntity> = ArrayList()
    val parentAdapter = TypeParentAdapter(datas)

    private val outers: ArrayList<DocumentTypeEntity> = ArrayList()
    val outerAdapter = TypeChildOuterAdapter(outers)

    /**
     * position must be a valid index into datas; initData calls this only after confirming the
     * list is non-empty.
     */
    fun setSelectIndex(position: Int){
        datas.forEachIndexed { index, documentTypeEntity ->
            documentTypeEntity.isSelected = index == position
        }
        // Clears the selection flag on every grandchild across all parents, so a sub-category
        // picked earlier is not shown highlighted after switching parents.
        datas.forEach {
            it.children.forEach {  child ->
                child.children.forEach { child2 ->
                    child2.isSelected = false
                }
            }
        }
        val entity = datas[position]

        outers.clear()
        val children = entity.children
        // A parent without children leaves outers empty and shows childEmpty instead.
        if (children != null && children.isNotEmpty()){
            outers.addAll(children)
            outerAdapter.notifyDataSetChanged()

            binding.childEmpty.visibility = View.GONE
        }else{
            outerAdapter.notifyDataSetChanged()
            binding.childEmpty.visibility = View.VISIBLE

        }

        typePrefix = entity.label
        binding.tvTypeLink.text = typePrefix

        parentAdapter.notifyDataSetChanged()

        // Each call sets the refresh and load-more listeners again; refresh restarts from page 1
        // with an emptied docs list.
        binding.refreshLayout.setOnRefreshListener {
            it.finishRefresh(2000)
            page = 1
            docs.clear()
            docAdapter.notifyDataSetChanged()

            getDocumentList()
        }
        // Pull-to-refresh is turned off, so paging advances only through the load-more listener
        // below.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener {
            page++
            getDocumentList()
        }
    }

    /**
     * 1-based number of the last page requested; raised by load-more, reset to 1 on a new
     * sub-category and stepped back on failure.
     */
    var page = 1
    val pageSize = 10
    val docs: ArrayList<DocumentEntity> = ArrayList()
    val docAdapter = TypeDocAdapter(docs)

    /**
     * Factory that stores the two strings in the arguments bundle read by onCreate.
     */
    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment Index1Fragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            Index1Fragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
