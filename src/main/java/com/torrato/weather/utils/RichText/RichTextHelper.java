/*
 * Builds the text of one TextView piece by piece. build clears the view, and each chained call
 * then appends either plain text or a SpannableString with a ClickableSpan that recolors the
 * segment, may underline it, and passes taps to a listener. Every clickable append also installs
 * LinkMovementMethod on the view, because ClickableSpan gets no clicks without it. Each call
 * returns the same helper, so a sentence reads build(tv).setCommonText(...).setSpecialText(...).
 */
package com.torrato.weather.utils.RichText;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * @describe: 富文本拼接工具类
 */
public class  RichTextHelper implements RichTextControl {
    /**
     * The view every call appends to; the constructor sets it once and nothing replaces it.
     */
    private TextView  mTv = null;

    private RichTextHelper() {}

    private RichTextHelper(TextView tv) {
        this.mTv = tv;
        // Clearing here makes each builder chain start from an empty view and drops whatever text
        // the view held before build.
        mTv.setText("");
    }

    public static RichTextHelper build(TextView tv) {
        return new RichTextHelper(tv);
    }

    /**
     * 拼接普通文本
     *
     * @param text 必填
     * @return
     */
    @Override
    public RichTextHelper setCommonText(String text) {
        // Both null and "" are rejected, and both raise NullPointerException rather than an
        // argument exception.
        if (TextUtils.isEmpty(text)) {
            throw new NullPointerException("文字必填");
        }
        mTv.append(text);
        return this;
    }

    /**
     * 拼接需要特殊显示的文本
     *
     * @param text     文本
     * @param color    字体显示颜色
     * @param listener 字体监听点击
     * @return
     */
    @Override
    public RichTextHelper setSpecialText(String text, final int color, final View.OnClickListener listener) {
        if (TextUtils.isEmpty(text)) {
            throw new NullPointerException("文本必填");
        }
        SpannableString spannableString = new SpannableString(text);
        // The span covers the whole segment, 0 to length. After appending "Read " then "terms", it
        // sits at 5 to 10 in the view, and the exclusive ends keep later appends outside it.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The listener is called with no null check, so it must be non-null whenever the
                // span is tapped.
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(color);
                // Setting the highlight to transparent at draw time hides the background
                // LinkMovementMethod paints behind a pressed link.
                mTv.setHighlightColor(mTv.getResources().getColor(android.R.color.transparent));
            }
        }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTv.append(spannableString);
        mTv.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    /**
     * 拼接需要特殊显示的文本
     *
     * @param text     文本
     * @param color    字体颜色
     * @param isUnder  是否要下划线
     * @param listener 字体监听点击
     * @return
     */
    @Override
    public RichTextHelper setSpecialText(String text, final int color, final boolean isUnder, final View.OnClickListener listener) {
        if (TextUtils.isEmpty(text)) {
            throw new NullPointerException("文本必填");
        }
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
                // Unlike the three-argument overload, this one applies the transparent highlight
                // only after a click has run.
                mTv.setHighlightColor(mTv.getResources().getColor(android.R.color.transparent));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(color);
                ds.setUnderlineText(isUnder);
            }
        }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTv.append(spannableString);
        mTv.setMovementMethod(LinkMovementMethod.getInstance());

        return this;
    }

    @Override
    public RichTextHelper setSpecialText(String text, final View.OnClickListener listener) {
        if (TextUtils.isEmpty(text)) {
            throw new NullPointerException("文本必填");
        }
        SpannableString spannableString = new SpannableString(text);
        // With no updateDrawState override, ClickableSpan's default styling applies: link color
        // and underline.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }
        }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTv.append(spannableString);
        mTv.setMovementMethod(LinkMovementMethod.getInstance());

        return this;
    }
}
