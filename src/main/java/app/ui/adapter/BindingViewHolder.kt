package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder<T>(
    private val binding: z0.a_2,
    private val expression: (T, position: Int, viewBinding: z0.a_2) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(obj: T?) {
        // A null item returns early, so the views keep whatever they showed before.
        if (obj == null) {
            return
        }
        expression(obj, adapterPosition, binding)
    }

}
