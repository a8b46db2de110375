/*
 * View helpers for sizing, visibility, reading EditText, and drawing a ScrollView's full content
 * into a bitmap.
 */
package com.norvizo.zdm.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

/**
 * <p>描述：View工具类</p>
 */
public class ViewUtils {

    public static void setHeight(View view, int height) {
        // The view must already have LayoutParams, for example from inflation or addView, or lp is
        // null.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = height;
        // Setting the params again is what makes the view re-run layout with the new size.
        view.setLayoutParams(lp);
    }

    public static void setWidthAndHeight(View view, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = width;
        lp.height = height;
        view.setLayoutParams(lp);
    }

    /**
     * true显示，false为GONE（不占位）
     */
    public static void setIsGone(View view, boolean isShow) {
        view.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * true显示，false为INVISIBLE（仍占位）
     */
    public static void setIsVisible(View view, boolean isShow) {
        view.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    public static String getEditText(EditText editText) {
        // Never null, because getText() on an EditText returns an Editable.
        return editText.getText().toString();
    }

    public static String getTrimEditText(EditText editText) {
        return getEditText(editText).trim();
    }

    /**
     * ScrollView全部内容的截图（白底）；尚未布局或内存不足时返回null
     */
    public static Bitmap shotScrollView(ScrollView scrollView) {
        // Sums the children's heights to get the full scrollable height rather than the visible
        // window.
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        // Before layout the width or height is 0, so no bitmap is made.
        if (scrollView.getWidth() <= 0 || height <= 0) {
            return null;
        }
        try {
            // RGB_565 uses 2 bytes per pixel, so 1080 by 5000 needs about 10.8 MB; it has no
            // alpha, so transparent areas come out black without the white fill.
            Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            // draw() renders the whole child content, not just the scrolled part.
            scrollView.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
