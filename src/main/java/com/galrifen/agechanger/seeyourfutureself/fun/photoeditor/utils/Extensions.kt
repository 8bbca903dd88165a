/*
 * Gathers shared helpers for saving, downloading, watermarking and sharing images, for turning
 * style keys into style objects and display names, and for building a centered dialog. Bitmaps are
 * written either as files (in the public Pictures folder, the app's external "AI_IMAGES" files
 * dir, or the cache dir) or as MediaStore rows. File-backed images reach other apps through
 * FileProvider URIs under the authority "<packageName>.provider", so the manifest's provider must
 * use that authority and its path config must cover those folders. Suspending helpers move their
 * blocking work onto Dispatchers.IO themselves, while processAndShareImages and shareBitmap launch
 * their own IO coroutines. The same key strings drive both getTechStyle and getTechDisplayName.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils

import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.Gravity
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity

import callback.Callback

import com.bumptech.glide.Glide
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R

import engine.app.openads.AppOpenAdsHandler

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import app.style.Acrylic
import app.style.Adult
import app.style.Aged
import app.style.Angry
import app.style.Animate
import app.style.Archer
import app.style.Artistic
import app.style.Baby
import app.style.BusinessLogo
import app.style.Cartoon
import app.style.CartoonSticker
import app.style.CartoonTattoo
import app.style.Charcoal
import app.style.CompanyLogos
import app.style.Cubism
import app.style.Cyberpunk
import app.style.CyberpunkSticker
import app.style.DisneyCharacterSticker
import app.style.EightyCartoons
import app.style.Elderly
import app.style.ElementalTattoo
import app.style.Emoticons
import app.style.Festival
import app.style.FitnessLogo
import app.style.FloralTattoo
import app.style.FoodSticker
import app.style.GamingLogo
import app.style.Ghibli
import app.style.Graffiti
import app.style.HauntedSticker
import app.style.Impressionism
import app.style.InfinityTattoo
import app.style.MiddleAged
import app.style.ModernDisney
import app.style.Mosaic
import app.style.MountainTattoo
import app.style.MyLittlePony
import app.style.NameSticker
import app.style.NameTattoo
import app.style.NoStyle
import app.style.OilPainting
import app.style.OrnamentalTattoo
import app.style.Peanuts
import app.style.Pixar
import app.style.RealEstateLogo
import app.style.RestaurantLogo
import app.style.RickMorty
import app.style.SeaAnimalSticker
import app.style.SeniorAged
import app.style.SleeveTattoo
import app.style.SouthPark
import app.style.StyleConfig
import app.style.Teenager
import app.style.TimBurton
import app.style.Vintage
import app.style.VintageRoyalty
import app.style.WaterPainting

/**
 * Writes the bitmap as a PNG file under the shared Pictures directory, then asks the media scanner
 * to index it so gallery apps can list it; only IOException is caught and printed, so other
 * failures propagate to the caller.
 */
fun saveBitmapToPictures(context: Context, bitmap: Bitmap, fileName: String) {
  val picturesDir =
      Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
  // The subfolder name matches the RELATIVE_PATH used by saveBitmapToMediaStore, so both save
  // routes land images in the same visible folder.
  val myAppDir = File(picturesDir, "AI Future")

  // mkdirs also creates any missing parent directories, so a missing Pictures root is handled too.
  if (!myAppDir.exists()) {
    myAppDir.mkdirs()
  }
  val file = File(myAppDir, fileName)

  try {
    // use closes the stream even if compress throws; the quality argument of 100 has no effect for
    // PNG, which is lossless.
    file.outputStream().use { outputStream ->
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
      outputStream.flush()
    }
    // The scan runs only after the stream is closed, so the scanner sees the complete file; the
    // MIME array lines up one-to-one with the path array.
    MediaScannerConnection.scanFile(
        context, arrayOf(file.toString()), arrayOf("image/png"), MediaScanCompletionListener())
    file.toUri()
  } catch (e: IOException) {
    e.printStackTrace()
  }
}

/**
 * Saves through MediaStore rather than a raw file path: a row is inserted first and its URI then
 * opened for writing, so nothing is written if insert returns null or the stream cannot be opened.
 */
