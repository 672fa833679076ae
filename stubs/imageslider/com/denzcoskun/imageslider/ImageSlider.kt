// Stand-in for the image slider library's ImageSlider (README.md): the slides' images,
// fetched with Volley, shown one after another.
package com.denzcoskun.imageslider

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.ViewFlipper
import com.android.volley.RequestQueue
import com.android.volley.toolbox.ImageRequest
import com.android.volley.toolbox.Volley
import com.denzcoskun.imageslider.models.SlideModel

class ImageSlider(context: Context, attrs: AttributeSet?) : ViewFlipper(context, attrs) {

    init {
        // Fixed at 3000 ms here, while the library reads the period from the iss_period attribute.
        flipInterval = 3000
    }

    fun setImageList(imageList: List<SlideModel>) {
        removeAllViews()
        val queue = sharedQueue ?: Volley.newRequestQueue(context.applicationContext).also { sharedQueue = it }
        for (slide in imageList) {
            val image = ImageView(context)
            image.scaleType = slide.scaleType.scaleType
            addView(image)
            queue.add(ImageRequest(slide.imageUrl, { bitmap -> image.setImageBitmap(bitmap) },
                0, 0, slide.scaleType.scaleType, Bitmap.Config.ARGB_8888, { error -> error.printStackTrace() }))
        }
        if (imageList.size > 1) startFlipping() else stopFlipping()
    }

    companion object {
        /** One queue for every slider, so a new image list starts no new dispatcher threads. */
        private var sharedQueue: RequestQueue? = null
    }
}
