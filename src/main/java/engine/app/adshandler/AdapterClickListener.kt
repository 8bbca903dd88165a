/*
 * Routes a click from a list item or a rating dialog to its handler, choosing the branch by
 * viewType and casting the three untyped constructor arguments to the types that branch expects.
 * Callers must pass owner, item and holder in the order each branch uses, or the casts throw
 * ClassCastException when the click happens rather than at construction. Adapter branches read the
 * holder's adapterPosition at click time, so the position reflects any moves since binding. A
 * removed item can report RecyclerView's NO_POSITION, which is -1.
 */
package engine.app.adshandler

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.RatingBar
import app.holder.ConstraintCardHolder
import app.holder.ConstraintItemHolder
import app.holder.HistoryAdapter
import app.holder.HomeAdapter
import app.holder.ImageHolder
import app.holder.LegacyStyleHolder
import app.holder.SettingsItemHolder
import app.holder.StylesAdapter
import app.holder.StylesAdapter2
import app.holder.StylesAdapter3
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.enums.DesignType
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.GalleryImageData
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.HistoryImage
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.StylesModel

/**
 * Types by viewType: 0 is RatingBar, Context, Dialog; 1 is StylesAdapter2, StylesModel,
 * ConstraintItemHolder; 2 is SettingsItemHolder, StylesModel, StylesAdapter3; 3 is HistoryAdapter,
 * HistoryImage, ConstraintCardHolder; 4 is HomeAdapter, GalleryImageData, ImageHolder; any other
 * is StylesAdapter, StylesModel, LegacyStyleHolder.
 */
class AdapterClickListener( val owner: Any, val item: Any, val holder: Any, val viewType: Int ) : View.OnClickListener {
    override fun onClick(v: View?) {

        when(viewType) {

            // Here owner is the rating bar and holder the dialog, with the clicked view passed on
            // as is.
            0-> {
                PromptHander.onRatingSubmitClick(
                    owner as RatingBar,
                    item as Context,
                    holder as Dialog,
                    v
                )
            }

            1-> {
                val adapter = owner as StylesAdapter2
                val stylesModel = item as StylesModel
                val itemHolder = holder as ConstraintItemHolder
                val callback = adapter.stylesCallback
                if (callback != null) {
                    val techName = stylesModel.techName
                    // A model without an image resource is reported to the callback as 0.
                    val image = stylesModel.image ?: 0
                    val position = itemHolder.adapterPosition
                    val selectedType = adapter.selectedType
                    // The callback fires only when both it and the adapter's selectedType are set;
                    // otherwise the click does nothing.
                    if (selectedType != null) {
                        callback(
                            techName,
                            image,
                            position,
                            selectedType,
                            stylesModel.groupId
                        )
                    }
                }
            }
            2-> {
                // In this branch owner is the item holder and holder is the adapter, the reverse
                // of branch 1.
                val itemHolder = owner as SettingsItemHolder
                val stylesModel = item as StylesModel
                val adapter = holder as StylesAdapter3
                val techName = stylesModel.techName
                val ownerAdapter = itemHolder.adapter
                // Storage is chosen by the design type's ordinal: 1 saves stickers, 2 logos, 3
                // tattoos; e.g. ordinal 2 calls saveLogosType(techName), while ordinal 0 or above
                // 3 saves nothing.
                val ordinal = ownerAdapter.designType.ordinal
                val prefs = ownerAdapter.preferenceHelper
                // Save the chosen style for the current design type
                when(ordinal) {
                    1->{
                        prefs.saveStickersType(techName)
                    }
                    2->{
                        prefs.saveLogosType(techName)
                    }
                    3->{
                        prefs.saveTattoosType(techName)
                    }
                    else ->{}
                }
                // Runs for every ordinal, including those that saved nothing.
                adapter.onStyleSelected.invoke(itemHolder.adapterPosition, stylesModel.techName)

            }
            3-> {
                val adapter = owner as HistoryAdapter
                val historyImage = item as HistoryImage
                val cardHolder = holder as ConstraintCardHolder
                adapter.onImageClick.invoke(
                    historyImage.imagePath,
                    cardHolder.adapterPosition
                )
            }

            4-> {
                val adapter = owner as HomeAdapter
                val imageData = item as GalleryImageData
                val imageHolder = holder as ImageHolder
                // The cast to a two-argument function is unchecked at runtime beyond the arity, so
                // a listener with other parameter types fails only when invoked.
                @Suppress("UNCHECKED_CAST")
                (adapter.listener as  (GalleryImageData,Int) -> Unit).invoke(
                    imageData,
                    imageHolder.adapterPosition
                )
            }

            else ->{
                // Any viewType other than 0 to 4 lands here, so an unknown value is treated as a
                // StylesAdapter click.
                val adapter = owner as StylesAdapter
                val stylesModel = item as StylesModel
                val styleHolder = holder as LegacyStyleHolder
                val callback = adapter.pagerCallback
                if (callback != null) {
                    val techName = stylesModel.techName
                    val image = stylesModel.image ?: 0
                    val position = styleHolder.adapterPosition
                    // Returns from onClick when designType is null, which also skips the bindStyle
                    // call below.
                    val designType = adapter.designType ?: return
                    callback(
                        techName,
                        image,
                        position,
                        designType,
                        stylesModel.groupId
                    )
                }
                // Reached after the callback, or without it when pagerCallback is null; both
                // design-type cases rebind the holder with the clicked model.
                when(adapter.designType) {
                    DesignType.AGE_CHANGER -> {
                        styleHolder.bindStyle(stylesModel)
                        }
                    else -> {
                        styleHolder.bindStyle(stylesModel)
                    }
                }
            }
        }
    }
}
