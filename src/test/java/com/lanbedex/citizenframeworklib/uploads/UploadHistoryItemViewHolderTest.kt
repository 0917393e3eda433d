/*
 * Checks UploadHistoryItemViewHolder on an inflated upload_history_item row: what the heading,
 * subtitle and body show for an UploadData parsed from JSON, and how the download control moves
 * between download, stop and view. The download cases serve a real file through a local stub
 * server. The server's address goes into the server.url property, and the test polls with
 * waitUntil while other threads work. stopServer undoes both after each test.
 */
package com.lanbedex.citizenframeworklib.uploads

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.gson.Gson
import com.lanbedex.citizenframeworklib.R
import com.lanbedex.citizenframeworklib.data.models.UploadData
import com.lanbedex.dm.framework.db.CodeLookupEntry
import com.lanbedex.dm.framework.db.DatabaseHelper
import com.lanbedex.dm.framework.networking.DocumentDownloadManager
import com.lanbedex.dm.framework.networking.StartDownloadClickListener
import com.lanbedex.dm.framework.networking.StopDownloadClickListener
import com.lanbedex.dm.framework.utils.BaseFileCacheUtil
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.CitizenStubServer
import java.io.File
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlin.random.Random

/** An upload history row: what it shows and its document download control. */
@RunWith(RobolectricTestRunner::class)
class UploadHistoryItemViewHolderTest {

    @get:Rule val folder = TemporaryFolder()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val row = LayoutInflater.from(activity).inflate(R.layout.upload_history_item, FrameLayout(activity), false)
    /**
     * Its content description and click listener show whether it currently downloads, stops or
     * views.
     */
    private val control = row.findViewById<View>(R.id.row_list_download)
    private var server: HttpServer? = null

    @After
    fun stopServer() {
        server?.stop(0)
        System.clearProperty("server.url")
    }

    /**
     * The three string ids are combined with the description, as "Download Payslip", "Stop
     * downloading Payslip" and "View Payslip".
     */
    private fun holder(showCategory: Boolean = true) = UploadHistoryItemViewHolder(row, showCategory,
        BaseFileCacheUtil(activity), R.string.uploads_view_document, R.string.uploads_download_document, R.string.uploads_stop_download)

    /**
     * Every upload is described as Payslip and dated two hours back, truncated to whole seconds,
     * so the subtitle reads "2 hr. ago". Callers pass their fields without braces.
     */
    private fun upload(json: String) = Gson().fromJson("{\"description\":\"Payslip\",\"uploadDataTime\":\"" +
        "${Instant.now().minus(2, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS)}\",$json}", UploadData::class.java)

    private fun text(id: Int) = row.findViewById<TextView>(id).text.toString()

    /**
     * Each entry is "table|code|value" and is stored as one CodeLookupEntry row.
     */
    private fun lookups(vararg entries: String) = entries.forEach {
        val (table, code, value) = it.split("|")
        DatabaseHelper.getInstance().dao(CodeLookupEntry::class.java).create(CodeLookupEntry(table, code, value))
    }

    /**
     * Call this at most once per test, since newFolder throws if documents already exists. The app
     * is expected to save the file as "<id>.pdf" in its files directory.
     */
    private fun serve(id: String, bytes: ByteArray): UploadData {
        File(folder.newFolder("documents"), id).writeBytes(bytes)
        server = CitizenStubServer.start(folder.root, 0)
        System.setProperty("server.url", "http://127.0.0.1:${server!!.address.port}/")
        return upload("\"documentID\":\"$id\",\"fileName\":\"$id\",\"fileExtension\":\"pdf\"")
    }

