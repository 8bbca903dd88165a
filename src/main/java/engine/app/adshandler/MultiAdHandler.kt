/*
 * Implements many unrelated callback interfaces in one class, and the integer type passed to the
 * constructor picks which branch each type-dependent override takes. The overrides d, j and k work
 * as a set: d builds a list of k2.b entries, each pairing a number, an upper bound and a handler
 * whose k picks one colour channel, and j turns the d values of such a list back into a packed
 * colour. apply_2 either unwraps a zzhe (type 6) or turns a captured camera image into a D.c_2
 * packet, rotating its crop and transform by the EXIF orientation when needed. The companion
 * object holds stateless helpers for text deletion, Base64 and hex decoding, byte strings, paths
 * and HTTP, plus a lazily created shared instance.
 */
package engine.app.adshandler

import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.util.Size
import android.view.inputmethod.InputConnection
import androidx.camera.core.A_2
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.impl.CameraCaptureMetaData
import androidx.emoji2.text.v_2
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.google.android.datatransport.Transformer
import com.google.android.gms.internal.play_billing.zzhe
import engine.app.serviceprovider.AdsManager
import engine.app.serviceprovider.NativeAdHelper
import engine.app.serviceprovider.NativeAdHelper2
import engine.app.serviceprovider.ServiceEvent
import engine.app.serviceprovider.ServiceProvider
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.Buffer
import java.nio.ByteBuffer
import okio.ByteString
import okio.w_2
import x.d0_2

