package com.zaldarix.android.api.models

/**
 * A user's resume.
 */
class Resume
