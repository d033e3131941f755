/*
 * Builds fake print tasks from ten fixed customer-request templates covering orders, appointments,
 * voicemail and support. generateChunk walks a range of indices and picks a template by index
 * modulo the template count. It fills the template with the name, phone and address chosen by the
 * same index, then stamps a creation time that steps back by the index. Finally it wraps the
 * request in a PrintTask whose id is the index added to MOCK_FIRST_PRINT_ID. Every lookup is by
 * index, so a given index always yields the same content; only the clock-derived times differ
 * between calls.
 */
package com.lanrorex.userapp.shared.mock

import com.lanrorex.userapp.shared.models.CustomerRequestItem
import com.lanrorex.userapp.shared.models.CustomerRequestItemOperation
import com.lanrorex.userapp.shared.models.CustomerRequestItemPos
import com.lanrorex.userapp.shared.models.CustomerRequestItemType
import com.lanrorex.userapp.shared.models.Location
import com.lanrorex.userapp.shared.models.LocationType
import com.lanrorex.userapp.shared.models.PrintTask
import com.lanrorex.userapp.shared.models.openai.CustomerRequest
import com.lanrorex.userapp.shared.models.openai.CustomerRequestAppointment
import com.lanrorex.userapp.shared.models.openai.RequestItems
import com.lanrorex.userapp.shared.models.openai.Translation
import com.lanrorex.userapp.shared.models.robot.CustomerInfo
import com.lanrorex.userapp.shared.models.robot.CustomerInfoType

import kotlin.time.Clock
import kotlin.time.Instant

/**
 * Holds no mutable state, so the output depends only on the index passed in and the current clock.
 */
object MockPrintData {
    private const val MOCK_PRINTS_PER_DAY = 12

    /**
     * The same string goes into all three fields, so customer, staff and English views of mock
     * text are identical.
     */
    private fun tr(text: String) = Translation(translateForCustomer = text, translateForStaff = text, translateToEnglish = text)

    /**
     * NAMES, PHONES and ADDRESSES each hold ten entries, the same count as builders, so index i
     * selects entry i % 10 in every list and template i % 10. Template k is therefore always
     * paired with the k-th name, phone and address. Changing any list length keeps indices valid
     * but changes that pairing.
     */
    private val NAMES = listOf(
        "Alice Johnson", "Bob Smith", "Carlos Mendez",
        "Diana Lee", "Ethan Brown", "Fatima Ali",
        "George Wang", "Hannah Kim", "Ivan Petrov", "Julia Santos",
    )
    /**
     * The modulo wraps the index, so i = 13 reads entry 3. A negative i gives a negative remainder
     * and the list access throws.
     */
    private fun name(i: Int) = NAMES[i % NAMES.size]

    private val PHONES = listOf(
        "+14155550101", "+14155550102", "+14155550103",
        "+14155550104", "+14155550105", "+14155550106",
        "+14155550107", "+14155550108", "+14155550109", "+14155550110",
    )
    /**
     * Shares the index with name(), so a given index always pairs the same phone with the same
     * name.
     */
    private fun phone(i: Int) = PHONES[i % PHONES.size]

    private val ADDRESSES = listOf(
        "221B Baker Street, London",
        "1600 Amphitheatre Pkwy, Mountain View, CA 94043",
        "350 5th Ave, New York, NY 10118",
        "1 Infinite Loop, Cupertino, CA 95014",
        "742 Evergreen Terrace, Springfield",
        "12 Grimmauld Place, London",
        "4 Privet Drive, Little Whinging, Surrey",
        "30 Rockefeller Plaza, New York, NY 10112",
        "1 Apple Park Way, Cupertino, CA 95014",
        "1000 Broadway, Oakland, CA 94607",
    )
    /**
     * Only the delivery template reads this.
     */
    private fun address(i: Int) = ADDRESSES[i % ADDRESSES.size]

    /**
     * Defaults to an ADD of an ORDERABLE item, and passes the name and notes through tr. When
     * priceCents is null the item gets no pos at all. 0L still builds a pos with a zero price, as
     * the sauce line in the delivery template does.
     */
    private fun item(
        name: String,
        quantity: Int,
        operation: CustomerRequestItemOperation = CustomerRequestItemOperation.ADD,
        type: CustomerRequestItemType = CustomerRequestItemType.ORDERABLE,
        notes: String? = null,
        priceCents: Long? = null,
    ) = CustomerRequestItem(
        operation = operation,
        type = type,
        itemName = tr(name),
        notes = notes?.let { tr(it) },
        quantity = quantity,
        pos = priceCents?.let { CustomerRequestItemPos(null, it, null) },
    )

