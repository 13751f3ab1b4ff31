/*
 * Shows the URL passed in the launching intent in a WebView and closes itself after a spell
 * without touches. One CountDownTimer is restarted on each touch and on resume and cancelled on
 * pause, so only foreground inactivity counts toward closing. The Done menu item and the back key
 * also finish the screen.
 */
package com.zaldarix.android.sevenpunches

import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.zaldarix.android.sevenpunches.util.Constants

class WebViewActivity : AppCompatActivity() {

    /**
     * Duration and tick interval are the same constant, so onTick does nothing and only onFinish
     * matters.
     */
    private val dismissTimer = object : CountDownTimer(Constants.TIMEOUT_60_SECONDS, Constants.TIMEOUT_60_SECONDS) {
        override fun onTick(millisUntilFinished: Long) { }
        override fun onFinish() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        // EXTRA_URL is required: if it is missing, the non-null assertion throws and the activity
        // fails to start.
        val url = intent.getStringExtra(Constants.EXTRA_URL)!!

        findViewById<WebView>(R.id.web_view).webViewClient = WebViewClient()
        findViewById<WebView>(R.id.web_view).loadUrl(url)
        findViewById<WebView>(R.id.web_view).setOnTouchListener { view, event ->
            restartTimeOutTimer()
            // Returning false leaves the touch unconsumed, so the WebView still scrolls and
            // follows taps normally.
            false
        }
    }

    override fun onResume() {
        super.onResume()
        restartTimeOutTimer()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_web_view, menu)
        return true
    }

    private fun restartTimeOutTimer() {
        // Cancelling before starting resets the countdown to its full length instead of letting
        // the earlier run continue.
        dismissTimer.cancel()
        dismissTimer.start()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            R.id.web_view_done -> {
                finish()
                true
            } else -> {

                super.onOptionsItemSelected(item)
            }

        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        // The back key's ACTION_DOWN steps back through WebView history, finishing the screen once
        // no history remains; other keys keep their usual handling.
        return when  {
            keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN -> {
                if (findViewById<WebView>(R.id.web_view).canGoBack()) {
                    findViewById<WebView>(R.id.web_view).goBack()
                } else {
                    finish()
                }
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stopping the timer here keeps background time from closing the screen, and onResume
        // starts a fresh countdown.
        dismissTimer.cancel()
    }
}
