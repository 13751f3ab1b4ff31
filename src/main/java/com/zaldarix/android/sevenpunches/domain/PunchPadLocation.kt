/*
 * Pairs a punch-pad location's integer id with its display name.
 */
package com.zaldarix.android.sevenpunches.domain

data class PunchPadLocation(val id: Int, val name: String)
