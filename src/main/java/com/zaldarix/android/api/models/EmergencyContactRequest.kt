package com.zaldarix.android.api.models

/**
 * Body of the request that saves an emergency contact.
 */
class EmergencyContactRequest
