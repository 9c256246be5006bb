package cn.zenbedex.android.core.probe;

import java.io.Serializable;

/**
 * One probe's outcome: the value it fetched, or why it failed.
 */
public class ProbeResult implements Serializable {
    public Object value;
    public boolean success;
    public String error;
}
