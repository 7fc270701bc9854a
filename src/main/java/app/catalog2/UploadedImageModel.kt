/*
 * Pairs an image Uri with an integer file id, both mutable.
 */
package app.catalog2

import android.net.Uri

data class UploadedImageModel(var image: Uri,var fileId:Int)