fun saveBitmapToMediaStore(context: Context, bitmap: Bitmap, displayName: String) {
  val resolver = context.contentResolver
  val contentValues =
      ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
        put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
        // RELATIVE_PATH is a MediaStore column introduced in Android 10 (API 29) and places the
        // image under Pictures/AI Future/ in shared storage.
        put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/AI Future/")
      }

  val finalUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
  finalUri?.let { uri ->
    resolver.openOutputStream(uri)?.use { outputStream ->
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
    }
  }
}

/**
 * Resolves the watermark drawable with the caller's context, then runs the two-argument overload
 * on the IO dispatcher, so this can be called from the main thread without blocking it.
 */
suspend fun addWatermarkToImage(context: Context, imagePath: String): Bitmap {
  val watermarkDrawable = ContextCompat.getDrawable(context, R.drawable.watermark)
  return withContext(Dispatchers.IO) { addWatermarkToImage(imagePath, watermarkDrawable) }
}

/**
 * Wraps a plain string as an OkHttp body with media type text/plain, the form used for text fields
 * of a multipart request.
 */
fun toPlainTextRequestBody(value: String): RequestBody =
    value.toRequestBody("text/plain".toMediaTypeOrNull())

/**
 * Maps a style key to its singleton StyleConfig; "None", "tech_cartoon_none" and any unknown key
 * all yield NoStyle, so the result is never null. Example: "tech_trend_mosaic" gives
 * Mosaic.INSTANCE, while a mistyped "tech_mosaic" falls through to NoStyle.
 */
fun getTechStyle(name: String): StyleConfig {
  return when (name) {
    "None" -> NoStyle.INSTANCE
    "tech_cartoon_none" -> NoStyle.INSTANCE

    // Emotions
    "tech_angry" -> Angry.INSTANCE

    // Cartoon Styles
    "tech_animate" -> Animate.INSTANCE

    // Quirky Styles
    "tech_cyberpunk" -> Cyberpunk.INSTANCE

    // Tech Artistic Styles
    "tech_artistic" -> Artistic.INSTANCE
    "tech_vintage" -> Vintage.INSTANCE
    "tech_vintage_royalty" -> VintageRoyalty.INSTANCE

    // Cartoon Characters
    "tech_cartoon_rick_morty" -> RickMorty.INSTANCE
    "tech_cartoon_80s_cartoon" -> EightyCartoons.INSTANCE
    "tech_cartoon_south_park" -> SouthPark.INSTANCE
    "tech_cartoon_peanuts" -> Peanuts.INSTANCE
    "tech_cartoon" -> Cartoon.INSTANCE
    "tech_cartoon_tim_burton" -> TimBurton.INSTANCE
    "tech_cartoon_archer" -> Archer.INSTANCE
    "tech_cartoon_my_little_pony" -> MyLittlePony.INSTANCE
    "tech_cartoon_pixer" -> Pixar.INSTANCE
    "tech_cartoon_modern_disney" -> ModernDisney.INSTANCE

    // Stickers
    "tech_sticker_emoticons" -> Emoticons.INSTANCE
    "tech_sticker_name" -> NameSticker.INSTANCE
    "tech_sticker_cartoon" -> CartoonSticker.INSTANCE
    "tech_sticker_food" -> FoodSticker.INSTANCE
    "tech_sticker_disney_character" -> DisneyCharacterSticker.INSTANCE
    "tech_sticker_cyberpunk" -> CyberpunkSticker.INSTANCE
    "tech_sticker_sea_animal" -> SeaAnimalSticker.INSTANCE
    "tech_sticker_haunted" -> HauntedSticker.INSTANCE

    // Ghibli
    "tech_tech_ghibli" -> Ghibli.INSTANCE

    // New Styles
    "tech_teenager" -> Teenager.INSTANCE
    "tech_trend_water_painting" -> WaterPainting.INSTANCE
    "tech_trend_oil_painting" -> OilPainting.INSTANCE
    "tech_trend_acrylic" -> Acrylic.INSTANCE
    "tech_trend_charcoal" -> Charcoal.INSTANCE
    "tech_trend_impressionism" -> Impressionism.INSTANCE
    "tech_trend_graffiti" -> Graffiti.INSTANCE
    "tech_trend_festivals" -> Festival.INSTANCE
    "tech_trend_cubism" -> Cubism.INSTANCE
    "tech_trend_mosaic" -> Mosaic.INSTANCE

    // Logos
    "tech_logo_company" -> CompanyLogos.INSTANCE
    "tech_logo_business" -> BusinessLogo.INSTANCE
    "tech_logo_gaming" -> GamingLogo.INSTANCE
    "tech_logo_restaurant" -> RestaurantLogo.INSTANCE
    "tech_logo_fitness" -> FitnessLogo.INSTANCE
    "tech_logo_real_estate" -> RealEstateLogo.INSTANCE

    // Tattoos
    "tech_tattoo_floral" -> FloralTattoo.INSTANCE
    "tech_tattoo_ornamental" -> OrnamentalTattoo.INSTANCE
    "tech_tattoo_elemental" -> ElementalTattoo.INSTANCE
    "tech_tattoo_mountain" -> MountainTattoo.INSTANCE
    "tech_tattoo_infinity" -> InfinityTattoo.INSTANCE
    "tech_tattoo_name" -> NameTattoo.INSTANCE
    "tech_tattoo_sleeve" -> SleeveTattoo.INSTANCE
    "tech_tattoo_cartoon" -> CartoonTattoo.INSTANCE

    // Ages
    "senior_age_adult" -> SeniorAged.INSTANCE
    "mid_age_adult" -> MiddleAged.INSTANCE
    "tech_young_adult" -> Adult.INSTANCE
    "tech_baby" -> Baby.INSTANCE
    "tech_aged" -> Aged.INSTANCE
    "tech_elderly" -> Elderly.INSTANCE

    else -> NoStyle.INSTANCE
  }
}

