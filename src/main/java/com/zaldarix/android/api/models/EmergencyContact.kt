package com.zaldarix.android.api.models

/**
 * A user's emergency contact.
 */
class EmergencyContact