    /**
     * Polls every 20 ms and fails after 10 seconds. With idle set, each pass runs the main
     * looper's queued tasks; otherwise they stay queued.
     */
    private fun waitUntil(idle: Boolean = true, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            if (idle) shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun rowShowsHeadingTimeBodyLinesAndDescriptions() {
        lookups("DMCaseType|SNAP|Food assistance", "DMRequiredDocumentCategory|INCOME|Proof of income")
        holder().bindData(upload("\"name\":\"Ann Lee\",\"age\":\"34\"," +
            "\"caseType\":\"SNAP\",\"relatedCaseType\":\"CASE\",\"reference\":\"C-7\",\"documentID\":\"d1\"," +
            "\"listCustomBodyText\":\"<b>Checked</b><br>by office\",\"requiredDocumentCategory\":\"INCOME\""), 0)
        // The body lines come in this order: category, name with age, case type with reference,
        // then the custom HTML rendered, where <br> becomes a line break.
        assertEquals(listOf("Payslip", "2 hr. ago", "Proof of income\nAnn Lee, 34 years\nFood assistance - C-7\nChecked\nby office"),
            listOf(R.id.row_list_heading, R.id.row_list_subtitle, R.id.row_list_body).map(::text))
        // A documentID not yet downloaded shows the control with the start listener.
        assertEquals(View.VISIBLE, control.visibility)
        assertEquals("Download Payslip", control.contentDescription)
        assertTrue(shadowOf(control).onClickListener is StartDownloadClickListener)
    }

    @Test
    fun lookupTableFollowsRelatedTypeAndLinesFollowTheirRules() {
        // SNAP maps to a different value in each table, so the body shows which table
        // relatedCaseType picked.
        lookups("DMCaseType|SNAP|Food assistance", "DMApplicationType|SNAP|Food application",
            "DMReportType|SNAP|Change report", "DMRequiredDocumentCategory|INCOME|Proof of income")
        // Lowercase "case" still picks DMCaseType, and PERSON gives DMReportType. An age without a
        // name, an unknown category and the unknown TANF code add no line.
        val rows = mapOf(
            "\"caseType\":\"SNAP\",\"relatedCaseType\":\"case\",\"reference\":\"C-7\",\"age\":\"34\"" to "Food assistance - C-7",
            "\"caseType\":\"SNAP\",\"relatedCaseType\":\"Application\",\"reference\":\"A-1\",\"name\":\"Ann\"," +
                "\"requiredDocumentCategory\":\"OTHER\"" to "Ann\nFood application - A-1",
            "\"caseType\":\"SNAP\",\"relatedCaseType\":\"PERSON\",\"reference\":\"R-2\"" to "Change report - R-2",
            "\"reference\":\"R-3\"" to "R-3", "\"caseType\":\"TANF\",\"relatedCaseType\":\"CASE\",\"reference\":\"C-8\"" to "C-8")
        val holder = holder()
        // One holder is rebound each time, so each bind must replace every earlier body line.
        for ((json, body) in rows) {
            holder.bindData(upload("\"documentID\":\"d2\"," + json), 0)
            assertEquals(body, text(R.id.row_list_body))
        }
        // The stored INCOME category is left out, and with no documentID the control is gone.
        holder(showCategory = false).bindData(upload("\"requiredDocumentCategory\":\"INCOME\",\"name\":\"Ann\""), 0)
        assertEquals("Ann", text(R.id.row_list_body))
        assertEquals(View.GONE, control.visibility)
    }

    @Test
    fun clickDownloadsTheDocumentThenOpensIt() {
        val bytes = Random.nextBytes(50_000)
        val data = serve("d3", bytes)
        val holder = holder()
        holder.bindData(data, 3)
        control.performClick()
        waitUntil { data.isDownloaded }
        assertArrayEquals(bytes, File(activity.filesDir, "d3.pdf").readBytes())
        // Only a rebind after the download switches the control to viewing.
        holder.bindData(data, 3)
        assertEquals("View Payslip", control.contentDescription)
        control.performClick()
        // The chooser wraps ACTION_VIEW on a content URI from the package's fileprovider
        // authority.
        val chooser = shadowOf(activity).nextStartedActivity
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(Intent.ACTION_CHOOSER, Intent.ACTION_VIEW, "content://com.lanbedex.selfservice.fileprovider/files/d3.pdf"),
            listOf(chooser.action, view.action, view.dataString))
    }

    @Test
    fun clickOnARunningDownloadStopsIt() {
        // The file is large enough that the download should still be running when the row is
        // rebound.
        val data = serve("d4", Random.nextBytes(500_000))
        val holder = holder()
        holder.bindData(data, 4)
        control.performClick()
        holder.bindData(data, 4)
        assertEquals("Stop downloading Payslip", control.contentDescription)
        assertTrue(shadowOf(control).onClickListener is StopDownloadClickListener)
        control.performClick()
        // Stopping drops the document's progress to -1 at once.
        assertEquals(-1, DocumentDownloadManager.getInstance().getPercentageForDocument("d4"))
        val file = File(activity.filesDir, "d4.pdf")
        // The file is first awaited without running the main looper. Only once the looper runs is
        // it expected to be gone, leaving the document not downloaded.
        waitUntil(idle = false) { file.exists() }
        waitUntil { !file.exists() }
        assertFalse(data.isDownloaded)
    }
}
