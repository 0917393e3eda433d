/*
 * Tests how a messages dashboard card renders its header, count, icon and action, and the
 * description of each message type. Cards are built straight from a count and a details JSON
 * object, and lookup codes are stored in the database. Both the Java and Joda default zones are
 * set to UTC for each test and restored after it, so the expected dates and times are fixed.
 */
package com.lanbedex.citizenframeworklib.data.models

import com.lanbedex.dm.framework.db.CodeLookupEntry
import com.lanbedex.dm.framework.db.DatabaseHelper
import org.joda.time.DateTimeZone
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.TimeZone

/** The messages dashboard card and its description of each message type. */
@RunWith(RobolectricTestRunner::class)
class MessageDashboardDataTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Captured at construction so restoreZone can put back whatever zones were set before.
     */
    private val zone = TimeZone.getDefault()
    private val jodaZone = DateTimeZone.getDefault()

    @Before
    fun useUtc() {
        // Both libraries keep their own default zone, so both must be UTC for 10:00Z to print as
        // 10:00 AM.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        DateTimeZone.setDefault(DateTimeZone.UTC)
    }

    @After
    fun restoreZone() {
        TimeZone.setDefault(zone)
        DateTimeZone.setDefault(jodaZone)
    }

    private fun card(count: Int, vararg details: Pair<String, Any>) =
        MessageDashboardData().apply { this.count = count; this.details = JSONObject(mapOf(*details)) }

    /**
     * Builds a one-message card whose details hold the type plus the given fields, and returns its
     * description.
     */
    private fun describe(type: String, vararg details: Pair<String, Any>) =
        card(1, "type" to type, *details).getDescriptionText(app)

    private fun store(table: String, code: String, value: String) {
        DatabaseHelper.getInstance().dao(CodeLookupEntry::class.java).create(CodeLookupEntry(table, code, value))
    }

    @Test
    fun cardShowsHeaderCountIconAndMessagesAction() {
        // A count of 0 gives empty secondary text and the no-messages description instead of one
        // based on the message type.
        val empty = card(0)
        assertEquals("", empty.getSecondaryText(app))
        assertEquals("You have no new messages.", empty.getDescriptionText(app))
        val three = card(3)
        assertEquals("Messages", three.getPrimaryText(app))
        assertEquals("New messages: 3", three.getSecondaryText(app))
        assertNotNull(three.getIcon(app))
        val action = three.listActions(app).single()
        assertEquals(listOf("View messages", "SCREEN", "MESSAGES"), listOf(action.label, action.type, action.target))
    }

    @Test
    fun appointmentDatePrefersDueDateThenAppointmentDateThenStart() {
        // dueDate wins over appointmentDate and the start date, and it switches the wording to
        // "due by". The start and end times give "from" and "to", then meetingWith and the
        // location's address follow.
        val start = "startDateTime" to "2020-12-18T10:00:00Z"
        assertEquals("You have an appointment due by Thursday, December 17, 2020 from 10:00 AM to 11:30 AM" +
                " with Ms Lee at 1 Main St.", describe("APPOINTMENT", "dueDate" to "2020-12-17",
            "appointmentDate" to "2020-12-16", start, "endDateTime" to "2020-12-18T11:30:00Z",
            "meetingWith" to "Ms Lee", "location" to mapOf("address" to "1 Main St")))
        // Without dueDate, appointmentDate supplies the day, while the start time still supplies
        // the hour.
        assertEquals("You have an appointment on Wednesday, December 16, 2020 at 10:00 AM.",
            describe("APPOINTMENT", "appointmentDate" to "2020-12-16", start))
        assertEquals("You have an appointment on Friday, December 18, 2020 at 10:00 AM.", describe("APPOINTMENT", start))
        // appointmentType adds a "for" clause before the date.
        assertEquals("You have an appointment for Interview on Friday, December 18, 2020 at 10:00 AM.",
            describe("APPOINTMENT", start, "appointmentType" to "Interview"))
    }

    @Test
    fun paymentNamesThePayeeOrTheReader() {
        store("DMCaseType", "SNAP", "Food assistance")
        // caseType is resolved through DMCaseType, and the amount gets grouping and two decimals
        // after the currency symbol. The date shows weekday, day and month without a year.
        val payment = arrayOf("amount" to 1234.5, "date" to "2020-12-17", "caseType" to "SNAP", "currencySymbol" to "$")
        assertEquals("A Food assistance payment of $1,234.50 to you is scheduled for Thursday, December 17.",
            describe("PAYMENT", *payment))
        // paidTo replaces the default "to you".
        assertEquals("A Food assistance payment of $1,234.50 to Sam Lee is scheduled for Thursday, December 17.",
            describe("PAYMENT", *payment, "paidTo" to "Sam Lee"))
    }

    @Test
    fun proofDocumentsAreListedSingularOrPlural() {
        // One document takes the singular wording, while several are joined with commas in order.
        assertEquals("Please provide this document: ID card.",
            describe("PROOF_DOCUMENT", "requiredDocuments" to listOf("ID card")))
        assertEquals("Please provide these documents: ID card, Payslip, Lease.",
            describe("PROOF_DOCUMENT", "requiredDocuments" to listOf("ID card", "Payslip", "Lease")))
    }

    @Test
    fun codedMessagesUseTheStoredLookups() {
        store("DMCaseType", "SNAP", "Food assistance")
        store("DMCaseStatus", "PEND", "Pending")
        store("DMCaseStatus", "OPEN", "Open")
        store("DMApplicationType", "NEW", "New benefits")
        // The case type, both statuses and the application type are all resolved through their
        // stored lookup tables.
        assertEquals("The status of your Food assistance case has changed from Pending to Open.",
            describe("CASE_STATUS", "caseType" to "SNAP", "oldStatus" to "PEND", "newStatus" to "OPEN"))
        assertEquals("Your Food assistance case is due for recertification on Thursday, December 17.",
            describe("RE_CERTIFICATION", "caseType" to "SNAP", "date" to "2020-12-17"))
        assertEquals("Your New benefits application has been approved. Your Food assistance case reference is C-42.",
            describe("APPLICATION_APPROVED", "applicationType" to "NEW", "caseType" to "SNAP", "caseReference" to "C-42"))
    }

    @Test
    fun genericNeedsTextAnnouncementAndUnknownTypesMayBeEmpty() {
        // GENERIC shows its text as it is and gives an empty string without it. ANNOUNCEMENT
        // without fields and the unknown SURVEY type, even with text, give empty strings.
        assertEquals("Office closed Monday", describe("GENERIC", "text" to "Office closed Monday"))
        assertEquals("", describe("GENERIC"))
        assertEquals("", describe("ANNOUNCEMENT"))
        assertEquals("", describe("SURVEY", "text" to "Tell us"))
    }
}