/**
 * Looks up the localized label for a style key using the same key strings as getTechStyle,
 * returning "" for unknown keys. Some keys that getTechStyle accepts, such as "tech_trend_mosaic",
 * "tech_elderly" and "None", have no branch here and so also return "".
 */
fun Activity.getTechDisplayName(techName: String): String {
  return when (techName) {
    "tech_angry" -> getString(R.string.style_angry)
    "tech_artistic" -> getString(R.string.style_artistic)
    "tech_cyberpunk" -> getString(R.string.style_cyberpunk)
    "tech_vintage" -> getString(R.string.style_vintage)
    "tech_vintage_royalty" -> getString(R.string.style_vintage)
    "tech_tech_ghibli" -> getString(R.string.style_ghibli)
    "tech_animate" -> getString(R.string.style_animate)
    "tech_logo_company" -> getString(R.string.style_company_logos)
    "tech_logo_business" -> getString(R.string.style_business_logo)
    "tech_logo_gaming" -> getString(R.string.style_gaming_logo)
    "tech_logo_restaurant" -> getString(R.string.style_restaurant_logo)
    "tech_logo_fitness" -> getString(R.string.style_fitness_logo)
    "tech_logo_real_estate" -> getString(R.string.style_real_estate_logo)
    "tech_sticker_emoticons" -> getString(R.string.style_emoticons)
    "tech_sticker_name" -> getString(R.string.style_name_sticker)
    "tech_sticker_cartoon" -> getString(R.string.style_cartoon_sticker)
    "tech_sticker_food" -> getString(R.string.style_food_sticker)
    "tech_sticker_cyberpunk" -> getString(R.string.style_cyberpunk_sticker)
    "tech_sticker_disney_character" -> getString(R.string.style_disney_character_sticker)
    "tech_sticker_haunted" -> getString(R.string.style_haunted_sticker)
    "tech_sticker_sea_animal" -> getString(R.string.style_sea_animal_sticker)
    "tech_tattoo_floral" -> getString(R.string.style_floral_tattoo)
    "tech_tattoo_ornamental" -> getString(R.string.style_ornamental_tattoo)
    "tech_tattoo_elemental" -> getString(R.string.style_elemental_tattoo)
    "tech_tattoo_mountain" -> getString(R.string.style_mountain_tattoo)
    "tech_tattoo_infinity" -> getString(R.string.style_infinity_tattoo)
    "tech_tattoo_name" -> getString(R.string.style_name_tattoo)
    "tech_tattoo_sleeve" -> getString(R.string.style_sleeve_tattoo)
    "tech_tattoo_cartoon" -> getString(R.string.style_cartoon_tattoo)
    "tech_cartoon" -> getString(R.string.style_cartoon)
    "tech_young_adult" -> getString(R.string.style_young_adult)
    "mid_age_adult" -> getString(R.string.style_middle_aged)
    "senior_age_adult" -> getString(R.string.style_senior_aged)
    "tech_baby" -> getString(R.string.style_baby)
    "tech_teenager" -> getString(R.string.style_teenager)
    "tech_trend_festivals" -> getString(R.string.style_festival)
    "tech_trend_impressionism" -> getString(R.string.style_impressionism)
    "tech_trend_charcoal" -> getString(R.string.style_charcoal)
    "tech_trend_oil_painting" -> getString(R.string.style_oil_painting)
    "tech_trend_graffiti" -> getString(R.string.style_graffiti)
    "tech_trend_water_painting" -> getString(R.string.style_water_painting)
    "tech_trend_cubism" -> getString(R.string.style_cubism)
    "tech_trend_acrylic" -> getString(R.string.style_acrylic)
    "tech_cartoon_pixer" -> getString(R.string.style_pixar)
    "tech_cartoon_south_park" -> getString(R.string.style_south_park)
    "tech_cartoon_peanuts" -> getString(R.string.style_peanuts)
    "tech_cartoon_rick_morty" -> getString(R.string.style_rick_morty)
    "tech_cartoon_80s_cartoon" -> getString(R.string.style_80_cartoon)
    "tech_cartoon_archer" -> getString(R.string.style_archer)
    "tech_aged" -> getString(R.string.style_middle_aged)
    "tech_cartoon_my_little_pony" -> getString(R.string.style_my_little_pony)
    "tech_cartoon_modern_disney" -> getString(R.string.style_modern_disney)
    "tech_cartoon_tim_burton" -> getString(R.string.style_tim_burton)
    else -> ""
  }
}

