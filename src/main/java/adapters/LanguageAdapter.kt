package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.language.LanguageModel

/**
 * The language list: the screen gives the rows' binding ([createBinding]) and how a row shows its
 * language ([bindItem]).
 */
class LanguageAdapter : RecyclerView.Adapter<LanguageAdapter.Holder>() {

    class Holder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    var languages: ArrayList<LanguageModel>? = null
    var createBinding: ((ViewGroup, Int) -> ViewBinding)? = null
    var bindItem: ((LanguageModel, Int, ViewBinding) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(createBinding!!(parent, viewType))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        bindItem?.invoke(languages!![position], position, holder.binding)
    }

    override fun getItemCount() = languages?.size ?: 0
}
