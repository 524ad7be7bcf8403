package com.velvitor.gongchengfuwu.activity.abstract_

import com.velvitor.basic.abstrakt.SinkingActivity

/**
 * Base of the app's own full-screen pages: content is laid out under a transparent status bar.
 * Subclasses call initPresenter/initView/initData themselves after setContentView.
 */
abstract class MyBaseActivity : SinkingActivity()
