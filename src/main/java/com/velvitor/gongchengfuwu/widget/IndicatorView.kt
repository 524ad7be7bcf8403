/*
 * Draws one dot per group of three items and highlights the dot for the group that holds a given
 * index. setCount must run before setCurrentIndex so there are dots to select.
 */
package com.velvitor.gongchengfuwu.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.children
import com.velvitor.gongchengfuwu.databinding.LayoutIndicatorBinding
import com.velvitor.gongchengfuwu.databinding.LayoutViewIndicatorBinding

/**
 * 指示器view
 */
class IndicatorView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding: LayoutViewIndicatorBinding = LayoutViewIndicatorBinding.inflate(LayoutInflater.from(context), this, true)

    fun setCount(count: Int) {
        // Ceiling division by three: a count of 7 gives 2 + 1 = 3 dots, 6 gives 2, and 0 gives
        // none.
        val size = count / 3 + if (count % 3 > 0) 1 else 0

        for (i in 0 until size) {
            val binding: LayoutIndicatorBinding = LayoutIndicatorBinding.inflate(LayoutInflater.from(context), binding.root, false)

            if (i == 0) {
                binding.root.isSelected = true
            }

            this.binding.root.addView(binding.root)
        }
    }

    fun setCurrentIndex(index: Int) {
        // Index 4 maps to dot 1; an index past the last group selects no dot.
        val currentIndex = index / 3

        binding.root.children.forEachIndexed { i, view ->
            view.isSelected = currentIndex == i
        }

    }

}
