/*
 * Starts a plaintext grpc-java OkHttp server on a free loopback port. It registers auth.Auth,
 * contact.Contact and print.Print using the app's own method descriptors and points the app at it
 * through the grpc.host, grpc.port and grpc.plaintext system properties. Every handler stores the
 * AccessCode header with the decoded request in received, which the test reads after each call to
 * see what the client sent. The test calls AuthGrpcService, ContactGrpcGrpcService and
 * PrintGrpcService in turn. The utility service and the repository are JDK proxies that throw on
 * calls outside what the services are expected to make.
 */
package com.lanrorex.userapp.grpc

import android.app.Application
import android.content.Context
import com.lanrorex.userapp.AddMobileRequest
import com.lanrorex.userapp.AuthStub
import com.lanrorex.userapp.ContactOkResponse
import com.lanrorex.userapp.ContactStub
import com.lanrorex.userapp.GetPrintsRequest
import com.lanrorex.userapp.GetPrintsResponse
import com.lanrorex.userapp.PrintItem
import com.lanrorex.userapp.PrintStub
import com.lanrorex.userapp.RecordingAuth
import com.lanrorex.userapp.RemoveMobileRequest
import com.lanrorex.userapp.ValidateAccessCodeResponse
import com.lanrorex.userapp.shared.constants.AndroidAppRuntimeConfig
import com.lanrorex.userapp.shared.constants.AndroidAppRuntimeConfigValues
import com.lanrorex.userapp.shared.datastore.DataStoreRepository
import com.lanrorex.userapp.shared.datastore.createDataStore
import com.lanrorex.userapp.shared.db.oldPrintTask.IOldPrintTaskRepository
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.PrintTask
import com.lanrorex.userapp.shared.models.RobotServerConnectionConfig
import com.lanrorex.userapp.shared.models.UserSettings
import com.lanrorex.userapp.shared.services.IUtilityService
import com.lanrorex.userapp.shared.services.appState.AppStateUtilityService
import com.lanrorex.userapp.shared.services.grpc.auth.AuthGrpcService
import com.lanrorex.userapp.shared.services.grpc.contact.ContactGrpcGrpcService
import com.lanrorex.userapp.shared.services.grpc.print.PrintGrpcService
import com.lanrorex.userapp.shared.utility.UnauthenticatedException
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import io.grpc.InsecureServerCredentials
import io.grpc.Server
import io.grpc.ServerCall
import io.grpc.ServerCallHandler
import io.grpc.ServerServiceDefinition
import io.grpc.Status
import io.grpc.okhttp.OkHttpServerBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections

