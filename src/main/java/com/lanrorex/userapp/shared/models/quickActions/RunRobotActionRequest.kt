/*
 * Serializable request to run a robot task, carrying when to run it, a translated summary and an
 * optional pending task id.
 */
package com.lanrorex.userapp.shared.models.quickActions

import com.lanrorex.userapp.shared.models.openai.Translation
import com.lanrorex.userapp.shared.models.robot.RobotTask
import kotlinx.serialization.Serializable

@Serializable
data class RunRobotActionRequest(
    val robotTask: RobotTask,
    val `when`: RunRobotActionWhen,
    val summary: Translation,
    val context: String = summary.translateToEnglish,
    val pendingTaskId: String? = null,
    val canPrint: Boolean = true,
)
