/*
 * Configures Glide for the app: a memory cache and bitmap pool 20% larger than the calculated
 * defaults, a 250 MB internal disk cache, and an OkHttp loader for GlideUrl built from the HTTP
 * layer's client with cookies and default certificate trust. Separately, static helpers open a
 * second DiskLruCacheWrapper over Glide's default internal cache folder, image_manager_disk_cache.
 * ImageLoader.fetchImagePath uses them to look files up by URL without starting a Glide request.
 * The helper methods share one lazily created cache under the class lock.
 */
package com.base.common.arch.loader;

import android.content.Context;

import com.base.common.arch.http.HttpRequestManager;
import com.base.common.arch.http.core.ApiCookie;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

@GlideModule
public class MyOkHttpGlideModule extends AppGlideModule {

    /**
     * Created lazily by getDiskCacheFile; stays null while creation fails, so later calls try
     * again.
     */
    public static DiskCache diskCache;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        final MemorySizeCalculator memorySizeCalculator = new MemorySizeCalculator.Builder(context)
                .build();
        int defaultMemoryCacheSize = memorySizeCalculator.getMemoryCacheSize();
        int defaultBitmapPoolSize = memorySizeCalculator.getBitmapPoolSize();
        // Example: if the calculator gives 10,000,000 bytes, the cache gets 12,000,000; the cast
        // truncates any fraction.
        builder.setMemoryCache(new LruResourceCache((int) ( 1.2 *defaultMemoryCacheSize)));
        builder.setBitmapPool(new LruBitmapPool((int) (1.2*defaultBitmapPoolSize)));
        // 262,144,000 bytes, within int range.
        int cacheSize = 250 * 1024 * 1024;
        InternalCacheDiskCacheFactory internalCacheDiskCacheFactory = new InternalCacheDiskCacheFactory(context, cacheSize);
        builder.setDiskCache(internalCacheDiskCacheFactory);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Built on the HTTP layer's client, so its app.server setting reaches image loads too.
        OkHttpClient okHttpClient = HttpRequestManager.getClient().newBuilder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .writeTimeout(10000L, TimeUnit.MILLISECONDS)
                .cookieJar(ApiCookie.getInstance(context))
                .sslSocketFactory(new SSLSocketFactoryCompat(createTrustManager()), createTrustManager())
                .build();
        // replace routes every GlideUrl stream load through this client, so image requests get
        // 10-second timeouts, the API cookie jar and the TLS settings above.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
    }

    /**
     * A factory initialised with a null KeyStore uses the system's installed CAs. The first
     * X509TrustManager it offers is returned, and IllegalStateException is thrown if there is none
     * or setup fails.
     */
    public X509TrustManager createTrustManager() {
        try {
            // use the platform's default certificate validation
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("no default X509TrustManager");
    }

    /**
     * Returns "" rather than null when the URL has no cached file.
     */
    public synchronized static String getCachedImagePath(Context context, String url) {
        File file = getDiskCacheFile(context, url);
        if(file != null && file.exists()){
            return file.getAbsolutePath();
        }

        return "";
    }

    /**
     * The key is wrapped in an ObjectKey and used for the lookup exactly as passed. Returns null
     * when no cache can be created.
     */
    public synchronized static File getDiskCacheFile(Context context, String key) {
        if(diskCache == null) {
            synchronized (MyOkHttpGlideModule.class) {
                diskCache = createDiskCache(context);
            }
        }
        if(diskCache != null) {
            return diskCache.get(new ObjectKey(key));
        }
        return null;
    }

    /**
     * Returns null without a context, without a cache directory, or when the folder can neither be
     * found nor created. The size limit matches the one in applyOptions.
     */
    public synchronized static DiskCache createDiskCache(Context context) {
        if(context == null) {
            return null;
        }

        File cacheDir = context.getCacheDir();
        if(cacheDir != null) {
            // 250MB
            int DISK_CACHE_SIZE = 250 * 1024 * 1024;
            File result = new File(cacheDir, "image_manager_disk_cache");
            if (result.exists() || result.mkdirs()) {
                return DiskLruCacheWrapper.create(result, DISK_CACHE_SIZE);
            } else {
                return null;
            }
        }
        return null;
    }
}
