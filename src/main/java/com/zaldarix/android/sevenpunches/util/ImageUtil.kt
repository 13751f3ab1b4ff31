package com.zaldarix.android.sevenpunches.util

import android.content.Context
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.zaldarix.android.sevenpunches.R
import com.zaldarix.android.sevenpunches.transforms.BorderTransform

/** Crops the image to a circle inside a thick white ring. */
fun RequestOptions.whiteBorderThick(context: Context): RequestOptions =
    whiteBorder(context, R.dimen.image_border_thick)

/** Crops the image to a circle inside a thin white ring. */
fun RequestOptions.whiteBorderThin(context: Context): RequestOptions =
    whiteBorder(context, R.dimen.image_border_thin)

/**
 * borderWidth is a dimension resource id, not pixels. CircleCrop runs first, so BorderTransform
 * gets the already circular image.
 */
private fun RequestOptions.whiteBorder(context: Context, borderWidth: Int): RequestOptions =
    transform(MultiTransformation(CircleCrop(), BorderTransform(context, android.R.color.white, borderWidth)))
