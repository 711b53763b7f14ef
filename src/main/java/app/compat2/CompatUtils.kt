/*
 * Collects unrelated helpers in one singleton: fixed Chinese-keyed lookup tables, a lazily built
 * main-thread CallbackRouter, screen, status-bar and navigation-bar measurements, a reflective
 * flush of a hidden themed resource cache, a full Glide component Registry, a move of the
 * WorkManager database into the no-backup directory, and a font request for a system emoji font
 * provider. The only shared state is the volatile mainHandler and the reflection results held in
 * the public class and field variables, which are filled on first use and reused afterwards. The
 * measurement helpers chain together: getUsableHeight starts from getRealScreenHeight and
 * subtracts getStatusBarHeight, plus the navigation bar height when hasNavigationBar finds a
 * visible bar. In createGlideRegistry the order of the append calls sets the order in which Glide
 * tries components, so reordering them changes which loader or decoder wins.
 */
package app.compat2

import app.base.BaseActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.util.LongSparseArray
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.work.Logger

import app.AppConfigModule
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideExperiments
import com.bumptech.glide.Registry
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.data.InputStreamRewinder
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
import com.bumptech.glide.load.model.AssetUriLoader
import com.bumptech.glide.load.model.ByteArrayLoader
import com.bumptech.glide.load.model.ByteBufferEncoder
import com.bumptech.glide.load.model.ByteBufferFileLoader
import com.bumptech.glide.load.model.DataUrlLoader
import com.bumptech.glide.load.model.DirectResourceLoader
import com.bumptech.glide.load.model.FileLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.MediaStoreFileLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.ResourceLoader
import com.bumptech.glide.load.model.ResourceUriLoader
import com.bumptech.glide.load.model.StreamEncoder
import com.bumptech.glide.load.model.StringLoader
import com.bumptech.glide.load.model.UnitModelLoader
import com.bumptech.glide.load.model.UriLoader
import com.bumptech.glide.load.model.UrlUriLoader
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import com.bumptech.glide.load.model.stream.MediaStoreImageThumbLoader
import com.bumptech.glide.load.model.stream.MediaStoreVideoThumbLoader
import com.bumptech.glide.load.model.stream.QMediaStoreUriLoader
import com.bumptech.glide.load.model.stream.UrlLoader
import com.bumptech.glide.load.resource.bitmap.BitmapDrawableDecoder
import com.bumptech.glide.load.resource.bitmap.BitmapDrawableEncoder
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder
import com.bumptech.glide.load.resource.bitmap.ByteBufferBitmapDecoder
import com.bumptech.glide.load.resource.bitmap.ByteBufferBitmapImageDecoderResourceDecoder
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.bitmap.ExifInterfaceImageHeaderParser
import com.bumptech.glide.load.resource.bitmap.InputStreamBitmapImageDecoderResourceDecoder
import com.bumptech.glide.load.resource.bitmap.ParcelFileDescriptorBitmapDecoder
import com.bumptech.glide.load.resource.bitmap.ResourceBitmapDecoder
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder
import com.bumptech.glide.load.resource.bitmap.UnitBitmapDecoder
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.load.resource.bytes.ByteBufferRewinder
import com.bumptech.glide.load.resource.drawable.AnimatedImageDecoder
import com.bumptech.glide.load.resource.drawable.ResourceDrawableDecoder
import com.bumptech.glide.load.resource.drawable.UnitDrawableDecoder
import com.bumptech.glide.load.resource.file.FileDecoder
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.gif.GifDrawableEncoder
import com.bumptech.glide.load.resource.gif.GifFrameResourceDecoder
import com.bumptech.glide.load.resource.gif.StreamGifDecoder
import com.bumptech.glide.load.resource.transcode.BitmapBytesTranscoder
import com.bumptech.glide.load.resource.transcode.BitmapDrawableTranscoder
import com.bumptech.glide.load.resource.transcode.DrawableBytesTranscoder
import com.bumptech.glide.load.resource.transcode.GifDrawableBytesTranscoder
import com.bumptech.glide.gifdecoder.GifDecoder
import app.dispatch.DispatchCallback
import app.download.TaskHandler
import app.main.Dispatcher
import app.media.util.MediaUtilHelper
import app.misc.CallbackWrapper
import app.misc.DialogClickCallback
import app.misc.StemLookup
import app.okhttp.OkHttpLoaderFactory
import panel.DefaultPanelState
import app.rom.RomBrands
import app.statusbar.StatusBarHelper

import com.bumptech.glide.integration.okhttp3.OkHttpGlideModule
import androidx.core.provider.FontRequest as ConverterManager

import java.io.File
import java.io.InputStream
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.nio.ByteBuffer
import java.util.Collections
import java.util.Locale

import kotlin.math.abs

object CompatUtils {

    @Volatile
    private var mainHandler: CallbackRouter? = null

    // flushThemedResourceCache用的缓存字段引用
    var classLookupDone: Boolean = false
    /**
     * classLookupDone and fieldLookupDone are set to true after the first attempt whether or not
     * it succeeded, so a failed lookup leaves this or unthemedEntriesField null and is never
     * retried.
     */
    var themedResourceCacheClass: Class<*>? = null
    var fieldLookupDone: Boolean = false
    /**
     * Holds mUnthemedEntries with isAccessible already set, so later reads skip the access check.
     */
    var unthemedEntriesField: Field? = null
    var unusedFlag: Boolean = false
    var themedCacheFlag: Boolean = false
    var unusedField: Field? = null
    var themedCacheField: Field? = null


    /**
     * Returns a new map on each call with five entries in the fixed order 财神, 喜神, 福神, 阳神, 阴神, each
     * holding a direction string; LinkedHashMap keeps that insertion order for iteration. Ten keys
     * are recognised, and any other key matches no branch and yields an empty map. For example,
     * "丁" gives 财神=正西 first and 阴神=正西 last.
     */
    @JvmStatic
    fun lookupTable(key: String): LinkedHashMap<String, String> {
        val result = LinkedHashMap<String, String>()

        when (key) {
            "丁" -> {
                result["财神"] = "正西"
                result["喜神"] = "正南"
                result["福神"] = "正南"
                result["阳神"] = "西北"
                result["阴神"] = "正西"
            }

            "丙" -> {
                result["财神"] = "正西"
                result["喜神"] = "西南"
                result["福神"] = "西北"
                result["阳神"] = "正西"
                result["阴神"] = "西北"
            }

            "乙" -> {
                result["财神"] = "东北"
                result["喜神"] = "西北"
                result["福神"] = "西南"
                result["阳神"] = "西南"
                result["阴神"] = "正北"
            }

            "壬" -> {
                result["财神"] = "正南"
                result["喜神"] = "正南"
                result["福神"] = "正南"
                result["阳神"] = "正东"
                result["阴神"] = "东南"
            }

            "己" -> {
                result["财神"] = "正北"
                result["喜神"] = "东北"
                result["福神"] = "正北"
                result["阳神"] = "正北"
                result["阴神"] = "西南"
            }

            "庚" -> {
                result["财神"] = "正东"
                result["喜神"] = "西北"
                result["福神"] = "西南"
                result["阳神"] = "东北"
                result["阴神"] = "西南"
            }

            "戊" -> {
                result["财神"] = "正北"
                result["喜神"] = "东南"
                result["福神"] = "东北"
                result["阳神"] = "东北"
                result["阴神"] = "西南"
            }

            "甲" -> {
                result["财神"] = "东北"
                result["喜神"] = "东北"
                result["福神"] = "正北"
                result["阳神"] = "西南"
                result["阴神"] = "东北"
            }

            "癸" -> {
                result["财神"] = "正南"
                result["喜神"] = "东南"
                result["福神"] = "东北"
                result["阳神"] = "东南"
                result["阴神"] = "正东"
            }

            "辛" -> {
                result["财神"] = "正东"
                result["喜神"] = "西南"
                result["福神"] = "西北"
                result["阳神"] = "东北"
                result["阴神"] = "正南"
            }
        }

        return result
    }


