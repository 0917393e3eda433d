/*
 * Tests FormsLoader end to end under Robolectric, against an HTTP server that serves a temporary
 * copy of the stub data. Each test starts a fresh server on a free port and points server.url at
 * it through a system property, which BootstrapProperties lets override the bundled setting.
 * Helpers seed the database, run loads or withdrawals and wait for their broadcast or callback.
 * The tests then check the stored rows, files and preferences.
 */
package com.lanbedex.citizenframeworklib.data.models

import android.net.ConnectivityManager
import android.preference.PreferenceManager
import com.lanbedex.citizenframeworklib.R
import com.lanbedex.citizenframeworklib.data.CitizenSharedPreferences
import com.lanbedex.citizenframeworklib.data.db.CitizenFormInstance
import com.lanbedex.citizenframeworklib.data.db.CitizenFormInstanceDao
import com.lanbedex.citizenframeworklib.data.db.ProgramDataDao
import com.lanbedex.citizenframeworklib.data.db.SubmittedForm
import com.lanbedex.citizenframeworklib.data.db.SubmittedFormDao
import com.lanbedex.dm.framework.db.CaseFormType
import com.lanbedex.dm.framework.db.CaseFormTypeCategory
import com.lanbedex.dm.framework.db.CodeLookupEntry
import com.lanbedex.dm.framework.db.DatabaseHelper
import com.lanbedex.dm.framework.db.FormInstanceDao
import com.lanbedex.dm.framework.db.FormType
import com.lanbedex.dm.framework.db.FormTypeVersion
import com.lanbedex.dm.framework.utils.CodeLookupCollection
import com.sun.net.httpserver.HttpServer
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.CitizenStubServer
import java.io.File
import java.nio.file.Files
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** FormsLoader against the stub server: loading, definitions, statuses, withdraw, expiry. */
@RunWith(RobolectricTestRunner::class)
class FormsLoaderTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private val forms = CitizenFormInstanceDao.getInstance()
    private val data = Files.createTempDirectory("stub").toFile()
    private lateinit var server: HttpServer

    @Before
    fun startServer() {
        // Copying the stub data lets each test rewrite forms.json without touching the shared
        // files.
        File("stubs/server/data").copyRecursively(data)
        // The listing holds one form, F-100, at saved version 3 with one binary, and one submitted
        // form, F-90, with custom data and a program.
        File(data, "forms.json").writeText("""{"informationalText": "Kept 30 days", "data": [
            {"sorID": "F-100", "formName": "Move", "dateCreated": "2026-12-01", "savedVersionNumber": 3,
             "formVersionNumber": 1, "formData": "{}", "binaries": {"proof.txt": "UHJvb2Ygb2YgYWRkcmVzcw=="}},
            {"submittedID": "F-90", "customData": [{"label": "Ref"}], "programs": [{"programID": "FOOD"}]}]}""")
        // Port 0 lets the system pick a free port, which is read back from the server's address.
        server = CitizenStubServer.start(data, 0)
        System.setProperty("server.url", "http://127.0.0.1:${server.address.port}/")
    }

    @After
    fun stopServer() {
        server.stop(0)
        // Clearing the property keeps a later test from reaching a stopped server.
        System.clearProperty("server.url")
        data.deleteRecursively()
    }

    /**
     * Creates any entity through its own DAO and returns it, so calls can nest.
     */
    private fun <T : Any> save(item: T) = item.also { DatabaseHelper.getInstance().dao(it.javaClass).create(it) }

    private fun define(category: CaseFormTypeCategory, name: String, type: String?, active: Boolean = true,
                       formType: FormType? = null) = save(CaseFormType(category, name, type, active, name, formType))

    /**
     * Sets up a form type with version 1 and an active category holding a case form type named
     * Move, before each test that expects F-100 to be stored.
     */
    private fun defineMoveForm() {
        val formType = save(FormType())
        save(FormTypeVersion(formType, 1))
        define(save(CaseFormTypeCategory(true)), "Move", null, formType = formType)
    }

    private fun storeLocal(sorID: String, version: Int = 0, changes: Boolean = false, created: Date? = null) =
        forms.insert(CitizenFormInstance().apply {
            setSORCaseFormInstanceID(sorID); setType("FORM"); savedVersionNumber = version
            setLocalChanges(changes); createdDateTime = created
        })

    private fun storedIDs() = forms.listAll("FORM").map { it.sorCaseFormInstanceID }

    /**
     * Reads the raw customData column, showing how the JSON array is serialised in storage.
     */
    private fun customData() = DatabaseHelper.getInstance().dao(SubmittedForm::class.java)
        .let { it.queryRaw("select customData from ${it.tableName}").results.map { row -> row[0] } }

    /**
     * Counts the broadcasts first so that only new ones match, then runs loadForms. It polls every
     * 10 ms for up to 10 seconds for the forms-loaded broadcast and returns the boolean of the
     * latest one.
     */
    private fun load(): Boolean {
        val key = CitizenDataAccess.getFormsLoadedBroadcastKey("FORM")
        val before = shadowOf(app).broadcastIntents.size
        FormsLoader(app, null).loadForms()
        val deadline = System.currentTimeMillis() + 10000
        while (shadowOf(app).broadcastIntents.drop(before).none { it.action == key }) {
            assertTrue(System.currentTimeMillis() < deadline)
            Thread.sleep(10)
        }
        return shadowOf(app).broadcastIntents.last { it.action == key }.getBooleanExtra(CitizenDataAccess.BROADCAST_VALUE, false)
    }

    /**
     * The outcome starts as a non-null marker, so a success, which sets null, can be told apart
     * from no callback. With waitSeconds 0, the await passes only if the callback ran before
     * withdrawApplication returned.
     */
    private fun withdraw(id: String, program: String?, waitSeconds: Long = 10): String? {
        var outcome: String? = "no answer"
        val done = CountDownLatch(1)
        FormsLoader(app, null).withdrawApplication(id, program?.let { ProgramData(id, "application", it) },
            object : FormsLoader.FormWithdrawCallback {
                override fun onWithdrawSuccess() { outcome = null; done.countDown() }
                override fun onWithdrawFailure(message: String) { outcome = message; done.countDown() }
            })
        assertTrue(done.await(waitSeconds, TimeUnit.SECONDS))
        return outcome
    }

    @Test
    fun listedFormsAreStoredAndUnlistedOnesRemoved() {
        // F-OLD is absent from the listing and must be removed. F-100 gets a form instance, its
        // binary is saved as "<instance id>_proof.txt", and the type's loaded flag and
        // informational text are stored.
        defineMoveForm()
        storeLocal("F-OLD")
        assertTrue(load())
        assertEquals("F-90", SubmittedFormDao.getInstance().listAll("FORM").single().submittedID)
        assertEquals(listOf("[{\"label\":\"Ref\"}]"), customData())
        assertEquals(listOf("FOOD"), ProgramDataDao.getInstance().list("F-90", "application").map { it.programID })
        val instance = FormInstanceDao.getInstance().readAll().single()
        val stored = DatabaseHelper.getInstance().dao(CitizenFormInstance::class.java).queryForEq("formInstance_id", instance.id)
        assertEquals(listOf("F-100"), stored.map { it.sorCaseFormInstanceID })
        assertEquals(listOf("F-100"), storedIDs())
        assertEquals("Proof of address", File(app.filesDir, "${instance.id}_proof.txt").readText())
        assertTrue(prefs.getBoolean(CitizenSharedPreferences.FORMS_LOADED + "FORM", false))
        assertEquals("Kept 30 days", prefs.getString(CitizenSharedPreferences.INFORMATIONAL + "FORM", null))
    }

    @Test
    fun failedRequestStoresNothingAndBroadcastsFalse() {
        storeLocal("F-OLD")
        // Stopping the server makes the request fail. The flag is read with a default of true, so
        // the test passes only if false was written.
        server.stop(0)
        assertFalse(load())
        assertEquals(listOf("F-OLD"), storedIDs())
        assertTrue(SubmittedFormDao.getInstance().readAll().isEmpty())
        assertFalse(prefs.getBoolean(CitizenSharedPreferences.FORMS_LOADED + "FORM", true))
    }

    @Test
    fun localCopyIsKeptOnlyWithChangesAndNoOlderVersion() {
        defineMoveForm()
        // The server copy is version 3. A local copy is kept, with its created date left null,
        // only for version 3 with changes; version 2 with changes and version 5 without are
        // replaced and gain a created date. Deleting after each round keeps single() valid.
        for ((version, changes, kept) in listOf(Triple(3, true, true), Triple(2, true, false), Triple(5, false, false))) {
            storeLocal("F-100", version, changes)
            assertTrue(load())
            val form = forms.readAll().single()
            assertEquals(kept, form.createdDateTime == null)
            forms.delete(form)
        }
    }

    @Test
    fun formDefinitionsAreQueriedByType() {
        // Only active types under active categories count. FORM has only an inactive type and one
        // in an inactive category, so it has none, while REPORT has Income.
        val active = save(CaseFormTypeCategory(true))
        define(active, "Income", "REPORT")
        define(active, "Old", "FORM", active = false)
        define(save(CaseFormTypeCategory(false)), "Moved", "FORM")
        assertFalse(FormsLoader.hasFormDefinitions("FORM"))
        assertTrue(FormsLoader.hasFormDefinitions("REPORT"))
        // A type with a null form type matches every query. listCaseFormTypes also returns
        // inactive types and those in inactive categories, while Income stays out of FORM.
        define(active, "Any", null)
        val names = { list: List<CaseFormType> -> list.map { it.localeName }.sorted() }
        assertEquals(listOf("Any"), names(FormsLoader.listValidCaseFormTypes("FORM")))
        assertEquals(listOf("Any", "Income"), names(FormsLoader.listValidCaseFormTypes("REPORT")))
        assertEquals(listOf("Any", "Moved", "Old"), names(FormsLoader.listCaseFormTypes("FORM")))
    }

    @Test
    fun statusIsLocalisedFromTheTableOfItsType() {
        // APPLICATION and FORM find their entries from lower-case codes, and a null type finds
        // RECEIVED in DMReportStatus. REPORT with lower-case received gets an empty string, as
        // does PENDING under FORM.
        save(CodeLookupEntry("DMApplicationStatus", "PENDING", "Pending"))
        save(CodeLookupEntry("DMFormStatus", "SUBMITTED", "Sent"))
        save(CodeLookupEntry("DMReportStatus", "RECEIVED", "Received"))
        val status = { code: String, type: String? -> FormsLoader.getLocalisedStatus(code, type, CodeLookupCollection.getInstance()) }
        assertEquals("Pending", status("pending", "APPLICATION"))
        assertEquals("Sent", status("submitted", "FORM"))
        assertEquals("Received", status("RECEIVED", null))
        assertEquals("", status("received", "REPORT"))
        assertEquals("", status("PENDING", "FORM"))
    }

    @Test
    fun withdrawStoresTheReturnedApplicationOrFails() {
        // A-1 succeeds with a null outcome and stores the application the server returns, whose
        // program is CASH though FOOD was sent. It also sets both refresh flags.
        assertNull(withdraw("A-1", "FOOD"))
        assertEquals("A-1", SubmittedFormDao.getInstance().listAll("APPLICATION").single().submittedID)
        assertEquals(listOf("[{\"label\":\"Household size\",\"value\":\"3\"}]"), customData())
        assertEquals(listOf("CASH"), ProgramDataDao.getInstance().list("A-1", "application").map { it.programID })
        assertTrue(prefs.getBoolean(CitizenSharedPreferences.FORCE_APPLICATION_DETAILS_REFRESH, false))
        assertTrue(prefs.getBoolean(CitizenSharedPreferences.FORCE_FORMS_REFRESH + "APPLICATION", false))
        // A server rejection passes its message to the failure callback.
        assertEquals("Unknown application A-9", withdraw("A-9", "FOOD"))
        // With no active network, the failure, the app's own withdraw error, must arrive before
        // withdrawApplication returns, since the wait is 0 seconds.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertEquals(app.getString(R.string.application_withdraw_error), withdraw("A-1", "CASH", 0))
    }

    @Test
    fun formsOlderThanTheExpiryAreCleared() {
        storeLocal("F-6", created = LocalDate.now().minusDays(6).toDate())
        storeLocal("F-7", created = LocalDate.now().minusDays(7).toDate())
        // An expiry of 0 days removes nothing, while 7 removes the form created 7 days ago and
        // keeps the 6-day-old one.
        FormsLoader.clearExpiredForms("FORM", 0)
        assertEquals(listOf("F-6", "F-7"), storedIDs())
        FormsLoader.clearExpiredForms("FORM", 7)
        assertEquals(listOf("F-6"), storedIDs())
    }
}
