/*
 * Pairs a nullable video URL with its nullable articulation label.
 */
package com.soltetia.cartoon.bean.video

data class ShortVideoUrlBean(
    var videoArticulation: String? = null,
    var videoUrl: String? = null
)
