/*
 * Implements a second set of type-selected callbacks and colour helpers that pair with
 * MultiAdHandler's lists. Its d builds a hue/saturation/lightness list bounded by 360, 100 and
 * 100, and j converts such a list back to a packed colour through HSV. k supplies the red or blue
 * channel for the entries MultiAdHandler.d creates. The companion object adds standalone helpers
 * for request rebuilding, HSV-to-HSL conversion, file replacement, buffer-backed paths and header
 * filtering, and most other overrides return fixed values or do nothing.
 */
package engine.app.adshandler

import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.text.TextUtils
import androidx.camera.core.ImageCaptureException
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdVideoPlaybackListener
import com.google.common.util.concurrent.ListenableFuture
import engine.app.listener.OnCacheFullAdLoaded
import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import okhttp3.L_2
import okhttp3.M_2
import okio.w_2
import org.json.JSONObject
import x.V_2
import x.x_2

class SkuDetailsHandler(val type: Int) : c3.c_2, AppLovinAdVideoPlaybackListener,
    f.b, k2.a_2, l2.a_2,
    OnCacheFullAdLoaded, v0.d_2, w1.e_2, x.o_2, m.a_2, P1.a_2 {

    /**
     * Always runs with type 5. The JSON fields are read and then discarded; missing keys give ""
     * or 0 from the opt methods instead of throwing.
     */
    constructor(jsonObject: JSONObject) : this(5) {
         jsonObject .optString("billingPeriod");
        jsonObject .optString("priceCurrencyCode");
        jsonObject.optString("formattedPrice");
        jsonObject.optLong("priceAmountMicros");
        jsonObject .optInt("recurrenceMode");
        jsonObject .optInt("billingCycleCount");

    }

    companion object {
        @JvmField
        var defaultInstance: SkuDetailsHandler? = null

        @JvmStatic
        fun stripRequestBody(request: M_2?): M_2? {
            var result = request
            if (result?.i != null) {
                val builder: L_2 = result.s()
                builder.g = null
                result = builder.a()
            }
            return result
        }

        @JvmStatic
        fun hsvToHsl(handler: SkuDetailsHandler, color: Int): FloatArray {
            val hsv = FloatArray(3)
            Color.colorToHSV(color, hsv)
            val h = hsv.get(0)
            val sHsv = hsv.get(1)
            val v = hsv.get(2)
            val doubleL = (2f - sHsv) * v
            // Black and white have no saturation; their divisor is 0.
            val divisor = if (doubleL < 1f) doubleL else 2f - doubleL
            val sHsl = if (divisor == 0f) 0f else sHsv * v / divisor
            val l = doubleL / 2f
            return floatArrayOf(h, sHsl, l)
        }

        @JvmStatic
        @Throws(ImageCaptureException::class)
        fun overwriteFile(tempFile: File, originalFile: File): Uri {
            // The return of delete() is ignored, so a file that could not be deleted shows up as a
            // failed rename. If the rename fails, originalFile may already be gone while tempFile
            // remains.
            if (originalFile.exists()) {
                originalFile.delete()
            }
            if (!tempFile.renameTo(originalFile)) {
                throw ImageCaptureException(
                    "Failed to overwrite the file: " + originalFile.absolutePath,
                    null
                )
            }
            return Uri.fromFile(originalFile)
        }

        @JvmStatic
        fun encodeStringToBuffer(
            string: String,

            isReadOnly: Boolean
        ): w_2 {

            /* Encode string into buffer. */
            val data = okio.h_2()
                data.f0(string)
            return  okio.internal.c_2.d(data, isReadOnly);

        }

        @JvmStatic
        fun isNotHopByHopHeader(name: String): Boolean {
            // Returns true only when every l_2.A comparison of name with the eight listed header
            // names, each called with true as the third argument, is false.
            return (!kotlin.text.l_2.A("Connection", name, true) &&
                    !kotlin.text.l_2.A("Keep-Alive", name, true) &&
                    !kotlin.text.l_2.A("Proxy-Authenticate", name, true) &&
                    !kotlin.text.l_2.A("Proxy-Authorization", name, true) &&
                    !kotlin.text.l_2.A("TE", name, true) &&
                    !kotlin.text.l_2.A("Trailers", name, true) &&
                    !kotlin.text.l_2.A("Transfer-Encoding", name, true) &&
                    !kotlin.text.l_2.A("Upgrade", name, true));
        }
    }

    override fun a(message: String?, i: Int) {
        println("response INApp reporting Failed  $message");
    }

    override fun a(o: Any?, i: Int) {
        println("response INApp reporting ok $o")
    }

    override fun apply_2(o: Any?): Any? {
        return o;
    }

    override fun b(list: List<*>, captureMode: Int, flashMode: Int): ListenableFuture<*>? {
        return y.f_2.c(Collections.emptyList<Any>())
    }

    override fun c(): Rect? {
        return Rect();
    }

    /**
     * The bounds 360, 100 and 100 are the same ones j expects: hue in degrees, then saturation and
     * lightness as percentages.
     */
    override fun d(): ArrayList<k2.b> {
       val k = arrayListOf<k2.b>()

        k.add(
            k2.b(
                2132017360,
                360,
                g1.b(this, 12)
            )
        )

        k.add(
            k2.b(
                2132017364,
                100,
                R0.g(this, 13)
            )
        )
        k.add(
            k2.b(
                2132017361,
                100,
                b3.a_2(this, 15)
            )
        )
        return k;
    }

    override fun e(value: Int) {

    }

    override fun f(enabled: Boolean): ListenableFuture<*>? {
          return y.f_2.c(null)
    }

    override fun g(preference: Preference?): CharSequence? {
        val text: Preference = preference as EditTextPreference
        val summary: String?
        if (TextUtils.isEmpty(null)) {
            summary = text.c.getString(2132017768)
        } else {
            summary = null
        }
        return summary
    }

    override fun h(): Any?{
        return try {
            // SHA-256 is a digest every Java platform must provide. The checked exception is
            // rethrown as an unchecked RuntimeException.
            y1.h_2(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    override fun i(): x_2? {
        return null
    }

    /**
     * Converts HSL to HSV with delta = S * min(L, 1 - L), V = L + delta and S_hsv = 2 * delta / V.
     * For example, 0, 100 and 50 give delta 0.5, V 1 and S_hsv 1, which is red. At least three
     * entries are required.
     */
    override fun j(list: ArrayList<k2.b>): Int {
        val hsl = floatArrayOf(
            list[0].d.toFloat(),
            (list[1].d.toFloat() / 100.0f),
            (list[2].d.toFloat() / 100.0f)
        )
        val h = hsl.get(0)
        val sHsl = hsl.get(1)
        val l = hsl.get(2)
        var delta = sHsl * (if (l < 0.5) l else 1.0f - l)
        // A zero delta is replaced by 0.001 so V is never 0 and the division below cannot divide
        // by zero.
        if (delta == 0.0f) {
            delta = 0.001f
        }
        val v = l + delta
        val sHsv = 2.0f * delta / v
        return Color.HSVToColor(floatArrayOf(h, sHsv, v))
    }

    /**
     * Types 7 and 10 extract red. Type 8 and every other type extract blue.
     */
    override fun k(i: Int): Int {
        when (type) {
            7 -> return Color.red(i)
            8 -> return Color.blue(i)
            10 -> return Color.red(i)
        }

        return Color.blue(i)
    }

    override fun l() {
    }

    override fun m(value: x_2) {

    }

    override fun n(
        bs: ByteArray,
        o: Any?,
        digest: MessageDigest
    ) {
    }

    override fun onCacheFullAd() {

    }

    override fun onCacheFullAdFailed() {

    }

    override fun a(value: V_2) {

    }

    override fun videoPlaybackBegan(ad: AppLovinAd?) {

    }

    override fun videoPlaybackEnded(ad: AppLovinAd?, percentViewed: Double, fullyWatched: Boolean) {
        println("AppLovinAdsProvider.videoPlaybackEnded $fullyWatched");
    }

}
