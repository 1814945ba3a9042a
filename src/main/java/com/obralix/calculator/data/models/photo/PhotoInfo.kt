package com.obralix.calculator.data.models.photo

/**
 * A background picture: a row of tb_photo (id, path) saved by the crop screen, or one of the
 * built-in entries of the themes screen (preview, type, name). A null path or preview is kept as "".
 */
class PhotoInfo(
    var id: Int = 0,
    path: String? = "",
    previewPath: String? = "",
    var type: PhotoType = PhotoType.TYPE_CONTENT,
    var isSelected: Boolean = false,
    private val photoName: String = ""
) : java.io.Serializable {
    var path: String = path ?: ""

    var previewPath: String = previewPath ?: ""

    fun getPhotoName(): String = photoName

    enum class PhotoType(val value: Int) {
        TYPE_PICK_PHOTO(0),
        TYPE_DEFAULT(1),
        TYPE_CONTENT(2),
        TYPE_AD(3)
    }
}
