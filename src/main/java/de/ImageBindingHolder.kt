/*
 * Pairs a two-image binding, imported under a timeline alias, with the image loader for its rows.
 */
package de

import androidx.recyclerview.widget.RecyclerView
import app.common.ImageLoader
import app.databinding.TwoImageBaseBinding as TaskActivityTimelineBinding

class ImageBindingHolder(
    val binding: TaskActivityTimelineBinding,
    val imageLoader: ImageLoader
) : RecyclerView.ViewHolder(binding.root)
