package com.jalbetix.awlib;

public final class R {
  private R() {}

  public static final class color {
    public static final int black=0x7f05002e;
    public static final int purple_200=0x7f0502ff;
    public static final int purple_500=0x7f050300;
    public static final int purple_700=0x7f050301;
    public static final int teal_200=0x7f05031d;
    public static final int teal_700=0x7f05031e;
    public static final int warning=0x7f05034f;
    public static final int white=0x7f050350;
    private color() {}
  }

  public static final class id {
    public static final int appBarLayout=0x7f080066;
    public static final int btn_dialog=0x7f08009d;
    public static final int dialogImage=0x7f080016;
    public static final int radioButton_ble=0x7f0802e2;
    public static final int radioButton_spp=0x7f0802e3;
    public static final int radioGroup=0x7f0802e4;
    public static final int recycler_view_bt_device=0x7f0802f5;
    public static final int textView_bd_addr=0x7f0803dd;
    public static final int textView_bond=0x7f0803de;
    public static final int textView_conn_status=0x7f0803df;
    public static final int textView_device_name=0x7f0803e0;
    public static final int textView_rssi=0x7f0803e1;
    public static final int text_dialog_message=0x7f0803e7;
    public static final int text_dialog_title=0x7f0803e8;
    public static final int toolbar=0x7f08040b;
    private id() {}
  }

  public static final class layout {
    public static final int activity_connection=0x7f0b0035;
    public static final int bluetooth_device_info_row_item=0x7f0b0091;
    public static final int custom_dialog=0x7f0b00a5;
    private layout() {}
  }

  public static final class string {
    public static final int ble=0x7f100036;
    public static final int error=0x7f1000bb;
    public static final int info=0x7f1000f0;
    public static final int ok=0x7f100164;
    public static final int select_device=0x7f1001ed;
    public static final int spp=0x7f1001fa;
    public static final int warning=0x7f100216;
    private string() {}
  }

  public static final class style {
    public static final int Theme_HAControl=0x7f110234;
    public static final int Theme_HAControl_AppBarOverlay=0x7f110235;
    public static final int Theme_HAControl_NoActionBar=0x7f110236;
    public static final int Theme_HAControl_PopupOverlay=0x7f110237;
    private style() {}
  }
}
