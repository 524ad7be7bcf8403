/*
 * Collects the server endpoint paths as string constants, one per operation: login and SMS, user
 * profile, companies and demands, documents and downloads, chat, messages, payments and orders,
 * ads and AI settings. Every value starts with a slash and carries no host, so a base address,
 * such as one an IUrl returns, has to go in front. A value containing %s is a template with
 * exactly one slot that must be filled before the path is used. In DOWNLOAD_DOCUMENT,
 * DOWNLOAD_DOCUMENT_2 and VERIFICATION_CODE that slot sits in the query string, so the value
 * filling it should already be URL-safe.
 */
package com.velvitor.gongchengfuwu.http.method;

/**
 * Some constants share a string. COLLECT_DOCUMENT and COLLECT_HISTORY are the same collect path,
 * and GENERATE_ORDERS and PURCHASE_HISTORY are both the order path, so whatever separates those
 * calls cannot be the path itself. Editing one of a pair leaves its twin unchanged. Most paths sit
 * under /app/user, but the chat paths, AI_HOME_MODULE and MORE_ICON sit directly under /app, and
 * UPLOAD_FILE sits under /common. GET_THE_VERSION and MORE_ICON end in a fixed /1 rather than a %s
 * slot.
 */
public class MethodName {

    //地址解析
    public static final String ADDRESS_RESOLUTION = "/app/user/user/geocoder";
    //发送短信
    public static final String SMS_CODE = "/app/msg/sms-code/uuid";
    //验证码登录
    public static final String SMS_CODE_LOGIN = "/app/user/login/smsCodeLogin";
    //用户信息
    public static final String USER_INFO = "/app/user/user/user-info";
    //企业类型
    public static final String ENTERPRISE_TYPE = "/app/user/co/type";
    //企业列表
    public static final String ENTERPRISE = "/app/user/co";
    //企业详情
    public static final String ENTERPRISE_DETAIL = "/app/user/co/%s";
    //获取企业联系方式
    public static final String ENTERPRISE_PHONE = "/app/user/co/getPhone/%s";
    //需求列表
    public static final String DEMAND = "/app/user/co/demand";
    //我的企业列表
    public static final String MY_ENTERPRISE_LIST = "/app/user/co/list";
    //我的需求列表
    public static final String MY_DEMAND_LIST = "/app/user/co/demand/list";
    //我的企业详情
    public static final String MY_ENTERPRISE_DETAIL = "/app/user/co/detail/%s";
    //需求详情
    public static final String DEMAND_DETAIL = "/app/user/co/demand/%s";
    //删除的需求
    public static final String DELETE_DEMAND = "/app/user/co/demand/delete/%s";
    //发送消息
    public static final String SEND_MESSAGE = "/app/chat/send-msg";
    //发送消息 流式
    public static final String SEND_MESSAGE_STREAM = "/app/chat/send-msg-o";
    //获取历史会话内容
    public static final String MESSAGE_HISTORY = "/app/chat/hist";
    //关于我们
    public static final String ABOUT_US = "/app/user/opt/aboutus";
    //反馈
    public static final String FEEDBACK = "/app/user/opt/feedback";
    //帮助和协议
    public static final String HELP_AND_AGREEMENT = "/app/user/opt/terms";
    //下载检查
    public static final String DOWNLOAD_CHECK = "/app/user/doc/check";
    //raw下载  下载文档
    public static final String DOWNLOAD_DOCUMENT = "/app/user/doc/download?id=%s";
    //raw下载  下载文档 新
    public static final String DOWNLOAD_DOCUMENT_2 = "/app/user/doc/downloadByUuId?uuid=%s";
    //更新用户信息
    public static final String UPLOAD_USER_INFO = "/app/user/user/update";
    //pdf预览图
    public static final String PDF_PREVIEW_IMAGE = "/app/user/doc/getName";
    //收藏列表
    public static final String COLLECT_DOCUMENT = "/app/user/user/collect";
    //收藏列表
    public static final String COLLECT_HISTORY = "/app/user/user/collect";
    //上传文件
    public static final String UPLOAD_FILE = "/common/file/upload";
    //发送消息 WS
    public static final String SEND_MESSAGE_WS = "/app/chat/v2/send-msg-io";
    //结束消息 WS
    public static final String END_MESSAGE_WS = "/app/chat/v2/cl-io";
    //消息列表
    public static final String MESSAGE_LIST = "/app/user/msg/message/list";
    //未读消息统计
    public static final String UNREAD_COUNT = "/app/user/msg/message/count";
    //消息详情
    public static final String MESSAGE_DETAIL = "/app/user/msg/message/%s";
    //支付列表
    public static final String PAYMENT_LIST = "/app/user/opt/payment";
    //获取版本
    public static final String GET_THE_VERSION = "/app/user/opt/version/getAppVersion/1";
    //生成订单
    public static final String GENERATE_ORDERS = "/app/user/txn/order";
    //生成支付参数订单
    public static final String GENERATE_PAYMENT_PARAMETERS = "/app/user/txn/order/payForApp";
    //广告列表
    public static final String AD_LIST = "/app/user/opt/adv/list";
    //广告弹窗
    public static final String POP_AD = "/app/user/opt/adv/pop";
    //下载历史
    public static final String DOWNLOAD_HISTORY = "/app/user/doc/download/log";
    //文档列表
    public static final String DOCUMENT_LIST = "/app/user/doc";
    //文档详情
    public static final String DOCUMENT_DETAIL = "/app/user/doc/%s";
    //文档分类
    public static final String DOC_CLASSIFY = "/app/user/doc/type";
    //推荐页
    public static final String DOC_RECOMMEND_HOME = "/app/user/doc/type/home";
    //消费明细
    public static final String PURCHASE_HISTORY = "/app/user/txn/order";
    //验证码
    public static final String VERIFICATION_CODE = "/app/user/login/captcha.jpg?uuid=%s";
    //注销
    public static final String USER_LOGOUT = "/app/user/logout";
    //更换手机号
    public static final String UPLOAD_USER_MOBILE = "/app/user/user/updateMobile";
    //注销账户
    public static final String USER_UNSUBSCRIBE = "/app/user/unsubscribe";
    //Ai模块
    public static final String AI_MODULE = "/app/user/opt/gpt-module";
    //AI影藏版块
    public static final String AI_CONTROL = "/app/chat/chk";
    //AI 付费标准
    public static final String AI_PAID_STANDARDS = "/app/user/opt/gpt-num-cfg";
    //AI 指定梯度信息
    public static final String AI_NUM_CFG = "/app/user/opt/gpt-num-cfg/getInfo";
    //AI 获取默认问题
    public static final String AI_DEFAULT_QUESTION = "/app/user/gpt-module/def/%s";
    //AI 首页模块
    public static final String AI_HOME_MODULE = "/app/gpt-module/recom";
    /**
     * Has no label of its own. Like GENERATE_PAYMENT_VIP_PARAMETERS below, it lives under
     * /app/user/txn/gpt, apart from the /app/user/txn/order paths used by GENERATE_ORDERS and
     * GENERATE_PAYMENT_PARAMETERS.
     */
    public static final String GENERATE_VIP_ORDERS = "/app/user/txn/gpt/save";

    //获取授权委托书模版
    public static final String AUTHORIZATION_TEMPLATES = "/app/user/co/getTemplate";

    //获取支付预下单id
    public static final String GENERATE_PAYMENT_VIP_PARAMETERS = "/app/user/txn/gpt/prepaid";
    /**
     * 获取当前配置
     */
    public static final String MORE_ICON = "/app/opt/more-icon/1";

}
