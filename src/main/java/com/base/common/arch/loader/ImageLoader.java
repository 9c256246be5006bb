/*
 * Wraps the generated Glide API in one shared helper. It loads URLs, files and resources into
 * ImageViews with optional cropping, rounding, blurring and placeholders, and fetches drawables,
 * bitmaps and cached files for callers without a view. init must run before getInstance returns
 * anything but null. View loaders first drop the call when ActivityUtil reports the view's context
 * invalid, then build a request, usually with the shared requestListener attached. When the view
 * is an ExtendImageView, its URL and its placeholder, blur or radius settings are recorded on it
 * first. fetchImagePath checks MyOkHttpGlideModule's disk cache before it downloads.
 */
package com.base.common.arch.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.base.common.tools.system.ActivityUtil;
import com.base.common.widget.ExtendImageView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.ExecutionException;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * glide配置类,提供相关的图片加载相关的方法
 * 1. {@link MyOkHttpGlideModule}
 */
public class ImageLoader {

    public static final String TAG = "ImageLoader";

    /**
     * Placeholder id used by loadUrlWithCallback and loadUrlDefault when the caller gives none; it
     * is passed unchanged as both the placeholder and the error resource.
     */
    public static final int NO_ID = -1;
    /**
     * Set by the constructor and returned by getContext; the load methods use the view's context
     * or the context passed to them instead.
     */
    public Context context;
    /**
     * Shared listener attached to most requests. It logs a failure with its stack trace and
     * returns false from both callbacks, so Glide still shows its error drawable or sets the
     * resource on the target as usual.
     */
    public RequestListener requestListener = new RequestListener() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException glideException, Object o, Target target, boolean b) {
            // Glide may report a failure without an exception; nothing is logged then.
            if (glideException == null) {
                return false;
            }

            Log.e(TAG, "glide load image got exception = " + glideException);
            // Each stack frame is logged on its own line, skipping null entries.
            StackTraceElement[] stackTraceElementArr = glideException.getStackTrace();
            for (StackTraceElement element : stackTraceElementArr) {
                if (element != null) {
                    Log.e(TAG, element.toString());
                }
            }
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object o, Target target, DataSource dataSource, boolean b) {
            return false;
        }
    };

    /**
     * Stays null until init is called; getInstance never creates one.
     */
    public static ImageLoader instance;

    public static void init(Context context) {
        instance = new ImageLoader(context);
    }

    public static ImageLoader getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public ImageLoader(Context context) {
        this.context = context;
    }

    /**
     * A call whose view context ActivityUtil reports invalid is silently dropped, which avoids
     * starting a request for a dead screen.
     */
    public <T extends ImageView> void loadResource(final T target, int resId) {
        if (ActivityUtil.isContextInvalid(target.getContext())) {
            return;
        }
        GlideApp.with(target.getContext()).load(resId).listener(requestListener).into(target);
    }

    public <T extends ImageView> void loadUrl(final T target, String url) {
        if (ActivityUtil.isContextInvalid(target.getContext())) {
            return;
        }
        GlideApp.with(target.getContext()).load(url).listener(requestListener).into(target);
    }

    /**
     * Cancels any pending load for this view and releases what Glide set on it.
     */
    public <T extends ImageView> void clearImage(T target) {
        if (ActivityUtil.isContextInvalid(target.getContext())) {
            return;
        }
        GlideApp.with(target.getContext()).clear(target);
    }

    public <T extends ImageView> void loadFile(final T target, File file) {
        if (ActivityUtil.isContextInvalid(target.getContext())) {
            return;
        }
        GlideApp.with(target.getContext()).load(file).listener(requestListener).into(target);
    }

    /**
     * Same as loadImageWithCallback with NO_ID as the placeholder.
     */
    public <T extends ImageView> void loadUrlWithCallback(final T v, String url, Callback callback) {
        loadImageWithCallback(v, url, NO_ID, callback);
    }

    public <T extends ImageView> void loadUrlWithPlaceholder(final T v, String url, int placeholderResId) {
        loadImageWithCallback(v, url, placeholderResId, null);
    }

    public <T extends ImageView> void loadUrlDefault(final T v, String url) {
        loadImageWithCallback(v, url, NO_ID, null);
    }

    /**
     * Does nothing for a null or empty URL. Example: a CENTER_CROP ExtendImageView given a
     * placeholder and a callback records both, requests a center-cropped image with the
     * placeholder as the error image too, and then runs the shared logging followed by
     * callback.onSuccess or onError.
     */
    public <T extends ImageView> void loadImageWithCallback(final T v, String url, int placeholderResId, final Callback callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (ActivityUtil.isContextInvalid(v.getContext())) {
            return;
        }

        if (v instanceof ExtendImageView) {
            ExtendImageView imageView = (ExtendImageView) v;
            imageView.setImageUrl(url);
            imageView.setLoadingResId(placeholderResId);
        }

        try {
            GlideRequest<Drawable> drawableGlideRequest = GlideApp.with(v.getContext()).load(url);
            // Only CENTER_CROP views get an explicit center-crop transform here; other scale types
            // leave the request untransformed.
            if (v != null && v.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
                drawableGlideRequest = drawableGlideRequest.centerCrop();
            }

            GlideRequest<Drawable> glideRequest = drawableGlideRequest.placeholder(placeholderResId).error(placeholderResId);
            if (callback != null) {
                // The wrapper calls the shared listener first, so failures are still logged, then
                // the caller's callback; returning false leaves display to Glide.
                glideRequest = glideRequest.listener(new RequestListener() {

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException glideException, Object o, Target target, boolean b) {
                        requestListener.onLoadFailed(glideException, o, target, b);
                        callback.onError();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object o, Target target, DataSource dataSource, boolean b) {
                        requestListener.onResourceReady(resource, o, target, dataSource, b);
                        callback.onSuccess();
                        return false;
                    }
                });
            } else {
                glideRequest = glideRequest.listener(requestListener);
            }

            // Any exception raised while building or starting the request is swallowed, so the
            // view keeps whatever it already showed.
            glideRequest.into(v);

        } catch (Exception e) {
        }

    }

    public <T extends ImageView> void loadResId(final T imageView, final int resId) {
        if (ActivityUtil.isContextInvalid(imageView.getContext())) {
            return;
        }

        // The resource is always circle-cropped, whatever the view's scale type.
        GlideRequest<Drawable> drawableGlideRequest = GlideApp.with(imageView.getContext()).load(resId).circleCrop();
        drawableGlideRequest.listener(requestListener).into(imageView);
    }

    public <T extends ImageView> void loadRoundedResource(final T v, int resId, int radiusDimenResId) {
        if (ActivityUtil.isContextInvalid(v.getContext())) {
            return;
        }

        // getDimensionPixelSize converts the dimension to whole pixels, e.g. 8dp at density 2
        // gives 16 px corners, applied with zero margin.
        int radius = v.getContext().getResources().getDimensionPixelSize(radiusDimenResId);
        GlideApp.with(v.getContext()).load(resId).transform(new RoundedCornersTransformation(radius, 0)).listener(requestListener).into(v);
    }

    public <T extends ImageView> void loadBlurredResource(final T v, int resId) {
        if (ActivityUtil.isContextInvalid(v.getContext())) {
            return;
        }

        // BlurTransformation runs with its default radius and sampling.
        GlideApp.with(v.getContext()).load(resId).transform(new BlurTransformation()).listener(requestListener).into(v);
    }

    /**
     * Unlike the other URL loaders, this one takes a separate error resource and cross-fades the
     * result in. The radius resource id is stored on an ExtendImageView as well as converted to
     * pixels for the transform.
     */
    public void loadRoundedImage(final ImageView imageView, String url, int placeholderResId, int errorResId, int radiusDimenResId) {
        if (ActivityUtil.isContextInvalid(imageView.getContext())) {
            return;
        }

        if (imageView instanceof ExtendImageView) {
            ExtendImageView roundedImageView = (ExtendImageView) imageView;
            roundedImageView.setImageUrl(url);
            roundedImageView.setRadiusDimenResorce(radiusDimenResId);
        }

        int radius = imageView.getContext().getResources().getDimensionPixelSize(radiusDimenResId);
        GlideRequest<Drawable> tar = GlideApp.with(imageView.getContext()).load(url).placeholder(placeholderResId).error(errorResId).centerCrop().transform(new RoundedCornersTransformation(radius, 0));
        tar.transition(DrawableTransitionOptions.withCrossFade()).listener(requestListener).into(imageView);
    }

    /**
     * The context is checked here and again in loadImageWithPlaceholder; passing 0 makes that
     * method pick the default avatar by name.
     */
    public void loadImage(final ImageView imageView, String url) {
        if (ActivityUtil.isContextInvalid(imageView.getContext())) {
            return;
        }

        //默认圆形头像
        loadImageWithPlaceholder(imageView, url, 0);
    }

    /**
     * Both act on the request manager Glide keeps for the given context, so only requests started
     * through that context are affected.
     */
    public void resumeRequests(Context context) {
        GlideApp.with(context).resumeRequests();
    }

    public void pauseRequests(Context context) {
        GlideApp.with(context).pauseRequests();
    }

    /**
     * Decodes the URL as an animated GIF. RESOURCE caches only the decoded result on disk, not the
     * original download. No listener is attached, so failures here are not logged.
     */
    public void loadImageWithStrategy(final ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (ActivityUtil.isContextInvalid(imageView.getContext())) {
            return;
        }
        GlideApp.with(imageView.getContext()).asGif().load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
    }

    /**
     * Skips both the memory and the disk cache, so every call fetches the URL again. Center crop
     * is applied only to CENTER_CROP views.
     */
    public void loadCenterCropImage(final ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (ActivityUtil.isContextInvalid(imageView.getContext())) {
            return;
        }
        GlideRequest<Drawable> glideRequest = GlideApp.with(imageView.getContext()).load(url);
        if (imageView != null && imageView.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
            glideRequest = glideRequest.centerCrop();
        }
        glideRequest = glideRequest.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        glideRequest.listener(requestListener).into(imageView);
    }

    /**
     * Width and height 0 select the unsized branch of fetchSizedDrawable.
     */
    public void fetchDrawable(Context context, String url, int placeholderResId, final GetDrawableCallback callback) {
        fetchSizedDrawable(context, url, placeholderResId, 0, 0, callback);
    }

    /**
     * Both sizes must be positive to force a decode size. For example, 200x0 falls to the second
     * branch, where the size comes from the target, which asks for the original size. Only the
     * sized branch attaches the shared listener. In both branches the callback's onLoadFailed runs
     * when Glide clears the target, and it receives the placeholder.
     */
    public void fetchSizedDrawable(Context context, String url, int placeholderResId, int width, int height,
                                   final GetDrawableCallback drawableCallback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (ActivityUtil.isContextInvalid(context)) {
            return;
        }
        if (width > 0 && height > 0) {
            GlideApp.with(context).load(url).placeholder(placeholderResId)
                    .dontAnimate().error(placeholderResId).override(width, height).listener(requestListener).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (drawableCallback != null) {
                        drawableCallback.onDrawableReady(resource);
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    if (drawableCallback != null) {
                        drawableCallback.onLoadFailed(placeholder);
                    }
                }
            });
        } else {
            GlideApp.with(context).load(url).placeholder(placeholderResId)
                    .dontAnimate().error(placeholderResId).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (drawableCallback != null) {
                        drawableCallback.onDrawableReady(resource);
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    if (drawableCallback != null) {
                        drawableCallback.onLoadFailed(placeholder);
                    }
                }
            });
        }
    }

    /**
     * A placeholder of 0 means the drawable named icon_default_avatar_circle, looked up at run
     * time. getIdentifier returns 0 if no drawable has that name. The image is center-cropped,
     * then circle-cropped, and cross-faded in, with no listener attached.
     */
    public void loadImageWithPlaceholder(final ImageView imageView, String url, int placeholderResId) {
        if (ActivityUtil.isContextInvalid(imageView.getContext())) {
            return;
        }

        int placeholderRes = placeholderResId;
        if (placeholderRes == 0) {
            placeholderRes = getDrawableId(imageView.getContext(), "icon_default_avatar_circle");
        }
        GlideRequest<Drawable> drawableRequestBuilder = GlideApp.with(imageView.getContext()).load(url);
        drawableRequestBuilder.placeholder(placeholderRes).error(placeholderRes).centerCrop().circleCrop().transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    /**
     * Marks an ExtendImageView as blurred along with its URL and placeholder. Center crop applies
     * only to CENTER_CROP views, and the blur is applied after it.
     */
    public <T extends ImageView> void loadBlurredImage(final T v, String url, int placeholderResId) {
        if (ActivityUtil.isContextInvalid(v.getContext())) {
            return;
        }

        int placeHolder = placeholderResId;
        if (v instanceof ExtendImageView) {
            ExtendImageView extendImageView = (ExtendImageView) v;
            extendImageView.setImageUrl(url);
            extendImageView.setLoadingResId(placeholderResId);
            extendImageView.setWithBlur(true);
        }

        GlideRequest<Drawable> drawableGlideRequest = GlideApp.with(v.getContext()).load(url);
        if (v != null && v.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
            drawableGlideRequest = drawableGlideRequest.centerCrop();
        }
        drawableGlideRequest.placeholder(placeHolder).error(placeHolder).transform(new BlurTransformation()).into(v);

    }

    /**
     * Integer.MIN_VALUE is Glide's original-size value, so the file is fetched as downloaded,
     * without resizing.
     */
    public File getCachedFile(Context context, String url) {
        return downloadFile(context, url, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * get() blocks the calling thread until the download finishes, so it must not run on the main
     * thread. It returns null when interrupted or when the load fails.
     */
    public File downloadFile(Context context, String url, int width, int height) {
        try {
            return GlideApp.with(context).load(url).downloadOnly(width, height).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Skipping the memory cache makes each call decode a new Bitmap. The callback runs only on
     * success; a failure is only logged by the shared listener.
     */
    public void fetchBitmap(Context context, String url, final GetBitmapCallback bitmapCallback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (ActivityUtil.isContextInvalid(context)) {
            return;
        }
        GlideApp.with(context).asBitmap().load(url).skipMemoryCache(true).listener(requestListener).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (bitmapCallback != null) {
                    bitmapCallback.onBitmapReady(resource);
                }
            }
        });
    }

    /**
     * Same flow as fetchBitmap, but the bitmap is circle-cropped before delivery.
     */
    public void fetchBitmap2(Context context, String url, final GetBitmapCallback bitmapCallback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (ActivityUtil.isContextInvalid(context)) {
            return;
        }
        GlideApp.with(context).asBitmap().load(url).circleCrop().skipMemoryCache(true).listener(requestListener).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (bitmapCallback != null) {
                    bitmapCallback.onBitmapReady(resource);
                }
            }
        });
    }


    /**
     * loadImageWithCallback calls exactly one of these per load, after the shared listener has
     * run.
     */
    public interface Callback {
        void onSuccess();

        void onError();
    }

    /**
     * onLoadFailed runs when the target is cleared, and it receives the placeholder drawable.
     */
    public interface GetDrawableCallback {
        void onDrawableReady(Drawable drawable);
        void onLoadFailed(Drawable drawable);
    }

    public interface GetBitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }

    /**
     * Target that reports a fixed size when both w and h are positive and otherwise measures the
     * view as ViewTarget does; its onResourceReady does nothing with the bitmap.
     */
    public class CustomImageViewTarget extends ViewTarget<ImageView, Bitmap> {
        public int width, height;

        public CustomImageViewTarget(ImageView view) {
            super(view);
        }

        public CustomImageViewTarget(ImageView view, int w, int h) {
            super(view);

            width = w;
            height = h;
        }

        @Override
        public void getSize(SizeReadyCallback cb) {
            if (width > 0 && height > 0) {
                cb.onSizeReady(width, height);
            } else {
                super.getSize(cb);
            }
        }

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

        }
    }

    /**
     * Returns at once on a cache hit. On a miss it returns "" and starts an asynchronous download;
     * the callback later gets the file's absolute path, or "" if the target is cleared. Example: a
     * cached file that fails isValidImageFile is deleted, so this call and the next both download
     * again.
     */
    public String fetchImagePath(Context context, String url, final ImageCallback imageCallback) {
        String path = MyOkHttpGlideModule.getCachedImagePath(context, url);
        if(!TextUtils.isEmpty(path) && isValidImageFile(path)){
            return path;
        }

        GlideApp.with(context).load(url).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                if (imageCallback != null) {
                    imageCallback.onImageReady(resource.getAbsolutePath());
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                if (imageCallback != null) {
                    imageCallback.onImageReady("");
                }
            }
        });
        return "";
    }

    /**
     * The path is empty when the download target was cleared.
     */
    public interface ImageCallback {
        void onImageReady(String path);
    }
    /**
     * Returns a path only on a cache hit; on a miss it returns "" and the download it starts
     * reports to no one.
     */
    public String getImagePath(Context context, String url) {
        return fetchImagePath(context, url, null);
    }

    /**
     * Reads only the image header, without allocating pixels. BitmapFactory sets the width and
     * height to -1 when it cannot decode the file. A file that fails this check is deleted from
     * disk as a side effect, so callers re-fetch it.
     */
    public static boolean isValidImageFile(String path) {
        if(TextUtils.isEmpty(path)) {
            return false;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if(options.mCancel || options.outHeight<= 0 || options.outWidth <= 0) {
            // 图片不完整，删除它
            File file = new File(path);
            if(file.exists()) {
                file.delete();
            }

            return false;
        }
        return true;
    }

    /**
     * Looks a drawable up by name in the app's own package and returns 0 when there is none.
     */
    public static int getDrawableId(Context context, String resName) {
        return context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
    }

    /**
     * Re-encodes the bitmap as JPEG at quality 80 and decodes it at half width and half height in
     * RGB_565, so any alpha is lost. Example: a 1000x800 ARGB_8888 bitmap (3,200,000 bytes) comes
     * back as 500x400 RGB_565 (400,000 bytes). The input bitmap is not recycled.
     */
    public static Bitmap compressBitmap(Bitmap bitMap) {
        int bytes = bitMap.getByteCount();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitMap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        // quality holds the encoded JPEG length in bytes, which is the length decodeByteArray
        // reads.
        int quality = baos.toByteArray().length;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inSampleSize = 2;  //注意这里，设置了2，则长和宽都会减半，即整个bitmap占显存会变成原来占用显存的1/4
        options.inJustDecodeBounds = false;
        bitMap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, quality, options);
        int afterbytes = bitMap.getByteCount();
        return bitMap;
    }

    /**
     * Returns a BitmapDrawable's own bitmap rather than a copy. Other drawables are drawn at their
     * intrinsic size, in ARGB_8888 unless opaque. A drawable with no intrinsic size reports -1,
     * and createBitmap then throws.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Draws a filled circle, then SRC_IN keeps bitmap pixels only where the circle is. Example:
     * for 200x100, radius is 200 and 200/2*0.9 = 90. The circle is centered at (100,50), so it
     * extends past the top and bottom edges and those edges are cut off straight.
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int radius = Math.max(w, h);


        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        canvas.drawCircle(w / 2, h / 2, radius / 2 * 0.9f, paint);
        paint.reset();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(scaledBitmap, 0, 0, paint);
        return output;
    }

    /**
     * The rounded rectangle is an opaque mask, so its colour never shows. SRC_IN then copies the
     * bitmap only inside it, with pixels as the corner radius in pixels.
     */
    public static Bitmap toRoundedBitmap(Bitmap bitmap, int pixels) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, w, h);
        final RectF rectF = new RectF(rect);
        final float roundPx = pixels;

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Empties Glide's memory cache and bitmap pool; Glide requires this call on the main thread.
     */
    public void clearMemory(Context context) {
        GlideApp.get(context).clearMemory();
    }
}
