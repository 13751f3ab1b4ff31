package com.zaldarix.android.api.models

/**
 * A custom break the company set up for punching.
 */
class CustomBreak
