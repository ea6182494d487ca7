/*
 * Shows Action rows inflated from item_action, each with the action's icon and label, and runs the
 * action's handler when the row is tapped. Actions are kept in the order addAction receives them,
 * and the adapter position indexes that list directly.
 */
package com.android.apps.components.recyclerview.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.apps.R
import com.android.apps.content.action.Action

/**
 * Rows of icon and text; a tap runs the row's action. The owner calls notifyDataSetChanged once it
 * has added its actions.
 */
class ActionItemAdapter : RecyclerView.Adapter<ActionItemAdapter.ViewHolder>() {

    private val actions = mutableListOf<Action>()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.image_action_icon)
        val text: TextView = view.findViewById(R.id.text_action)
    }

    fun addAction(action: Action) {
        // Only appends. The RecyclerView learns of new rows only from a notify call made
        // elsewhere.
        actions.add(action)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_action, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val action = actions[position]
        holder.icon.setImageResource(action.icon)
        holder.text.text = action.text
        // Each bind replaces the listener, so a recycled row always runs the action now at its
        // position.
        holder.itemView.setOnClickListener { action.handler() }
    }

    override fun getItemCount(): Int = actions.size
}
