package com.melmenia.lib_juhe_resource;

/** Application-specific resources. */
public final class R {
  private R() {}

  public static final class drawable {
    public static final int bf_juhe_back = 0x7f060056;
    public static final int bf_juhe_bg_bbf_c5 = 0x7f060057;
    public static final int bf_juhe_checknopay = 0x7f060058;
    public static final int bf_juhe_checkpay = 0x7f060059;
    public static final int bf_juhe_delete = 0x7f06005a;
    public static final int bf_juhe_goback = 0x7f06005b;
    public static final int bf_juhe_grey_stroke = 0x7f06005c;
    public static final int bf_juhe_loading = 0x7f06005d;
    public static final int bf_juhe_loading2 = 0x7f06005e;
    public static final int bf_juhe_loading_bg = 0x7f06005f;
    public static final int bf_juhe_orange_solid = 0x7f060060;
    public static final int bf_juhe_shape = 0x7f060061;
    public static final int bf_juhe_shape_btn = 0x7f060062;
    public static final int bf_juhe_shapeback = 0x7f060063;
    public static final int bf_juhe_shapepay = 0x7f060064;
    public static final int bf_juhe_sure_alipay = 0x7f060065;
    public static final int bf_juhe_sure_checkpay = 0x7f060066;
    public static final int bf_juhe_sure_wechatpay = 0x7f060067;
    public static final int bf_juhe_white_back = 0x7f060068;
    public static final int bf_juhe_white_close = 0x7f060069;
    public static final int bf_juhe_white_radius = 0x7f06006a;
    public static final int ic_launcher_background = 0x7f060078;
    public static final int ic_launcher_foreground = 0x7f060079;

    private drawable() {}
  }

  public static final class id {
    public static final int imageView = 0x7f0700fe;
    public static final int iv_back = 0x7f07012a;
    public static final int iv_cancel = 0x7f07012b;
    public static final int iv_circle = 0x7f07012c;
    public static final int iv_loadingtu = 0x7f070130;
    public static final int juhe_iv_alipay = 0x7f070141;
    public static final int juhe_iv_cancel = 0x7f070142;
    public static final int juhe_iv_wechat = 0x7f070143;
    public static final int juhe_loginpassword = 0x7f070144;
    public static final int juhe_loginusername = 0x7f070145;
    public static final int juhe_pay = 0x7f070146;
    public static final int juhe_payback = 0x7f070147;
    public static final int juhe_rl_top = 0x7f070148;
    public static final int juhe_tv_back = 0x7f070149;
    public static final int juhe_tv_charge_title = 0x7f07014a;
    public static final int juhe_wv_pay_h5 = 0x7f07014b;
    public static final int ll_one = 0x7f070195;
    public static final int ll_two = 0x7f07019c;
    public static final int llt_alipay = 0x7f0701a0;
    public static final int llt_wxpay = 0x7f0701a1;
    public static final int mvpjuhecancel = 0x7f0701fa;
    public static final int mvpjuheclose = 0x7f0701fb;
    public static final int mvpjuhelogin = 0x7f0701fc;
    public static final int mvpjuhelogout = 0x7f0701fd;
    public static final int re = 0x7f07020d;
    public static final int rl_top = 0x7f070230;
    public static final int sign_out_li1 = 0x7f070260;
    public static final int sign_out_li2 = 0x7f070261;
    public static final int textView = 0x7f07029b;
    public static final int textView2 = 0x7f07029d;
    public static final int textView8 = 0x7f0702a2;
    public static final int tv_back = 0x7f0702ac;
    public static final int tv_charge_title = 0x7f0702af;
    public static final int tv_msg = 0x7f0702f1;
    public static final int tv_wait = 0x7f070317;
    public static final int wait_cancle_text = 0x7f07035e;
    public static final int wait_cancle_text2 = 0x7f07035f;
    public static final int wait_daozhang_text = 0x7f070360;
    public static final int wait_fanli_text2 = 0x7f070361;
    public static final int wait_rocketImage = 0x7f070362;
    public static final int wv_content = 0x7f070365;

    private id() {}
  }

  public static final class layout {
    public static final int bf_juhe_loading = 0x7f09001e;
    public static final int bf_juhe_login = 0x7f09001f;
    public static final int bf_juhe_logout = 0x7f090020;
    public static final int bf_juhe_pay = 0x7f090021;
    public static final int bf_juhe_payh5 = 0x7f090022;
    public static final int bf_juhe_payh5_zfb = 0x7f090023;
    public static final int bf_juhe_wait_pay_result = 0x7f090024;
    public static final int bf_juhe_wx_pay = 0x7f090025;

    private layout() {}
  }

  public static final class xml {
    public static final int backup_rules = 0x7f0d0000;
    public static final int data_extraction_rules = 0x7f0d0001;
    public static final int network_security_config = 0x7f0d0002;

    private xml() {}
  }
}
