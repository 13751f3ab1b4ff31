package com.zaldarix.android.api.models

/**
 * The due date range of a task list.
 */
class DueDateRange
