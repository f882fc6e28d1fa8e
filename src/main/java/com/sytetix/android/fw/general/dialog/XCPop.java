/*
 * Builds and shows a popup window through one shared instance created when the class loads.
 * getPopupWindow inflates a layout, wraps it in a focusable PopupWindow that closes on outside
 * touch, and stores both in fields. showPopupWindow then drops that stored window below an anchor
 * view, so each build replaces the window the next show will use.
 */
package com.sytetix.android.fw.general.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class XCPop {
    public static XCPop instance;
    public PopupWindow popup_window = null;
    public ViewGroup popup_layout;

    static {
        instance = new XCPop();
    }

    private XCPop() {}

    public static XCPop getXCPopInstance() {
        return instance;
    }

    public PopupWindow getPopupWindow(Context context, int pop_layout_id, int width, int height, int anim_style) {
        popup_layout = (ViewGroup) LayoutInflater.from(context).inflate(pop_layout_id, null);
        popup_window = new PopupWindow(popup_layout, width, height);
        popup_window.setBackgroundDrawable(new ColorDrawable());// 想要点击外部消失,必须设置背景
        popup_window.setFocusable(true);
        // An anim_style of zero or less keeps the window's default animation.
        if (anim_style > 0) {
            popup_window.setAnimationStyle(anim_style);
        }
        popup_window.setOutsideTouchable(true);
        return popup_window;
    }

    /**
     * Must follow getPopupWindow, because popup_window stays null until then.
     */
    public void showPopupWindow(View anchor, int xoff, int yoff) {
        // 在anchor下方显示, 向右偏移xoff, 向下偏移yoff
        popup_window.showAsDropDown(anchor, xoff, yoff);

    }

}
