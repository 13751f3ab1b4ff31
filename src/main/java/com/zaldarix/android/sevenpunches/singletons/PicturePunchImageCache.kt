package com.zaldarix.android.sevenpunches.singletons

/**
 * Holds the photo of the punch in progress until it is uploaded; empty when there is none.
 */
object PicturePunchImageCache {
    /**
     * An empty array, never null, means no photo.
     */
    var imageData: ByteArray = ByteArray(0)
}
