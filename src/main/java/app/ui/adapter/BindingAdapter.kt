/*
 * A generic RecyclerView adapter whose row creation, binding and filtering all come from lambdas
 * the caller sets. onCreateViewHolder inflates through bindingFactory and gives bindExpression to
 * each BindingViewHolder. onBindViewHolder then passes the item at the position to that holder.
 * Both lambdas must be set before the first rows are created, or the non-null assertions throw.
 */
package app.ui.adapter

import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BindingAdapter<T> : RecyclerView.Adapter<BindingViewHolder<T>>(), Filterable {

    var items: List<T>? = ArrayList()
    var itemCountListener: ((Int) -> Unit)? = null
    var bindingFactory: ((ViewGroup) -> ViewBinding)? = null
    var bindExpression: ((T, position: Int, viewBinding: ViewBinding) -> Unit)? = null
    var filterFactory: (() -> Filter?)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<T> {

        val binding = bindingFactory?.invoke(parent)
        val holder = if (binding != null) {
            BindingViewHolder(binding, bindExpression!!)
        } else {
            null
        }
        return holder!!
    }

    override fun getItemCount(): Int {
        val c = (items?.size ?: 0)
        // RecyclerView calls getItemCount often, so the listener fires many times with the same
        // count.
        itemCountListener?.invoke(c)
        return c
    }


    override fun onBindViewHolder(holder: BindingViewHolder<T>, position: Int) {
        holder.bind(items?.get(position))
    }

    override fun getFilter(): Filter? {
        return filterFactory?.invoke()
    }

}
