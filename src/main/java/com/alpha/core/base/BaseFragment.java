/*
 * Serves as a base for fragments: it inflates the getLayoutId layout without attaching it and lets
 * subclasses fill two cached measurements through the init methods; both stay 0 until those
 * methods are called.
 */
package com.alpha.core.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    public int screenWidth;
    public int actionBarHeight;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    public abstract int getLayoutId();

    /**
     * Uses the theme's action bar size in pixels and falls back to 56 dp when the theme does not
     * resolve the attribute; the fragment must be attached, because it needs the context.
     */
    public void initActionBarHeight() {
        TypedValue tv = new TypedValue();
        if (getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        } else {
            actionBarHeight = BaseUtils.dp2px(getActivity(), 56.0F);
        }
    }

    public void initScreenWidth() {
        screenWidth = BaseUtils.getDisplayWidth(getActivity());
    }
}
