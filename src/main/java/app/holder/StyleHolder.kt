/*
 * Row holder for a StylesAdapter, built on the media binding's root layout, that records a chosen
 * style. bindStyle hands the style's techName to setSelectedTechName for every design type. For
 * CARTOON it also saves that name under design_type_cartoons through the preferences editor.
 */
package app.holder

import android.content.Context
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import app.binding2.MediaBinding
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.enums.DesignType
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.StylesModel

class StyleHolder(activity: StylesAdapter, binding: MediaBinding, context: Context) :
    RecyclerView.ViewHolder(binding.root as LinearLayout) {
    val activity = activity
    val binding = binding

    fun bindStyle(styleModel: StylesModel) {
        when (activity.designType) {
            DesignType.AGE_CHANGER -> {
                activity.setSelectedTechName(styleModel.techName)
            }
            DesignType.IMAGE_TO_IMAGE -> {
                activity.setSelectedTechName(styleModel.techName)
            }
            DesignType.TEXT_TO_IMG -> {
                activity.setSelectedTechName(styleModel.techName)
            }
            DesignType.GHIBLI -> {
                activity.setSelectedTechName(styleModel.techName)
            }
            DesignType.FESTIVAL -> {
                activity.setSelectedTechName(styleModel.techName)
            }
            // The cartoon choice is the only one written to preferences, and it is applied before
            // the selection changes.
            DesignType.CARTOON -> {
                val editor = activity.applicationPreferences.editor
                editor.putString("design_type_cartoons", styleModel.techName)
                editor.apply()
                activity.setSelectedTechName(styleModel.techName)
            }
            else -> {
               activity.setSelectedTechName(styleModel.techName)
            }
        }
        // Reached from every branch, so the whole adapter is told its data changed and rebinds its
        // rows.
        activity.notifyDataSetChanged()
    }
}
