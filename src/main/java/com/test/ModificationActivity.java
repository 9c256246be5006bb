/*
 * Shows summaries of the include and exclude ad-position lists and opens AdPositionActivity to
 * edit either one. It reads the JSON lists that AdPositionActivity saves, so its three key strings
 * must match that class's constants. refreshValues runs on every resume, so the summaries update
 * on return from the editor. onStop copies them into separate summary keys.
 */
package com.test;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorvabex.core.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ModificationActivity extends AppCompatActivity {

    private static final String AD_POSITION_TYPE = "ad_position_type";
    private static final String AD_POSITION_INCLUDE = "ad_position_include";
    private static final String AD_POSITION_EXCLUDE = "ad_position_exclude";

    public TextView includeText;
    public TextView excludeText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_activity_modification);
        findViewById(R.id.bt_include_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPositionEditor(AD_POSITION_INCLUDE);
            }
        });
        findViewById(R.id.bt_exclude_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPositionEditor(AD_POSITION_EXCLUDE);
            }
        });
        includeText = (TextView) findViewById(R.id.tv_include_value);
        excludeText = (TextView) findViewById(R.id.tv_exclude_value);
    }

    /**
     * Copies the displayed summaries into "excludeDsp" and "includeDsp". The add_position
     * placeholder (no position checked) removes the value, so no filter is sent.
     */
    @Override
    public void onStop() {
        super.onStop();
        String add = getResources().getString(R.string.add_position);
        String excludeText = this.excludeText.getText().toString();
        // Empty text is skipped, so any summary stored earlier stays in place.
        if (!TextUtils.isEmpty(excludeText)) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putString("excludeDsp", add.equals(excludeText) ? null : excludeText);
            editor.apply();
        }
        String includeText = this.includeText.getText().toString();
        if (!TextUtils.isEmpty(includeText)) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putString("includeDsp", add.equals(includeText) ? null : includeText);
            editor.apply();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshValues();
    }

    /**
     * The type extra names both the list AdPositionActivity edits and the preference key it saves
     * to.
     */
    private void openPositionEditor(String type) {
        Intent intent = new Intent(this, AdPositionActivity.class);
        intent.putExtra(AD_POSITION_TYPE, type);
        startActivity(intent);
    }

    private void refreshValues() {
        String include = PreferenceManager.getDefaultSharedPreferences(this).getString(AD_POSITION_INCLUDE, null);
        String exclude = PreferenceManager.getDefaultSharedPreferences(this).getString(AD_POSITION_EXCLUDE, null);
        // Absent or empty preference text shows the add_position placeholder.
        if (!TextUtils.isEmpty(include)) {
            includeText.setText(formatPositions(include));
        } else {
            includeText.setText(R.string.add_position);
        }
        if (!TextUtils.isEmpty(exclude)) {
            excludeText.setText(formatPositions(exclude));
        } else {
            excludeText.setText(R.string.add_position);
        }
    }

    private String formatPositions(String values) {
        if (!TextUtils.isEmpty(values)) {
            Gson gson = new Gson();
            List<AdPosition> positionList = gson.fromJson(values, new TypeToken<List<AdPosition>>() {
            }.getType());
            if (null != positionList) {
                values = "";
                // Only checked entries appear, as "code.value", or just "code" when the value is
                // empty, each followed by a comma. Example: checked gdt with value 12, checked
                // admob with an empty value and an unchecked toutiao build "gdt.12,admob,".
                for (AdPosition position : positionList) {
                    if (position.isChecked()) {
                        if (!TextUtils.isEmpty(position.getValue())) {
                            values += position.getCode() + "." + position.getValue() + ",";
                        } else {
                            values += position.getCode() + ",";
                        }
                    }
                }
            }
            // The trailing comma is dropped, so the example becomes "gdt.12,admob". No checked
            // entries, as with "[]", leave an empty string, which becomes the placeholder that
            // onStop turns into null.
            if (!TextUtils.isEmpty(values)) {
                values = values.substring(0, values.length() - 1);
            } else {
                values = getResources().getString(R.string.add_position);
            }
        }
        return values;
    }


}
