package com.ad.stats;

/**
 * Description : API广告统计接口对象
 */
public interface StatsEvent {

    /**
     * 执行广告统计操作
     */
    void execute();
}
