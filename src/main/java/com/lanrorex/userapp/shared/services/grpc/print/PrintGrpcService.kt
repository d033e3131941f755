package com.lanrorex.userapp.shared.services.grpc.print

import com.lanrorex.userapp.GetPrintsRequestDSL
import com.lanrorex.userapp.PrintStub
import com.lanrorex.userapp.shared.datastore.DataStoreRepository
import com.lanrorex.userapp.shared.db.oldPrintTask.IOldPrintTaskRepository
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.PrintTask
import com.lanrorex.userapp.shared.models.RemotePrint
import com.lanrorex.userapp.shared.models.RobotServerConnectionConfig
import com.lanrorex.userapp.shared.models.TwAuth
import com.lanrorex.userapp.shared.models.openai.CustomerRequest
import com.lanrorex.userapp.shared.services.IUtilityService
import com.lanrorex.userapp.shared.services.appState.AppStateUtilityService
import com.lanrorex.userapp.shared.services.grpc.GrpcChannelHolder
import com.lanrorex.userapp.shared.analytics.FirebaseAnalyticsTracker
import com.lanrorex.userapp.shared.utility.GrpcUtility
import com.lanrorex.userapp.shared.utility.Utility
import com.lanrorex.userapp.shared.utility.serializers.LenientInstantSerializer

import io.github.aakira.napier.Napier
import io.github.obleria.kmpgrpc.core.metadata.Entry
import io.github.obleria.kmpgrpc.core.metadata.Key
import io.github.obleria.kmpgrpc.core.metadata.Metadata

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import org.jetbrains.compose.resources.getString

import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.network_unavailable

private const val MAX_GET_PRINTS_TRIPS = 10

/**
 * 30 * 1000L is 30,000 ms, which is 30 seconds.
 */
private const val GET_PRINTS_LOCK_TIMEOUT_MS = 30 * 1000L

