/*
 * Keeps two small histories of ads, clicked and in-view, for later use as title lists in status
 * reports. Each history is a pair of queues kept in step, with the ad object in one and the MD5
 * hex of its title at the same position in the other. A title already present is ignored, and once
 * five distinct titles are held, adding a new one first drops the oldest pair.
 */
package com.ad.click;

import android.text.TextUtils;

import com.ad.model.bean.ad.AdSdkInfo;
import com.base.common.tools.cipher.MD5;

import java.util.concurrent.ConcurrentLinkedQueue;

public class ClickStatusManagerImpl {
    /**
     * inViewInfos and inViewTitleKeys are always added to and polled together, so index i of each
     * refers to the same ad; the same holds for clickInfos and clickTitleKeys.
     */
    public final ConcurrentLinkedQueue<AdSdkInfo> inViewInfos = new ConcurrentLinkedQueue<>();
    public final ConcurrentLinkedQueue<String> inViewTitleKeys = new ConcurrentLinkedQueue<>();
    public final ConcurrentLinkedQueue<AdSdkInfo> clickInfos = new ConcurrentLinkedQueue<>();
    public final ConcurrentLinkedQueue<String> clickTitleKeys = new ConcurrentLinkedQueue<>();

    /**
     * @param clickInfo 点击广告
     */
    public void recordClick(AdSdkInfo clickInfo) {
        //如果该信息为空或者是标题为空，则不处理
        if (clickInfo == null || TextUtils.isEmpty(clickInfo.getTitle())) {
            return;
        }
        // The title's digest is the identity used for deduplication, so two different ad objects
        // with equal titles count as one.
        String titleMd5 = MD5.hexDigest(clickInfo.getTitle().getBytes());
        // Caps the history at five. For example, with titles A to E held, recording F removes A
        // and leaves B to F. Recording C leaves the queues unchanged and does not move C to the
        // end.
        if (clickTitleKeys.size() >= 5) {
            //检查
            if (!clickTitleKeys.contains(titleMd5)) {
                clickTitleKeys.poll();//头部出队列
                clickInfos.poll();//头部出队
                clickTitleKeys.add(titleMd5);
                clickInfos.add(clickInfo);
            }
        } else {
            //检查
            if (!clickTitleKeys.contains(titleMd5)) {
                clickTitleKeys.add(titleMd5);
                clickInfos.add(clickInfo);
            }
        }
    }


    public void recordInView(AdSdkInfo inViewInfo) {
        //如果该信息为空或者是标题为空，则不处理
        if (inViewInfo == null || TextUtils.isEmpty(inViewInfo.getTitle())) {
            return;
        }
        // Same dedup-and-cap logic as recordClick, applied to the in-view pair of queues.
        String titleMd5 = MD5.hexDigest(inViewInfo.getTitle().getBytes());
        if (inViewTitleKeys.size() >= 5) {
            //检查
            if (!inViewTitleKeys.contains(titleMd5)) {
                inViewTitleKeys.poll();//头部出队列
                inViewInfos.poll();//头部出队
                inViewTitleKeys.add(titleMd5);
                inViewInfos.add(inViewInfo);
            }
        } else {
            //检查
            if (!inViewTitleKeys.contains(titleMd5)) {
                inViewTitleKeys.add(titleMd5);
                inViewInfos.add(inViewInfo);
            }
        }
    }

}