    /**
     * Uses double-checked locking: the first null check avoids taking the monitor once the handler
     * exists, and the second check inside synchronized stops two racing threads from each creating
     * a CallbackRouter. Every caller therefore receives the same instance, bound to the main
     * Looper whichever thread calls first.
     */
    @JvmStatic
    fun getMainHandler(): CallbackRouter {
        if (mainHandler == null) {
            synchronized(CompatUtils::class.java) {
                if (mainHandler == null) {
                    val looper = Looper.getMainLooper()
                    mainHandler = CallbackRouter(looper)
                }
            }
        }
        // Non-null here because the block above assigned it and nothing in this object clears it.
        return mainHandler!!
    }


    /**
     * Rounds by adding 0.5 before truncating. For example, 10 dp at density 2.625 gives 26.25 +
     * 0.5 = 26.75, truncated to 26. Truncation goes toward zero, so -10 dp gives -26.25 + 0.5 =
     * -25.75, which becomes -25.
     */
    fun dpToPx(context: Context, dp: Float): Int {
        val density = context.applicationContext.resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    /**
     * Clears the unthemed entries of a hidden framework cache through reflection in three cached
     * steps, each returning quietly when the step before it failed. The argument must be an
     * instance of that cache class. Field.get throws IllegalArgumentException for any other object
     * and NullPointerException for null on this instance field, and only IllegalAccessException is
     * caught.
     */
    fun flushThemedResourceCache(resources: Any?) {
        // 1. 查找隐藏的 ThemedResourceCache 类（只查找一次）
        if (!classLookupDone) {
            try {
                themedResourceCacheClass = Class.forName("android.content.res.ThemedResourceCache")
            } catch (e: ClassNotFoundException) {
                Log.e("ResourcesFlusher", "Could not find ThemedResourceCache class", e)
            }
            classLookupDone = true
        }

        // A local copy of the cached class; once the first lookup has failed, every call returns
        // here.
        val cacheClass = themedResourceCacheClass ?: return

        // 2. 反射获取 mUnthemedEntries 字段（只查找一次）
        if (!fieldLookupDone) {
            try {
                unthemedEntriesField = cacheClass.getDeclaredField("mUnthemedEntries").apply {
                    isAccessible = true
                }
            } catch (e: NoSuchFieldException) {
                Log.e("ResourcesFlusher", "Could not retrieve ThemedResourceCache#mUnthemedEntries field", e)
            }
            fieldLookupDone = true
        }

        // The local shadows the object field, so after the null check the rest of the method sees
        // a non-null Field.
        val unthemedEntriesField = unthemedEntriesField ?: return

        // 3. 清空未主题化的缓存条目
        val longSparseArray = try {
            // With the nullable cast, a null field value means nothing is cleared rather than an
            // exception being thrown. A value of another type would still throw
            // ClassCastException.
            unthemedEntriesField.get(resources) as LongSparseArray<*>?
        } catch (e: IllegalAccessException) {
            Log.e("ResourcesFlusher", "Could not retrieve value from ThemedResourceCache#mUnthemedEntries", e)
            null
        }
        longSparseArray?.clear()
    }

    /**
     * 创建 Glide 组件注册表，并注册全部编码器、解码器、模型加载器与转码器。
     */
    /**
     * Whether GlideBuilder's EnableImageDecoderForBitmaps experiment is on. The experiment class
     * and its interface are package-private in Glide, so both are reached by reflection.
     */
    private fun isImageDecoderEnabled(experiments: GlideExperiments): Boolean {
        // None of the reflective failures here are caught. Class.forName throws
        // ClassNotFoundException if the nested experiment class is absent, and getMethod or invoke
        // can throw too, so any of these propagate out of createGlideRegistry.
        val experiment = Class.forName("com.bumptech.glide.GlideBuilder\$EnableImageDecoderForBitmaps")
        return GlideExperiments::class.java.getMethod("isEnabled", Class::class.java).invoke(experiments, experiment) as Boolean
    }

    /**
     * Builds a new Registry and fills it with Glide's default encoders, decoders, model loaders,
     * rewinders and transcoders, using the bitmap pool, array pool and application context of the
     * given Glide instance. After the defaults it replaces the GlideUrl loader once per entry of
     * glideModules, then calls registerComponents on appGlideModule when it is non-null. Within
     * one bucket, and among model loaders for the same model and data types, components are tried
     * in the order they were appended.
     */
    fun createGlideRegistry(
        builder: Glide,
        glideModules: List<*>,
        appGlideModule: StemLookup?,
        experiments: GlideExperiments
    ): Registry {
        val defaultBitmapPool = builder.bitmapPool
        val defaultArrayPool = builder.arrayPool
        // Glide's own context (and its experiments) is package-private in Glide, so the caller
        // passes the experiments (GlideContext.getExperiments()).
        val context = builder.context.applicationContext

        val registry = Registry()

        // Registered first, so it is the first header parser tried; on API 27 and above the
        // EXIF-based parser is added after it.
        val headerParser = DefaultImageHeaderParser()
        // Registry.register(ImageHeaderParser) adds under the parser registry's own monitor.
        registry.register(headerParser)

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O_MR1) {
            registry.register(ExifInterfaceImageHeaderParser())
        }

        val resources = context.resources
        // Obtained after both parsers are registered, so the decoders built below receive them.
        val decoders = registry.imageHeaderParsers
        // A ByteBufferGifDecoder. It is registered directly for ByteBuffer input and is also
        // wrapped by StreamGifDecoder for InputStream input.
        val gifDrawableBytesTranscoder = ByteBufferGifDecoder(context, decoders, defaultBitmapPool, defaultArrayPool)

        // Video-frame decoder for ParcelFileDescriptor, reused for both the Bitmap and the
        // BitmapDrawable registrations.
        val parcelFileDescriptorDecoder = VideoDecoder.parcel(defaultBitmapPool)

        // One Downsampler is shared by the ByteBuffer, InputStream and ParcelFileDescriptor bitmap
        // decoders, so they all scale with the same display metrics and pools.
        val downsampler = Downsampler(registry.imageHeaderParsers, resources.displayMetrics, defaultBitmapPool, defaultArrayPool)
        val byteBufferBitmapDecoder: ResourceDecoder<ByteBuffer, Bitmap>
        val streamBitmapDecoder: ResourceDecoder<InputStream, Bitmap>

        // On API 28 and above the ImageDecoder-based decoders are used only when the experiments
        // experiments enable GlideBuilder.EnableImageDecoderForBitmaps. Otherwise both ByteBuffer and InputStream go through the
        // shared downsampler. Both decoder variables must be assigned on every path, because the
        // BitmapDrawable registrations below wrap them.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P && isImageDecoderEnabled(experiments)) {
            streamBitmapDecoder = InputStreamBitmapImageDecoderResourceDecoder()
            byteBufferBitmapDecoder = ByteBufferBitmapImageDecoderResourceDecoder()
        } else {
            byteBufferBitmapDecoder = ByteBufferBitmapDecoder(downsampler)
            streamBitmapDecoder = StreamBitmapDecoder(downsampler, defaultArrayPool)
        }

