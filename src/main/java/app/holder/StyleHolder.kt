package app.holder

import android.content.Context
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import app.binding2.MediaBinding
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.StylesModel

class StyleHolder(activity: StylesAdapter, binding: MediaBinding, context: Context) :
    RecyclerView.ViewHolder(binding.root as LinearLayout) {
    val activity = activity
    val binding = binding

    fun bindStyle(styleModel: StylesModel) {
        // A null designType or an ordinal with no mapping matches no branch. The list is still
        // refreshed below.
        when (activity.designType?.ordinal?.let { PhotoDesignTypeMap.designTypeOrdinals.get(it) }) {
            1 -> {
                activity.setSelectedTechName(styleModel.techName)
            }
            2 -> {
                activity.setSelectedTechName(styleModel.techName)
            }
            3 -> {
                activity.setSelectedTechName(styleModel.techName)
            }
            4 -> {
                activity.setSelectedTechName(styleModel.techName)
            }
            5 -> {
                activity.setSelectedTechName(styleModel.techName)
            }
            // Only this branch also persists the chosen name under "design_type_cartoons".
            // `apply()` writes asynchronously and does not report failure.
            6 -> {
                val editor = activity.applicationPreferences.editor
                editor.putString("design_type_cartoons", styleModel.techName)
                editor.apply()
                activity.setSelectedTechName(styleModel.techName)
            }
            7 -> {
               activity.setSelectedTechName(styleModel.techName)
            }
        }
        // This runs for every outcome, including no match, and rebinds all rows after the
        // selection change.
        activity.notifyDataSetChanged()
    }
}
