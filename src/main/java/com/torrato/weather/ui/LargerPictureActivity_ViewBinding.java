/*
 * Connects a LargerPictureActivity to its views: the constructor finds the larger_picture and
 * save_image views under the given root, stores the image in the activity's largerPicture field,
 * and sends clicks on both views to the activity's onViewClicked. It keeps both view references so
 * that unbind can remove the listeners and clear the field, and unbind works only once per
 * instance.
 */
package com.torrato.weather.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.weather.R;

public class LargerPictureActivity_ViewBinding implements Unbinder {
    private LargerPictureActivity target;

    private View largerPictureView;
    private View saveImageView;

    @UiThread
    public LargerPictureActivity_ViewBinding(LargerPictureActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LargerPictureActivity_ViewBinding(final LargerPictureActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.larger_picture, "field 'largerPicture' and method 'onViewClicked'");
        target.largerPicture = Utils.castView(view, R.id.larger_picture, "field 'largerPicture'", ImageView.class);
        largerPictureView = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.save_image, "method 'onViewClicked'");
        saveImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LargerPictureActivity target = this.target;
        // A second unbind fails here instead of clearing the bindings again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.largerPicture = null;

        // Removing the listeners drops their references to the activity.
        largerPictureView.setOnClickListener(null);
        largerPictureView = null;
        saveImageView.setOnClickListener(null);
        saveImageView = null;
    }
}
