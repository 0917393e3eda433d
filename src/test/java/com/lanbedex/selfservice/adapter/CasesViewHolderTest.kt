/*
 * Checks CasesViewHolder on an inflated case_item card bound to CaseData parsed from server-style
 * JSON. It covers the texts the card shows, the views it hides when data is missing or empty, and
 * the intents started by the contacts. Case worker and agency contacts fill two buttons first and
 * then an overflow Spinner. Code tables are stored before each test so case type, status and
 * balance type codes resolve to descriptions. bind always supplies the case type, status and
 * reference.
 */
package com.lanbedex.selfservice.adapter

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import com.google.gson.Gson
import com.lanbedex.citizenframeworklib.data.models.CaseData
import com.lanbedex.dm.framework.db.CodeLookupEntry
import com.lanbedex.dm.framework.db.DatabaseHelper
import com.lanbedex.dm.framework.utils.DateUtil
import com.lanbedex.selfservice.lib.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The case card: CasesViewHolder bound to cases as the server gives them. */
@RunWith(RobolectricTestRunner::class)
class CasesViewHolderTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val card = LayoutInflater.from(activity).inflate(R.layout.case_item, null)
    private val holder = CasesViewHolder(card)

    @Before
    fun storeCodes() {
        val dao = DatabaseHelper.getInstance().dao(CodeLookupEntry::class.java)
        dao.create(CodeLookupEntry("DMCaseType", "SNAP", "Food assistance"))
        dao.create(CodeLookupEntry("DMCaseStatus", "ACT", "Active"))
        dao.create(CodeLookupEntry("DMEBTBalanceType", "FOOD", "Food"))
        // The card is put in the activity through a one-row ListView whose adapter returns the
        // same card for every position, so it is attached to a window while bound.
        activity.setContentView(ListView(activity).apply { adapter = object : BaseAdapter() {
            override fun getCount() = 1
            override fun getItem(position: Int) = card
            override fun getItemId(position: Int) = 0L
            override fun getView(position: Int, convertView: View?, parent: ViewGroup?) = card
        } })
    }

    private fun bind(json: String) = holder.bindData(Gson().fromJson(
        "{\"caseType\":\"SNAP\",\"caseStatus\":\"ACT\",\"reference\":\"C-17\",$json}", CaseData::class.java), 0)

    private fun text(id: Int) = card.findViewById<TextView>(id).text.toString()

    private fun buttons() = listOf(text(R.id.case_action_item_1), text(R.id.case_action_item_2))

    /**
     * Reads the items from position 1 on; position 0 is where the Spinner returns after each pick.
     */
    private fun overflow() = card.findViewById<Spinner>(R.id.case_menu).adapter.let { a ->
        (1 until a.count).map { a.getItem(it) } }

    /**
     * INVISIBLE and GONE both count as not shown.
     */
    private fun shown(vararg ids: Int) = ids.map { card.findViewById<View>(it).visibility == View.VISIBLE }

    /**
     * Builds the expected date text with DateUtil's long format plus the relative part, so the
     * assertions follow the device locale and the current day.
     */
    private fun date(iso: String) = DateUtil.getDateInLongFormatWithRelativeInBrackets(activity,
        Gson().fromJson("\"$iso\"", java.util.Date::class.java))

    @Test
    fun caseCardShowsItsDetailsAndHidesWhatIsMissing() {
        bind("\"customData\":\"<b>Office</b> closed\",\"caseStatusFurtherInfo\":\"review due\"," +
            "\"caseWorkerName\":\"Ann Lee\",\"caseMembers\":[\"Ann Lee\",\"\",\"Bo Lee\"]," +
            "\"nextCertificationDate\":\"2030-06-01T12:00:00Z\",\"ebtBalances\":[{\"balanceType\":\"FOOD\"," +
            "\"balanceAmount\":1234.5,\"currencySymbol\":\"$\",\"balanceDate\":\"2030-03-01T12:00:00Z\"}," +
            "{\"balanceAmount\":20,\"currencySymbol\":\"$\"}]")
        assertEquals("Food assistance", text(R.id.case_name))
        assertEquals("C-17", text(R.id.case_refrence_id))
        // Further status info goes in parentheses after the status description.
        assertEquals("Status: Active (review due)", text(R.id.case_status_text))
        assertEquals("Office closed", text(R.id.case_custom_data_top))
        // A known balance type gives "Food balance" with the amount grouped to two decimals,
        // followed by its date. A balance with no type or date gives plain "Balance".
        assertEquals("Food balance: $1,234.50 on ${date("2030-03-01T12:00:00Z")}\nBalance: $20.00",
            text(R.id.ebt_balance_text))
        assertEquals("Case worker: Ann Lee", text(R.id.case_worker_name))
        assertEquals("Certification due: ${date("2030-06-01T12:00:00Z")}", text(R.id.certification_due_text))
        // The empty member name is skipped.
        assertEquals("Ann Lee\nBo Lee", text(R.id.case_members_list))
        val all = intArrayOf(R.id.case_custom_data_top, R.id.case_custom_data_more, R.id.ebt_balance_text,
            R.id.case_worker_name, R.id.case_members_image, R.id.case_members_list, R.id.certification_due_text)
        // Custom data not flagged for the more-details panel shows only at the top.
        assertEquals(listOf(true, false, true, true, true, true, true), shown(*all))

        bind("\"customData\":\"<i>Bring ID</i>\",\"customDataInMoreDetailsPanel\":true")
        assertEquals("Bring ID", text(R.id.case_custom_data_more))
        // The flag moves the custom data to the more panel. Missing worker, members and balances
        // hide their views. The certification row stays visible without a date, and the status
        // drops its parentheses.
        assertEquals(listOf(false, true, false, false, false, false, true), shown(*all))
        assertEquals("Status: Active", text(R.id.case_status_text))

        bind("\"customData\":\"\",\"caseWorkerName\":\"\",\"caseMembers\":[],\"ebtBalances\":[]")
        // Empty strings and empty lists hide their views just as missing ones do.
        assertEquals(listOf(false, false, false, false, false, false, true), shown(*all))

        bind("\"ebtBalances\":[{\"balanceType\":\"CASH\",\"balanceAmount\":5,\"currencySymbol\":\"$\"}]")
        // CASH has no stored description, so the line is plain "Balance" with no date.
        assertEquals("Balance: $5.00", text(R.id.ebt_balance_text))
    }

    @Test
    fun contactsFillTheButtonsThenTheOverflowMenuAndStartTheirIntents() {
        bind("\"caseWorkerName\":\"Ann Lee\",\"caseWorkerPhone\":\"+1 555 0100\",\"caseWorkerEmail\":" +
            "\"ann@example.org\",\"caseWorkerMobile\":\"+1 555 0199\",\"agencyPhone\":\"311\",\"customURLLinks\":" +
            "[{\"url\":\"https://example.org/a?b=c\",\"label\":\"Portal\"}," +
            "{\"url\":\"https://example.org/help\",\"label\":\"Help\"}]")
        // The worker's phone and email take the buttons, labelled with the first name. The mobile
        // and both links go to the overflow menu, and the agency phone shows nowhere.
        assertEquals(listOf("Call Ann", "Email Ann"), buttons())
        assertEquals(listOf("Text Ann", "Portal", "Help"), overflow())
        val row = intArrayOf(R.id.cases_actions_row, R.id.case_action_item_1, R.id.case_action_item_2, R.id.case_menu)
        assertEquals(listOf(true, true, true, true), shown(*row))

        val started = mutableListOf<Intent>()
        for (id in intArrayOf(R.id.case_action_item_1, R.id.case_action_item_2)) {
            card.findViewById<View>(id).performClick()
            started += shadowOf(activity).nextStartedActivity
        }
        val menu = card.findViewById<Spinner>(R.id.case_menu)
        // Each selection is handled only after the main looper idles. It starts its intent and
        // returns the Spinner to position 0.
        for (item in 1..3) {
            menu.setSelection(item)
            shadowOf(Looper.getMainLooper()).idle()
            started += shadowOf(activity).nextStartedActivity
            assertEquals(0, menu.selectedItemPosition)
        }
        // The phone dials, the email and mobile send to mailto and smsto, and the links view their
        // URL with the query kept.
        assertEquals(listOf(Intent.ACTION_DIAL, Intent.ACTION_SENDTO, Intent.ACTION_SENDTO, Intent.ACTION_VIEW,
            Intent.ACTION_VIEW), started.map { it.action })
        assertEquals(listOf("tel:+1 555 0100", "mailto:ann@example.org", "smsto:+1 555 0199",
            "https://example.org/a?b=c", "https://example.org/help"),
            started.map { "${it.data!!.scheme}:${it.data!!.schemeSpecificPart}" })

        bind("\"caseWorkerName\":\"Ann Lee\",\"agencyPhone\":\"311\",\"agencyEmail\":\"help@example.org\"," +
            "\"agencyMobile\":\"312\"")
        // Without worker contacts the agency contacts are used, labelled "us".
        assertEquals(listOf("Call us", "Email us"), buttons())
        assertEquals(listOf("Text us"), overflow())

        bind("\"caseWorkerName\":\"Ann Lee\"")
        // A worker name with no contacts hides the whole action row, menu included.
        assertEquals(listOf(false, false, false, false), shown(*row))
    }
}
