/*
 * Row holder for a StylesAdapter, built on the header binding's layout, that records a chosen
 * style. bindStyle passes the style's techName to the adapter's setSelectedTechName whatever the
 * design type is. For the CARTOON type it first writes that name under the key
 * design_type_cartoons through the preferences editor.
 */
package app.holder

import android.content.Context
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import app.binding2.HeaderBinding
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.enums.DesignType
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.StylesModel

class LegacyStyleHolder(activity: StylesAdapter, binding: HeaderBinding, context: Context) :
    RecyclerView.ViewHolder(binding.headerLayout as LinearLayout) {
    val activity = activity
    val binding = binding
    val context = context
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
            // Only the cartoon type stores its choice, and apply runs before the selection is
            // updated.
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
        // Runs after every branch, so the adapter rebinds all rows against the new selection.
        activity.notifyDataSetChanged()
    }
}
