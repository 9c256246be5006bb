package com.test;

/**
 * One entry of the debug screens' include or exclude list: a DSP code, an optional value, and
 * whether it takes part. Stored as Gson JSON.
 */
public class AdPosition {
    private String code;
    private String value;
    private boolean checked;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