        // The AnimatedImageDecoder registrations need API 28. They are appended to the Animation
        // bucket before the GIF decoders, so on those versions they are tried ahead of
        // StreamGifDecoder and the ByteBuffer GIF decoder.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            val streamAnimationDrawableDecoder = AnimatedImageDecoder.streamDecoder(decoders, defaultArrayPool)
            registry.append("Animation", java.io.InputStream::class.java, android.graphics.drawable.Drawable::class.java, streamAnimationDrawableDecoder)
            val byteBufferAnimationDrawableDecoder = AnimatedImageDecoder.byteBufferDecoder(decoders, defaultArrayPool)
            registry.append("Animation", java.nio.ByteBuffer::class.java, android.graphics.drawable.Drawable::class.java, byteBufferAnimationDrawableDecoder)
        }

        val uriDrawableDecoder = ResourceDrawableDecoder(context)
        val bitmapSharedByteArrayEncoder = BitmapEncoder(defaultArrayPool)
        // A BitmapBytesTranscoder shared by the Bitmap-to-bytes registration and by
        // DrawableBytesTranscoder further down.
        val recorderPendingIntent = BitmapBytesTranscoder()
        // A GifDrawableBytesTranscoder, likewise shared between the GifDrawable-to-bytes
        // registration and DrawableBytesTranscoder.
        val dispatchCallbackEncoder = GifDrawableBytesTranscoder()
        val contentResolver = context.contentResolver

        // Data encoders for ByteBuffer and InputStream, which let Glide write fetched source data
        // to its cache.
        registry.append(java.nio.ByteBuffer::class.java, ByteBufferEncoder())
        registry.append(java.io.InputStream::class.java, StreamEncoder(defaultArrayPool))
        registry.append("Bitmap", java.nio.ByteBuffer::class.java, android.graphics.Bitmap::class.java, byteBufferBitmapDecoder)
        registry.append("Bitmap", java.io.InputStream::class.java, android.graphics.Bitmap::class.java, streamBitmapDecoder)
        // When Build.FINGERPRINT is exactly "robolectric", this decoder and, further down, the
        // ParcelFileDescriptor rewinder are left out. Otherwise this decoder precedes the
        // VideoDecoder registered for the same types, so it is tried first.
        if ("robolectric" != android.os.Build.FINGERPRINT) {
            registry.append("Bitmap", android.os.ParcelFileDescriptor::class.java, android.graphics.Bitmap::class.java, ParcelFileDescriptorBitmapDecoder(downsampler))
        }
        registry.append("Bitmap", android.content.res.AssetFileDescriptor::class.java, android.graphics.Bitmap::class.java, VideoDecoder.asset(defaultBitmapPool))
        registry.append("Bitmap", android.os.ParcelFileDescriptor::class.java, android.graphics.Bitmap::class.java, parcelFileDescriptorDecoder)
        // Unit loaders pass a model through unchanged, so an already decoded Bitmap (and later
        // File, Uri, Drawable or GifDecoder) can serve as its own data.
        registry.append(android.graphics.Bitmap::class.java, android.graphics.Bitmap::class.java, UnitModelLoader.Factory.getInstance())
        registry.append("Bitmap", android.graphics.Bitmap::class.java, android.graphics.Bitmap::class.java, UnitBitmapDecoder())
        registry.append(android.graphics.Bitmap::class.java, bitmapSharedByteArrayEncoder)

        // Each BitmapDrawable decoder wraps the matching Bitmap decoder chosen above, so the
        // ImageDecoder or Downsampler choice carries over to BitmapDrawable results.
        registry.append("BitmapDrawable", java.nio.ByteBuffer::class.java, android.graphics.drawable.BitmapDrawable::class.java, BitmapDrawableDecoder(resources, byteBufferBitmapDecoder))
        registry.append("BitmapDrawable", java.io.InputStream::class.java, android.graphics.drawable.BitmapDrawable::class.java, BitmapDrawableDecoder(resources, streamBitmapDecoder))
        registry.append("BitmapDrawable", android.os.ParcelFileDescriptor::class.java, android.graphics.drawable.BitmapDrawable::class.java, BitmapDrawableDecoder(resources, parcelFileDescriptorDecoder))
        registry.append(android.graphics.drawable.BitmapDrawable::class.java, BitmapDrawableEncoder(defaultBitmapPool, bitmapSharedByteArrayEncoder))

        // For InputStream input, GIF decoding goes through StreamGifDecoder, which passes the read
        // bytes on to the ByteBuffer GIF decoder built earlier.
        registry.append("Animation", java.io.InputStream::class.java, GifDrawable::class.java, StreamGifDecoder(decoders, gifDrawableBytesTranscoder, defaultArrayPool))
        registry.append("Animation", java.nio.ByteBuffer::class.java, GifDrawable::class.java, gifDrawableBytesTranscoder)
        registry.append(GifDrawable::class.java, GifDrawableEncoder())
        // A GifDecoder model maps to itself, and GifFrameResourceDecoder turns its current frame
        // into a pooled Bitmap.
        registry.append(GifDecoder::class.java, GifDecoder::class.java, UnitModelLoader.Factory.getInstance())
        registry.append("Bitmap", GifDecoder::class.java, android.graphics.Bitmap::class.java, GifFrameResourceDecoder(defaultBitmapPool))
        // The Bitmap variant on the next line wraps this same ResourceDrawableDecoder and draws
        // into the bitmap pool; both sit in legacy_append, which is tried after the named buckets.
        registry.append("legacy_append", android.net.Uri::class.java, android.graphics.drawable.Drawable::class.java, uriDrawableDecoder)
        registry.append("legacy_append", android.net.Uri::class.java, android.graphics.Bitmap::class.java, ResourceBitmapDecoder(uriDrawableDecoder, defaultBitmapPool))
        // Rewinders let a stream or buffer be reset, so the next decoder in line can read it again
        // after one decoder gives up.
        registry.register(ByteBufferRewinder.Factory())
        registry.append(java.io.File::class.java, java.nio.ByteBuffer::class.java, ByteBufferFileLoader.Factory())
        registry.append(java.io.File::class.java, java.io.InputStream::class.java, FileLoader.StreamFactory())
        registry.append("legacy_append", java.io.File::class.java, java.io.File::class.java, FileDecoder())
        registry.append(java.io.File::class.java, android.os.ParcelFileDescriptor::class.java, FileLoader.FileDescriptorFactory())
        registry.append(java.io.File::class.java, java.io.File::class.java, UnitModelLoader.Factory.getInstance())
        registry.register(InputStreamRewinder.Factory(defaultArrayPool))
        if ("robolectric" != android.os.Build.FINGERPRINT) {
            registry.register(ParcelFileDescriptorRewinder.Factory())
        }

        // Both the primitive and the boxed Int class are registered, so resource IDs match
        // whichever class the model arrives as.
        val int = Int::class.javaPrimitiveType!!
        val integer = Int::class.javaObjectType
        val resourceFileDescriptorFactory = DirectResourceLoader.inputStreamFactory(context)
        val resourceTransferFactory = DirectResourceLoader.assetFileDescriptorFactory(context)
        val resourceContentUriFactory = DirectResourceLoader.drawableFactory(context)
        registry.append(int, java.io.InputStream::class.java, resourceFileDescriptorFactory)
        registry.append(integer, java.io.InputStream::class.java, resourceFileDescriptorFactory)
        registry.append(int, android.content.res.AssetFileDescriptor::class.java, resourceTransferFactory)
        registry.append(integer, android.content.res.AssetFileDescriptor::class.java, resourceTransferFactory)
        registry.append(int, android.graphics.drawable.Drawable::class.java, resourceContentUriFactory)
        registry.append(integer, android.graphics.drawable.Drawable::class.java, resourceContentUriFactory)
        registry.append(android.net.Uri::class.java, java.io.InputStream::class.java, ResourceUriLoader.newStreamFactory(context))
        registry.append(android.net.Uri::class.java, android.content.res.AssetFileDescriptor::class.java, ResourceUriLoader.newAssetFileDescriptorFactory(context))
        // These ResourceLoader factories are appended after the DirectResourceLoader ones for the
        // same model and data types, so they come later in the list Glide tries.
        val resourceUriFactory = ResourceLoader.UriFactory(resources)
        val fileUriFactory = ResourceLoader.AssetFileDescriptorFactory(resources)
        val contentUriFactory = ResourceLoader.StreamFactory(resources)
        registry.append(integer, android.net.Uri::class.java, resourceUriFactory)
        registry.append(int, android.net.Uri::class.java, resourceUriFactory)
        registry.append(integer, android.content.res.AssetFileDescriptor::class.java, fileUriFactory)
        registry.append(int, android.content.res.AssetFileDescriptor::class.java, fileUriFactory)
        registry.append(integer, java.io.InputStream::class.java, contentUriFactory)
        registry.append(int, java.io.InputStream::class.java, contentUriFactory)
        // For String and Uri models the data-URL loader is appended before StringLoader and the
        // other Uri loaders, so inline data URLs are matched first.
        registry.append(String::class.java, java.io.InputStream::class.java, DataUrlLoader.StreamFactory<String>())
        registry.append(android.net.Uri::class.java, java.io.InputStream::class.java, DataUrlLoader.StreamFactory<Uri>())
        registry.append(String::class.java, java.io.InputStream::class.java, StringLoader.StreamFactory())
        registry.append(String::class.java, android.os.ParcelFileDescriptor::class.java, StringLoader.FileDescriptorFactory())
        registry.append(String::class.java, android.content.res.AssetFileDescriptor::class.java, StringLoader.AssetFileDescriptorFactory())
        registry.append(android.net.Uri::class.java, java.io.InputStream::class.java, AssetUriLoader.StreamFactory(context.assets))
        registry.append(android.net.Uri::class.java, android.content.res.AssetFileDescriptor::class.java, AssetUriLoader.FileDescriptorFactory(context.assets))
        registry.append(android.net.Uri::class.java, java.io.InputStream::class.java, MediaStoreImageThumbLoader.Factory(context))
        registry.append(android.net.Uri::class.java, java.io.InputStream::class.java, MediaStoreVideoThumbLoader.Factory(context))

        // The MediaStore loaders for API 29 and above are placed ahead of the generic
        // ContentResolver UriLoader factories for the same types.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            registry.append(android.net.Uri::class.java, java.io.InputStream::class.java, QMediaStoreUriLoader.InputStreamFactory(context))
            registry.append(android.net.Uri::class.java, android.os.ParcelFileDescriptor::class.java, QMediaStoreUriLoader.FileDescriptorFactory(context))
        }

        registry.append(android.net.Uri::class.java, java.io.InputStream::class.java, UriLoader.StreamFactory(contentResolver))
        registry.append(android.net.Uri::class.java, android.os.ParcelFileDescriptor::class.java, UriLoader.FileDescriptorFactory(contentResolver))
        registry.append(android.net.Uri::class.java, android.content.res.AssetFileDescriptor::class.java, UriLoader.AssetFileDescriptorFactory(contentResolver))
        registry.append(android.net.Uri::class.java, java.io.InputStream::class.java, UrlUriLoader.StreamFactory())
        registry.append(java.net.URL::class.java, java.io.InputStream::class.java, UrlLoader.StreamFactory())
        registry.append(android.net.Uri::class.java, java.io.File::class.java, MediaStoreFileLoader.Factory(context))
        // The default network loader for GlideUrl; it is replaced below once for each entry in
        // glideModules.
        registry.append(GlideUrl::class.java, java.io.InputStream::class.java, HttpGlideUrlLoader.Factory())
        registry.append(ByteArray::class.java, ByteBuffer::class.java, ByteArrayLoader.ByteBufferFactory())
        registry.append(ByteArray::class.java, java.io.InputStream::class.java, ByteArrayLoader.StreamFactory())
        registry.append(android.net.Uri::class.java, android.net.Uri::class.java, UnitModelLoader.Factory.getInstance())
        registry.append(android.graphics.drawable.Drawable::class.java, android.graphics.drawable.Drawable::class.java, UnitModelLoader.Factory.getInstance())
        registry.append("legacy_append", android.graphics.drawable.Drawable::class.java, android.graphics.drawable.Drawable::class.java, UnitDrawableDecoder())
        // Transcoders are registered rather than appended. DrawableBytesTranscoder reuses the
        // Bitmap and GIF byte transcoders built earlier, converting by resource type.
        registry.register(android.graphics.Bitmap::class.java, android.graphics.drawable.BitmapDrawable::class.java, BitmapDrawableTranscoder(resources))
        registry.register(android.graphics.Bitmap::class.java, ByteArray::class.java, recorderPendingIntent)
        registry.register(android.graphics.drawable.Drawable::class.java, ByteArray::class.java, DrawableBytesTranscoder(defaultBitmapPool, recorderPendingIntent, dispatchCallbackEncoder))
        registry.register(GifDrawable::class.java, ByteArray::class.java, dispatchCallbackEncoder)

        // ByteBuffer video-frame decoding needs API 23. It goes into legacy_append, after the
        // named buckets, so image decoders get the first try.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            val byteBufferVideoDecoder = VideoDecoder.byteBuffer(defaultBitmapPool)
            registry.append("legacy_append", java.nio.ByteBuffer::class.java, android.graphics.Bitmap::class.java, byteBufferVideoDecoder)
            registry.append("legacy_append", java.nio.ByteBuffer::class.java, android.graphics.drawable.BitmapDrawable::class.java, BitmapDrawableDecoder(resources, byteBufferVideoDecoder))
        }

        // Each entry of glideModules triggers the same replace, so an empty list keeps
        // HttpGlideUrlLoader and several entries still leave one OkHttpLoaderFactory. The
        // unchecked cast means every element must be an OkHttpGlideModule, or the loop variable
        // throws ClassCastException. AbstractMethodError is rethrown as IllegalStateException
        // naming the entry's class.
        @Suppress("UNCHECKED_CAST")
        for (glideModule in glideModules as List<OkHttpGlideModule>) {
            try {
                @Suppress("UNCHECKED_CAST")
                registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpLoaderFactory() as ModelLoaderFactory<GlideUrl, InputStream>)
            } catch (e: AbstractMethodError) {
                throw IllegalStateException("Attempting to register a Glide v3 module. If you see this, you or one of your dependencies may be including Glide v3 even though you're using Glide v4. You'll need to find and remove (or update) the offending dependency. The v3 module name is: ${glideModule.javaClass.name}", e)
            }
        }

        // Called last, after every default and the OkHttp replacement, so whatever it registers is
        // added on top of them; skipped when appGlideModule is null.
        appGlideModule?.registerComponents(context, builder, registry)
        return registry
    }


    var prefs: SharedPreferences? = null

    /**
     * Marks the status bar translucent and makes sure the decor view holds one full-width view
     * pinned to the top. That view is found again by its tag on later calls, so repeated calls add
     * no second view. Its height is the framework status_bar_height dimension resolved through the
     * activity's resources, or StatusBarHelper.dp2px(activity, 26f) when that identifier is
     * missing or resolves to 0.
     */
    fun addFakeStatusBar(activity: BaseActivity) {
        val win = activity.window

        win.addFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )

        val decorView = win.decorView as ViewGroup

        val tag = "TAG_FAKE_STATUS_BAR_VIEW"

        var fakeView = decorView.findViewWithTag<View>(tag)

        // Only a missing view is built; an existing tagged view is kept as it is, except that its
        // background is set to transparent again on every call.
        if (fakeView == null) {

            fakeView = View(activity)

            val resourceId =
                Resources.getSystem()
                    .getIdentifier(
                        "status_bar_height",
                        "dimen",
                        "android"
                    )

            val height =
                if (resourceId > 0)
                    activity.resources
                        .getDimensionPixelSize(resourceId)
                else 0

            val params =
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    if (height == 0) StatusBarHelper.dp2px(activity, 26f) else height
                )

            params.gravity = Gravity.TOP
            fakeView.layoutParams = params
            fakeView.visibility = View.VISIBLE
            fakeView.tag = tag

            decorView.addView(fakeView)
        }

        // 保持透明
        fakeView.setBackgroundColor(0x00000000)
    }

    /**
     * Below API 23 with a light status bar requested, it only adds the fake status bar view.
     * Otherwise it clears the translucent flags, passes the mode to
     * StatusBarHelper.setStatusBarMode and sets FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, without which
     * Window's bar colours have no visible effect. Both paths then set the two colours. Any
     * exception is printed and swallowed, which also skips the colour assignments after the
     * failing call.
     */
    fun setSystemBarColors(
        activity: BaseActivity,
        statusBarColor: Int,
        navBarColor: Int,
        lightStatus: Boolean
    ) {
        try {
            val window = activity.window
            // A transparent status colour is read as a request for an edge-to-edge layout and
            // passed on as such.
            val isFullScreenEdgeToEdge = statusBarColor == Color.TRANSPARENT
            val isLightStatusBar = lightStatus

            if (Build.VERSION.SDK_INT < 23 && isLightStatusBar) {
                addFakeStatusBar(activity)
            } else {
                // Window.requestFeature throws once content has been set, so this method has to
                // run before setContentView; otherwise the throw lands in the catch below and the
                // colours are not applied.
                window.requestFeature(Window.FEATURE_NO_TITLE)
                window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                            or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                )
                StatusBarHelper.setStatusBarMode(
                    activity,
                    false,
                    false,
                    isFullScreenEdgeToEdge,
                    isLightStatusBar
                )
                window.addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                )
            }

            window.statusBarColor = statusBarColor
            window.navigationBarColor = navBarColor

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    /**
     * Opens the system details screen for this app's own package through a package URI, and
     * delivers the outcome to onActivityResult with requestCode. A missing handler or any other
     * failure is printed and ignored.
     */
    @JvmStatic
    fun openAppSettings(activity: Activity, requestCode: Int) {
        try {
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            )
            val uri = Uri.fromParts(
                "package",
                activity.packageName,
                null
            )
            intent.data = uri
            activity.startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Selects one of twelve tables by the absolute value of index, so -3 and 3 give the same
     * table, then maps one of twelve keys to two values joined by a comma. Index 0, a magnitude
     * above 12 or an unknown key returns an empty string. For example, index -3 with "子" uses
     * table 3 and returns "辰,辰". abs(Int.MIN_VALUE) stays negative, so that index also gives the
     * empty result.
     */
    @JvmStatic
    fun lookupByIndexAndKey(index: Int, key: String): String {
        when (abs(index)) {
            1 -> return when (key) {
                "丑" -> "丑,卯"
                "亥" -> "卯,丑"
                "午" -> "申,申"
                "卯" -> "亥,巳"
                "子" -> "寅,寅"
                "寅" -> "子,辰"
                "巳" -> "酉,未"
                "戌" -> "辰,子"
                "未" -> "未,酉"
                "申" -> "午,子"
                "辰" -> "戌,午"
                "酉" -> "巳,亥"
                else -> ""
            }

            2 -> return when (key) {
                "丑" -> "寅,辰"
                "亥" -> "辰,寅"
                "午" -> "酉,酉"
                "卯" -> "子,午"
                "子" -> "卯,卯"
                "寅" -> "丑,巳"
                "巳" -> "戌,申"
                "戌" -> "巳,丑"
                "未" -> "申,戌"
                "申" -> "未,丑"
                "辰" -> "亥,未"
                "酉" -> "午,子"
                else -> ""
            }

            3 -> return when (key) {
                "丑" -> "卯,巳"
                "亥" -> "巳,卯"
                "午" -> "戌,戌"
                "卯" -> "丑,未"
                "子" -> "辰,辰"
                "寅" -> "寅,午"
                "巳" -> "亥,酉"
                "戌" -> "午,寅"
                "未" -> "酉,亥"
                "申" -> "申,寅"
                "辰" -> "子,申"
                "酉" -> "未,丑"
                else -> ""
            }

            4 -> return when (key) {
                "丑" -> "辰,午"
                "亥" -> "午,辰"
                "午" -> "亥,亥"
                "卯" -> "寅,申"
                "子" -> "巳,巳"
                "寅" -> "卯,未"
                "巳" -> "子,戌"
                "戌" -> "未,卯"
                "未" -> "戌,子"
                "申" -> "酉,卯"
                "辰" -> "丑,酉"
                "酉" -> "申,寅"
                else -> ""
            }

            5 -> return when (key) {
                "丑" -> "巳,未"
                "亥" -> "未,巳"
                "午" -> "子,子"
                "卯" -> "卯,酉"
                "子" -> "午,午"
                "寅" -> "辰,申"
                "巳" -> "丑,亥"
                "戌" -> "申,辰"
                "未" -> "亥,丑"
                "申" -> "戌,辰"
                "辰" -> "寅,戌"
                "酉" -> "酉,卯"
                else -> ""
            }

            6 -> return when (key) {
                "丑" -> "午,申"
                "亥" -> "申,午"
                "午" -> "丑,丑"
                "卯" -> "辰,戌"
                "子" -> "未,未"
                "寅" -> "巳,酉"
                "巳" -> "寅,子"
                "戌" -> "酉,巳"
                "未" -> "子,寅"
                "申" -> "亥,巳"
                "辰" -> "卯,亥"
                "酉" -> "戌,辰"
                else -> ""
            }

            7 -> return when (key) {
                "丑" -> "未,酉"
                "亥" -> "酉,未"
                "午" -> "寅,寅"
                "卯" -> "巳,亥"
                "子" -> "申,申"
                "寅" -> "午,戌"
                "巳" -> "卯,丑"
                "戌" -> "戌,午"
                "未" -> "丑,卯"
                "申" -> "子,午"
                "辰" -> "辰,子"
                "酉" -> "亥,巳"
                else -> ""
            }

            8 -> return when (key) {
                "丑" -> "申,戌"
                "亥" -> "戌,申"
                "午" -> "卯,卯"
                "卯" -> "午,子"
                "子" -> "酉,酉"
                "寅" -> "未,亥"
                "巳" -> "辰,寅"
                "戌" -> "亥,未"
                "未" -> "寅,辰"
                "申" -> "丑,未"
                "辰" -> "巳,丑"
                "酉" -> "子,午"
                else -> ""
            }

            9 -> return when (key) {
                "丑" -> "酉,亥"
                "亥" -> "亥,酉"
                "午" -> "辰,辰"
                "卯" -> "未,丑"
                "子" -> "戌,戌"
                "寅" -> "申,子"
                "巳" -> "巳,卯"
                "戌" -> "子,申"
                "未" -> "卯,巳"
                "申" -> "寅,申"
                "辰" -> "午,寅"
                "酉" -> "丑,未"
                else -> ""
            }

            10 -> return when (key) {
                "丑" -> "戌,子"
                "亥" -> "子,戌"
                "午" -> "巳,巳"
                "卯" -> "申,寅"
                "子" -> "亥,亥"
                "寅" -> "酉,丑"
                "巳" -> "午,辰"
                "戌" -> "丑,酉"
                "未" -> "辰,午"
                "申" -> "卯,酉"
                "辰" -> "未,卯"
                "酉" -> "寅,申"
                else -> ""
            }

            11 -> return when (key) {
                "丑" -> "亥,丑"
                "亥" -> "丑,亥"
                "午" -> "午,午"
                "卯" -> "酉,卯"
                "子" -> "子,子"
                "寅" -> "戌,寅"
                "巳" -> "未,巳"
                "戌" -> "寅,戌"
                "未" -> "巳,未"
                "申" -> "辰,戌"
                "辰" -> "申,辰"
                "酉" -> "卯,酉"
                else -> ""
            }

            12 -> return when (key) {
                "丑" -> "子,寅"
                "亥" -> "寅,子"
                "午" -> "未,未"
                "卯" -> "戌,辰"
                "子" -> "丑,丑"
                "寅" -> "亥,卯"
                "巳" -> "申,午"
                "戌" -> "卯,亥"
                "未" -> "午,申"
                "申" -> "巳,亥"
                "辰" -> "酉,巳"
                "酉" -> "辰,戌"
                else -> ""
            }

            else -> return ""
        }
    }

    /**
     * getRealSize measures the whole display, including areas under the system bars, in its
     * current rotation, so width and height swap when the device turns. The display comes from the
     * application context's WindowManager.
     */
    fun getRealScreenWidth(context: Context): Int {
        val appContext = context.applicationContext
        val windowManager = appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        windowManager.defaultDisplay.getRealSize(point)
        return point.x
    }

    /**
     * The height counterpart of getRealScreenWidth; getUsableHeight starts from this value.
     */
    fun getRealScreenHeight(context: Context): Int {
        val appContext = context.applicationContext
        val windowManager = appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        windowManager.defaultDisplay.getRealSize(point)
        return point.y
    }

    /**
     * Reaches Looper.getMainLooper by reflection, so a missing class or method yields false
     * instead of a linkage error, for example on a plain JVM without the Android classes. It
     * returns true only when the call succeeds and returns a non-null Looper; exception types
     * other than the four listed are not caught.
     */
    fun isMainLooperAvailable(): Boolean {
        try {
            val mainLooper = (Class.forName("android.os.Looper")
                .getDeclaredMethod("getMainLooper")
                .invoke(null))
            return mainLooper != null
        } catch (e: ClassNotFoundException) {
            return false
        } catch (e: NoSuchMethodException) {
            return false
        } catch (e: IllegalAccessException) {
            return false
        } catch (e: InvocationTargetException) {
            return false
        }
    }

    /** work-runtime's log tag for the database move (WorkDatabasePathHelper). */
    private val WORK_DB_TAG = Logger.tagWithPrefix("WrkDbPathHelper")

    /** SQLite's companion files of a database, moved together with it. */
    private val WORK_DB_EXTRA_FILES = arrayOf("-journal", "-shm", "-wal")

    /**
     * On API 23 and above, when androidx.work.workdb exists in the database directory, renames it
     * and its -journal, -shm and -wal companions to the same names under noBackupFilesDir.
     * associate builds an insertion-ordered map and the plus appends the main pair at the end, so
     * the companions move before the main file. A missing source is skipped, an existing target
     * only logs a warning before the rename, and a failed rename is logged rather than thrown.
     */
    fun migrateWorkDatabase(context: Context) {
        val oldDatabaseFile = context.getDatabasePath("androidx.work.workdb")
        val sdkInt = Build.VERSION.SDK_INT
        // Nothing happens on older versions or once the old file is gone, so after a successful
        // move later calls do nothing.
        if (sdkInt >= Build.VERSION_CODES.M && oldDatabaseFile.exists()) {
            Logger.get().debug(WORK_DB_TAG, "Migrating WorkDatabase to the no-backup directory")
            val migrationPaths: Map<File, File> = if (sdkInt >= Build.VERSION_CODES.M) {
                val defaultDatabaseFile = context.getDatabasePath("androidx.work.workdb")
                val noBackupDatabaseFile = if (sdkInt < Build.VERSION_CODES.M) {
                    context.getDatabasePath("androidx.work.workdb")
                } else {
                    File(context.noBackupFilesDir, "androidx.work.workdb")
                }
                // 附属文件按后缀一一对应，最后加入数据库文件本身
                WORK_DB_EXTRA_FILES.associate { suffix ->
                    File(defaultDatabaseFile.path + suffix) to File(noBackupDatabaseFile.path + suffix)
                } + (defaultDatabaseFile to noBackupDatabaseFile)
            } else {
                emptyMap()
            }
            for ((key, value) in migrationPaths) {
                if (key.exists()) {
                    if (value.exists()) {
                        Logger.get().warning(WORK_DB_TAG, "Over-writing contents of $value")
                    }
                    // File.renameTo reports failure by returning false rather than throwing, so
                    // both outcomes end in a debug log.
                    val message = if (key.renameTo(value)) {
                        "Migrated $key" + "to $value"
                    } else {
                        "Renaming $key to $value failed"
                    }
                    Logger.get().debug(WORK_DB_TAG, message)
                }
            }
        }
    }

    /**
     * Loads the class named by clsName, creates it through its no-argument constructor and returns
     * it only if it is an OkHttpGlideModule. An unknown name becomes IllegalArgumentException. A
     * reflective construction failure becomes the RuntimeException from
     * throwModuleInstantiationError, and an instance of another type becomes a RuntimeException
     * that includes the instance.
     */
    fun instantiateGlideModule(clsName: String): OkHttpGlideModule {
        var receiver: Any = try {
            Class.forName(clsName)
        } catch (e: ClassNotFoundException) {
            throw IllegalArgumentException("Unable to find GlideModule implementation", e)
        }

        try {
            // receiver starts as the Class and is reassigned to the instance, so the catch blocks
            // below still see a Class when construction fails.
            val ctor = (receiver as Class<*>).getDeclaredConstructor()
            receiver = ctor.newInstance()
        } catch (e: InstantiationException) {
            // throwModuleInstantiationError always throws, so execution never reaches the type
            // check with receiver still holding the Class.
            throwModuleInstantiationError(receiver as Class<*>, e)
        } catch (e: IllegalAccessException) {
            throwModuleInstantiationError(receiver as Class<*>, e)
        } catch (e: NoSuchMethodException) {
            throwModuleInstantiationError(receiver as Class<*>, e)
        } catch (e: InvocationTargetException) {
            throwModuleInstantiationError(receiver as Class<*>, e)
        }

        if (receiver is OkHttpGlideModule) {
            return receiver
        }

        throw RuntimeException("Expected instanceof GlideModule, but found: $receiver")
    }

    /**
     * Returns null when opening fails for any reason, printing the trace. A returned stream
     * belongs to the caller, who must close it.
     */
    fun openUriInputStream(context: Context, uri: Uri): InputStream? {
        return try {
            context.contentResolver.openInputStream(uri)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Checks the lower bound first, so with minVal greater than maxVal a value below minVal
     * returns minVal. For example, clamp(5, 10, 3) gives 10, while clamp(12, 10, 3) gives 3.
     */
    fun clamp(value: Int, minVal: Int, maxVal: Int): Int {
        if (value < minVal) {
            return minVal
        }
        if (value > maxVal) {
            return maxVal
        }
        return value
    }

    /**
     * Subtracts the status bar height, and the navigation bar height when hasNavigationBar reports
     * a visible bar, from the real screen height. For example, a 2400 px screen with a 63 px
     * status bar and a 126 px navigation bar gives 2400 - (126 + 63) = 2211. A context that is not
     * an Activity always takes the status-bar-only branch, because hasNavigationBar returns false
     * for it.
     */
    fun getUsableHeight(context: Context): Int {
        val totalHeight = getRealScreenHeight(context)
        val topOffset: Int = if (hasNavigationBar(context)) {
            val statusBarHeight = getStatusBarHeight(context)
            // An orientation value of 1 is treated as portrait and picks the portrait dimension
            // name; any other value picks the landscape one.
            val isPortrait = context.resources.configuration.orientation == 1
            var navBarHeight = 0
            if (hasNavigationBar(context)) {
                val navBarDimenName = if (isPortrait) {
                    "navigation_bar_height"
                } else {
                    "navigation_bar_height_landscape"
                }
                try {
                    val resourceId = Resources.getSystem().getIdentifier(navBarDimenName, "dimen", "android")
                    if (resourceId > 0) {
                        val currentHeight = context.resources.getDimensionPixelSize(resourceId)
                        val defaultHeight = Resources.getSystem().getDimensionPixelSize(resourceId)
                        // The system value is used unless the app's resources report a larger one.
                        // In that case the app value is rescaled by the ratio of system to app
                        // density and rounded half away from zero. For example, 140 px at app
                        // density 3.0 with system density 2.75 gives 140 * 2.75 / 3.0 = 128.33,
                        // rounded to 128.
                        navBarHeight = if (defaultHeight >= currentHeight) {
                            defaultHeight
                        } else {
                            val scaled = currentHeight * Resources.getSystem().displayMetrics.density / context.resources.displayMetrics.density
                            (if (scaled >= 0f) scaled + 0.5f else scaled - 0.5f).toInt()
                        }
                    }
                } catch (e: Resources.NotFoundException) {
                    // 找不到导航栏尺寸时按 0 计算
                }
            }
            navBarHeight + statusBarHeight
        } else {
            getStatusBarHeight(context)
        }
        return totalHeight - topOffset
    }

    /**
     * Cubic ease-in-out from 0 to changeInValue, with time measured in half-durations: the first
     * half follows c/2 * t^3 and the second half ((t-2)^3 + 2) * c/2. With duration 1 and change
     * 100, time 0.25 gives 6.25, 0.5 gives 50, 0.75 gives 93.75 and 1 gives 100. Times past the
     * duration keep rising, so time 2 gives 500, and a zero duration produces infinity or NaN.
     */
    fun easeInOutCubic(currentTime: Float, changeInValue: Float, duration: Float): Float {
        var tVal = currentTime / (duration / 2f)
        if (tVal < 1f) {
            return changeInValue / 2f * tVal * tVal * tVal + 0f
        }
        tVal -= 2f
        return (tVal * tVal * tVal + 2f) * (changeInValue / 2f) + 0f
    }

    /**
     * First looks for a visible direct child of the decor view whose resource entry name is
     * navigationBarBackground, stopping at the first match. When one is found, the global setting
     * navigationbar_hide_bar_enabled decides on devices whose lowercased brand or manufacturer
     * contains RomBrands.names[0] and whose API is below 29. Otherwise, or if reading that setting
     * fails, the HIDE_NAVIGATION bit of the system UI visibility decides. Non-Activity contexts,
     * and activities without that view, return false.
     */
    fun hasNavigationBar(context: Context): Boolean {
        // 检查是否为 Activity 类型，若不是则直接返回 false
        if (context !is Activity) {
            return false
        }

        val activity: Activity = context
        // 获取当前窗口的根布局（DecorView）
        val decorView = activity.window.decorView as ViewGroup
        var hasBar = false
        val childCount = decorView.childCount

        // 遍历根布局下的所有子组件，查找导航栏的背景视图
        for (i in 0 until childCount) {
            val child = decorView.getChildAt(i)
            // Children without an id (View.NO_ID) have no resource name and are skipped before the
            // lookup.
            if (child.id == -1) continue

            var resourceName = ""
            try {
                resourceName = activity.resources.getResourceEntryName(child.id)
            } catch (ignored: Exception) {
                // 忽略无法获取资源名称的异常
            }

            // 如果 ID 名称正好是 "navigationBarBackground"，并且视图处于可见状态
            if ("navigationBarBackground" == resourceName && child.visibility == View.VISIBLE) {
                hasBar = true
                break
            }
        }

        // 如果已经证实视图存在，则执行后续的机型兼容检查
        if (hasBar) {
            // 安全获取设备品牌
            val brand = try {
                val rawBrand = Build.BRAND
                if (!TextUtils.isEmpty(rawBrand)) rawBrand.lowercase(Locale.getDefault()) else "unknown"
            } catch (e: Throwable) {
                "unknown"
            }

            // 安全获取设备制造商
            val manufacturer = try {
                val rawManufacturer = Build.MANUFACTURER
                if (!TextUtils.isEmpty(rawManufacturer)) rawManufacturer.lowercase(Locale.getDefault()) else "unknown"
            } catch (e: Throwable) {
                "unknown"
            }

            // 针对特定品牌及 Android 10 以下机型，读取 Settings.Global 配置
            if ((brand.contains(RomBrands.names[0]) || manufacturer.contains(RomBrands.names[0])) && Build.VERSION.SDK_INT < 29) {
                // Settings.Global.getInt without a default throws SettingNotFoundException when
                // the key is absent. That lands in the catch and falls through to the UI
                // visibility check.
                try {
                    // 检查隐藏导航栏的全局开关配置
                    val hideBarFlag = Settings.Global.getInt(activity.contentResolver, "navigationbar_hide_bar_enabled")
                    // 开关值为 0 表示导航栏显示
                    return (hideBarFlag == 0)
                } catch (e: Exception) {
                    // 读取配置异常时走通用兜底逻辑
                }
            }

            // 通用 UI 可见性标识检查：
            // SystemUiVisibility 中 HIDE_NAVIGATION (2) 不为 0 时，说明导航栏当前被隐藏
            val uiVisibility = decorView.systemUiVisibility
            hasBar = (uiVisibility and 2) == 0
        }

        return hasBar
    }

    /**
     * On API 28 and above the signing certificates supply the provider signatures.
     * Returns the font request for the system emoji font provider (emoji2's
     * FontRequestEmojiCompatConfig takes it; emoji2 itself is not on the class path).
     */
    fun createEmojiConfig(context: Context): ConverterManager? {
        val packageManager = context.packageManager
        androidx.core.util.Preconditions.checkNotNull(
            packageManager,
            "Package manager required to locate emoji font provider"
        )
        val query = Intent("androidx.content.action.LOAD_EMOJI_FONT")
        val resolveInfoList = packageManager
            .queryIntentContentProviders(query, 0)
        var providerInfo: android.content.pm.ProviderInfo? = null
        // Takes the first resolved provider whose application flags have bit 0x1 set; providers
        // without it are passed over. With no match the method returns null without building a
        // request.
        for (info in resolveInfoList) {
            val candidate = info.providerInfo
            if (candidate != null) {
                val appInfo = candidate.applicationInfo
                if (appInfo != null && (appInfo.flags and 0x00000001) == 0x00000001) {
                    providerInfo = candidate
                    break
                }
            }
        }
        var converterManager: ConverterManager? = null
        if (providerInfo != null) {
            try {
                val authority = providerInfo.authority
                val pkgName = providerInfo.packageName
                // Only NameNotFoundException is caught. The !! reads throw NullPointerException
                // out of the method if the package info carries no signing data.
                val sigSet: Array<out android.content.pm.Signature> = if (android.os.Build.VERSION.SDK_INT >= 28) {
                    packageManager.getPackageInfo(pkgName, android.content.pm.PackageManager.GET_SIGNING_CERTIFICATES).signingInfo!!.apkContentsSigners!!
                } else {
                    @Suppress("DEPRECATION")
                    packageManager.getPackageInfo(pkgName, android.content.pm.PackageManager.GET_SIGNATURES).signatures!!
                }
                val sigList = ArrayList<ByteArray>()
                for (sig in sigSet) {
                    sigList.add(sig.toByteArray())
                }
                val signatures = sigList
                // The certificate list is wrapped in a one-element outer list, FontRequest's
                // list-of-certificate-sets form, so all signers of the provider form a single set.
                converterManager = ConverterManager(
                    authority, pkgName, "emojicompat-emoji-font",
                    Collections.singletonList<List<ByteArray>>(signatures)
                )
            } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
                // Logs the missing package through Log.wtf; the method then returns null.
                Log.wtf("emoji2.text.DefaultEmojiConfig", e)
            }
        }
        return converterManager
    }

    /**
     * Always throws, wrapping the reflective exception. It is declared to return Unit, so callers
     * depend on the throw rather than on the return type.
     */
    fun throwModuleInstantiationError(clazz: Class<*>, ex: ReflectiveOperationException) {
        throw RuntimeException("Unable to instantiate GlideModule implementation for $clazz", ex)
    }

    /**
     * Resolves the framework status_bar_height dimension the same way getUsableHeight resolves the
     * navigation bar. If that lookup throws, the system value is read again directly. When the
     * identifier is missing or the height ends up 0, it falls back to dpToPx(context, 26f); at
     * density 2.625 that is 26 * 2.625 + 0.5 = 68.75, truncated to 68.
     */
    fun getStatusBarHeight(context: Context): Int {
        val systemResources = Resources.getSystem()
        val resourceId = systemResources.getIdentifier("status_bar_height", "dimen", "android")

        var height = 0
        if (resourceId > 0) {
            try {
                val appDimension = context.resources.getDimensionPixelSize(resourceId)
                val sysDimension = systemResources.getDimensionPixelSize(resourceId)

                height = if (sysDimension >= appDimension) {
                    sysDimension
                } else {
                    val scaled = appDimension * systemResources.displayMetrics.density / context.resources.displayMetrics.density
                    (if (scaled >= 0f) scaled + 0.5f else scaled - 0.5f).toInt()
                }
            } catch (e: Exception) {
                // Looks up the identifier again instead of reusing resourceId; an exception thrown
                // here is not caught and leaves the method.
                height = Resources.getSystem().getDimensionPixelSize(
                    Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")
                )
            }
        }

        return if (height == 0) {
            dpToPx(context, 26f)
        } else {
            height
        }
    }

    /**
     * Maps twelve keys onto seven labels, several of them shared. For example, "卯" and "酉" both
     * give "文曲", while "午" and "子" each have their own label. Any other key gives an empty string.
     */
    @JvmStatic
    fun lookupLabel(key: String): String {
        when (key) {
            "丑", "亥" -> return "巨门"
            "午" -> return "破军"
            "卯", "酉" -> return "文曲"
            "子" -> return "贪狼"
            "寅", "戌" -> return "存禄"
            "巳", "未" -> return "武曲"
            "申", "辰" -> return "廉贞"
            else -> return ""
        }
    }

    /**
     * Maps twelve keys onto six labels, two keys per label; for example "午" and "子" both give
     * "火星". Any other key gives an empty string.
     */
    @JvmStatic
    fun lookupCategory(key: String): String {
        when (key) {
            "丑", "未" -> return "天相"
            "亥", "巳" -> return "天机"
            "午", "子" -> return "火星"
            "卯", "酉" -> return "天同"
            "寅", "申" -> return "天梁"
            "戌", "辰" -> return "文昌"
            else -> return ""
        }
    }

}
