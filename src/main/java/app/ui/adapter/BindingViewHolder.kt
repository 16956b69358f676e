/*
 * Holds one ViewBinding and runs the supplied expression to fill it for an item; a null item
 * leaves the views untouched.
 */
package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BindingViewHolder<T>(
    private val binding: ViewBinding,
    private val expression: (T, position: Int, viewBinding: ViewBinding) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(obj: T?) {
        if (obj == null) {
            return
        }
        expression(obj, adapterPosition, binding)
    }

}
