/*
 * Edits a list of ad positions, each holding a code, an optional value and a checked flag. The
 * list is stored as a Gson JSON array in the default SharedPreferences, under the include or
 * exclude key named by the AD_POSITION_TYPE extra. Codes are picked from a spinner whose entries
 * are kept as a separate JSON list under AD_POSITION_CODE. The final spinner entry opens a text
 * field for adding a new code. onCreate builds the views, lists and adapters before loadCodes and
 * onResume fill them. New entries stay in memory until Save, which commits synchronously and
 * closes the screen only on success, while Delete writes the remaining list at once.
 */
package com.test;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.dorvabex.core.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AdPositionActivity extends AppCompatActivity {

    /**
     * This extra's value, AD_POSITION_INCLUDE or AD_POSITION_EXCLUDE, is also the preference key
     * the list is read from and written to.
     */
    public static final String AD_POSITION_TYPE = "ad_position_type";
    public static final String AD_POSITION_INCLUDE = "ad_position_include";
    public static final String AD_POSITION_EXCLUDE = "ad_position_exclude";
    public static final String AD_POSITION_CODE = "ad_position_code";

    public EditText codeInput;
    public EditText valueInput;
    public RecyclerView recyclerView;
    public LinearLayout inputLayout;
    public LinearLayout bottomLayout;
    /**
     * Shared by reference with adapter, so changes made here show once a notify method is called.
     */
    public List<AdPosition> positions;
    public AdPositionAdapter adapter;
    public List<String> codes;
    public ArrayAdapter codeAdapter;
    public Spinner codeSpinner;
    public Button commitButton;
    public Button saveButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initSpinner creates codes and codeAdapter, which loadCodes fills, and
        // initRecyclerView creates positions and adapter, which onResume uses.
        setContentView(R.layout.ad_activity_ad_postision);
        initButtons();
        initRecyclerView();
        initSpinner();
        loadCodes();
    }

    /**
     * Stored entries are loaded into the list while it is empty, so a later resume keeps the edits
     * on screen. An extra matching neither key loads nothing. Malformed JSON makes Gson throw here.
     */
    @Override
    public void onResume() {
        super.onResume();
        String stringExtra = getIntent().getStringExtra(AD_POSITION_TYPE);
        String values = null;
        if (AD_POSITION_INCLUDE.equals(stringExtra)) {
            values = PreferenceManager.getDefaultSharedPreferences(this).getString(AD_POSITION_INCLUDE, null);
        } else if (AD_POSITION_EXCLUDE.equals(stringExtra)) {
            values = PreferenceManager.getDefaultSharedPreferences(this).getString(AD_POSITION_EXCLUDE, null);
        }
        if (!TextUtils.isEmpty(values) && positions.isEmpty()) {
            Gson gson = new Gson();
            List<AdPosition> positionList = gson.fromJson(values, new TypeToken<List<AdPosition>>() {
            }.getType());
            if (null != positionList && !positionList.isEmpty()) {
                positions.addAll(positionList);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void initButtons() {
        codeInput = (EditText) findViewById(R.id.et_code);
        valueInput = (EditText) findViewById(R.id.et_value);
        Button addButton = (Button) findViewById(R.id.bt_add);
        findViewById(R.id.bt_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteChecked();
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPosition();
            }
        });
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        saveButton = (Button) findViewById(R.id.bt_save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAndFinish();
            }
        });
        inputLayout = (LinearLayout) findViewById(R.id.ll);
        commitButton = (Button) findViewById(R.id.bt_commit);
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCode();
            }
        });
        // Leaving the new-code field resets the spinner to its first entry, moving the selection
        // off the last entry that opened the field.
        codeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    codeSpinner.setSelection(0);
                }
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The Handler is created on the main thread, so the keyboard is hidden there once, 150 ms
        // after setup.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideKeyboard();
            }
        }, 150);
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        positions = new ArrayList<>();
        adapter = new AdPositionAdapter(positions);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new AdPositionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                inputLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
            }
        });
        // Any touch on the list closes the new-code input and brings back the bottom buttons.
        // Returning false lets the RecyclerView still handle the touch for scrolling and item
        // clicks.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                inputLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                hideKeyboard();
                return false;
            }
        });
    }

    private void initSpinner() {
        codes = new ArrayList<>();
        codeSpinner = (Spinner) findViewById(R.id.tv_code);
        codeAdapter = new ArrayAdapter(this, R.layout.ad_simple_spinner_dropdown_item, codes);
        codeAdapter.setDropDownViewResource(R.layout.ad_simple_spinner_dropdown_item);
        codeSpinner.setAdapter(codeAdapter);
        codeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The final index is the add-code item. Selecting it shows the input row, hides
                // the bottom bar, focuses the field and raises the keyboard. With the 12 default
                // codes, index 11 triggers this.
                if (position == codes.size() - 1) {
                    inputLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                    codeInput.setFocusable(true);
                    codeInput.setFocusableInTouchMode(true);
                    codeInput.requestFocus();
                    showKeyboard();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The spinner's measured height is 0 until layout, so it is read 300 ms later and used as
        // the vertical offset that opens the dropdown below the spinner; the setter exists only
        // from API 16.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int height = codeSpinner.getMeasuredHeight();
                if (Build.VERSION.SDK_INT >= 16) {
                    codeSpinner.setDropDownVerticalOffset(height);
                }
            }
        }, 300);
    }

    private void showKeyboard() {
        // Posted 100 ms later on the decor view, and focus is requested again just before the soft
        // input is shown.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(
                                AdPositionActivity.INPUT_METHOD_SERVICE);
                if (null != inputManager) {
                    codeInput.requestFocus();
                    inputManager.showSoftInput(codeInput, 0);
                }
            }
        }, 100);
    }

    private void loadCodes() {
        String values = PreferenceManager.getDefaultSharedPreferences(this).getString(AD_POSITION_CODE, null);
        // Null or empty text means no code list has been saved, so the defaults are written back
        // at once and later launches read them from preferences.
        if (TextUtils.isEmpty(values)) {
            codes.add("youdao");
            codes.add("baixun");
            codes.add("ksgf");
            codes.add("toutiao");
            codes.add("admob");
            codes.add("facebook");
            codes.add("gdt");
            codes.add("beiye");
            codes.add("txjfq");
            codes.add("wanwei");
            codes.add("xinduo");
            // Must stay last: onItemSelected treats the final index as the add-code item, and
            // addCode inserts new codes at index 0 to keep it there.
            codes.add("添加code");
            saveCodes();
        } else {
            Gson gson = new Gson();
            List<String> codeList = gson.fromJson(values, new TypeToken<List<String>>() {
            }.getType());
            // Gson returns null for a JSON null, which leaves the spinner empty.
            if (null != codeList) {
                codes.addAll(codeList);
            }
        }
        codeAdapter.notifyDataSetChanged();
    }

    private void saveCodes() {
        Gson gson = new Gson();
        String code = gson.toJson(codes);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putString(AD_POSITION_CODE, code);
        editor.apply();
    }

    private void addCode() {
        String code = codeInput.getText().toString();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请先输入", Toast.LENGTH_SHORT).show();
            return;
        }
        inputLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.VISIBLE);
        // Example: adding "abc" to the 12 defaults gives 13 entries, with "abc" at index 0 and the
        // add-code item still at index 12. The list is saved at once.
        codes.add(0, code);
        codeAdapter.notifyDataSetChanged();
        codeSpinner.setSelection(0);
        saveCodes();
    }

    private void addPosition() {
        String code;
        // An empty spinner reports position -1, so this guard avoids codes.get(-1) and leaves code
        // null for the toast below.
        if (codes.size() == 0) {
            code = null;
        } else {
            code = codes.get(codeSpinner.getSelectedItemPosition());
        }
        String value = valueInput.getText().toString();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入code", Toast.LENGTH_SHORT).show();
            return;
        }
        AdPosition position = new AdPosition();
        position.setCode(code);
        position.setValue(value);
        // New entries start checked and go to the top of the list. They reach preferences only
        // through Save or a later Delete.
        position.setChecked(true);
        codeInput.setText(null);
        valueInput.setText(null);
        positions.add(0, position);
        adapter.notifyItemInserted(0);
        hideKeyboard();
    }

    private void deleteChecked() {
        // Iterator.remove drops checked entries during the loop without a
        // ConcurrentModificationException.
        Iterator<AdPosition> iterator = positions.iterator();
        while (iterator.hasNext()) {
            AdPosition position = iterator.next();
            if (position.isChecked()) {
                iterator.remove();
            }
        }
        adapter.notifyDataSetChanged();
        String stringExtra = getIntent().getStringExtra(AD_POSITION_TYPE);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        String value = null;
        // An emptied list is stored as null, which SharedPreferences.Editor treats as removing the
        // key, so ModificationActivity shows its placeholder. Example: three entries with two
        // checked leave a one-element JSON array.
        if (!positions.isEmpty()) {
            Gson gson = new Gson();
            value = gson.toJson(positions);
        }
        if (AD_POSITION_INCLUDE.equals(stringExtra)) {
            editor.putString(AD_POSITION_INCLUDE, value);
        } else if (AD_POSITION_EXCLUDE.equals(stringExtra)) {
            editor.putString(AD_POSITION_EXCLUDE, value);
        }
        editor.apply();
    }


    private void saveAndFinish() {
        String stringExtra = getIntent().getStringExtra(AD_POSITION_TYPE);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        Gson gson = new Gson();
        // An empty list is written as "[]" here, not null; ModificationActivity still shows its
        // placeholder because no entry is checked.
        String value = gson.toJson(positions);
        if (AD_POSITION_INCLUDE.equals(stringExtra)) {
            editor.putString(AD_POSITION_INCLUDE, value);
        } else if (AD_POSITION_EXCLUDE.equals(stringExtra)) {
            editor.putString(AD_POSITION_EXCLUDE, value);
        }
        // commit writes synchronously and reports whether it succeeded, so a failed write keeps
        // the screen open and shows a toast.
        boolean commit = editor.commit();
        if (commit) {
            finish();
        } else {
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager)
                getSystemService(AdPositionActivity.INPUT_METHOD_SERVICE);
        if (null != inputManager) {
            // Uses the decor view's window token, so it hides the keyboard whichever field holds
            // it.
            inputManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
