// Stand-in for the maker's com.velvitor.basic.glide.GlideLoadUtils (image loading through Glide).
package com.velvitor.basic.glide

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

object GlideLoadUtils {

    fun imageIntoImageView(context: Context?, url: String?, imageView: ImageView) {
        if (context == null || (context is Activity && (context.isFinishing || context.isDestroyed))) return
        Glide.with(context).load(url).into(imageView)
    }
}
