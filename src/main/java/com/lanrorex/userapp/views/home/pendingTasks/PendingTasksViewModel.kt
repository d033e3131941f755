package com.lanrorex.userapp.views.home.pendingTasks

import com.lanrorex.userapp.shared.models.ActionIntent
import com.lanrorex.userapp.shared.models.CustomerRequestItem
import com.lanrorex.userapp.shared.models.CustomerRequestItemOperation
import com.lanrorex.userapp.shared.models.CustomerRequestItemType
import com.lanrorex.userapp.shared.models.Location
import com.lanrorex.userapp.shared.models.LocationType
import com.lanrorex.userapp.shared.models.PendingTask
import com.lanrorex.userapp.shared.models.PendingTaskType
import com.lanrorex.userapp.shared.models.openai.CustomerRequest
import com.lanrorex.userapp.shared.models.openai.RequestItems
import com.lanrorex.userapp.shared.models.openai.Translation
import com.lanrorex.userapp.shared.models.robot.CustomerInfo
import com.lanrorex.userapp.shared.models.robot.CustomerInfoType
import com.lanrorex.userapp.shared.models.robot.RobotTask
import com.lanrorex.userapp.shared.models.robot.RobotTaskStatus
import com.lanrorex.userapp.shared.utility.Utility
import com.lanrorex.userapp.views.home.pendingTasks.pendingTask.getFakeRobot

/**
 * Sample data of eight tasks. It is rebuilt on every read, so each access returns new objects and
 * fresh Utility.currentInstant timestamps; cache the result if a stable list is needed.
 */
val fakePendingTasks: List<PendingTask>
    get() {
        // buildList keeps insertion order: the three typed requests come first, then the five
        // generic ones.
        return buildList {
            // Three requests with no robot task, id or timestamp, and a party size of 0. There is
            // one for each pairing of CustomerInfoType with PendingTaskType: DineIn, OrderTakeout
            // and PickUp.
            addAll(
                listOf(
                    PendingTask(
                        robot = getFakeRobot(),
                        robotTask = null,
                        customerRequest = CustomerRequest(
                            customerInfo = CustomerInfo(
                                type = CustomerInfoType.DineIn,
                                name = "Kestrel dine in",
                                partySize = 0
                            ),
                            translation = Translation("Dine in request", "Dine in request", "Dine in request"),
                        ),
                        type = PendingTaskType.DineInRequest,
                    ),
                    PendingTask(
                        robot = getFakeRobot(),
                        robotTask = null,
                        customerRequest = CustomerRequest(
                            customerInfo = CustomerInfo(
                                type = CustomerInfoType.OrderTakeout,
                                name = "Kestrel order take out",
                                partySize = 0
                            ),
                            translation = Translation(
                                "Order take out request",
                                "Order take out request",
                                "Order take out request"
                            ),
                        ),
                        type = PendingTaskType.OrderTakeoutRequest,
                    ),
                    PendingTask(
                        robot = getFakeRobot(),
                        robotTask = null,
                        customerRequest = CustomerRequest(
                            customerInfo = CustomerInfo(
                                type = CustomerInfoType.PickUp,
                                name = "Kestrel pick up",
                                partySize = 0
                            ),
                            translation = Translation("Pick up request", "Pick up request", "Pick up request"),
                        ),
                        type = PendingTaskType.PickUpRequest
                    ),
                )
            )

            // Five generic requests for index 1..5. Each takes id "1".."5" and location "Table
            // 1".."Table 5", but all share robot task id "1". Every request has two
            // QUESTION/NON_ORDERABLE items and one ADD/ORDERABLE item, each with quantity 1. The
            // long translation text tests wrapping. isAutoDecision is true only for even indices,
            // so tasks 2 and 4 are auto decisions and 1, 3 and 5 are not.
            addAll(
                (1..5).map { index ->
                    PendingTask(
                        id = index.toString(),
                        timestamp = Utility.currentInstant,
                        robot = getFakeRobot(),
                        robotTask = RobotTask(
                            id = "1",
                            status = RobotTaskStatus.Running,
                            startTimestamp = Utility.currentInstant,
                            location = Location(
                                id = "Table $index",
                                type = LocationType.TABLE
                            ),
                            null,
                            intent = ActionIntent.STANDBY,
                            null,
                            null,
                        ),
                        customerRequest = CustomerRequest(
                            requestItems = RequestItems(
                                items = listOf(
                                    CustomerRequestItem(
                                        operation = CustomerRequestItemOperation.QUESTION,
                                        type = CustomerRequestItemType.NON_ORDERABLE,
                                        productId = Translation(
                                            "Test item",
                                            "Test item",
                                            "Test item"
                                        ),
                                        quantity = 1
                                    ),
                                    CustomerRequestItem(
                                        operation = CustomerRequestItemOperation.QUESTION,
                                        type = CustomerRequestItemType.NON_ORDERABLE,
                                        productId = Translation(
                                            "Test item 2",
                                            "Test item 2",
                                            "Test item 2"
                                        ),
                                        quantity = 1
                                    ),
                                    CustomerRequestItem(
                                        operation = CustomerRequestItemOperation.ADD,
                                        type = CustomerRequestItemType.ORDERABLE,
                                        productId = Translation(
                                            "Test item 3",
                                            "Test item 3",
                                            "Test item 3"
                                        ),
                                        quantity = 1
                                    )
                                )
                            ),
                            translation = Translation(
                                "Help me at Table $index. Super duper long text here going on for a long time if you don't see it you can beat it.",
                                "Help me at Table $index. Super duper long text here going on for a long time if you don't see it you can beat it.",
                                "Help me at Table $index. Super duper long text here going on for a long time if you don't see it you can beat it."
                            ),
                            respondsByDefault = true,
                            customerInfo = CustomerInfo(
                                type = CustomerInfoType.DineIn,
                                name = "Customer $index",
                                partySize = 1
                            ),
                            location = Location(
                                id = "Table $index",
                                type = LocationType.TABLE
                            )
                        ),
                        type = PendingTaskType.GenericRequest,
                        isAutoDecision = index % 2 == 0
                    )
                }
            )
        }
    }