class MultiAdHandler(val type: Int) : c3.c_2, AppLovinAdClickListener, MediaViewListener,
    Transformer<Any?, Any?>, k2.a_2, l2.a_2,
    v0.d_2, x.l_2, y1.a_2 {

    /**
     * Always runs with type 15. The looked-up s.g service is cast and then dropped, so the cast
     * only checks its type: a service of another class throws ClassCastException here.
     */
    constructor(serviceProvider: ServiceProvider) : this(15) {
        serviceProvider.findService(s.g::class.java) as s.g?
    }

    /**
     * For type 6, delegates to zzhe.zzc. Every other type treats the input as a w.e_2 and returns
     * a D.c_2 packet built from its image (input.b) and processing info (input.a).
     */
    override fun apply_2(o: Any?): Any? {
        return when (type) {
            6 -> (o as zzhe).zzc()
            else -> {
                val input = o as w.e_2
                val image: A_2 = input.b

                // Only images of format 256, the JPEG case named in the messages below, have their
                // metadata parsed. Every other format gets null.
                val imageProperties: androidx.camera.core.impl.utils.g? = if (image.format == 256) {
                    try {
                        // get() advances the buffer position, so the plane buffer is rewound
                        // before it is read and again after. Anything that reads the same plane
                        // later then starts at 0. The array is sized by capacity, so the whole
                        // backing buffer is copied.
                        val buffer: ByteBuffer = image.e()[0].h()
                        (buffer as Buffer).rewind()
                        val bytes = ByteArray(buffer.capacity())
                        buffer.get(bytes)
                        val stream = ByteArrayInputStream(bytes)
                        val data = androidx.camera.core.impl.utils.g(l0.g(stream))
                        (image.e()[0].h() as Buffer).rewind()
                        data
                    } catch (e: IOException) {
                        // Read failures are rethrown as ImageCaptureException so callers handle
                        // only one capture error type.
                        throw ImageCaptureException("Failed to extract EXIF data.", e)
                    }
                } else {
                    null
                }

                // The EXIF rotation is only applied when A.c_2 is not present
                val applyExifRotation = A.b.a.e(A.c_2::class.java) == null
                val processingInfo: w.j_2 = input.a
                val packet: D.c_2
                if (applyExifRotation && image.format == 256) {
                    com.bumptech.glide.b.h(imageProperties, "JPEG image must have exif.")
                    val sourceSize = Size(image.width, image.height)
                    // The rotation still needed is the requested rotation minus the one the EXIF
                    // already records. For example, a request of 90 with EXIF 90 gives 0, and a
                    // request of 0 with EXIF 90 gives -90, which the modulo below turns into 270.
                    val rotation = processingInfo.c - imageProperties!!.b()
                    // The width and height are switched when the image turns by +/- 90 degrees
                    val targetSize: Size = if (androidx.camera.core.impl.utils.q_2.c((rotation % 360 + 360) % 360)) {
                        Size(sourceSize.height, sourceSize.width)
                    } else {
                        sourceSize
                    }
                    // Maps the full source frame onto the possibly swapped target frame. The same
                    // matrix then moves the crop rect and the sensor transform into the rotated
                    // space.
                    val matrix: Matrix = androidx.camera.core.impl.utils.q_2.a(
                        rotation, false,
                        RectF(
                            0f, 0f, sourceSize.width.toFloat(),
                            sourceSize.height.toFloat()
                        ),
                        RectF(
                            0f, 0f, targetSize.width
                                .toFloat(), targetSize.height.toFloat()
                        )
                    )
                    // Rotation can flip the edges of the mapped rect, so sort() restores
                    // left<=right and top<=bottom before rounding to whole pixels.
                    val cropRect = RectF(processingInfo.b)
                    matrix.mapRect(cropRect)
                    cropRect.sort()
                    val outputRect = Rect()
                    cropRect.round(outputRect)
                    // The packet's rotation comes from the EXIF value here, while the else branch
                    // passes processingInfo.c through unchanged.
                    val rotationDegrees: Int = imageProperties.b()
                    val sensorToBufferTransform = Matrix(
                        processingInfo.e
                    )
                    // postConcat applies the rotation after the existing sensor-to-buffer mapping,
                    // so points go sensor to buffer to rotated buffer.
                    sensorToBufferTransform.postConcat(matrix)
                    // Throws ClassCastException unless the image's y() result is a z.b.
                    val captureResult: x.l_2 = (image.y() as z.b).a
                    packet = D.c_2(
                        image,
                        imageProperties,
                        image.format,
                        targetSize,
                        outputRect,
                        rotationDegrees,
                        sensorToBufferTransform,
                        captureResult
                    )
                } else {
                    // No rotation is applied here. The output size is the buffer size, and the
                    // crop, rotation and transform pass through as given.
                    val rect = processingInfo.b
                    val captureResult: x.l_2 = (image.y() as z.b).a
                    val outputSize = Size(image.width, image.height)
                    // A JPEG still needs parsed EXIF on this path, even though nothing is rotated.
                    if (image.format == 256) {
                        com.bumptech.glide.b.h(imageProperties, "JPEG image must have Exif.")
                    }
                    packet = D.c_2(
                        image,
                        imageProperties,
                        image.format,
                        outputSize,
                        rect,
                        processingInfo.c,
                        processingInfo.e,
                        captureResult
                    )
                }
                packet
            }
        }
    }

    override fun a(): d0_2? {
        return d0_2.b
    }

    override fun c(): Long {
        return -1;
    }

    /**
     * The list's bounds and handlers determine how j decodes it. Each handler's k, for the type
     * given here, names the channel that entry holds.
     */
    override fun d(): ArrayList<k2.b> {
        when(type){
             9 -> {
                 // The four entries line up with Color.argb in j. MultiAdHandler(7) gives alpha,
                 // SkuDetailsHandler(7) red, MultiAdHandler(8) green and SkuDetailsHandler(8)
                 // blue, each bounded by 255.
                 var k = arrayListOf<k2.b>()
                 k.add(
                     k2.b(
                         2132017355,
                         255,
                         MultiAdHandler(7)
                     )
                 )
                  k.add(
                     k2.b(
                         2132017363,
                         255,
                         SkuDetailsHandler(7)
                     )
                 )
                 k.add(
                     k2.b(
                         2132017359,
                         255,
                         MultiAdHandler(8)
                     )
                 )
                 k.add(
                     k2.b(
                         2132017357, 255,
                         SkuDetailsHandler(8)
                     )
                 )
                 return k
             }
            10 -> {
                // Bounds 360, 100 and 100 match j's type-10 branch, which reads the first entry as
                // hue in degrees and the other two as percentages divided by 100.
                var m = arrayListOf<k2.b>()
                m.add(
                    k2.b(
                        2132017360,
                        360,
                        NativeAdHelper(this, 15)
                    )
                )
                 m.add(
                    k2.b(
                        2132017364,
                        100,
                        NativeAdHelper2(this)
                    )
                )
                m.add(
                    k2.b(
                        2132017365,
                        100,
                        AdsManager(this, 14)
                    )
                )

                return m

            }
            else ->{
                // Three 255-bounded entries for Color.rgb. SkuDetailsHandler(10) gives red,
                // MultiAdHandler(11) green (k's else branch) and SkuDetailsHandler(11) blue.
                var k = arrayListOf<k2.b>()
                k.add(
                    k2.b(
                        2132017363,
                        255,
                        SkuDetailsHandler(10)
                    )
                )
                k.add(
                    k2.b(
                        2132017359,
                        255,
                        MultiAdHandler(11)
                    )
                )
                k.add(
                    k2.b(
                        2132017357,
                        255,
                        SkuDetailsHandler(11)
                    )
                )
                return k
            }

        }


    }

    override fun e(): CameraCaptureMetaData.AwbState {
        return CameraCaptureMetaData.AwbState.UNKNOWN
    }

    override fun f(): CameraCaptureMetaData.FlashState {
       return CameraCaptureMetaData.FlashState.UNKNOWN
    }

    /**
     * Works as a summary provider. The cast throws unless the preference is a ListPreference.
     * TextUtils.isEmpty is true for both null and empty text, and in either case the string
     * resource 2132017768 from listPref.c is shown instead.
     */
    override fun g(preference: Preference?): CharSequence? {
        val listPref = preference as ListPreference
        return if (TextUtils.isEmpty(listPref.j())) listPref.c.getString(2132017768) else listPref.j()
    }

    override fun h(): CameraCaptureMetaData.AeState {
        return CameraCaptureMetaData.AeState.UNKNOWN
    }

    override fun i(key: w1.d_2, event: ServiceEvent) {

    }

    /**
     * Reads the d field of each entry in list order, so the list must have at least four entries
     * for type 9 and three otherwise, or an IndexOutOfBoundsException is thrown. For example, type
     * 10 with 120, 100 and 50 gives HSV (120, 1.0, 0.5), and type 9 with 255, 255, 0 and 0 gives
     * opaque red.
     */
    override fun j(list: ArrayList<k2.b>): Int {


        when(type){
             9 -> return Color.argb(
                list[0].d,
                list[1].d,
                list[2].d, list[3].d
            )
            10 -> return Color.HSVToColor(
                floatArrayOf(
                    list[0].d.toFloat(),
                    (list[1].d.toFloat() / 100.0f),
                    (list[2].d.toFloat() / 100.0f)
                )
            )
            else -> return Color.rgb(
                list[0].d,
                list[1].d,
                list[2].d
            )


        }
    }

    /**
     * Type 7 extracts alpha from a packed colour. Type 8 and every other type extract green.
     */
    override fun k(i: Int): Int {
        when (type) {
            7 -> return Color.alpha(i)
            8 -> return Color.green(i)
            else -> return Color.green(i)
        }

    }

    override fun l(key: w1.d_2): File? {
    return null
    }

    override fun n(): CameraCaptureMetaData.AfState {
        return CameraCaptureMetaData.AfState.UNKNOWN
    }

    override fun onComplete(view: MediaView?) {

    }

    override fun onEnterFullscreen(view: MediaView?) {
    }

    override fun onExitFullscreen(view: MediaView?) {
    }

    override fun onFullscreenBackground(view: MediaView?) {
    }

    override fun onFullscreenForeground(view: MediaView?) {
    }

    override fun onPause(view: MediaView?) {
    }

    override fun onPlay(view: MediaView?) {
    }

    override fun onVolumeChange(view: MediaView?, volume: Float) {
    }

    override fun a(message: String?, i: Int) {
        // Failure and success callbacks only log through println and keep no state.
        println("response INApp Failed  $message");
    }

    override fun a(o: Any?, i: Int) {
        println("response INApp ok $o")
    }

    override fun adClicked(ad: AppLovinAd?) {
        println("AppLovinAdsProvider.adClicked");

    }

    companion object {
        @JvmField
        var defaultInstance: MultiAdHandler? = null

        @JvmField
        var cachedInstance: MultiAdHandler? = null

        @JvmStatic
        fun isNotClassFile(path: w_2): Boolean {
            var name: ByteString = path.c
            var lastSlash = ByteString.k(name, okio.internal.c_2.a)
            if (lastSlash == -1) {
                lastSlash = ByteString.k(name, okio.internal.c_2.b_3)
            }
            if (lastSlash != -1) {
                name = ByteString.o(name, lastSlash + 1, 0, 2)
            } else if (path.d() != null && name.d() == 2) {
                name = ByteString.f
            }
            return !kotlin.text.l_2.z(name.q(), ".class", true)
        }

        @JvmStatic
        fun getInstance(): MultiAdHandler? {
            if (cachedInstance == null) {
                // Double-checked lazy creation of the shared instance.
                synchronized(
                    AHandler::class.java
                ) {
                    if (cachedInstance == null) {
                        cachedInstance =
                            MultiAdHandler(22)
                    }
                }
            }
            return cachedInstance
        }

        @JvmStatic
        fun deleteSurroundingText(
            connection: InputConnection?,
            editable: Editable?, beforeLength: Int,
            afterLength: Int, inCodePoints: Boolean
        ): Boolean {
            var deleted = false
            if (editable == null || connection == null || beforeLength < 0 || afterLength < 0) {
                return deleted
            }
            var start = Selection.getSelectionStart(editable)
            var end = Selection.getSelectionEnd(editable)
            if (start == -1 || end == -1) {
                return deleted
            }
            if (start != end) {
                return deleted
            }

            // Find the edges of the span of text to be deleted, in code units. A broken
            // surrogate pair marks the edge as -1.
            if (inCodePoints) {
                // Count backward over beforeLength code points
                var numCodePoints = Math.max(beforeLength, 0)
                // A cursor outside 0..length marks the start as invalid before any scanning.
                val startLength = editable.length
                if (start < 0 || startLength < start || numCodePoints < 0) {
                    start = -1
                } else {
                    var awaitingHigh = false
                    while (numCodePoints != 0) {
                        // Walks left one code unit at a time. Running off the start while a high
                        // surrogate is still owed means a half pair (-1). Otherwise the start is
                        // clamped to 0, which deletes fewer code points than asked. For example,
                        // in "ab" plus one emoji plus "c", with the cursor at 4 and beforeLength
                        // 1, the start passes the low surrogate at 3 and the high surrogate at 2
                        // and ends at 2.
                        start--
                        if (start < 0) {
                            start = if (awaitingHigh) -1 else 0
                            break
                        }
                        val ch = editable[start]
                        if (awaitingHigh) {
                            if (!Character.isHighSurrogate(ch)) {
                                start = -1
                                break
                            }
                            numCodePoints--
                            awaitingHigh = false
                        } else if (!Character.isSurrogate(ch)) {
                            numCodePoints--
                        } else if (Character.isHighSurrogate(ch)) {
                            start = -1
                            break
                        } else {
                            awaitingHigh = true
                        }
                    }
                }

                // Count forward over afterLength code points
                numCodePoints = Math.max(afterLength, 0)
                val endLength = editable.length
                if (end < 0 || endLength < end || numCodePoints < 0) {
                    end = -1
                } else {
                    var awaitingLow = false
                    while (numCodePoints != 0) {
                        // Reaching the end stops the count early. This is only an error when a
                        // high surrogate has just been passed without its low half.
                        if (end >= endLength) {
                            if (awaitingLow) {
                                end = -1
                            }
                            break
                        }
                        val ch = editable[end]
                        if (awaitingLow) {
                            if (!Character.isLowSurrogate(ch)) {
                                end = -1
                                break
                            }
                            numCodePoints--
                            end++
                            awaitingLow = false
                        } else if (!Character.isSurrogate(ch)) {
                            numCodePoints--
                            end++
                        } else if (Character.isLowSurrogate(ch)) {
                            end = -1
                            break
                        } else {
                            // A high surrogate counts only together with the low surrogate that
                            // must come next.
                            end++
                            awaitingLow = true
                        }
                    }
                }
                // Any broken pair at either edge cancels the whole deletion.
                if (start == -1 || end == -1) {
                    return deleted
                }
            } else {
                // Use code units
                start = Math.max(start - beforeLength, 0)
                end = Math.min(end + afterLength, editable.length)
            }

            // Only deletes when spans are touched, widening the range over them
            val compositions = editable.getSpans(
                start, end, v_2::class.java
            )
            // Each v_2 span overlapping the range pushes start and end out to that span's own
            // edges, so a span is deleted whole, never in part. With no such span nothing is
            // removed and false is returned.
            if (compositions != null && compositions.isNotEmpty()) {
                for (composition in compositions) {
                    val cStart: Int = editable.getSpanStart(composition)
                    val cEnd: Int = editable.getSpanEnd(composition)
                    start = Math.min(cStart, start)
                    end = Math.max(cEnd, end)
                }
                val deleteStart = Math.max(start, 0)
                val deleteEnd = Math.min(end, editable.length)
                // The batch edit groups the deletion into one change for the connection.
                connection.beginBatchEdit()
                editable.delete(deleteStart, deleteEnd)
                connection.endBatchEdit()
                deleted = true
            }
            return deleted
        }

        @JvmStatic
        fun decodeBase64(s: String): ByteString? {
            // Handle lenient parsing.
            var limit: Int = s.length
            while (limit > 0) {
                val c = s.get(limit - 1)
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break
                }
                limit--
            }

            // limit*6/8 is an upper bound on output bytes. It is too large only when whitespace
            // sits inside the text, and then the result is copied down to size at the end.
            val out = ByteArray(((limit * 6L / 8L).toInt()))
            var outCount = 0
            var inCount = 0
            var word = 0
            var pos = 0
            while (pos < limit) {
                val c: Char = s.get(pos)
                val bits: Int
                if (c >= 'A' && c <= 'Z') {
                    bits = c.code - 'A'.code
                } else if (c >= 'a' && c <= 'z') {
                    bits = c.code - 'a'.code + 26
                } else if (c >= '0' && c <= '9') {
                    bits = c.code - '0'.code + 52
                } else if (c == '+' || c == '-') {
                    bits = 62
                } else if (c == '/' || c == '_') {
                    bits = 63
                } else if (c == '\n' || c == '\r' || c == ' ' || c == '\t') {
                    pos++
                    continue
                } else {
                    return null
                }

                // Append this char's 6 bits to the word.
                word = word shl 6 or bits

                // For every 4 chars of input, we accumulate 24 bits of output. Emit 3 bytes.
                inCount++
                if (inCount % 4 == 0) {
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                    out[outCount++] = word.toByte()
                }
                pos++
            }

            // Example: "TWE=" trims to 3 chars with values 19, 22 and 4. Case 3 shifts word to
            // 5071104 and emits 77 and 97, that is "Ma", filling the 2-byte array exactly.
            val lastWordChars = inCount % 4
            when (lastWordChars) {
                // We read 1 char followed by "===". But 6 bits is a truncated byte! Fail.
                1 -> return null
                // We read 2 char followed by "==". Emit 1 byte with 8 of those 12 bits.
                2 -> out[outCount++] = (word shl 12 shr 16).toByte()
                3 -> {
                    // We read 3 char followed by "=". Emit 2 bytes for 16 of those 18 bits.
                    word = word shl 6
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                }
                else -> {}
            }

            // If we sized our out array perfectly, we're done.
            if (outCount == out.size) return ByteString(out)

            // Copy the decoded bytes to a new, right-sized array.
            val prefix = out.copyOf(outCount)
            return ByteString(prefix)
        }

        @JvmStatic
        fun decodeHex(hex: String): ByteString {
            require(hex.length % 2 == 0) { "Unexpected hex string: $hex" }

            val result = ByteArray(hex.length / 2)
            for (i in result.indices) {
                val d1 = okio.internal.b.a(hex[i * 2]) shl 4
                val d2 = okio.internal.b.a(hex[i * 2 + 1])
                result[i] = (d2 + d1).toByte()
            }
            return ByteString(result)
        }

        @JvmStatic
        fun encodeUtf8(text: String): ByteString {
            val bytes =
                text.toByteArray(kotlin.text.a_2.a)
            val byteString = ByteString(bytes)
            byteString.e = text
            return byteString
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openHttpConnection(urlString: String): g1.a_2 {
            // Non-HTTP URLs fail the cast with ClassCastException. connect() opens the connection
            // right away, so network and malformed-URL errors surface here as IOException rather
            // than at first read.
            val connection = URL(urlString).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connect()
            return g1.a_2(connection)
        }

        @JvmStatic
        fun toByteString(bs: ByteArray): ByteString {
            val length = bs.size
            // Passes the array size and the range 0..size to V0.a_2.f, then wraps the j_2.q result
            // for that range in a new ByteString.
            V0.a_2.f(bs.size.toLong(), 0L, length.toLong())
            return ByteString(kotlin.collections.j_2.q(0, bs, length))
        }

        @JvmStatic
        fun resolvePath(path: w_2, base: w_2): w_2 {
            val prefix = base.c.q()
            val basePath = okio.internal.d_2.e
            val normalizedPath = kotlin.text.e_2.T(path.c.q(), prefix).replace('\\', '/')

            return basePath.c(normalizedPath);
        }
    }
}
