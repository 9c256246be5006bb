/*
 * Keeps a static, process-wide queue of params maps, and flush() resends queued maps through the
 * inherited send.
 */
package com.base.statistic.stats_own;

import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 统计消息队列<br/>
 */

public class QueueStatistic extends AbstractStatistic {

    public static ConcurrentLinkedQueue<Map> queue = new ConcurrentLinkedQueue<>();

    /**
     * 发送所有队列中发送失败的消息<br/>
     */
    @Override
    public void flush() {
        if (!queue.isEmpty()) {
            // Counts once, so maps queued during the loop wait for the next flush.
            int count = queue.size();
            for (int index = 0; index < count; index++) {
                Map map = queue.poll();
                if (map == null) {
                    break;
                }
                send(map);
            }
        }
    }
}
