/*
 * Gathers static helpers for comparing byte ranges, checking bounds, closing streams, copying
 * resource data into temp cache files, loading drawables, mapping content URIs into memory and hex
 * formatting. appCompatEnabled is the one shared state: loadDrawable switches it off the first
 * time the compat classes are missing, and after that every call goes straight to the framework
 * loader. copyRawResourceToFile passes its stream to copyStreamToFile, and both release streams
 * through closeQuietly. The abstract members are compare-and-set and waiter operations that
 * subclasses must supply.
 */
package app.font.util

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Looper
import android.os.Process
import android.os.StrictMode
import android.util.Log

import androidx.appcompat.widget.Q0_2
import androidx.work.impl.utils.futures.c_2
import androidx.work.impl.utils.futures.g
import androidx.work.impl.utils.futures.h_2

import com.bumptech.glide.b

import androidx.core.content.ContextCompat
import events.Event
import app.color.resources.ThemedDrawableLoader
import theme.ThemedContextWrapper

import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel

import okio.ByteString

abstract class ResourceUtils {

  companion object {
    /**
     * Volatile so that a switch-off on one thread is seen by the others. Nothing here sets it back
     * to true.
     */
    @JvmField
    @Volatile
    var appCompatEnabled = true

    @JvmStatic
    fun regionMatches(source: ByteArray, offset: Int, other: ByteArray, otherOffset: Int, byteCount: Int): Boolean {
      // Performs no bounds checks: a range past either array throws
      // ArrayIndexOutOfBoundsException. A byteCount of 0 returns true.
      for (i in 0 until byteCount) {
        if (source[offset + i] != other[otherOffset + i]) {
          return false
        }
      }
      return true
    }

    @JvmStatic
    fun assertMainThread() {
      b.i(isMainThread(), "Not in application's main thread")
    }

    @JvmStatic
    fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
      // The infix or binds tighter than <, so one sign test on the ORed value catches a negative
      // offset or count. Example: size 10, offset 4, byteCount 7 gives 10 - 4 = 6 < 7, which
      // throws.
      if (offset or byteCount < 0L ||
        offset > size ||
        size - offset < byteCount
      ) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
      }
    }

    @JvmStatic
    fun closeAndAddSuppressed(closeable: Closeable?, t: Throwable?) {
      if (closeable == null) return
      // With no pending throwable, a close failure propagates. With one, the failure is attached
      // as suppressed, so the original stays the error the caller rethrows.
      if (t == null) {
        closeable.close()
        return
      }

      try {
        closeable.close()
      } catch (closeException: Throwable) {
        t.addSuppressed(closeException)
      }
    }

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
      if (closeable == null) {
        return
      }
      // Only IOException is swallowed; runtime exceptions from close still propagate.
      try {
        closeable.close()
      } catch (ioe: IOException) {
        // empty
      }
    }

    @JvmStatic
    fun copyRawResourceToFile(tempFile: File, inputStream: Resources, id: Int): Boolean {
      var iStream: InputStream? = null
      try {
        // An unknown id throws Resources.NotFoundException before the file is touched. The finally
        // closes the resource stream whether or not the copy succeeds.
        iStream = inputStream.openRawResource(id)
        return copyStreamToFile(iStream, tempFile)
      } finally {
        closeQuietly(iStream)
      }
    }

    @JvmStatic
    fun copyStreamToFile(inputStream: InputStream, tempFile: File): Boolean {
      var out: FileOutputStream? = null
      // Disk writes are allowed on this thread only for the copy, and the finally restores the
      // earlier policy even on failure.
      val tlPolicy = StrictMode.allowThreadDiskWrites()
      try {
        out = FileOutputStream(tempFile, false)
        val buffer = ByteArray(1024)
        var bytesRead: Int
        while (inputStream.read(buffer).also { bytesRead = it } != -1) {
          out.write(buffer, 0, bytesRead)
        }
        return true
      } catch (e: IOException) {
        Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.message)
        // Bytes written before the failure stay in tempFile.
        return false
      } finally {
        closeQuietly(out)
        StrictMode.setThreadPolicy(tlPolicy)
      }
    }

    @JvmStatic
    fun loadCompatDrawable(context: Context, resId: Int): Drawable? {
      return Q0_2.c().e(context, resId)
    }

    @JvmStatic
    fun loadDrawable(
      hostContext: Context,
      resourceContext: Context,
      resId: Int,
      theme: Resources.Theme?
    ): Drawable? {
      // The compat loader is used while it is available; otherwise the framework resources are used.
      try {
        if (appCompatEnabled) {
          val themeContext =
            if (theme != null) ThemedContextWrapper(resourceContext).apply {
              overrideTheme = theme
            } else resourceContext
          return loadCompatDrawable(themeContext, resId)
        }
      } catch (e: NoClassDefFoundError) {
        appCompatEnabled = false
      } catch (e: IllegalStateException) {
        // For the app's own package the error is rethrown. For another package, the drawable is
        // loaded through ContextCompat without the theme.
        if (hostContext.packageName == resourceContext.packageName) {
          throw e
        }
        return ContextCompat.getDrawable(resourceContext, resId)
      } catch (e: Resources.NotFoundException) {
        // Falls back to the framework loader below.
      }
      // Reached when compat is off, compat classes are missing, or the resource was not found, and
      // it falls back to the resource context's own theme.
      val drawableTheme = theme ?: resourceContext.theme
      val resources = resourceContext.resources
      return ThemedDrawableLoader.getDrawable(resources, resId, drawableTheme)
    }

    @JvmStatic
    fun createTempFontFile(context: Context): File? {
      val cacheDir: File? = context.cacheDir
      if (cacheDir == null) {
        return null
      }
      // Process and thread ids in the prefix keep concurrent callers on different names.
      // createNewFile returns false when a name already exists, which moves on to the next suffix.
      val prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-"
      // Try 100 times and then give up.
      for (i in 0..99) {
        val file = File(cacheDir, prefix + i)
        try {
          if (file.createNewFile()) {
            return file
          }
        } catch (e: IOException) {
          continue
        }
      }
      return null
    }

    @JvmStatic
    fun isMainThread(): Boolean {
      return Looper.getMainLooper().thread === Thread.currentThread()
    }

    @JvmStatic
    fun mapFileBuffer(context: Context, uri: Uri): MappedByteBuffer? {
      try {
        // use closes the stream and the descriptor. The mapping stays valid after its channel is
        // closed. An empty file maps to a zero-length buffer.
        context.contentResolver.openFileDescriptor(uri, "r", null).use { fd ->
          if (fd == null) return null
          return FileInputStream(fd.fileDescriptor).use { stream ->
            val fileChannel = stream.channel
            val size = fileChannel.size()
            fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, size)
          }
        }
      } catch (e: IOException) {
        return null
      }
    }

    @JvmStatic
    fun hasRequestBody(method: String) = method != "GET" && method != "HEAD"

    // -1234567890 marks a size that has not been given.
    @JvmStatic
    fun defaultIfSentinel(string: ByteString, i: Int): Int = if (i == -1234567890) string.d() else i

    @JvmStatic
    fun Byte.toHexByte(): String {
      // The Int is sign-extended, but masking with 0xf keeps each index in 0..15. For example,
      // byte -1 gives index 15 for both characters.
      val c1 = okio.internal.b.a[this.toInt() shr 4 and 0xf]
      val c2 = okio.internal.b.a[this.toInt() and 0xf]
      return String(charArrayOf(c1, c2))
    }
  }

  abstract fun casWaiters(listAdapter: h_2, expect: g, update: g): Boolean

  abstract fun notifyListener(event: Event)

  abstract fun casListeners(listAdapter: h_2, expect: c_2, update: c_2): Boolean

  abstract fun casValue(listAdapter: h_2, expect: Any?, update: Any?): Boolean

  abstract fun releaseWaiter(listAdapter: g, next: g?)

  abstract fun setWaiterThread(listAdapter: g, thread: Thread)

  abstract fun handleThrowable(t: Throwable)
}