/**
 * Creates and configures a dialog with the specified layout and activity context. The dialog will
 * be centered on the screen and have a transparent background.
 *
 * @param layout The layout to be used in the dialog.
 * @param activity The activity context in which the dialog will be created.
 * @return A configured Dialog instance.
 */
fun createCenteredDialog(layout: ConstraintLayout, activity: FragmentActivity): Dialog {
  // The dialog theme comes from the app's style resource; everything set below overrides window
  // settings after the content view is attached.
  return Dialog(activity, R.style.CancelCircularProgressDialog).apply {
    setContentView(layout)
    setCancelable(true)
    // window is nullable, hence the safe calls; a transparent window background lets the layout's
    // own shape and corners show instead of the default dialog frame.
    window?.setBackgroundDrawable(
        ColorDrawable(ContextCompat.getColor(activity, android.R.color.transparent)))

    val layoutParams =
        WindowManager.LayoutParams().apply {
          // Starting from a copy of the current attributes keeps the theme's other window
          // settings, and only size and gravity are changed afterwards.
          copyFrom(window?.attributes)
          width = WindowManager.LayoutParams.WRAP_CONTENT
          height = WindowManager.LayoutParams.WRAP_CONTENT
          gravity = Gravity.CENTER
        }
    // Changes to a copied LayoutParams take effect only once assigned back to the window.
    window?.attributes = layoutParams
  }
}

// Function to create a Bitmap file path
fun createAiImageFilePath(context: Context): String {
  // The name is unique only to the millisecond, for example "Ai_Image_1234.png" for a time value
  // of 1234; the file itself is not created here.
  val uniqueFileName = "Ai_Image_${System.currentTimeMillis()}.png"
  // getExternalFilesDir is app-specific storage that needs no storage permission and creates the
  // "AI_IMAGES" folder if it is missing.
  return "${context.getExternalFilesDir("AI_IMAGES")?.absolutePath}/$uniqueFileName"
}

/**
 * Builds the same style of timestamped name but inside the internal cache dir, which the system
 * may clear when storage is low.
 */
fun createCacheImagePath(context: Context): String {
  val uniqueFileName = "Ai_Image_${System.currentTimeMillis()}.png"
  return "${context.cacheDir?.absolutePath}/$uniqueFileName"
}

