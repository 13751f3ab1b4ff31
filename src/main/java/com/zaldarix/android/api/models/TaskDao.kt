package com.zaldarix.android.api.models

/**
 * A task of a task list.
 */
class TaskDao
