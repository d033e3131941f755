/*
 * Contract for polling pending tasks on a timer that can be started and cancelled, fetching them
 * on demand, and notifying listeners of fetch state and errors.
 */
package com.lanrorex.userapp.shared.services

interface IPollPendingTasksService {
    fun startPollPendingTasksTimer()
    fun cancelPollPendingTasksTimer()

    suspend fun getPendingTasks()
    
    fun addOnGetPendingTasksState(listener: (isRetrievingTasks: Boolean) -> Unit)
    fun removeOnGetPendingTasksState(listener: (isRetrievingTasks: Boolean) -> Unit)

    fun addErrorListener(listener: (Exception) -> Unit)
    fun removeErrorListener(listener: (Exception) -> Unit)
}
