/*
 * Contract for a punch pad screen: showing the typed digits and receiving confirmed input.
 */
package com.zaldarix.android.lib.punchpad.mvp

interface IPunchPadView {

    fun renderPunchPadDisplay(text: String)

    fun onConfirmClicked(punchInput: String)
}
