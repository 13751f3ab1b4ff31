package com.zaldarix.android.api.models

/**
 * Body of the request that invites every employee.
 */
class InviteEmployeesRequest
