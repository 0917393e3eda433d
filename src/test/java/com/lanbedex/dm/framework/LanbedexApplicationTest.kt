/*
 * Checks SelfServiceApplication as Robolectric creates it from the manifest. It covers the
 * injection components and crash handler, the connectivity receiver's status broadcast, the maps
 * renderer log, resumed-activity tracking, HTML rendering and TextHighlightFormatter's query
 * highlighting. The tests share one application, the default locale and the system properties, so
 * every setting changed here is restored.
 */
package com.lanbedex.dm.framework

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import com.lanbedex.citizenframeworklib.di.CitizenInjectionWrapper
import com.lanbedex.dm.framework.exception.LanbedexExceptionHandler
import com.lanbedex.dm.framework.utils.TextHighlightFormatter
import com.lanbedex.selfservice.SelfServiceApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkInfo
import java.util.Locale

/**
 * Two distinct activity classes let the tracking tell the current screen from another one.
 */
class FirstScreen : Activity()
class SecondScreen : Activity()

/** The app as the manifest starts it, and the framework's own jobs. */
@RunWith(RobolectricTestRunner::class)
class LanbedexApplicationTest {

    /**
     * The cast fails unless the manifest names SelfServiceApplication.
     */
    private val app = RuntimeEnvironment.getApplication() as SelfServiceApplication

    @After
    fun clearSettings() {
        System.clearProperty("maps.renderer.override")
    }

    private fun log(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Test
    fun appStartsWithItsComponentsAndCrashHandler() {
        println("Started ${app.javaClass.name} for ${app.packageName}")
        assertNotNull(app.lanbedexComponent)
        assertNotNull(CitizenInjectionWrapper.getInstance().citizenComponent)
        // Setup is expected to fill the citizen component and install LanbedexExceptionHandler as
        // the default handler.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is LanbedexExceptionHandler)
    }

    @Test
    fun uncaughtExceptionIsLoggedAndHandedOn() {
        var handedOn: Throwable? = null
        val failure = IllegalStateException("boom")
        // The lambda receives whatever the handler passes on. single() requires exactly one log
        // entry, and it must carry the same throwable.
        LanbedexExceptionHandler(app) { _, e -> handedOn = e }.uncaughtException(Thread.currentThread(), failure)
        assertSame(failure, handedOn)
        assertSame(failure, ShadowLog.getLogsForTag("LanbedexExceptionHandler").single().throwable)
    }

    @Test
    fun connectivityChangeBroadcastsTheInternetStatus() {
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // Covers both states: a connected wifi network, then none. The default given to
        // getBooleanExtra is the opposite of the expected value, so a missing extra fails.
        for (connected in listOf(true, false)) {
            connectivity.setActiveNetworkInfo(if (connected) ShadowNetworkInfo.newInstance(null,
                ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED) else null)
            app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            // The receiver runs only once the main looper is idled, and the status is the newest
            // broadcast after that.
            shadowOf(app.mainLooper).idle()
            val status = shadowOf(app).broadcastIntents.last()
            assertEquals(Constants.BROADCAST_INTERNET_CONNECTION_STATUS, status.action)
            assertEquals(connected, status.getBooleanExtra(Constants.IS_CONNECTED_TO_INTERNET, !connected))
        }
    }

    @Test
    fun mapsRendererFollowsTheSetting() {
        // The onInitComplete call at startup logged exactly this one message. Calling it again
        // with the override set to false logs the other message.
        assertEquals(listOf("The latest version of the renderer is used."), log("MapsRenderer"))
        System.setProperty("maps.renderer.override", "false")
        app.onInitComplete()
        assertEquals("Maps Renderer override not enabled.", log("MapsRenderer").last())
    }

    @Test
    fun resumedActivitiesAreTracked() {
        val first = Robolectric.buildActivity(FirstScreen::class.java).setup()
        val second = Robolectric.buildActivity(SecondScreen::class.java).create().get()
        // Only the resumed activity is current; second is created but not resumed. The timeout
        // alert is allowed for the current activity and refused for second while first is current.
        // Once first pauses, no activity is current and second is allowed.
        assertSame(first.get(), app.currentActivity)
        assertTrue(app.canShowTimeoutAlert(first.get()))
        assertFalse(app.canShowTimeoutAlert(second))
        first.pause()
        assertNull(app.currentActivity)
        assertTrue(app.canShowTimeoutAlert(second))
    }

    @Test
    fun htmlIsRenderedIntoTheView() {
        val view = TextView(app)
        app.createHTMLUtil().setHTML(view, "<b>Due</b> today")
        val text = view.text as Spanned
        assertEquals("Due today", text.toString())
        // The bold tag becomes one StyleSpan over "Due", and the tags are left out of the text.
        assertEquals(1, text.getSpans(0, 3, StyleSpan::class.java).size)
    }

    @Test
    fun queryMatchIsHighlightedAndLongTextTruncated() {
        val text = "Your application for housing support was received"
        // The uppercase query matches "housing" ignoring case. The text is cut before the match,
        // and the kept part is put into the "…%s" format.
        val result = TextHighlightFormatter.formatTextForQuery(text, "HOUSING", 7, "…%s") as Spanned
        assertEquals("…ation for housing support was received", result.toString())
        val span = result.getSpans(0, result.length, BackgroundColorSpan::class.java).single()
        assertEquals("housing", result.substring(result.getSpanStart(span), result.getSpanEnd(span)))
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.forLanguageTag("tr"))
        try {
            val filing = TextHighlightFormatter.formatTextForQuery("Your change report FILING", "filing", 7, "…%s") as Spanned
            val match = filing.getSpans(0, filing.length, BackgroundColorSpan::class.java).single()
            assertEquals("FILING", filing.substring(filing.getSpanStart(match), filing.getSpanEnd(match)))
        } finally {
            Locale.setDefault(locale)
        }
        // An empty, null or absent query returns the whole text with no highlight.
        for (query in listOf("", null, "rent")) {
            val whole = TextHighlightFormatter.formatTextForQuery(text, query, 7, "…%s") as Spanned
            assertEquals(text, whole.toString())
            assertEquals(0, whole.getSpans(0, text.length, BackgroundColorSpan::class.java).size)
        }
    }
}
