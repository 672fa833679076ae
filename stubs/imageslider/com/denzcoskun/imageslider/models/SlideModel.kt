// Stand-in for the image slider library's SlideModel (README.md): one slide's image address.
package com.denzcoskun.imageslider.models

import com.denzcoskun.imageslider.constants.ScaleTypes

class SlideModel(val imageUrl: String, val scaleType: ScaleTypes)
