/*
 * Builds a digit string from keypad presses and mirrors every change back to the view. Each digit,
 * delete, confirm or restore assigns punchInput, and its setter pushes the new text to
 * renderPunchPadDisplay.
 */
package com.zaldarix.android.lib.punchpad.mvp

class PunchPadPresenter(private val view: IPunchPadView) {
    companion object {
        const val INPUT_LIMIT = 15
    }

    private var punchInput = ""
        set(value) {
            field = value
            view.renderPunchPadDisplay(punchInput)
        }

    fun button0Clicked() = buttonClicked("0")

    fun button1Clicked() = buttonClicked("1")

    fun button2Clicked() = buttonClicked("2")

    fun button3Clicked() = buttonClicked("3")

    fun button4Clicked() = buttonClicked("4")

    fun button5Clicked() = buttonClicked("5")

    fun button6Clicked() = buttonClicked("6")

    fun button7Clicked() = buttonClicked("7")

    fun button8Clicked() = buttonClicked("8")

    fun button9Clicked() = buttonClicked("9")

    private fun buttonClicked(buttonNumber: String) {
        // Once 15 digits are stored, further digit presses are ignored.
        if (punchInput.length < INPUT_LIMIT) {
            punchInput += buttonNumber
        }
    }

    fun buttonDeleteClicked() {
        if (punchInput.isNotEmpty()) {
            punchInput = punchInput.dropLast(1)
        }
    }

    fun buttonConfirmClicked() {
        // The view gets the input before it is cleared, and clearing then renders an empty
        // display.
        view.onConfirmClicked(punchInput)
        punchInput = ""
    }

    fun onRestoreInstanceState(punchInput: String) {
        this.punchInput = punchInput
    }
}
