package com.torrato.weather.utils.RichText;

import android.view.View;

/**
 * Each method appends to the same TextView and returns the helper, so calls can be chained; the
 * text passed in must be non-empty.
 */
public interface RichTextControl {

    /**
     * 拼接需要特殊显示的文本
     * @param text 文本
     * @param color 字体颜色
     * @param isUnder 是否要下划线
     *   @param listener 字体监听点击
     * @return
     */
    RichTextHelper setSpecialText(String text, int color, boolean isUnder, View.OnClickListener listener);

    /**
     * 拼接需要特殊显示的文本
     * @param text 文本
     * @param color 字体显示颜色
     *   @param listener 字体监听点击
     * @return
     */
    RichTextHelper setSpecialText(String text, int color, View.OnClickListener listener);

    /**
     *  拼接需要特殊显示的文本
     * @param text 文本
     *   @param listener 字体监听点击
     * @return
     */
    RichTextHelper setSpecialText(String text, View.OnClickListener listener);

    /**
     * 拼接普通文本
     *
     * @param text 必填
     * @return
     */
    RichTextHelper setCommonText(String text);
}
