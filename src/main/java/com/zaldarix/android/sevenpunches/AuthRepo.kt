/*
 * Supplies the company id by reading the last company SessionController stored for this context.
 */
package com.zaldarix.android.sevenpunches

import android.content.Context
import com.zaldarix.android.sevenpunches.util.SessionController

class AuthRepo(private val context: Context) : IAuthRepo {

    override fun getCompanyId(): Int = SessionController.getLastCompany(context)
}
