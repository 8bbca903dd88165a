/*
 * Holds several unrelated helpers and interface callbacks in one class. The companion loads a
 * rectangle banner ad by dispatching on a provider id from a shared provider list, finds
 * public-suffix entries by binary search over a newline-separated byte buffer, and encodes
 * protocol lists. Instance methods turn work-info records into work objects, write a GIF's raw
 * bytes to a file, give an asset's byte range to a media retriever, and read item state. The
 * constructor's type value only changes behaviour in clearList, where 7 leaves the list untouched,
 * and several interface callbacks have empty bodies.
 */
package app.ads.helper

import lifecycle.StartListener

import records.WorkInfoRecord

import ads.AdListener2
import ads.AdsCallback

import android.app.Activity
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.res.AssetFileDescriptor
import android.media.MediaMetadataRetriever
import android.util.Log

import androidx.customview.widget.c_2
import androidx.profileinstaller.d_2
import androidx.work.g

import bytes.ByteBufferFiles

import com.applovin.adview.AppLovinAdView
import com.applovin.sdk.AppLovinAdSize
import com.bumptech.glide.e_2
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.resource.bitmap.z_2

import encoding.Encoder
import encoding.FileEncoder

import engine.app.enginev4.AdsEnum
import engine.app.listener.OnBannerAdsIdLoaded
import engine.app.server.v2.Slave
import engine.app.server.v4.AdsProviders
import engine.app.serviceprovider.AdManager
import engine.app.serviceprovider.AdsManager
import engine.app.serviceprovider.AppLovinBannerLoadListener
import engine.app.serviceprovider.AppNextFullAdsLoader
import engine.app.serviceprovider.BannerAdLoader
import engine.app.serviceprovider.FacebookAdsLoader
import engine.app.serviceprovider.NewVersionSuccessListener
import engine.app.serviceprovider.ServiceEvent

import functions.Mapper

import gif.AnimatedGif
import gif.GifFrameSource

import items.ItemState

import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.UUID

import logging.LogHelper

import okhttp3.Protocol

import pool.ObjectFactory

