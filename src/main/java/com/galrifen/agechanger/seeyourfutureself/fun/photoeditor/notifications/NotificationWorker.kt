/*
 * Runs a WorkManager task that reads a taskType string from its input data and shows one feature's
 * reminder notification. doWork sends each of six known taskType values to a top-level helper.
 * Each helper only forwards a fixed set of ids, texts, action names and a numeric argument to
 * showReminderNotification. Unknown or missing task types, and any Exception thrown while showing
 * the notification, end the work as failed.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.notifications

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * doWork runs synchronously on WorkManager's background executor, and the only input it reads is
 * the taskType string in inputData.
 */
class NotificationWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    /**
     * Result.success() only means the chosen helper returned without throwing.
     */
    override fun doWork(): Result {
        val context = applicationContext
        // If the key is absent, getString returns null, and that null falls through to the else
        // branch below.
        val taskType = inputData.getString("taskType")

        // An Exception thrown by any helper ends in Result.failure(), the same path as an unknown task type.
        return try {
            // Matching is exact and case-sensitive. For example, "typeTattoo" runs handleTattoo,
            // while "TypeTattoo" or "tattoo" reaches else.
            when (taskType) {
                "typeCartoonify" -> {
                    handleCartoonify(context)
                    Result.success()
                }
                "typeTattoo" -> {
                    handleTattoo(context)
                    Result.success()
                }
                "typeAgeChanger" -> {
                    handleAgeChanger(context)
                    Result.success()
                }
                "typeSticker" -> {
                    handleSticker(context)
                    Result.success()
                }
                "typeLogo" -> {
                    handleLogo(context)
                    Result.success()
                }
                "typeTextToImg" -> {
                    handleTextToImg(context)
                    Result.success()
                }

                else -> {
                    Log.e("MyBackgroundWorker", "Invalid task type")
                    // failure() ends this work request as finished without a retry, unlike
                    // Result.retry().
                    Result.failure()
                }
            }
        } catch (e: Exception) {
            Result.failure()
        }
    }
}


// Each helper shows the reminder notification for one feature.
@SuppressLint("ResourceType")
fun handleLogo(context: Context) {
    // This helper passes 61, 62 and 6, values no other helper here uses. It also passes the same
    // escaped-emoji text for both title arguments, and the other helpers use the same argument
    // order.
    showReminderNotification(
        context,
        "LOGO_NOTIFICATION_ID",
        61,
        62,
        6,
        "\ud83c\udfc6 AI Logo Creator",
        "\ud83c\udfc6 AI Logo Creator",
        "I'll Do Later",
        "Generate Logo",
        "ACTION_NEGATIVE_LOGO",
        "DL_LOGO_NOTI",
        "inapp_noti_fire_logo",
        2131755062
    )
}

@SuppressLint("ResourceType")
fun handleTextToImg(context: Context) {
    showReminderNotification(
        context,
        "TEXT_TO_IMG_NOTIFICATION_ID",
        41,
        42,
        4,
        "\ud83c\udfa8 Generate AI Images",
        "\ud83c\udfa8 Generate AI Images",
        "I'll Do later",
        "Generate with AI",
        "ACTION_NEGATIVE_TEXT_TO_IMG",
        "DL_TEXT_TO_IMG",
        "inapp_noti_fire_text_to_img",
        2131755070
    )
}


@SuppressLint("ResourceType")
fun handleTattoo(context: Context) {
    showReminderNotification(
        context,
        "TATTOO_NOTIFICATION_ID",
        51,
        52,
        5,
        "\ud83d\udd8b\ufe0f AI Tattoo Generator",
        "\ud83d\udd8b\ufe0f AI Tattoo Generator",
        "I'll Do Later",
        "Generate Tattoo",
        "ACTION_NEGATIVE_TATTOO",
        "DL_TATTOO_NOTI",
        "inapp_noti_fire_tattoo",
        2131755069
    )

}

@SuppressLint("ResourceType")
fun handleAgeChanger(context: Context) {
    // Unlike the other helpers, this one passes "ELDERLY" as its eleventh argument instead of a
    // value starting with DL_.
    showReminderNotification(
        context,
        "YOUNG_TO_OLD_NOTIFICATION_ID",
        21,
        22,
        2,
        "\ud83d\udcf8 Aging Time Machine",
        "\ud83d\udcf8 Aging Time Machine",
        "I'll Do Later",
        "Transform Age",
        "ACTION_NEGATIVE_YOUNG_TO_OLD",
        "ELDERLY",
        "inapp_noti_fire_young_to_old",
        2131755071
    )

}


@SuppressLint("ResourceType")
fun handleSticker(context: Context) {
    showReminderNotification(
        context,
        "STICKERS_NOTIFICATION_ID",
        31,
        32,
        3,
        "\ud83d\uddbc\ufe0f Sticker Magic",
        "\ud83d\uddbc\ufe0f Sticker Magic",
        "I'll Do Later",
        "Generate Sticker",
        "ACTION_NEGATIVE_STICKERS",
        "DL_STICKERS_NOTI",
        "inapp_noti_fire_stickers",
        2131755068
    )
}

@SuppressLint("ResourceType")
fun handleCartoonify(context: Context) {
    // As in every helper here, the action string starts with ACTION_NEGATIVE_ and the event name
    // starts with inapp_noti_fire_, followed by the feature's suffix.
    showReminderNotification(
        context,
        "CARTOON_NOTIFICATION_ID",
        71,
        72,
        7,
        "\ud83c\udfad Cartoonify Yourself!!",
        "\ud83c\udfad Cartoonify Yourself!!",
        "I'll Do Later",
        "Transform now",
        "ACTION_NEGATIVE_CARTOON",
        "DL_CARTOONIFY",
        "inapp_noti_fire_cartoon",
        2131755061
    )
}
