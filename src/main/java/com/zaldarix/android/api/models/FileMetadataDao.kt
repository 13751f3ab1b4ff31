package com.zaldarix.android.api.models

/**
 * Metadata of an uploaded file.
 */
class FileMetadataDao