/**
 * Calls every RPC of the three services through the app's service classes against a local plaintext
 * grpc-java server that speaks the same methods, with the app's message companions as marshallers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GrpcServicesTest {
    /**
     * The client's access code arrives as this ASCII metadata header, read from each call's
     * headers.
     */
    private val accessCodeKey = Metadata.Key.of("AccessCode", Metadata.ASCII_STRING_MARSHALLER)
    /**
     * Pairs of header value (null when absent) and decoded request, in arrival order; synchronized
     * because handlers append on server threads while the test reads.
     */
    private val received = Collections.synchronizedList(mutableListOf<Pair<String?, Any>>())
    private lateinit var server: Server

    /**
     * Only ABC123 maps to an organization; any other code gets an empty ValidateAccessCodeResponse
     * with status OK.
     */
    private val orgs = mapOf("ABC123" to ValidateAccessCodeResponse("org-1", "Acme"))
    private val customerRequest = """{"summary":{"translateForCustomer":"a","translateForStaff":"a","translateToEnglish":"a"}}"""
    /**
     * item(17) has id p17 and seq_number 17, which later shows up as PrintTask.requestNumber.
     */
    private fun item(seq: Int) = PrintItem("p$seq", "2025-01-01T10:00:00Z", customerRequest, "org-1", seq)

    /** A unary handler that records the request with its AccessCode header; "EXPIRED" gets UNAUTHENTICATED. */
    private fun <Req : Any, Resp> unary(answer: (Req, String?) -> Resp) = ServerCallHandler<Req, Resp> { call, headers ->
        call.request(1)
        // The request(1) above asks for the single message a unary call carries; without it
        // onMessage would not be called.
        object : ServerCall.Listener<Req>() {
            override fun onMessage(message: Req) {
                val accessCode = headers.get(accessCodeKey)
                // Stored before the EXPIRED check, so a rejected call still counts as one attempt.
                received += accessCode to message
                if (accessCode == "EXPIRED") {
                    // Closes with UNAUTHENTICATED before any headers or message, so the client
                    // gets only the status.
                    call.close(Status.UNAUTHENTICATED.withDescription("access code expired"), Metadata())
                    return
                }
                // Headers, one message, then OK: the order a unary server call follows.
                call.sendHeaders(Metadata())
                call.sendMessage(answer(message, accessCode))
                call.close(Status.OK, Metadata())
            }
        }
    }

    /**
     * Pairs a descriptor with the recording handler, so each registration below is one call.
     */
    private fun <Req : Any, Resp> ServerServiceDefinition.Builder.method(
        descriptor: MethodDescriptor<Req, Resp>,
        answer: (Req, String?) -> Resp
    ) = addMethod(descriptor, unary(answer))

    @Before
    fun setUp() {
        // Port 0 lets the system choose a free port, read back by server.port. The print handler
        // pages by cursor: start_id c2 gets p19 alone, with no auth and no next cursor. Any other
        // start_id gets p17 and p18, recording credentials and next_start_id c2.
        server = OkHttpServerBuilder.forPort(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), InsecureServerCredentials.create())
            .addService(ServerServiceDefinition.builder("auth.Auth")
                .method(AuthStub.methodDescriptorValidateAccessCode) { _, code -> orgs[code] ?: ValidateAccessCodeResponse() }
                .build())
            .addService(ServerServiceDefinition.builder("contact.Contact")
                .method(ContactStub.methodDescriptorAddMobile) { _, _ -> ContactOkResponse("added") }
                .method(ContactStub.methodDescriptorRemoveMobile) { _, _ -> ContactOkResponse("removed") }
                .build())
            .addService(ServerServiceDefinition.builder("print.Print")
                .method(PrintStub.methodDescriptorGetPrints) { request, _ ->
                    if (request.start_id == "c2") GetPrintsResponse(listOf(item(19)))
                    else GetPrintsResponse(listOf(item(17), item(18)), RecordingAuth("AC1", "SK1", "secret"), "c2")
                }
                .build())
            .build().start()
        // Set after start so the real port is known before any service below is built.
        System.setProperty("grpc.host", "localhost")
        System.setProperty("grpc.port", server.port.toString())
        System.setProperty("grpc.plaintext", "true")
        val context: Context = RuntimeEnvironment.getApplication()
        AndroidAppRuntimeConfig.initialize(
            AndroidAppRuntimeConfigValues("prod", "global", "release", "1.5.0", 32, "com.lanrorex.userapp", "", "", 0, "default", 0)
        )
        // Koin provides only the Context here; the services and their dependencies are built by
        // hand in the test.
        startKoin { modules(module { single<Context> { context } }) }
    }

    @After
    fun tearDown() {
        // Stops Koin, drops any open calls and clears the properties, so the next test starts
        // without this server.
        stopKoin()
        server.shutdownNow()
        listOf("grpc.host", "grpc.port", "grpc.plaintext").forEach { System.clearProperty(it) }
    }

    /** The app's repository interface, answering only what PrintGrpcService asks of it. */
    private fun recordingRepository(upserts: MutableList<PrintTask>): IOldPrintTaskRepository =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IOldPrintTaskRepository::class.java)) { _, method, args ->
            when (method.name) {
                "upsert" -> Unit.also { upserts += args[0] as PrintTask }
                "getByRemotePrintIds" -> emptyList<PrintTask>()
                else -> error("unexpected call ${method.name}")
            }
        } as IOldPrintTaskRepository

    /**
     * Any call on this utility service throws, so a service touching it fails the test.
     */
    private val utilityService = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IUtilityService::class.java)) { _, method, _ ->
        error("unexpected call ${method.name}")
    } as IUtilityService

    @Test
    fun callsEveryRpcOfTheThreeServices() = runBlocking {
        // Auth: the access code travels only as the AccessCode header; an unknown code gets a blank id.
        val auth = AuthGrpcService(utilityService)
        // The access code goes in as the argument, and the server sees it only through the header.
        val organization = auth.validateAccessCode("ABC123")
        assertEquals("org-1" to "Acme", organization.id to organization.name)
        assertEquals("ABC123", received.last().first)
        // XXX is missing from orgs, so the server answers an empty response with status OK. The
        // client turns that blank id into UnauthenticatedException, while the header is still
        // recorded.
        try {
            auth.validateAccessCode("XXX")
            fail("an unknown access code must be rejected")
        } catch (e: UnauthenticatedException) {
            assertEquals("XXX", received.last().first)
        }
        auth.shutdownChannel()

        // Contact: AddMobile for the current connection, RemoveMobile for a given one.
        val config = RobotServerConnectionConfig(null, null, "ABC123", "Acme", "org-1")
        // AddMobile uses AppState's current connection, so it is set before the call; its access
        // code becomes the header.
        AppState.setUserSettings(UserSettings(robotServerConnectionConfigs = listOf(config), currentRobotServerConnectionConfig = config))
        AppState.firebaseInstallationId = "fid-1"
        val contact = ContactGrpcGrpcService(utilityService)
        // The null second argument reaches the server as "", checked below.
        contact.addMobile("fid-1", null)
        val (addCode, add) = received.last()
        assertEquals("ABC123", addCode)
        add as AddMobileRequest
        assertEquals("fid-1", add.firebaseInstallationId)
        assertEquals("", add.jpushRegistrationId)
        assertTrue(add.deviceId.isNotBlank() && add.deviceName.isNotBlank() && add.deviceModel.isNotBlank())
        // RemoveMobile takes the connection as an argument and must send the same device id that
        // AddMobile sent.
        contact.removeMobile(config)
        val (removeCode, remove) = received.last()
        assertEquals("ABC123", removeCode)
        remove as RemoveMobileRequest
        assertEquals("fid-1" to add.deviceId, remove.firebaseInstallationId to remove.deviceId)

        // Print: the first page comes back at once (newest first), the second page is walked in the background.
        val upserts = Collections.synchronizedList(mutableListOf<PrintTask>())
        val context: Context = RuntimeEnvironment.getApplication()
        // A real DataStore on the Robolectric application, so the kept cursor can be read back;
        // the repository proxy records every upsert and answers getByRemotePrintIds with no stored
        // prints.
        val dataStoreRepository = DataStoreRepository(createDataStore(context))
        val repository = recordingRepository(upserts)
        val print = PrintGrpcService(utilityService, repository, AppStateUtilityService(repository), dataStoreRepository)
        // getPrints returns the first page at once; awaitFetchIdle then waits for the background
        // walk to the c2 page.
        val firstPage = print.getPrints()
        print.awaitFetchIdle()
        // The server sent seq 17 then 18, and getPrints returns them reversed, newest first.
        // Upserts keep server order and include 19 from the second page.
        assertEquals(listOf(18, 17), firstPage.map { it.requestNumber })
        assertEquals(listOf("p18", "p17"), firstPage.map { it.remotePrintId })
        assertEquals(listOf(17, 18, 19), upserts.map { it.requestNumber })
        assertTrue(upserts.all { it.organizationId == "org-1" && it.createdAt.toString() == "2025-01-01T10:00:00Z" })
        val printRequests = received.map { it.second }.filterIsInstance<GetPrintsRequest>()
        // The first request carries "" because no cursor was kept yet; the second uses c2 from the
        // first response.
        assertEquals(listOf("", "c2"), printRequests.map { it.start_id })
        assertTrue(received.filter { it.second is GetPrintsRequest }.all { it.first == "ABC123" })
        // The second page had no next_start_id, so c2 remains the kept cursor.
        assertEquals("c2", dataStoreRepository.getNextRemotePrintStartId("org-1"))
        // The credentials came from the first page's RecordingAuth.
        assertEquals("AC1", AppState.twAuth?.twAccountSid)

        // UNAUTHENTICATED for a known connection: the call fails at once with UnauthenticatedException, without retry.
        val expired = config.copy(accessCode = "EXPIRED")
        // Same organization, but the code the server rejects with UNAUTHENTICATED.
        AppState.setUserSettings(UserSettings(robotServerConnectionConfigs = listOf(expired), currentRobotServerConnectionConfig = expired))
        val signOuts = Collections.synchronizedList(mutableListOf<RobotServerConnectionConfig>())
        val collector = CoroutineScope(Dispatchers.Default).launch { AppState.requestToSignOut.collect { signOuts += it } }
        // Waits until the collector is subscribed, so the sign-out request is not emitted before
        // anyone listens.
        withTimeout(5_000) { AppState.requestToSignOut.subscriptionCount.first { it > 0 } }
        // Counts the requests before the call, so the check below can prove a single attempt.
        val calls = received.size
        // The timeout bounds the call should it keep retrying; runCatching keeps the exception for
        // the assertion.
        val failure = runCatching { withTimeout(30_000) { contact.addMobile("fid-1", null) } }.exceptionOrNull()
        assertTrue("UNAUTHENTICATED must fail the call with UnauthenticatedException, got $failure", failure is UnauthenticatedException)
        // ...and sign-out is requested for that connection; the collector stores it just after emit returns.
        withTimeout(5_000) { while (signOuts.isEmpty()) delay(10) }
        collector.cancel()
        assertEquals(listOf(expired), signOuts.toList())
        assertEquals("one attempt, no retry", calls + 1, received.size)
        // Both clients still hold their channels, so each is shut down here.
        contact.shutdownChannel()
        print.shutdownChannel()
    }
}