/**
 * Turns a mixed list of remote and local paths into shareable URIs off the main thread, then hands
 * the list to onComplete on the main thread.
 */
fun processAndShareImages(
    context: ContextWrapper,
    imagePaths: List<String>,
    onComplete: Callback
) {
  CoroutineScope(Dispatchers.IO).launch {
    // Only paths beginning with "http" (which includes https) are downloaded into the cache;
    // failed downloads return null and are dropped by mapNotNull.
    val uris =
        imagePaths.mapNotNull { path ->
          path.takeIf { it.startsWith("http") }?.let { saveImageFromUrltoCache(context, it) }
        }

    // Every input path, remote ones included, is also tried as a local File, but only files that
    // exist are kept. Results are appended after the downloaded URIs, so for a remote path A and
    // an existing local file B the list is [cache URI of A, provider URI of B].
    val allUris = imagePaths
        .map { File(it) }
        .filter { it.exists() }
        .mapTo(ArrayList(uris)) { uri ->
          FileProvider.getUriForFile(context, "${context.packageName}.provider", uri)
        }

    // The callback is switched to the main thread so it can touch views or start activities.
    withContext(Dispatchers.Main) { onComplete(allUris) }
  }
}

suspend fun saveBitmapToCache(context: Context, bitmap: Bitmap): Uri? {
  return withContext(Dispatchers.IO) {
    val fileName = "${System.currentTimeMillis()}.png"
    val file = File(context.cacheDir, fileName)
    try {
      file.outputStream().use { outputStream ->
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        outputStream.flush()
      }
      file.toUri()
    } catch (e: Exception) {
      e.printStackTrace()
      null
    }
  }
}

/**
 * Fetches the image at url through Glide, re-encodes it as JPEG at quality 100 and inserts it into
 * MediaStore images; any exception, including a failed download, is printed and yields null.
 */
suspend fun saveBitmapToGallery(context: Context, url: String): Uri? =
    withContext(Dispatchers.IO) {
      try {
        // submit().get() blocks until the bitmap is loaded, which is why the whole body runs on
        // Dispatchers.IO.
        val resource = Glide.with(context).asBitmap().load(url).submit().get()
        val fileName = "${System.currentTimeMillis()}.jpg"
        val values =
            ContentValues().apply {
              put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
              put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            }

        val uri =
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        // If insert returns null, nothing is written and null is returned.
        uri?.let {
          context.contentResolver.openOutputStream(it).use { outputStream ->
            resource.compress(Bitmap.CompressFormat.JPEG, 100, outputStream!!)
          }
        }
        uri
      } catch (e: Exception) {
        e.printStackTrace()
        null
      }
    }

/**
 * Downloads and decodes the image with a plain URLConnection, stores it as PNG in the app's
 * external "AI_IMAGES" dir and returns a FileProvider content URI for it.
 */
suspend fun saveImageFromUrl(context: ContextWrapper, url: String): Uri? =
    withContext(Dispatchers.IO) {
      try {
        val connection = URL(url).openConnection().apply { doInput = true }
        connection.connect()
        val inputStream = connection.getInputStream()
        // decodeStream returns null for data it cannot decode, which ends the function with null
        // before any file is created; use closes the input stream either way.
        val bitmap =
            inputStream.use { BitmapFactory.decodeStream(it) } ?: return@withContext null

        val fileName = "Ai_Image_${System.currentTimeMillis()}.png"
        val file = File(context.getExternalFilesDir("AI_IMAGES"), fileName)

        FileOutputStream(file).use { outputStream ->
          bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
          outputStream.flush()
        }

        return@withContext FileProvider.getUriForFile(
            context, "${context.packageName}.provider", file)
      } catch (e: IOException) {
        e.printStackTrace()
        return@withContext null
      }
    }

/**
 * Same flow as saveImageFromUrl, but the PNG goes into the cache dir and the HTTP connection is
 * disconnected once the body has been read.
 */
