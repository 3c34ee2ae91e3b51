/*
 * Pairs a status binding, imported under a chart alias, with the image loader for its rows.
 */
package de

import androidx.recyclerview.widget.RecyclerView
import app.common.ImageLoader
import app.databinding.BaseStatusBinding as TaskInsightsChartBinding

class ImageLoadingHolder(
        val binding: TaskInsightsChartBinding,
    val imageLoader: ImageLoader
) : RecyclerView.ViewHolder(binding.root)
