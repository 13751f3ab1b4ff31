package com.zaldarix.android.api.models

/**
 * Who a task list is assigned to.
 */
class TaskListAssignmentDao
