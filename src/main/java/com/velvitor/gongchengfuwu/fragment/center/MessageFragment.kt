package com.velvitor.gongchengfuwu.fragment.center

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvitor.gongchengfuwu.databinding.FragmentMessageBinding
import com.velvitor.gongchengfuwu.entity.personal.CenterMessageEntity
import com.velvitor.gongchengfuwu.fragment.center.abstract_.MessageListFragment
import com.velvitor.gongchengfuwu.http.dao.PersonalDao
import com.velvitor.gongchengfuwu.http.status.StatusCode
import com.velvitor.netbasic.callback.RCallBack

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [MessageFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class MessageFragment : MessageListFragment() {
    private var param1: String? = null
    private var param2: String? = null
    private var _binding: FragmentMessageBinding? = null
    private val binding get() = _binding!!

    /**
     * The same callback serves the first load, pull-to-refresh and load-more, so it both appends
     * results and ends whichever gesture is running.
     */
    override fun getMessageSuccess(result: CenterMessageEntity.PageEntity) {
        val totalCount = result.totalCount
        val list = result.list
        // The empty view replaces the list only when page 1 comes back empty. An empty later page
        // keeps the rows already shown.
        if (page == 1 && list.isNullOrEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
            binding.refreshLayout.visibility = View.GONE
        } else {
            binding.emptyView.visibility = View.GONE
            binding.refreshLayout.visibility = View.VISIBLE
            // Rows are appended because pages add up in messages. Only refresh and a view made
            // again clear the list before page 1 is fetched again. A later page without a list
            // adds nothing.
            messages.addAll(list.orEmpty())
            messageAdapter.notifyDataSetChanged()
        }
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        // Load-more is turned off once the rows held reach totalCount. For example, with
        // totalCount 23 and page size 10, pages of 10, 10 and 3 bring the size to 23, so it stops
        // after page 3.
        if (messages.size >= totalCount!!) {
            binding.refreshLayout.setNoMoreData(true)
        }
    }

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
        _binding = FragmentMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPresenter()
        initView()
        initData()
    }

    override fun initPresenter() {
    }

    override fun initView() {
        binding.messageList.layoutManager = LinearLayoutManager(requireContext())
        binding.messageList.adapter = messageAdapter
        messageAdapter.setOnItemClickListener { view, position ->
            val entity = messages[position]
            PersonalDao.getInstance()
                .getMessageDetail("${entity.id}", object : RCallBack<CenterMessageEntity.ObjectResultEntity>() {
                    override fun onSuccess(t: CenterMessageEntity.ObjectResultEntity) {
                        if (t.code == StatusCode.HTTP_REQUEST_SUCCESS){
                            // The item is marked read only on screen, and only after the detail
                            // request returns code 0.
                            entity.isRead = 1
                            messageAdapter.notifyDataSetChanged()
                        } else {
                            toastMessageShort(t.msg)
                        }
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }
                })
        }
        binding.refreshLayout.setOnRefreshListener {
            // The page is reset and the list cleared before the request, so page 1 starts from an
            // empty list.
            page = 1
            messages.clear()
            messageAdapter.notifyDataSetChanged()
            // param1 is the type passed to getMessageList. It is set only through newInstance
            // arguments.
            getMessageList(param1!!)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            page += 1
            getMessageList(param1!!)
        }
    }

    override fun initData() {
        // A view made again starts over from page 1, as a new one does.
        page = 1
        messages.clear()
        getMessageList(param1!!)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment MessageFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            MessageFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
