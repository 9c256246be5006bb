/*
 * ImageView that sizes itself from one side and an aspect factor. It remembers how its image was
 * last loaded, drops the image when detached from the window and loads it again through
 * ImageLoader on the next attach. The m-prefixed fields hold that load recipe: the loadImage
 * methods set it and load at once, while the plain setters only store values for the next
 * reattach. The nested ImageGrid lays out several URLs as rows of square ExtendImageViews and
 * reports taps by index.
 */
package com.base.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.base.common.R;
import com.base.common.arch.loader.ImageLoader;

import java.util.List;

/**
 * 按宽高比测量的 ImageView；从窗口移除后再次挂载时会重新加载图片
 */
@SuppressLint("AppCompatCustomView")
public class ExtendImageView extends ImageView {
    /**
     * Height-to-width factor. With mFixHeight false, the height is the width times this value;
     * with it true, the width is the height divided by it. A negative value hands measuring back
     * to ImageView. The default of 1 gives a square, and the radio XML attribute can set it.
     */
    public float mRadio = 1f;
    public boolean mFixHeight = false;
    public int mLoadingResId = 0;
    public int mErrorResId = 0;
    public int mRadiusDimenResId = 0;
    /**
     * Set only in onDetachedFromWindow and cleared once onAttachedToWindow has reloaded.
     */
    public boolean mNeedsReload = false; // 是否需要重新加载
    /**
     * Read only on reattach. loadImage does not reset it, so it keeps its value across loads.
     */
    public boolean mWithBlur = false;

    /**
     * On reattach the URL takes precedence; mResId is reloaded only when this is empty.
     */
    public String mImageUrl;

    public int mResId;

