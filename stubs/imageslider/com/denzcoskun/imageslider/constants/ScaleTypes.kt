// Stand-in for the image slider library's ScaleTypes (README.md): the ways a slide fills the slider.
package com.denzcoskun.imageslider.constants

import android.widget.ImageView

/**
 * Only FIT here, while the library also offers CENTER_CROP and CENTER_INSIDE.
 */
enum class ScaleTypes(val scaleType: ImageView.ScaleType) {
    FIT(ImageView.ScaleType.FIT_XY)
}
