package com.torrato.weather.model.bean;

import com.torrato.weather.model.base.ResultsModel;

/**
 * 会员信息
 */

public class TorratoMemberModel extends ResultsModel {
    /**
     * Returns a message, not a boolean: " key非法", with a leading space, when key is empty,
     * otherwise "access". A null key throws NullPointerException.
     */
    public String isLegal() {
        return key.length() < 1 ? " key非法" : "access";
    }

    public int member_flower = 0;
    /**
     * Defaults to a non-empty placeholder, so an unset sex is never blank.
     */
    public String sex = "未知";
    /**
     * Starts empty, so isLegal fails on a fresh model until key is assigned.
     */
    public String key = "";

    public int voucher_num = 0;
    public int favorites_num = 0;

    /**
     * Income figures are Strings; parse them before doing any arithmetic.
     */
    public String cumulative_income = "";
    public String Monthly = "";
    public String day = "";
    public String fans_income = "";

    public int fans_order_num = 0;
    /**
     * A boxed Double, like the balances below; if set to null, unboxing throws.
     */
    public Double proportion = 0.0;


    /**
     * member对象<br/>
     * member_id : 用户id <br/>
     * member_name : 用户名 <br/>
     * member_truename : 真实姓名 <br/>
     * member_avatar : 用户头像 <br/>
     * member_birthday : 会员生日 <br/>
     * member_passwd : 密码 <br/>
     * member_paypwd : 支付密码 <br/>
     * member_email : 用户邮箱 <br/>
     * member_email_bind : 0未绑定1已绑定 <br/>
     * member_mobile : 手机号 <br/>
     * member_mobile_bind : 0未绑定1已绑定 <br/>
     * member_qq : qq号 <br/>
     * member_ww : 阿里旺旺 <br/>
     * member_login_num : 登录次数 <br/>
     * member_time : 注册时间 <br/>
     * member_login_time : 登录时间 <br/>
     * member_old_login_time : 上次登录时间 <br/>
     * member_login_ip : 登录ip <br/>
     * member_old_login_ip : 上次登录ip <br/>
     * member_qqopenid : 全站QQ登录 openid 绑定 <br/>
     * member_qqinfo : 全站QQ 信息 <br/>
     * member_sinaopenid : 微博登录openid 绑定 <br/>
     * member_sinainfo : 微博登录 信息 <br/>
     * member_wx_openid : 微信登陆openid <br/>
     * member_points : 会员积分 <br/>
     * available_predeposit : 可用预存款(废弃) <br/>
     * freeze_predeposit : 冻结预存款(废弃) <br/>
     * available_rc_balance : 可用充值卡余额 <br/>
     * freeze_rc_balance : 冻结充值卡余额 <br/>
     * inform_allow : 是否允许举报(1可以/2不可以) <br/>
     * is_buy : 是否允许购买(1可以/0不可以) <br/>
     * is_allowtalk : 是否允许咨询(1可以/0不可以) <br/>
     * member_state : 会员的开启状态(1开启/0关闭) <br/>
     * member_snsvisitnum : 会员空间访问次数 <br/>
     * member_areaid : 地区ID <br/>
     * member_cityid : 城市ID <br/>
     * member_provinceid : 省份ID <br/>
     * member_areainfo : 地区内容 <br/>
     * member_privacy : 隐私设定 <br/>
     * member_quicklink : 买家快捷操作 <br/>
     * member_exppoints : 会员经验值 <br/>
     * HX_userName : 环信的登录名 <br/>
     * HX_userPwd : 环信的登录密码 <br/>
     * member_nick : 用户昵称 <br/>
     * member_cid_1 : 手机终端推送消息ID <br/>
     * member_cid_2 : 手机终端推送消息ID <br/>
     * member_cid_3 : 手机终端推送消息ID <br/>
     * member_cid_4 : 手机终端推送消息ID <br/>
     * member_cid_5 : 手机终端推送消息ID <br/>
     * client_type_1 : 手机客户端,android或ios <br/>
     * client_type_2 : 手机客户端,android或ios <br/>
     * client_type_3 : 手机客户端,android或ios <br/>
     * client_type_4 : 手机客户端,android或ios <br/>
     * client_type_5 : 手机客户端,android或ios
     */
    public String member_grade = "";
    public String member_pid = "";
    public String recommend_num = "";
    /**
     * 0 doubles as "not set", since every new model starts with it.
     */
    public int member_id = 0;
    public String member_name = "";
    /**
     * Defaults to "--" rather than empty, so an unset real name shows a placeholder.
     */
    public String member_truename = "--";
    public String member_avatar = "";
    public String member_birthday = "";
    public String member_passwd = "";
    public String member_paypwd = "";
    public String member_email = "";

    /**
     * 1已绑定0未绑定
     */
    public int member_email_bind = 0;
    public String member_mobile = "";
    /**
     * 1已绑定0未绑定
     */
    public int member_mobile_bind = 0;
    /**
     * No initializer, but as an int it is 0 by default like its neighbours.
     */
    public int age;
    public String member_qq = "";
    public String member_ww = "";
    public int member_login_num = 0;
    public String member_time = "";
    public String member_login_time = "";
    public String member_old_login_time = "";
    public String member_login_ip = "";
    public String member_old_login_ip = "";
    public String member_qqopenid = "";
    public String member_qqinfo = "";
    public String member_sinaopenid = "";
    public String member_sinainfo = "";
    public String member_wx_openid = "";
    public int member_points = 0;
    public Double available_predeposit = 0.0;
    public Double freeze_predeposit = 0.0;
    public Double available_rc_balance = 0.0;
    public Double freeze_rc_balance = 0.0;
    /**
     * 1可以/2不可以
     */
    public int inform_allow = 0;
    /**
     * 1可以/0不可以
     */
    public int is_buy = 0;
    /**
     * 1可以/0不可以
     */
    public int is_allowtalk = 0;
    /**
     * 1开启/0关闭
     */
    public int member_state = 0;
    public int member_snsvisitnum = 0;
    public int member_areaid = 0;
    public int member_cityid = 0;
    public int member_provinceid = 0;
    public String member_areainfo = "";
    public String member_privacy = "";
    public String member_quicklink = "";
    public int member_exppoints = 0;
    public String HX_userName = "";
    public String HX_userPwd = "";
    public String member_nick = "";
    /**
     * Five parallel slots; member_cid_n pairs with client_type_n per the class comment.
     */
    public String member_cid_1 = "";
    public String member_cid_2 = "";
    public String member_cid_3 = "";
    public String member_cid_4 = "";
    public String member_cid_5 = "";
    public String client_type_1 = "";
    public String client_type_2 = "";
    public String client_type_3 = "";
    public String client_type_4 = "";
    public String client_type_5 = "";

}