    /**
     * Each lambda receives the print index and returns a request without createdAt, which
     * generateChunk sets afterwards. List position decides which indices get which template, so
     * inserting or reordering entries shifts every later index. The create-appointment template
     * reads the clock itself: its meeting time is i + 1 hours after now, e.g. i = 4 gives 5 hours
     * ahead, and its id is "appt-" followed by i + 1. The cancel template builds its id from its
     * own index the same way.
     */
    private val builders: List<(Int) -> CustomerRequest> = listOf(
        // 1. Dine-in order
        { i ->
            CustomerRequest(
                requestItems = RequestItems(
                    items = listOf(
                        item("Latte", 2, priceCents = 450L),
                        item("Butter Croissant", 1, priceCents = 350L),
                    ),
                ),
                customerInfo = CustomerInfo(
                    requestType = CustomerInfoType.DineIn,
                    name = name(i),
                    count = 2,
                ),
                summary = tr("Table 5 — 2 lattes and a croissant."),
                lastLocation = Location(name = "Table 5", type = LocationType.TABLE),
            )
        },
        // 2. Small takeout
        { i ->
            CustomerRequest(
                requestItems = RequestItems(
                    items = listOf(
                        item("Large Pepperoni Pizza", 1, notes = "Well done", priceCents = 1899L),
                        item("Garlic Knots", 6, priceCents = 599L),
                        item("Soda", 2, priceCents = 250L),
                    ),
                ),
                customerInfo = CustomerInfo(
                    requestType = CustomerInfoType.PickUp,
                    name = name(i),
                    count = 1,
                    phoneNumber = phone(i),
                ),
                summary = tr(
                    "${name(i)} is picking up a takeout order: large pepperoni pizza, " +
                        "garlic knots, and a soda. Ready in 15 minutes.",
                ),
            )
        },
        // 3. Large delivery order
        { i ->
            CustomerRequest(
                requestItems = RequestItems(
                    items = listOf(
                        item("Family Meal Deal", 1, priceCents = 3499L),
                        item("Extra Napkins", 1, type = CustomerRequestItemType.NON_ORDERABLE),
                        item("BBQ Sauce", 2, priceCents = 0L),
                        item("Chocolate Lava Cake", 1, priceCents = 699L),
                    ),
                ),
                customerInfo = CustomerInfo(
                    requestType = CustomerInfoType.Delivery,
                    name = name(i),
                    count = 4,
                    phoneNumber = phone(i),
                    address = address(i),
                ),
                summary = tr(
                    "Delivery order for ${name(i)} to ${address(i)}. " +
                        "Customer requested no contact delivery and asked that the " +
                        "driver leave the order at the front door and send a text on arrival. " +
                        "Order includes a family meal deal with extra napkins, two sauces on the side, and a dessert. " +
                        "Please double check the address and call if the gate is locked."
                ),
            )
        },
        // 4. Large order takeout (catering)
        { i ->
            CustomerRequest(
                requestItems = RequestItems(
                    items = listOf(
                        item("Veggie Wrap", 6, priceCents = 899L),
                        item("Chicken Wrap", 6, priceCents = 999L),
                        item("Large Garden Salad", 2, priceCents = 1299L),
                        item("Assorted Drinks", 12, priceCents = 250L),
                        item("Cookie Tray", 1, priceCents = 1599L),
                    ),
                ),
                customerInfo = CustomerInfo(
                    requestType = CustomerInfoType.OrderTakeout,
                    name = name(i),
                    count = 12,
                    phoneNumber = phone(i),
                    email = "${name(i).substringBefore(' ').lowercase()}@example.com",
                ),
                summary = tr(
                    "${name(i)} placed a large catering takeout order for an office lunch of 12 people. " +
                        "They need a mix of vegetarian and chicken wraps, two large salads, assorted drinks, " +
                        "and a tray of cookies. Pickup is scheduled for noon and they will pay on arrival. " +
                        "Please label the vegetarian items clearly."
                ),
            )
        },
        // 5. Create appointment
        { i ->
            CustomerRequest(
                appointment = CustomerRequestAppointment(
                    meetingTimeUtc = Instant.fromEpochMilliseconds(
                        Clock.System.now().toEpochMilliseconds() + (i + 1) * 3_600_000L,
                    ),
                    customerTimezone = "America/Los_Angeles",
                    eventTypeUri = "https://calendly.com/mock/haircut",
                    appointmentIds = listOf("appt-${i + 1}"),
                ),
                customerInfo = CustomerInfo(
                    requestType = CustomerInfoType.CreateAppointment,
                    name = name(i),
                    count = 1,
                    phoneNumber = phone(i),
                    email = "${name(i).substringBefore(' ').lowercase()}@example.com",
                ),
                summary = tr(
                    "${name(i)} would like to book a haircut appointment for this Saturday morning.",
                ),
            )
        },
        // 6. Cancel appointment
        { i ->
            CustomerRequest(
                appointment = CustomerRequestAppointment(
                    appointmentIds = listOf("appt-${i + 1}"),
                ),
                customerInfo = CustomerInfo(
                    requestType = CustomerInfoType.CancelAppointment,
                    name = name(i),
                    count = 1,
                    phoneNumber = phone(i),
                ),
                summary = tr(
                    "${name(i)} wants to cancel their appointment tomorrow.",
                ),
            )
        },
        // 7. Voicemail
        { i ->
            CustomerRequest(
                customerInfo = CustomerInfo(
                    requestType = CustomerInfoType.Voicemail,
                    name = name(i),
                    count = 1,
                    phoneNumber = phone(i),
                ),
                summary = tr(
                    "Voicemail from ${name(i)}: \"Hi, this is ${name(i)}. " +
                        "I'm calling about my order from earlier today. " +
                        "I think there was a mix-up — I ordered the gluten-free option " +
                        "but received the regular one. " +
                        "Could someone please give me a call back at ${phone(i)} when you get a chance? " +
                        "I'd really appreciate it. Thank you so much and have a great day.\""
                ),
            )
        },
        // 8. Support request (long message, no items)
        { i ->
            CustomerRequest(
                customerInfo = CustomerInfo(
                    requestType = CustomerInfoType.SupportRequest,
                    name = name(i),
                    count = 1,
                    phoneNumber = phone(i),
                    email = "${name(i).substringBefore(' ').lowercase()}@example.com",
                ),
                summary = tr(
                    "${name(i)} reached out with a support request regarding a billing discrepancy on their last three orders. " +
                        "They were charged twice for a delivery fee and would like a refund processed to the original card. " +
                        "They have order numbers ready and asked for a confirmation email once resolved."
                ),
            )
        },
        // 9. Dine-in order
        { i ->
            CustomerRequest(
                customerInfo = CustomerInfo(
                    requestType = CustomerInfoType.DineIn,
                    name = name(i),
                    count = 6,
                    phoneNumber = phone(i),
                ),
                summary = tr("Reservation for ${name(i)}, party of 6 at 7pm."),
                lastLocation = Location(name = "Patio", type = LocationType.OTHER),
            )
        },
        // 10. Other — modify order, includes a NON_ORDERABLE question item
        { i ->
            CustomerRequest(
                requestItems = RequestItems(
                    items = listOf(
                        item(
                            "Fries", 1,
                            operation = CustomerRequestItemOperation.CANCEL,
                            priceCents = 399L,
                        ),
                        item(
                            "Side Salad", 1,
                            operation = CustomerRequestItemOperation.ADD,
                            priceCents = 499L,
                        ),
                        item(
                            "Tomato Soup", 1,
                            operation = CustomerRequestItemOperation.QUESTION,
                            type = CustomerRequestItemType.NON_ORDERABLE,
                            notes = "Is this dairy-free?",
                        ),
                    ),
                ),
                customerInfo = CustomerInfo(
                    requestType = CustomerInfoType.Other,
                    name = name(i),
                    count = 1,
                    phoneNumber = phone(i),
                ),
                summary = tr("${name(i)} wants to modify an existing order — swap fries for a salad — and is asking whether the soup is dairy-free."),
            )
        },
    )

