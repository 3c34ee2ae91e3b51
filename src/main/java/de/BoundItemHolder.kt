package de

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ScheduleBinding

/**
 * Holder class to use with data binders
 */
class BoundItemHolder<T : ScheduleBinding>
    (val binding: T) :
    RecyclerView.ViewHolder(binding.root)
