package cn.zenbedex.android.core.collect.source;

/**
 * Where a probe reads its value from; a batch source gives all its values in one string.
 */
public interface ProbeSource {
    Object fetch() throws Exception;
}
