package com.zaldarix.android.api.models

/**
 * A point of sale system the company can connect.
 */
class PointOfSale
