package com.melmenia.myapplication;

/** Application-specific resources. */
public final class R {
  private R() {}

  public static final class color {
    public static final int black = 0x7f04001e;
    public static final int colorAccent = 0x7f040027;
    public static final int colorPrimary = 0x7f040028;
    public static final int colorPrimaryDark = 0x7f040029;
    public static final int purple_200 = 0x7f040051;
    public static final int purple_500 = 0x7f040052;
    public static final int purple_700 = 0x7f040053;
    public static final int teal_200 = 0x7f040060;
    public static final int teal_700 = 0x7f040061;
    public static final int white = 0x7f040064;

    private color() {}
  }

  public static final class drawable {
    public static final int bf_bg_splash = 0x7f060055;
    public static final int ic_juhe_icon = 0x7f060077;

    private drawable() {}
  }

  public static final class id {
    public static final int btn_jh_login = 0x7f070040;
    public static final int btn_jh_logout = 0x7f070041;
    public static final int btn_pay = 0x7f070086;
    public static final int btn_server_control = 0x7f070093;
    public static final int btn_upload_role = 0x7f07009e;
    public static final int register_role = 0x7f070210;

    private id() {}
  }

  public static final class layout {
    public static final int activity_main = 0x7f09001c;
    public static final int activity_splash = 0x7f09001d;

    private layout() {}
  }

  public static final class string {
    public static final int app_name = 0x7f0a0027;

    private string() {}
  }

  public static final class xml {
    public static final int backup_rules = 0x7f0d0000;
    public static final int data_extraction_rules = 0x7f0d0001;

    private xml() {}
  }
}
