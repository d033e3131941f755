/*
 * Fetches prints from the backend on an access-code connection. The first fetch lists p-3, p-2 and
 * p-1 newest first, and the datastore keeps p-3 as the org-1 cursor while org-2 has none. A print
 * added to the backend shows at the top after onRefresh and moves the cursor to its id. Then 100
 * prints are added, and the screen's refresh and a direct getPrints run at the same time. After
 * awaitFetchIdle, the repository must return exactly 100 rows for those 100 ids.
 */
package com.lanrorex.userapp.backend

import com.google.gson.JsonParser
import com.lanrorex.userapp.shared.datastore.DataStoreRepository
import com.lanrorex.userapp.shared.db.oldPrintTask.IOldPrintTaskRepository
import com.lanrorex.userapp.shared.services.grpc.print.IPrintGrpcService
import com.lanrorex.userapp.views.home.printTasks.PrintTasksViewModel
import com.lanrorex.userapp.views.home.printTasks.components.PrintDateGrouping
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * Prints: GetPrints fills the database, the list shows them newest first by day; a new print comes on refresh;
 * two fetches at once (the screen's refresh and another) store each print of several pages once.
 */
class PrintsTest : BackendTest() {
    @Test fun printsAreFetchedListedByDayAndANewOneAppearsOnRefresh() {
        app.onResume()
        addConnection("ABC123")
        val prints = koin.get<PrintTasksViewModel>()
        prints.onResume()
        val list = present(prints.remotePrints)
        await("the prints are listed") { list.items().size == 3 }
        val listed = list.items()
        assertEquals(listOf("p-3", "p-2", "p-1"), listed.map { it.remotePrintId })
        // An index starts a group when startsNewGroup, given its createdAt and the previous one
        // (null at index 0), sees a new UTC day. So [0, 1] means p-3 is alone on its day, and p-2
        // and p-1 share one.
        val groupStarts = listed.indices.filter {
            PrintDateGrouping.startsNewGroup(listed[it].createdAt, listed.getOrNull(it - 1)?.createdAt, TimeZone.UTC)
        }
        assertEquals(listOf(0, 1), groupStarts)

        val dataStore = koin.get<DataStoreRepository>()
        await("the cursor is kept for org-1") { runBlocking { dataStore.getNextRemotePrintStartId("org-1") } == "p-3" }
        // No connection was made for org-2, so no cursor may exist for it.
        assertNull(runBlocking { dataStore.getNextRemotePrintStartId("org-2") })

        val added = backend.addPrint("org-1", JsonParser.parseString(
            """{"summary":{"translateForCustomer":"Pancakes","translateForStaff":"Pancakes","translateToEnglish":"Pancakes"}}""").toString())
        prints.onRefresh()
        await("the new print is listed") { list.items().size == 4 }
        assertEquals(added.get("id").asString, list.items().first().remotePrintId)
        assertEquals("Pancakes", list.items().first().customerRequest.summary.translateForStaff)
        await("the cursor moves on") { runBlocking { dataStore.getNextRemotePrintStartId("org-1") } == added.get("id").asString }

        val tea = """{"summary":{"translateForCustomer":"Tea","translateForStaff":"Tea","translateToEnglish":"Tea"}}"""
        val many = (1..100).map { backend.addPrint("org-1", tea).get("id").asString }
        val service = koin.get<IPrintGrpcService>()
        prints.onRefresh()
        // Called right after onRefresh so the two fetches overlap; the wait below then needs the
        // cursor to reach the last of the 100 ids.
        runBlocking { service.getPrints() }
        await("the pages are fetched") { runBlocking { dataStore.getNextRemotePrintStartId("org-1") } == many.last() }
        // Waits for the background page fetches to finish, so the count is not taken while rows
        // are still being written.
        runBlocking { service.awaitFetchIdle() }
        assertEquals(100, runBlocking { koin.get<IOldPrintTaskRepository>().getByRemotePrintIds(many) }.size)
    }
}
