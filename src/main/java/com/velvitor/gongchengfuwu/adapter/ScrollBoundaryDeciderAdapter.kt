package com.velvitor.gongchengfuwu.adapter

import com.scwang.smart.refresh.layout.simple.SimpleBoundaryDecider

/**
 * Default refresh/load-more boundary checks of SmartRefreshLayout. Subclasses override
 * canRefresh/canLoadMore and can still reach the default checks through super.
 */
open class ScrollBoundaryDeciderAdapter : SimpleBoundaryDecider()
