/*
 * Holds a year-card binding together with a context and an integer limit, for the adapter.
 */
package de

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BaseYearCardBinding

class ContextItemHolder(
    val binding: BaseYearCardBinding,
    val context: Context,
    val limit: Int
) : RecyclerView.ViewHolder(binding.root)
