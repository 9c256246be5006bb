/*
 * A base activity for SDK pages with a head bar. onCreate sets the subclass's layout, then wires
 * the bar through initViews and initView, then calls initData. The bar's title shows getTitleText,
 * and its back icon triggers onBackPressed. Views missing from the layout are skipped.
 */
package com.qk.sdk.core;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.qk.sdk.login.R;

/**
 * A page with the SDK's head bar (back, title, a right-hand action): its layout includes
 * lo_head_bar. onCreate sets the layout, then initViews (which runs initView) and initData.
 */
public abstract class SupportBackActivity extends AppCompatActivity {

    public abstract int getLayoutRes();

    public abstract void initData(@Nullable Bundle savedInstanceState);

    /**
     * The default title is empty. Subclasses override this to name the page.
     */
    public String getTitleText() {
        return "";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById there searches it.
        setContentView(getLayoutRes());
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    /**
     * A subclass that overrides initViews must call super, or the head bar is never wired.
     */
    public void initViews(@Nullable Bundle savedInstanceState) {
        initView(savedInstanceState);
    }

    public void initView(@Nullable Bundle savedInstanceState) {
        TextView title = findViewById(R.id.tv_head_title);
        // The null checks let a layout that lacks the head bar still work.
        if (title != null) {
            title.setText(getTitleText());
        }
        View back = findViewById(R.id.iv_head_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Going through onBackPressed lets a subclass's override of it apply to the
                    // bar's back icon too.
                    onBackPressed();
                }
            });
        }
    }
}
