/*
 * Helpers around LottieAnimationView. loadAnimation fetches a composition from a URL through
 * LottieCompositionFactory and keeps the view only through a WeakReference, so a pending download
 * does not keep the view alive. It then posts the result onto the view's queue, where a
 * caller-supplied listener receives the composition instead of the default set-and-play.
 * enableDisplayFlag writes a private field by reflection.
 */
package com.base.common.tools.view;

import android.util.Log;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class LottieUtils {

    /**
     * Any instantiation throws, so the class is used only through its static methods.
     */
    public LottieUtils() {
        throw new AssertionError("This class can not be instantiated!");
    }

    /**
     * 通过反射将 LottieAnimationView 的内部字段 j 置为 true
     */
    public static void enableDisplayFlag(LottieAnimationView animationView) {
        try {
            // Reflection needs a declared field named j on LottieAnimationView. If the lookup or
            // the write fails, the exception is only printed and the call has no effect.
            Field field = LottieAnimationView.class.getDeclaredField("j");
            field.setAccessible(true);
            field.set(animationView, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadAnimation(final LottieAnimationView animationView,
                                     final String url,
                                     final LottieListener<LottieComposition> listener) {
        final WeakReference<LottieAnimationView> weakView = new WeakReference<>(animationView);

        LottieCompositionFactory.fromUrl(animationView.getContext(), url)
                .addListener(new LottieListener<LottieComposition>() {
                    @Override
                    public void onResult(final LottieComposition composition) {
                        // If the view has been collected before the download finishes, the result
                        // is dropped and neither the listener nor playback runs.
                        final LottieAnimationView view = weakView.get();
                        if (view != null) {
                            // Posting moves the listener call, or setComposition and
                            // playAnimation, onto the view's UI thread, whatever thread delivered
                            // the result.
                            view.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onResult(composition);
                                    } else {
                                        view.setComposition(composition);
                                        view.playAnimation();
                                    }
                                }
                            });
                        }

                    }
                })
                .addFailureListener(new LottieListener<Throwable>() {
                    @Override
                    public void onResult(Throwable throwable) {
                        // 处理异常消息
                        Log.e("Lottie Error", " url is " + url + " \n", throwable.getCause());
                    }
                });
    }
}