suspend fun saveImageFromUrltoCache(context: ContextWrapper, url: String): Uri? =
    withContext(Dispatchers.IO) {
      try {
        val connection = URL(url).openConnection().apply { doInput = true }
        connection.connect()
        // The elvis operator applies to the whole try/finally, so disconnect runs first and a null
        // decode then returns null from withContext.
        val bitmap =
            try {
              val inputStream = connection.getInputStream()
              inputStream.use { BitmapFactory.decodeStream(it) }
            } finally {
              (connection as? HttpURLConnection)?.disconnect()
            } ?: return@withContext null

        val fileName = "Ai_Image_${System.currentTimeMillis()}.png"
        val file = File(context.cacheDir, fileName)

        FileOutputStream(file).use { outputStream ->
          bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
          outputStream.flush()
        }

        return@withContext FileProvider.getUriForFile(
            context, "${context.packageName}.provider", file)
      } catch (e: IOException) {
        e.printStackTrace()
        return@withContext null
      }
    }

// Function to load the image from the path and save to the gallery
suspend fun saveImageToGalleryFromPath(context: Context, filePath: String): Uri? =
    withContext(Dispatchers.IO) {
      // decodeFile returns null when the file is missing or cannot be decoded, in which case the
      // function skips to returning null.
      val bitmap: Bitmap? = BitmapFactory.decodeFile(filePath)
      bitmap?.let {
        // The image is re-encoded as JPEG at quality 100 regardless of its original format.
        val fileName = "Ai_Image_${System.currentTimeMillis()}.jpg"
        val values =
            ContentValues().apply {
              put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
              put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            }

        val uri =
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        uri?.let {
          context.contentResolver.openOutputStream(it).use { outputStream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream!!)
          }
        }
        // Returns the MediaStore URI, or null if the row could not be inserted.
        return@withContext uri
      }
      return@withContext null
    }

/**
 * Builds a URI for the file and starts a share activity from an IO coroutine; the context must be
 * able to start activities.
 */
fun shareBitmap(context: Context, bitmapPath: String) {
  CoroutineScope(Dispatchers.IO).launch {
    val file = File(bitmapPath)
    val uri = context.getUriForFile(file)
    context.startActivity(uri.getShareIntent())
  }
}

/**
 * The list must be non-empty, because the MIME type is taken from its first path; every path is
 * turned into a FileProvider URI, so each file must sit in a folder the provider covers.
 */
fun shareImages(activity: FragmentActivity, listImagesPath: ArrayList<String>) {
  // Items are shared as videos when the first path points to an mp4 file
  val type =
      if (listImagesPath[0].contains(".mp4")) "video/*"
      else "image/*"
  val listImages = ArrayList<Uri>()
  for (path in listImagesPath) {
    listImages.add(
        FileProvider.getUriForFile(activity, "${activity.packageName}.provider", File(path)))
  }
  // This flag on the ad handler is cleared just before the chooser is opened.
  AppOpenAdsHandler.fromActivity = false
  val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
    setType(type)
    putParcelableArrayListExtra(Intent.EXTRA_STREAM, listImages)
    // The read grant lets the receiving app open the content URIs without any storage permission.
    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    putExtra(
        Intent.EXTRA_TEXT,
        "Check out this app: https://play.google.com/store/apps/details?id=${activity.packageName}")
  }
  // Wrapping in a chooser shows the app picker every time instead of using a saved default.
  activity.startActivity(Intent.createChooser(shareIntent, "Share with..."))
}

/**
 * Same as shareImages but sends the intent only to the given package; the list must be non-empty
 * for the same reason.
 */
fun shareImagesToPackage(
    activity: FragmentActivity,
    applicationPackageName: String,
    listImagesPath: ArrayList<String>
) {
  val type =
      if (listImagesPath[0].contains(".mp4")) "video/*"
      else "image/*"
  val listImages = ArrayList<Uri>()
  for (path in listImagesPath) {
    listImages.add(
        FileProvider.getUriForFile(activity, "${activity.packageName}.provider", File(path)))
  }
  AppOpenAdsHandler.fromActivity = false
  val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
    setType(type)
    putParcelableArrayListExtra(Intent.EXTRA_STREAM, listImages)
    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    putExtra(
        Intent.EXTRA_TEXT,
        "Check out this app: https://play.google.com/store/apps/details?id=${activity.packageName}")
    // setPackage limits the intent to one target app, so the chooser lists only that app's
    // matching activities, or none if it is not installed.
    setPackage(applicationPackageName)
  }
  activity.startActivity(Intent.createChooser(shareIntent, "Share with..."))
}
