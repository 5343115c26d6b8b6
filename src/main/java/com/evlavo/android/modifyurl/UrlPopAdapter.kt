/*
 * Shows a list of CustUrlBean entries in a RecyclerView, one inflated row per entry with its
 * urlName in a text view, and reports a tapped row's bean to the OnUrlClickListener given at
 * construction. onCreateViewHolder and onBindViewHolder hand off to the public create and bind
 * helpers, which read mList by position.
 */
package com.evlavo.android.modifyurl

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evlavo.datalib.CustUrlBean

class UrlPopAdapter(private val mList:List<CustUrlBean>,private val mListener:OnUrlClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because createItemViewHolder is the only source of holders and ignores
        // viewType, so every row is an ItemViewHolder.
        bindItemViewHolder(holder as ItemViewHolder, position)
    }


    fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.modify_url_item_url_pop_layout,parent, false)
        )
    }

    fun bindItemViewHolder(holder: ItemViewHolder, position: Int){
        holder.getUrlNameView().text = mList.get(position).urlName
        // The click handler captures the position this row was bound at, so a tap reports the bean
        // at that index in mList.
        holder.itemView.setOnClickListener { onItemClick(position) }
    }


    private fun onItemClick(position: Int){
        mListener.onUrlClick(mList.get(position))
    }


    inner class ItemViewHolder : RecyclerView.ViewHolder {
        /**
         * Looked up once in the constructor so each bind reuses the view instead of searching the
         * row again.
         */
        private val urlNameView: TextView
        constructor(itemView: View) : super(itemView) {
            urlNameView = itemView.findViewById(R.id.tv_url_name)
        }

        fun getUrlNameView():TextView{
            return urlNameView
        }
    }

    /**
     * Implemented by the caller; onUrlClick receives the bean at the tapped position.
     */
    interface OnUrlClickListener {
        fun onUrlClick(bean: CustUrlBean)
    }

}