    public ExtendImageView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public ExtendImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public ExtendImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ExtendImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
    }

    /**
     * Only radio and fixHeight are read from XML. A null AttributeSet, as from the one-argument
     * constructor, keeps the field defaults.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExtendImageView);

        mRadio = typedArray.getFloat(R.styleable.ExtendImageView_radio, 1f);
        mFixHeight = typedArray.getBoolean(R.styleable.ExtendImageView_fixHeight, false);
    }

    @Override
    public void onAttachedToWindow() {
        // The reload picks by precedence. Blur comes first. Next is a rounded or plain load with
        // mLoadingResId as placeholder. With no loading resource, white is used as placeholder,
        // and as error image too when rounded. mErrorResId is therefore used only when
        // mLoadingResId is non-zero.
        if (mNeedsReload) {
            if (!TextUtils.isEmpty(mImageUrl)) {
                if (mWithBlur) {
                    ImageLoader.getInstance().loadBlurredImage(this, mImageUrl, mLoadingResId);
                } else if (mLoadingResId != 0) {
                    if (mRadiusDimenResId != 0) {
                        ImageLoader.getInstance().loadRoundedImage(this, mImageUrl, mLoadingResId, mErrorResId, mRadiusDimenResId);
                    } else {
                        ImageLoader.getInstance().loadUrlWithPlaceholder(this, mImageUrl, mLoadingResId);
                    }
                } else {
                    if (mRadiusDimenResId != 0) {
                        ImageLoader.getInstance().loadRoundedImage(this, mImageUrl, android.R.color.white, android.R.color.white, mRadiusDimenResId);
                    } else {
                        ImageLoader.getInstance().loadUrlWithPlaceholder(this, mImageUrl, android.R.color.white);
                    }
                }
            } else if (mResId != 0) {
                // Reached only when there is no URL; the resource id is reloaded through
                // loadResource.
                ImageLoader.getInstance().loadResource(this, mResId);
            }

            // 重置标志位
            mNeedsReload = false;
        }
        super.onAttachedToWindow();
    }

    /**
     * 在 onDetachedFromWindow 中 重置 标志位，在 onAttachedToWindow 中触发图片加载
     */
    @Override
    public void onDetachedFromWindow() {
        // Only views with a recorded URL or resource are cleared and flagged. A view given its
        // image some other way, such as setImageDrawable, keeps its drawable and is not reloaded.
        if (!TextUtils.isEmpty(mImageUrl) || mResId != 0) {
            mNeedsReload = true;
            ImageLoader.getInstance().clearImage(this);
            setImageDrawable(null);
            setTag(null);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec.getSize is used whatever the mode, so an UNSPECIFIED spec of size 0 yields 0
        // for both sides. super.onMeasure runs only for a negative mRadio.
        if (mFixHeight) {
            int height = MeasureSpec.getSize(heightMeasureSpec);

            if (mRadio < 0) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                // For example, a height of 300 with mRadio 1.5 gives a width of 200; the int cast
                // drops any fraction.
                setMeasuredDimension((int) (height / mRadio), height);
            }
        } else {
            int width = MeasureSpec.getSize(widthMeasureSpec);

            if (mRadio < 0) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                // For example, a width of 300 with mRadio 0.5 gives a height of 150.
                setMeasuredDimension(width, (int) (width * mRadio));
            }
        }
    }

    /**
     * 是否固定高度，固定时宽度由高度和宽高比决定
     */
    public void setFixHeight(boolean fixHeight) {
        this.mFixHeight = fixHeight;
    }

    /**
     * These setters only store values. Nothing loads until a loadImage call, or until the next
     * attach that follows a detach.
     */
    public void setImageUrl(String url) {
        this.mImageUrl = url;
    }

    public void setLoadingResId(int loadingResId) {
        this.mLoadingResId = loadingResId;
    }

    public void setRadio(float radio) {
        this.mRadio = radio;
    }

    public void setRadiusDimenResorce(int radiusDimenResource) {
        this.mRadiusDimenResId = radiusDimenResource;
    }

    public void setResId(int resId) {
        this.mResId = resId;
    }

    /**
     * 重新加载时是否使用模糊效果
     */
    public void setWithBlur(boolean isBlur) {
        this.mWithBlur = isBlur;
    }

    /**
     * Switches the recorded source to a resource by clearing the URL, so the next reattach uses
     * loadResource. It does not load anything by itself.
     */
    public void setImageResId(int resId) {
        this.mResId = resId;
        this.mImageUrl = null;
    }

    /**
     * 单纯地图片加载
     */
    public void loadImage(String url) {
        // Resetting mResId and the style ids makes a later reattach replay a plain URL load.
        // Because mLoadingResId is now 0, that reload uses the white placeholder, while this first
        // load passes 0 as its placeholder.
        mResId = 0;
        this.mImageUrl = url;

        this.mLoadingResId = 0;
        this.mErrorResId = 0;
        this.mRadiusDimenResId = 0;

        ImageLoader.getInstance().loadUrlWithPlaceholder(this, mImageUrl, mLoadingResId);
    }

    /**
     * Records every style id before loading, so a reattach repeats the same rounded load as long
     * as loadingResId is non-zero.
     */
    public void loadImage(String url, int loadingResId, int errorResId, int cornerRadiusRes) {
        mResId = 0;
        this.mImageUrl = url;

        this.mLoadingResId = loadingResId;
        this.mErrorResId = errorResId;
        this.mRadiusDimenResId = cornerRadiusRes;

        ImageLoader.getInstance().loadRoundedImage(this, mImageUrl, mLoadingResId, mErrorResId, mRadiusDimenResId);
    }

    /**
     * Vertical LinearLayout of rows built by populate from imageUrls. The fields are read only
     * while populate runs, so any change needs another populate call.
     */
    public static class ImageGrid extends LinearLayout {
        public List<String> imageUrls;

        public int imageMargin = 0;

        public OnImageClickListener clickListener;

        public ImageGrid(Context context) {
            this(context, null);
        }

        public ImageGrid(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public ImageGrid(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public ImageGrid(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        public int getImageMargin() {
            return imageMargin;
        }

        public List<String> getImageUrls() {
            return imageUrls;
        }

        public void setImageMargin(int imageMargin) {
            this.imageMargin = imageMargin;
        }

        public void setImageUrls(List<String> imageUrls) {
            this.imageUrls = imageUrls;
        }

        public void setOnImageClickListener(OnImageClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public void populate() {
            if (imageUrls == null || imageUrls.size() <= 1) {
                setVisibility(GONE); // 没有图或只有一张图时， 不显示
                return;
            }

            int eachRowColumnCount = 3;
            if (imageUrls.size() == 4) {  // 4张图的时候，做特殊处理，显示成 2 * 2的结构
                eachRowColumnCount = 2;
            }

            setVisibility(VISIBLE);
            removeAllViews(); // 再次填充时，先去掉上次的行
            setOrientation(VERTICAL);
            if (getLayoutParams() == null) { // 已有的（如布局里的）宽高参数保留
                setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }

            // 按行填充，每行 eachRowColumnCount 张图
            for (int row = 0; row < (imageUrls.size() + eachRowColumnCount - 1) / eachRowColumnCount; row++) {
                // The row count is the ceiling of the URL count over the column count. For
                // example, 5 URLs in 3 columns give (5 + 2) / 3 = 2 rows, holding indices 0 to 2
                // and 3 to 4; 4 URLs in 2 columns also give 2 rows.
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // The row weight is 1 for three columns and about 0.67 for two. Because rows are
                // WRAP_CONTENT in a vertical parent, it only shares out spare height the grid may
                // have.
                params.weight = eachRowColumnCount / 3f;

                LinearLayout columns = new LinearLayout(getContext());
                columns.setLayoutParams(params);

                for (int column = 0; column < eachRowColumnCount; column++) {
                    // Declared final so each click listener reports its own position in imageUrls.
                    final int index = row * eachRowColumnCount + column;

                    if (index >= imageUrls.size()) {
                        break;
                    }

                    ExtendImageView imageView = new ExtendImageView(getContext());
                    // A ratio of 1 makes each image square at whatever width its weight gives it.
                    imageView.setRadio(1f);
                    imageView.setScaleType(ScaleType.CENTER_CROP);

                    // The row's weightSum is fixed at 3, so each image takes a third of the row's
                    // leftover width. A two-column row or a short last row therefore leaves empty
                    // space on the right rather than widening its images.
                    params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
                    params.weight = 1f;
                    imageView.setLayoutParams(params);

                    imageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dispatchImageClick(ImageGrid.this, index);
                        }
                    });

                    columns.addView(imageView);

                    // loadImage records the URL, so each cell also reloads itself when the grid is
                    // detached and reattached.
                    imageView.loadImage(imageUrls.get(index));

                    // A transparent spacer of imageMargin width follows each image except in the
                    // last column. In a short last row, the spacer after its final image is still
                    // added: with 5 URLs, the row holding indices 3 and 4 ends with a spacer.
                    if (imageMargin > 0 && column < eachRowColumnCount - 1) {
                        View dividerView = new View(getContext());
                        dividerView.setBackgroundColor(Color.TRANSPARENT);
                        dividerView.setLayoutParams(new LayoutParams(imageMargin, 1));

                        columns.addView(dividerView);
                    }
                }

                // 每一行之间的间距也要考虑
                columns.setWeightSum(3);
                columns.setOrientation(HORIZONTAL);

                addView(columns);

                // Adds a vertical spacer between rows, skipped after the last row.
                if (imageMargin > 0 && row < (imageUrls.size() + eachRowColumnCount - 1) / eachRowColumnCount - 1) {
                    View dividerView = new View(getContext());
                    dividerView.setBackgroundColor(Color.TRANSPARENT);
                    dividerView.setLayoutParams(new LayoutParams(1, imageMargin));

                    addView(dividerView);
                }
            }
        }

        /**
         * Static entry point used by each cell's click listener. It forwards to the grid, which
         * does nothing when no listener is set.
         */
        public static void dispatchImageClick(ImageGrid parent, int index) {
            parent.notifyImageClick(index);
        }

        /**
         * 图片点击监听
         */
        public interface OnImageClickListener {
            /**
             * @param index 图片的index
             */
            void onImageClick(int index);
        }

        private void notifyImageClick(int index) {
            if (clickListener != null) {
                clickListener.onImageClick(index);
            }
        }
    }
}
