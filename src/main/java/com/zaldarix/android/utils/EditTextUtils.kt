/*
 * Adds two shorthand text listeners to EditText, each wrapping a TextWatcher that forwards the
 * current text as a String and ignores the other two callbacks. Every call adds a new watcher that
 * is never removed.
 */
package com.zaldarix.android.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Calls [onChanged] with the whole text after each edit.
 */
fun EditText.afterTextChanged(onChanged: (String) -> Unit) {
    // Calling this twice on one view adds two watchers, so onChanged runs twice per edit.
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            // Kotlin's toString on a null Editable yields the string "null".
            onChanged(s.toString())
        }
    })
}

/**
 * Calls [onChanged] with the whole text as each edit happens.
 */
fun EditText.onTextChanged(onChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        // This fires during the change, before afterTextChanged, while the text already holds the
        // new content.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            onChanged(s.toString())
        }

        override fun afterTextChanged(s: Editable?) = Unit
    })
}
