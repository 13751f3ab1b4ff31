package com.zaldarix.android.sevenpunches

/**
 * Supplies the company id for the current session.
 */
interface IAuthRepo {

    /** Retrieves the company Id. **/
    fun getCompanyId(): Int
}