open class AdsHelper(@JvmField val type:Int): FileEncoder,StartListener,Mapper, OnBannerAdsIdLoaded,c_2, d_2,ObjectFactory,
  z_2, AdsCallback {

    companion object {

        @JvmField
        var cachedInstance: AdsHelper? = null

        /**
         * Set lazily by getInstance. Because it is a public var, outside code can also set or
         * clear it, and getInstance builds a new instance whenever it is null.
         */
        @JvmField
        var instance: AdsHelper? = null

        @JvmStatic
        fun getInstance(): AdsHelper {

            // Double-checked: the outer check skips the lock once the instance exists. The inner
            // check stops two threads that both saw null from each creating one. The shared
            // instance is always built with type 0.
            if (instance == null) {
                synchronized(AdsHelper::class.java) {
                    if (instance == null) {
                        instance = AdsHelper(0)
                    }
                }
            }

            return instance!!
        }

        @JvmStatic
        fun loadBannerAd(activity: Activity, screenType: String, position: Int, appAdInterstialListener: AdListener2) {

            // A position past the end of the provider list returns without calling the listener at
            // all.
            if (position >= Slave.RECTANGLE_BANNER_providers.size){
                return
            }

            val providers: AdsProviders = Slave.RECTANGLE_BANNER_providers[position]


            LogHelper.appendAndLog(
                e_2.a(position, "NewEngine getNewBannerRectangle ").append(providers.provider_id).append(" "),
                providers.ad_id,
                "AdsHelper "
            )
            val providerId = providers.provider_id

            // Provider ids are matched exactly and case-sensitively, and any id not listed falls
            // to the AdMob loader with the static rectangle id.
            when (providerId) {
                "Admob_Banner_Rectangle" -> {
                    // getInstance runs before the static load call, and its return value is not
                    // used.
                    AdsManager.getInstance(activity)
                    AdsManager.loadBannerRectangleAd(
                            activity, screenType,
                            providers.ad_id, appAdInterstialListener)
                }
                "Facebook_Banner_Rectangle" -> {
                    FacebookAdsLoader.getInstance().loadBannerRectangle(activity, providers.ad_id, appAdInterstialListener)
                }
                "AppNext_Banner_Rectangle" -> {
                    AppNextFullAdsLoader.getInstance(activity)
                    AppNextFullAdsLoader.loadBannerRectangle(activity, providers.ad_id, appAdInterstialListener)
                }
                "Inhouse_Banner_Rectangle_Deeplink", "Inhouse_Banner_Rectangle" -> {
                    BannerAdLoader().loadBanner(activity, appAdInterstialListener)
                }
                "Applovin_Banner_Rectangle" -> {
                    ServiceEvent.getInstance(activity)
                    val adView = AppLovinAdView(AppLovinAdSize.MREC, activity)
                    adView.gravity = 13

                    // If attaching the listener throws, the failure is reported through
                    // onAdFailed, but loadNextAd below still runs.
                    try {
                        adView.setAdLoadListener(AppLovinBannerLoadListener(adView, appAdInterstialListener))
                    } catch (e: Exception) {
                        appAdInterstialListener.onAdFailed(AdsEnum.ADS_APPLOVIN, e.message)
                        e.printStackTrace()
                    }
                    adView.loadNextAd()
                }
                "Admob_Mediation_Banner_Rect" -> {
                    NewVersionSuccessListener.getInstance(activity)
                    NewVersionSuccessListener.loadMediationBannerRectangle(activity, providers.ad_id, appAdInterstialListener)
                }
                "ApplovinMax_Mediation_Banner_Rect" -> {
                    AdManager.getInstance()
                    AdManager.loadMrec(activity, providers.ad_id, appAdInterstialListener)
                }
                else -> {
                    AdsManager.getInstance(activity)
                    AdsManager.loadBannerRectangleAd(activity, screenType, Slave.ADMOB_BANNER_ID_RECTANGLE_STATIC, appAdInterstialListener)
                }
            }
        }
        /**
         * Binary search over the newline-separated, sorted entries of [publicSuffixResources] for the
         * entry equal to the labels from [labelIndex] on, joined by dots. Returns that entry or null.
         */
        @JvmStatic
        fun findPublicSuffix(
            publicSuffixResources: ByteArray,
            domainLabels: Array<ByteArray>,
            labelIndex: Int,
        ): String? {
            // low and high are byte offsets into the buffer, not entry numbers, so each probe must
            // first be walked back to the start of an entry.
            var low = 0
            var high = publicSuffixResources.size

            while (low < high) {
                var mid = (low + high) / 2
                // Go back to the line break before this entry.
                while (mid > -1 && publicSuffixResources[mid] != '\n'.code.toByte()) {
                    mid--
                }
                // When the walk reaches -1 the probe is in the first entry, which has no line
                // break before it, so entryStart becomes 0.
                val entryStart = mid + 1

                // Find the line break that ends this entry.
                var entryEndOffset = 1
                // The buffer must end with a line break, or this scan runs past the last entry.
                // The scan starts at offset 1, so each entry is taken to be at least one byte
                // long.
                while (publicSuffixResources[entryStart + entryEndOffset] != '\n'.code.toByte()) {
                    entryEndOffset++
                }
                val entryEnd = entryStart + entryEndOffset
                val entryLength = entryEnd - entryStart

                var currentLabelIndex = labelIndex
                var expectDot = false
                var currentLabelByteIndex = 0
                var entryByteIndex = 0
                var compareResult = 0

                // Compares the labels from labelIndex on, joined by dots, byte by byte with the
                // entry. The loop stops on the first difference, at the end of the entry, or at
                // the end of the last label.
                while (true) {
                    val domainByte: Int
                    if (expectDot) {
                        domainByte = '.'.code
                        expectDot = false
                    } else {
                        // Masking with 0xff compares bytes as unsigned values, so the buffer must
                        // be sorted in that order.
                        domainByte = domainLabels[currentLabelIndex][currentLabelByteIndex].toInt() and 0xff
                    }

                    val entryByte = publicSuffixResources[entryStart + entryByteIndex].toInt() and 0xff
                    compareResult = domainByte - entryByte
                    if (compareResult != 0) {
                        break
                    }

                    entryByteIndex++
                    currentLabelByteIndex++
                    if (entryByteIndex == entryLength) {
                        break
                    }
                    if (domainLabels[currentLabelIndex].size != currentLabelByteIndex) {
                        continue
                    }
                    if (currentLabelIndex == domainLabels.size - 1) {
                        break
                    }
                    // Move on to the next label, which is preceded by a dot.
                    currentLabelIndex++
                    expectDot = true
                    // Set to -1 because the increment after the dot byte brings it to 0 for the
                    // next label's first byte.
                    currentLabelByteIndex = -1
                }

                // Example: buffer "co.uk\ncom\n" with labels ["co","uk"]. The first probe lands on
                // "com" and compares '.' with 'm', which is negative, so high drops to 5. The next
                // probe walks back to 0 and reads "co.uk", where every byte matches and both sides
                // run out together, so "co.uk" is returned.
                if (compareResult >= 0) {
                    if (compareResult > 0) {
                        low = entryEnd + 1
                        continue
                    }
                    // With an equal prefix, more domain bytes left means the domain sorts after
                    // the entry and fewer means before. Only equal counts are an exact match.
                    val entryBytesLeft = entryLength - entryByteIndex
                    var labelBytesLeft = domainLabels[currentLabelIndex].size - currentLabelByteIndex
                    for (i in currentLabelIndex + 1 until domainLabels.size) {
                        labelBytesLeft += domainLabels[i].size
                    }
                    if (labelBytesLeft >= entryBytesLeft) {
                        if (labelBytesLeft <= entryBytesLeft) {
                            return String(publicSuffixResources, entryStart, entryLength, StandardCharsets.UTF_8)
                        }
                        low = entryEnd + 1
                        continue
                    }
                }
                // high becomes the line break before this entry, so later probes stay among
                // earlier entries. At -1 the loop ends.
                high = mid
            }
            return null
        }


        @JvmStatic
        fun retainNonHttp10(protocols: List<Protocol>): ArrayList<String> =
            protocols.filter {
                it != Protocol.HTTP_1_0
            }.mapTo(ArrayList(protocols.size)) { it.c }

        @JvmStatic
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {
            val buffer = okio.h_2()
            retainNonHttp10(protocols).forEach {
                buffer.Y(it.length)
                buffer.f0(it)
            }
            return buffer.O(buffer.d)
        }
        /**
         * Returns true if this executing on Dalvik.
         */
        @JvmStatic
        fun isDalvikVm(): Boolean = "Dalvik" == System.getProperty("java.vm.name")
    }


    private fun onSelection(o: Any?) {
    }

    private fun onAttached() {
    }

    private fun onDetached() {
    }

    override fun onStart() {
        val currentType = this.type
    }
    /**
     * Null input gives null. Otherwise each record becomes one work object in the same order, and
     * the list must hold WorkInfoRecord items. Missing or empty progress uses g.c; otherwise only
     * the first progress element is used, and it must be a g. An id that is not in UUID form makes
     * UUID.fromString throw IllegalArgumentException. Copying the tags into a HashSet merges
     * duplicates.
     */
    override fun apply(o: Any?): Any? {
        val workInfoRecords = o as List<*>?
        if (workInfoRecords == null) {
            return null
        }

        val result = ArrayList<androidx.work.z_2>(workInfoRecords.size)
        for (record in workInfoRecords as List<WorkInfoRecord>) {
            val data =
                if (record.progress.isNullOrEmpty()) g.c else record.progress[0] as g

            val info = androidx.work.z_2().apply {
                a = UUID.fromString(record.id)
                b = record.state
                c = record.output
                d = HashSet(record.tags)
                e = data
                f = record.runAttemptCount
            }
            result.add(info)
        }
        return result
    }

    /**
     * SOURCE matches encode below, which writes the original GIF bytes rather than re-encoding
     * frames.
     */
    override fun getEncodeStrategy(options: Encoder): EncodeStrategy {
        return EncodeStrategy.SOURCE
    }

    /**
     * The cast happens outside the try, so data of another type throws ClassCastException instead
     * of returning false. The read-only view shares the decoder's bytes but has its own position,
     * so writing the file leaves the decoder's buffer position unchanged. An IOException returns
     * false, and it is logged only when the GifEncoder tag allows WARN.
     */
    override fun encode(data: Any?, file: File?, options: Encoder): Boolean {
        val drawable = (data as com.bumptech.glide.load.engine.A_2<*>).get() as AnimatedGif
       return try {
            val str = (drawable.state.frameLoader as GifFrameSource)
            val sd: ByteBuffer = str.decoder.rawData.asReadOnlyBuffer()
            ByteBufferFiles.toFile(sd, file)
            true
        } catch (e: IOException) {
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }
    }

    override fun newDecoder(): Any {
        return com.bumptech.glide.load.engine.z_2()
    }

    override fun onCloseNotify() {
    }

    override fun j(id: Int, b: Any?) {
    }

    override fun loadandshowBannerAds() {
    }

    /**
     * Passing the start offset and length limits reading to the asset's own range, which matters
     * when the descriptor covers a larger file such as the package.
     */
    override fun m(retriever: MediaMetadataRetriever, fd: Any) {
        val afd = fd as AssetFileDescriptor
        retriever.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
    }

    override fun onBannerFailToLoad() {
    }
    /**
     * Any object that is not an ItemState throws ClassCastException, here and in isSelected.
     */
    fun getOffset(o: Any?): Int {
        return (o as ItemState).offset
    }

    fun isSelected(o:Any?): Boolean {
        return (o as ItemState).selected
    }

    /**
     * Type 7 leaves the list as it is. Every other type clears it, which needs a MutableList.
     */
    fun clearList(it: Any?) {
        when (type) {
            7 -> {

            }
            else -> {
                (it as MutableList<*>).clear()
            }

        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(packageManager: PackageManager, packageName: String?): Array<Signature>? {
        return packageManager.getPackageInfo(packageName!!, PackageManager.GET_SIGNATURES).signatures
    }


}
