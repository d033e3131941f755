/*
 * Seeds a fixed number of mock print tasks for the organization id "mock-org-0000" and then adds a
 * matching connection config to the stored user settings. The seed method first deletes that
 * organization's prints, so rerunning it replaces the data instead of piling it up. It then
 * inserts generated chunks through the repository, and finally reads, edits and saves the
 * settings. Any exception along the way is logged and swallowed, so a failure can leave some
 * chunks inserted and the settings unchanged.
 */
package com.lanrorex.userapp.shared.mock

import com.lanrorex.userapp.shared.db.oldPrintTask.IOldPrintTaskRepository
import com.lanrorex.userapp.shared.models.RobotServerConnectionConfig
import com.lanrorex.userapp.shared.models.UserSettings
import com.lanrorex.userapp.shared.services.IUtilityService
import io.github.aakira.napier.Napier

/**
 * Seeds mock prints for the mock organization (`mock-org-0000`) and
 * registers a mock organization config in the user settings.
 */
object MockPrintDataSeeder {

    const val MOCK_ORG_NAME = "Mock Org (Dev)"
    const val MOCK_ACCESS_CODE = "MOCK-ACCESS-CODE"
    const val MOCK_PRINT_COUNT = 50_000
    private const val MOCK_UNPRINTED_COUNT = 5
    private const val SEED_CHUNK_SIZE = 500

    /**
     * Used both as the config appended to the settings list and as the default selection when none
     * is set.
     */
    val mockConfig = RobotServerConnectionConfig(
        null,
        null,
        MOCK_ACCESS_CODE,
        MOCK_ORG_NAME,
        "mock-org-0000"
    )

    suspend fun seed(
        repository: IOldPrintTaskRepository,
        utilityService: IUtilityService
    ) {
        try {
            val deleted = repository.deleteByOrganizationId("mock-org-0000")
            Napier.i("MockPrintDataSeeder: cleared $deleted existing mock prints; seeding $MOCK_PRINT_COUNT")

            // Counts generated ids from zero, so after the loop it equals MOCK_PRINT_COUNT.
            var nextId = 0
            while (nextId < MOCK_PRINT_COUNT) {
                // With 50,000 prints and chunks of 500 this makes exactly 100 full chunks; for a
                // total such as 50,200 the last chunk would take min(500, 200) = 200.
                val chunkCount = minOf(SEED_CHUNK_SIZE, MOCK_PRINT_COUNT - nextId)
                val chunk = MockPrintData.generateChunk(nextId, chunkCount)
                    // Only the first few mock prints stay unprinted
                    .map { task ->
                        if (task.id >= 9_000_005L) task.copy(
                            lastPrintedAt = task.createdAt
                        ) else task
                    }
                repository.insertAllForSeeding(chunk)
                nextId += chunkCount
            }
            Napier.i("MockPrintDataSeeder: seeded $nextId mock prints for mock-org-0000")

            // Missing settings are treated as a fresh UserSettings, so seeding still registers the
            // config.
            val settings = utilityService.getUserSettings() ?: UserSettings()
            // Dropping any existing mock-org entry before appending keeps exactly one mock config,
            // placed last in the list.
            val updatedConfigs = settings.robotServerConnectionConfigs
                .filter { it.organizationId != "mock-org-0000" } + mockConfig
            val existingCurrent = settings.currentRobotServerConnectionConfig
            // A selection the user already made is kept; the mock config is selected only when
            // nothing is current.
            val updatedCurrent = existingCurrent ?: mockConfig
            utilityService.saveUserSettings(
                settings.copy(
                    robotServerConnectionConfigs = updatedConfigs,
                    currentRobotServerConnectionConfig = updatedCurrent
                )
            )
            if (existingCurrent == null) {
                Napier.i("MockPrintDataSeeder: registered and selected mock org config")
            } else {
                Napier.i("MockPrintDataSeeder: registered mock org config, kept current selection ${existingCurrent.name}")
            }
        } catch (e: Exception) {
            Napier.e("MockPrintDataSeeder: failed to seed mock prints", e)
        }
    }
}
