package com.obralix.calculator.data.models.photo

/**
 * Row of tb_photo: a background picture saved by the crop screen.
 */
data class PhotoInfo(
    var id: Int = 0,
    var path: String = ""
)