class PrintGrpcService(
    private val utilityService: IUtilityService,
    private val oldPrintTaskRepository: IOldPrintTaskRepository,
    private val appStateUtilityService: AppStateUtilityService,
    private val dataStoreRepository: DataStoreRepository
) : IPrintGrpcService {

    private val channelHolder = GrpcChannelHolder("print") { channel -> PrintStub(channel) }

    /**
     * Serializes prints fetches so they do not overlap.
     */
    private val getPrintsMutex = Mutex()

    /** Scope for the background page walk. */
    private val backgroundCoroutineScope = Utility.getNewCoroutineScope()

    /** Number of background page walks in flight. */
    private val activeFetches = MutableStateFlow(0)

    override suspend fun awaitFetchIdle() {
        // Returns at once when no walk is running. Otherwise it suspends until every launched walk
        // has decremented the counter.
        activeFetches.first { it == 0 }
    }

    override suspend fun getPrints(): List<PrintTask> {
        if (!Utility.waitForNetworkReady()) {
            throw Exception(getString(Res.string.network_unavailable))
        }
        // Bounded wait for an earlier fetch; if it does not finish in time,
        // this fetch is skipped instead of waiting behind it.
        var lockAcquired = false
        // The lock call runs inside the timeout, so the flag is set only once the mutex is really
        // held. If 30000 ms pass first, this call returns an empty list rather than queueing.
        withTimeoutOrNull(GET_PRINTS_LOCK_TIMEOUT_MS) {
            getPrintsMutex.lock()
            lockAcquired = true
        }
        if (!lockAcquired) {
            Napier.w("Gave up waiting ${GET_PRINTS_LOCK_TIMEOUT_MS}ms for an earlier prints fetch; skipping this one")
            return emptyList()
        }
        // Only reached with the lock held, so the finally below never unlocks a mutex this call
        // does not own.
        try {
            return withContext(Utility.CoroutineContextProvider.io) {
                val firstPage = getRemotePrints()
                firstPage.nextStartId?.let { nextStartId ->
                    // The first page is returned right away; the remaining
                    // pages are fetched in the background.
                    activeFetches.update { it + 1 }
                    // The walk outlives this call; it takes getPrintsMutex again for each page.
                    backgroundCoroutineScope.launch {
                        try {
                            walkRemainingPrintPages(firstNextStartId = nextStartId)
                        } finally {
                            activeFetches.update { it - 1 }
                        }
                    }
                }
                // Only the first page's tasks are returned. Later pages reach app state through
                // addPrintTask alone.
                firstPage.printTasks
            }
        } finally {
            getPrintsMutex.unlock()
        }
    }

    /**
     * Follows the server's nextStartId chain in separate gRPC calls, up to 10 trips in total.
     */
    private suspend fun walkRemainingPrintPages(firstNextStartId: String?) {
        var nextStartId = firstNextStartId
        var page = 1
        while (nextStartId != null) {
            // page starts at 1 because getPrints already fetched the first page. That leaves at
            // most 9 calls here, 10 trips in total.
            if (page >= MAX_GET_PRINTS_TRIPS) {
                Napier.i("Stopped fetching prints at the 10 trip cap, more remain")
                break
            }
            nextStartId = try {
                // The request takes its start id from the value getRemotePrints persisted, not
                // from nextStartId. Here nextStartId only decides whether to continue.
                getPrintsMutex.withLock { getRemotePrints() }.nextStartId
            } catch (exception: Exception) {
                Napier.w("Stopped fetching prints after $page trips", exception)
                null
            }
            page++
        }
    }

    /**
     * Fetches one page of prints, stores the new ones and persists the next start id
     * for the current organization.
     */
    private suspend fun getRemotePrints(): RemotePrintsResponse {
        // Run the whole getRemotePrints body on CoroutineContextProvider.io.
        return withContext(Utility.CoroutineContextProvider.io) {
            val config = AppState.userSettings.currentRobotServerConnectionConfig
            val organizationId = config?.organizationId

            Napier.i("Getting prints for organizationId: $organizationId")

            // Load saved nextStartId if exists and apply to request
            val savedNextStartId = organizationId?.let { orgId ->
                dataStoreRepository.getNextRemotePrintStartId(orgId)
            }

            Napier.i("Requesting prints from gRPC with startId: $savedNextStartId, organizationId: $organizationId")

            val requestBuilder = GetPrintsRequestDSL().apply {
                savedNextStartId?.let { start_id = it }
            }
            val request = requestBuilder.build()
            // Auth is required for all PrintService RPCs
            val metadata = getAuthMetadata(config = config)

            // Retry configuration for the gRPC call
            val retryCount = 2
            val delayMillis = 2000L

            // Execute gRPC call with retry mechanism
            val response = Utility.retry(retryCount, delayMillis) {
                try {
                    GrpcUtility.withGrpcTimeout {
                        channelHolder.call { stub -> stub.GetPrints(request, metadata) }
                    }.also {
                        FirebaseAnalyticsTracker.logEvent(
                            "grpc_response",
                            "method" to "printGrpc.getPrints",
                            "code" to "OK",
                            "success" to true
                        )
                    }
                } catch (e: Exception) {
                    // Every failure is rethrown as the exception handleException returns, and it
                    // is given shutdownChannel to run.
                    throw GrpcUtility.handleException(
                        utilityService,
                        e,
                        "printGrpc.getPrints",
                        config
                    ) { shutdownChannel() }
                }
            }
            val authStatus = if (response.isAuthSet) "set" else "unset"
            // An unset next_start_id becomes null, which ends the page chain.
            val nextStartIdKotlin = if (response.isNext_start_idSet) response.next_start_id else null
            Napier.i("gRPC getPrints response: prints=${response.printsList.size}, auth=$authStatus, nextStartId=$nextStartIdKotlin")
            // Update auth if the response set it
            if (response.isAuthSet) {
                try {
                    val auth = TwAuth(
                        twAccountSid = response.auth.tw_account_sid,
                        twKeySid = response.auth.tw_key_sid,
                        twKeySecret = response.auth.tw_key_secret
                    )
                    AppState.updateTwAuth(auth)
                } catch (e: Exception) {
                    Napier.e("Failed to parse auth for printGrpc.getPrints", e)
                }
            }

            Napier.i("Received ${response.printsList.size} prints from gRPC")
            val currentRobotServerConnectionConfig = AppState.userSettings.currentRobotServerConnectionConfig

            // Look up prints of this response that are already stored locally, so
            // they are returned as they are instead of being added again.
            val remoteIds = response.printsList.map { it.id }.filter { it.isNotBlank() }
            val storedTasks = oldPrintTaskRepository.getByRemotePrintIds(remoteIds)
            Napier.i("Stored prints matching this response for organization $organizationId: ${storedTasks.size}")

            var printIndex = 0
            val printTasks = response.printsList.mapNotNull { rp ->
                // A print that is already stored is returned as a copy of its local record.
                val existing = storedTasks.firstOrNull {
                    // A match needs both the remote id and the organization, so the same id under
                    // another organization counts as new.
                    it.remotePrintId == rp.id && it.organizationId == rp.organization_id
                }
                // Stored prints are not passed to addPrintTask again.
                if (existing != null) return@mapNotNull existing.copy()
                val printTask = try {
                    val request = Utility.jsonConfig.decodeFromString(CustomerRequest.serializer(), rp.customer_request)
                    val remotePrint = RemotePrint(
                        id = rp.id,
                        createdAt = LenientInstantSerializer.parse(rp.created_at),
                        customerRequest = request,
                        organizationId = rp.organization_id
                    )
                    val randomSequenceNumber = rp.seq_number
                    // printIndex counts only newly parsed prints, not stored or failed ones.
                    Napier.i("[${printIndex++}] - Seq number: $randomSequenceNumber for print task ${remotePrint.id}")
                    PrintTask(
                        createdAt = remotePrint.createdAt,
                        requestNumber = randomSequenceNumber,
                        customerRequest = remotePrint.customerRequest,
                        robotServiceName = currentRobotServerConnectionConfig?.serviceName,
                        remotePrintId = remotePrint.id,
                        organizationId = remotePrint.organizationId
                    )
                } catch (e: Exception) {
                    // A print that fails to decode is dropped, and the rest of the page is still
                    // handled.
                    Napier.e("Failed to parse RemotePrint from gRPC response: $rp", e)
                    return@mapNotNull null
                }
                // A failed save ends this fetch before the next start id is persisted, so the
                // print is fetched again.
                appStateUtilityService.addPrintTask(printTask)
                printTask
            }.reversed()
            Napier.i("Remote prints count: ${printTasks.size}")
            val nextStartId = if (response.isNext_start_idSet) response.next_start_id else null

            // Persist the latest nextStartId for this organization
            if (organizationId != null && nextStartId != null) {
                val persisted = dataStoreRepository.setNextRemotePrintStartId(organizationId, nextStartId)
                if (persisted) {
                    Napier.i("Persisted nextStartId $nextStartId for organization $organizationId")
                } else {
                    Napier.w("Failed to persist nextStartId $nextStartId for organization $organizationId")
                }
            }
            RemotePrintsResponse(printTasks = printTasks, nextStartId = nextStartId)
        }
    }

    override suspend fun shutdownChannel() = channelHolder.shutdown()

    /**
     * Generate auth metadata for gRPC calls.
     * Throws IllegalStateException if access code is not available.
     */
    private fun getAuthMetadata(config: RobotServerConnectionConfig?): Metadata {
        val accessCode = config?.accessCode
        if (accessCode != null) {
            // The access code is sent as the single ASCII value of the "AccessCode" header.
            return Metadata.of(Entry.Ascii(Key.AsciiKey("AccessCode"), setOf(accessCode)))
        }
        throw IllegalStateException("Access code is not set in RobotServerConnectionConfig")
    }

    /**
     * Internal result type for getRemotePrints that contains both the converted prints
     * and the next start ID from the response.
     */
    private data class RemotePrintsResponse(
        val printTasks: List<PrintTask>,
        val nextStartId: String?
    )
}