    /**
     * Starts at index zero, so ids begin at MOCK_FIRST_PRINT_ID and request numbers at 1. A count
     * of zero or less yields an empty list.
     */
    fun generate(count: Int): List<PrintTask> = generateChunk(0, count)

    /**
     * Supports paging. Consecutive calls such as (0, 12) then (12, 12) give a continuous run of
     * ids, request numbers and time steps with no overlap. Worked example: startIndex 10 and count
     * 3 give indices 10, 11 and 12. Those indices use templates 0, 1 and 2, ids 9_000_010 to
     * 9_000_012, request numbers 11 to 13, and creation times 20, 22 and 24 hours before now.
     */
    fun generateChunk(startIndex: Int, count: Int): List<PrintTask> {
        // Read once per call, so all tasks in one chunk share the same base time. Two chunks read
        // the clock separately, so their spacing across the boundary also includes the time
        // elapsed between the calls.
        val now = Clock.System.now()
        // until excludes the end, so exactly count tasks are produced, and none when count is zero
        // or negative.
        return (startIndex until startIndex + count).map { i ->
            // Each mock print is two hours older than the one before it
            val createdAt = Instant.fromEpochMilliseconds(
                now.toEpochMilliseconds() - i * 7_200_000L,
            )
            // copy replaces createdAt so the request carries the same timestamp as its task. The
            // index is taken modulo builders.size before the lookup, and a negative index makes
            // the lookup throw.
            val request = builders[i % builders.size](i).copy(
                createdAt = createdAt,
            )
            // id, requestNumber and remotePrintId all come from i, so they are distinct across
            // distinct indices. The id offset is zero-based while requestNumber and the remote
            // suffix are one-based. organizationId is the same for every task.
            PrintTask(
                id = MOCK_FIRST_PRINT_ID + i,
                createdAt = createdAt,
                requestNumber = i + 1,
                customerRequest = request,
                remotePrintId = "mock-remote-${i + 1}",
                organizationId = "mock-org-0000",
            )
        }
    }
}
