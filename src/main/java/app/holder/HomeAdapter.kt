/*
 * Drives a RecyclerView in one of two modes, fixed by which constructor is used. In mode 0 it
 * shows cards from a list of MainPager entries held in payload, building each row's views by hand
 * and wiring clicks through ButtonClickListener. In mode 1 it flattens a list of dated sections
 * into one run of positions, where each section gives a header row followed by its image rows.
 * getItemCount, getItemViewType and onBindViewHolder each walk the sections with the same offset
 * arithmetic, so they must stay in step or the holder casts in binding will fail.
 */
package app.holder

import engine.app.adshandler.AdapterClickListener

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.GalleryImageData
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.MainPager
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.SectionedImages

import app.binding2.MediaBinding
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings

class HomeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 0 for the card list and 1 for the sectioned gallery; every override branches on it.
     */
    val viewMode: Int
    /**
     * Holds the Activity in mode 0 and the List<SectionedImages> in mode 1; readers cast it back
     * according to viewMode.
     */
    val data: Any
    /**
     * Mode 0 keeps the (Int) -> Unit callback handed to each card holder; mode 1 keeps the
     * (GalleryImageData, Int) -> Unit image callback.
     */
    val listener: Function<*>
    /**
     * In mode 1 this is the () -> Unit callback run on every getItemCount call. In mode 0,
     * getItemCount and onBindViewHolder cast it to an ArrayList of MainPager, so that list must be
     * assigned before the adapter is attached.
     */
    var payload: Any? = null

    /**
     * Card-list mode; payload stays null here until the list is assigned.
     */
    constructor(activity: Activity, callback: (Int) -> Unit) {
        viewMode = 0
        data = activity
        listener = callback
    }

    /**
     * Gallery mode; the first callback becomes listener and the second becomes payload.
     */
    constructor(sectionedImages: List<SectionedImages>, immediateId: (GalleryImageData, Int) -> Unit, immediateId1: () -> Unit) {
        viewMode = 1
        data = sectionedImages
        listener = immediateId
        payload = immediateId1
    }

    /**
     * Mode 0 counts the card list. Mode 1 first runs the payload callback, then counts one header
     * plus the images of each section, so sections holding 2 and 3 images give 3 + 4 = 7 rows.
     */
    override fun getItemCount(): Int {
        return when (viewMode) {
            0 -> {
                (payload as ArrayList<*>).size
            }

            else -> {
                (payload as () -> Unit).invoke()
                var count = 0
                (data as List<SectionedImages>).forEach { section ->
                    count += 1 + section.images.size
                }
                count
            }
        }
    }

    /**
     * In mode 1 a position is a header exactly when it equals a running offset that starts at 0
     * and grows by 1 + images.size per section; with sections of 2 and 3 images the headers sit at
     * 0 and 3, and every other position below 7 is an image.
     */
    override fun getItemViewType(position: Int): Int {
        return when (viewMode) {
            1 -> {
                var itemCount = 0
                var found = false
                (data as List<SectionedImages>).forEach { section ->
                    if (position == itemCount) {
                        found = true
                        // return@forEach only moves on to the next section, but itemCount stops
                        // growing and found stays true, so the result is unchanged.
                        return@forEach
                    } else {
                        itemCount += 1 + section.images.size
                    }
                }
                // 0 = section header, 1 = image
                if (found) 0 else 1
            }

            else -> {
                // Mode 0 uses the default single view type, which is 0.
                super.getItemViewType(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewMode) {
            0 -> {
                // Mode 0 ignores viewType and inflates the same card layout for every row.
                val view = LayoutInflater.from(parent.context).inflate(2131558585, parent, false)
                // Binds the item layout by hand and reports the first view that is missing
                var missingId = 2131362263
                val descriptionView = ViewBindings.findChildViewById<View>(view, 2131362263) as TextView?
                if (descriptionView != null) {
                    missingId = 2131362396
                    val gifAgeChanger = ViewBindings.findChildViewById<View>(view, 2131362396) as LottieAnimationView?
                    if (gifAgeChanger != null) {
                        missingId = 2131362406
                        // This Guideline and the views checked by the next two presence-only
                        // lookups must exist, but they are not kept in the binding.
                        if (ViewBindings.findChildViewById<View>(view, 2131362406) as Guideline? != null) {
                            missingId = 2131362452
                            val imageViewGen = ViewBindings.findChildViewById<View>(view, 2131362452) as ImageView?
                            if (imageViewGen != null) {
                                missingId = 2131362454
                                if (ViewBindings.findChildViewById<View>(view, 2131362454) as ImageView? != null) {
                                    missingId = 2131362606
                                    val parentLayout = ViewBindings.findChildViewById<View>(view, 2131362606) as ConstraintLayout?
                                    if (parentLayout != null) {
                                        missingId = 2131363000
                                        if (ViewBindings.findChildViewById<View>(view, 2131363000) as TextView? != null) {
                                            missingId = 2131363094
                                            val titleView = ViewBindings.findChildViewById<View>(view, 2131363094) as TextView?
                                            if (titleView != null) {
                                                // The kept views are passed in lookup order: Lottie
                                                // view, generated-image view, description, parent
                                                // layout, then title.
                                                val binding = MediaBinding(
                                                    view as LinearLayout,
                                                    gifAgeChanger,
                                                    imageViewGen,
                                                    descriptionView,
                                                    parentLayout,
                                                    titleView,
                                                    2
                                                )
                                                // The holder receives the Activity and the card
                                                // callback stored by the mode-0 constructor.
                                                val holder = ActivityItemHolder(
                                                    binding,
                                                    data as Activity,
                                                    listener as (Int) -> Unit
                                                )
                                                return holder
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null; getResourceName turns missingId
                // into its resource name for the message.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            else -> {
                // viewType comes from getItemViewType: 0 builds a date header, and anything else
                // builds an image cell that holds a reference to this adapter.
                return if (viewType == 0) {
                    SectionHeaderHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.section_header, parent, false)
                    )
                } else {
                    ImageHolder(
                        this@HomeAdapter,
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.gallery_item, parent, false)
                    )
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewMode) {
            0 -> {
                // The cast holds because mode 0 only ever creates ActivityItemHolder.
                val activityHolder = holder as ActivityItemHolder
                // Positions map one-to-one onto the payload list; an element that is not a
                // MainPager fails this cast.
                val mainPager = (payload as ArrayList<*>)[position] as MainPager
                // If the holder has no activity, nothing in the row is rebound.
                activityHolder.activity?.let { activity ->
                    when (mainPager.viewType) {
                        // Type 1 shows the Lottie animation, hides the image and gives the card
                        // the flag background; its click listener is built with index 0.
                        1 -> {
                            val lottie = activityHolder.binding.secondaryView as LottieAnimationView
                                lottie.visibility = View.VISIBLE
                            val imageView = activityHolder.binding.tertiaryView as ImageView
                            imageView.visibility = View.GONE
                            val background = ContextCompat.getDrawable(activity,
                                R.drawable.card_background_flag
                            )

                            val parentLayout = activityHolder.binding.quaternaryView as ConstraintLayout
                            parentLayout.background = background
                            val itemViewClickListener = ButtonClickListener(activityHolder, 0)
                            parentLayout.setOnClickListener(itemViewClickListener)
                        }
                        // Type 2 reverses that: the image is shown and filled with the
                        // generated-image icon through Glide, and the click listener gets index 1.
                        2 -> {
                            val gifAgeChanger = activityHolder.binding.secondaryView as LottieAnimationView
                            gifAgeChanger.visibility = View.GONE
                            val imageViewGen = activityHolder.binding.tertiaryView as ImageView
                            imageViewGen.visibility = View.VISIBLE
                            val backgroundGen = ContextCompat.getDrawable(activity, R.drawable.gender_background)
                            val parentLayout = activityHolder.binding.quaternaryView as ConstraintLayout
                            parentLayout.background = backgroundGen
                            Glide.with(activity).load(R.drawable.ic_gen_icon).into(imageViewGen)
                            parentLayout.setOnClickListener(ButtonClickListener(activityHolder, 1))
                        }
                    }

                    (activityHolder.binding.data as TextView).text = mainPager.title
                    (activityHolder.binding.primaryView as TextView).text = mainPager.description
                }
            }

            else -> {
                // itemCount is the position of the current section's header, using the same
                // offsets as getItemViewType.
                var itemCount = 0
                for (section in data as List<SectionedImages>) {
                    // A match means this row is the section's header, so the holder has to be a
                    // SectionHeaderHolder.
                    if (position == itemCount) {
                        (holder as SectionHeaderHolder).dateView.text = section.date
                        break
                    }
                    // Step past the header so that position - itemCount indexes this section's
                    // images. With sections of 2 and 3 images, position 5 misses the first section
                    // (5 - 1 = 4, not below 2), itemCount becomes 3, and then 5 - 4 = 1 picks the
                    // second image of the second section.
                    itemCount += 1
                    if (position - itemCount < section.images.size) {
                        val imageHolder = holder as ImageHolder
                        val image = section.images[position - itemCount] as GalleryImageData
                        Log.d("allImageSection", image.toString())
                        // Glide crops the picture to fill the cell and shows the placeholder
                        // drawable until the URI has loaded.
                        Glide.with(imageHolder.imageView.context)
                            .load(image.uri)
                            .centerCrop()
                            .placeholder(R.drawable.placeholder)
                            .into(imageHolder.imageView)
                        // Setting the listener on every bind replaces any listener left on the
                        // reused cell by an earlier image.
                        imageHolder.imageView.setOnClickListener(
                            AdapterClickListener(
                                imageHolder.adapter,
                                image,
                                imageHolder,
                                4
                            )
                        )
                        break
                    }
                    // Skip this section's images so that itemCount lands on the next header.
                    itemCount += section.images.size
                }
            }
        }

    }
}
