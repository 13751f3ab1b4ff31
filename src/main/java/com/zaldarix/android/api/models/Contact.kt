package com.zaldarix.android.api.models

/**
 * A co-worker's contact details.
 */
class Contact
