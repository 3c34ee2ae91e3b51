/*
 * Pairs a kid item binding, imported under a layout-image alias, with the image loader for its
 * rows.
 */
package de

import androidx.recyclerview.widget.RecyclerView
import app.common.ImageLoader
import app.databinding.ItemKidBinding as LayoutImageBinding

class LayoutImageHolder(
    val binding: LayoutImageBinding,
    val imageLoader: ImageLoader
) : RecyclerView.ViewHolder(binding.root)
