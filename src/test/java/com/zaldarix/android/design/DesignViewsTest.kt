/*
 * Builds each design view directly with a themed context and Robolectric attribute sets, as a
 * layout inflater would, then checks what it shows and how it reacts to clicks and setters. Views
 * that animate their visibility are checked only after settle advances the main looper, since
 * their final state is set when the animation ends. The picker's dialog is read back through
 * ShadowDialog.
 */
package com.zaldarix.android.design

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import com.zaldarix.android.design.loadingoverlay.LoadingOverlay
import com.zaldarix.android.design.pickers.locationpicker.BasicPicker
import com.zaldarix.android.sevenpunches.AppTest
import com.zaldarix.android.sevenpunches.views.ColoredLetterCircle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The design views, built from their own constructors and attributes as a layout would build them. */
@RunWith(RobolectricTestRunner::class)
class DesignViewsTest : AppTest() {
    /**
     * Lazy so that app exists when it is first used; the AppTheme wrapper lets the views resolve
     * the theme attributes their layouts need.
     */
    private val context by lazy { ContextThemeWrapper(app, R.style.AppTheme) }

    /** Lets the views' animations run to their end. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * The one trailing icon shows either a chevron or the clear mark, depending on the attributes.
     */
    private fun iconOf(view: View) = view.findViewById<ImageView>(R.id.form_value_input_icon)

    @Test
    fun loadingOverlayShowsItsMessageAndHides() {
        // A new overlay starts hidden; show and hide animate, so visibility is checked only after
        // settle.
        val overlay = LoadingOverlay(context)
        assertEquals(View.GONE, overlay.visibility)
        overlay.show("Saving")
        settle()
        assertEquals(View.VISIBLE, overlay.visibility)
        assertEquals("Saving", overlay.findViewById<TextView>(R.id.loading_message).text.toString())
        overlay.hide()
        settle()
        assertEquals(View.GONE, overlay.visibility)
    }

    @Test
    fun formValueInputTakesItsAttributes() {
        // chevron "down" picks the down chevron, showFormDivider false hides the divider, and a
        // click on the detail text reaches onInputClicked.
        val chevron = FormValueInputView(context, Robolectric.buildAttributeSet()
            .addAttribute(R.attr.title, "Location").addAttribute(R.attr.inputHint, "Pick one")
            .addAttribute(R.attr.chevron, "down").addAttribute(R.attr.showFormDivider, "false").build())
        assertEquals("Location", chevron.findViewById<TextView>(R.id.form_value_input_title).text.toString())
        assertEquals("Pick one", chevron.findViewById<TextView>(R.id.form_value_input_detail).hint.toString())
        assertEquals(R.drawable.ic_chevron_down, shadowOf(iconOf(chevron).drawable).createdFromResId)
        assertEquals(View.GONE, chevron.findViewById<View>(R.id.form_value_input_divider).visibility)
        var clicked = false
        chevron.onInputClicked { clicked = true }
        chevron.findViewById<View>(R.id.form_value_input_detail).performClick()
        assertTrue(clicked)

        // clearable true wins over chevron "right", so the icon is the clear mark, and the divider
        // shows by default.
        val clearable = FormValueInputView(context, Robolectric.buildAttributeSet()
            .addAttribute(R.attr.clearable, "true").addAttribute(R.attr.chevron, "right").build())
        assertEquals(R.drawable.ic_clear, shadowOf(iconOf(clearable).drawable).createdFromResId)
        assertEquals(View.VISIBLE, clearable.findViewById<View>(R.id.form_value_input_divider).visibility)
        clearable.setInputText("Main Street")
        var textWhenCleared: String? = null
        // The text is read inside the callback, which shows the input is already empty when
        // onInputCleared fires.
        clearable.onInputCleared { textWhenCleared = clearable.getInputText() }
        iconOf(clearable).performClick()
        assertEquals("", textWhenCleared)

        // With neither clearable nor chevron set, the icon is hidden.
        assertEquals(View.GONE, iconOf(FormValueInputView(context)).visibility)
    }

    @Test
    fun selectableListItemChecksOnClick() {
        val item = SelectableListItem(context)
        val description = item.findViewById<View>(R.id.selectable_list_item_description)
        // Setting a description shows its view, and an empty description hides it again.
        item.title = "Kitchen"
        item.description = "Cooks"
        assertEquals("Kitchen", item.findViewById<TextView>(R.id.selectable_list_item_title).text.toString())
        assertEquals(View.VISIBLE, description.visibility)
        item.description = ""
        assertEquals(View.GONE, description.visibility)
        // No icon was set, so its view stays gone.
        assertEquals(View.GONE, item.findViewById<View>(R.id.selectable_list_item_icon).visibility)
        // A click anywhere on the item checks it.
        item.performClick()
        assertTrue(item.isChecked)
    }

    @Test
    fun twoActionButtonsShowTheirButtonsOverAGradient() {
        val buttons = TwoActionButtonsView(context, Robolectric.buildAttributeSet()
            .addAttribute(R.attr.isSecondaryButtonVisible, "false").addAttribute(R.attr.primaryButtonText, "Save").build())
        // Attached to a running activity so its layout pass and animations take place.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(buttons)
        settle()
        val primary = buttons.findViewById<Button>(R.id.primary_action_button)
        val secondary = buttons.findViewById<Button>(R.id.secondary_action_button)
        assertEquals("Save", primary.text.toString())
        assertEquals(View.GONE, secondary.visibility)
        // The gradient background is present while a button is visible.
        assertNotNull(buttons.background)
        var clicks = 0
        buttons.onPrimaryButtonClicked { clicks++ }
        primary.performClick()
        assertEquals(1, clicks)

        // Hiding the only visible button also removes the gradient; showing the secondary fades it
        // in to alpha 1 and the gradient returns.
        buttons.setPrimaryButtonVisibility(false)
        settle()
        assertEquals(View.GONE, primary.visibility)
        assertNull(buttons.background)
        buttons.setSecondaryButtonVisibility(true)
        settle()
        assertEquals(View.VISIBLE to 1f, secondary.visibility to secondary.alpha)
        assertNotNull(buttons.background)

        // Hiding and at once showing again must still end visible at alpha 1, so the end of the
        // hide animation must not undo the later show.
        buttons.setSecondaryButtonVisibility(false)
        buttons.setSecondaryButtonVisibility(true)
        settle()
        assertEquals(View.VISIBLE to 1f, secondary.visibility to secondary.alpha)
    }

    /**
     * xhdpi has density 2, so 20dp is 40 px; the view must not scale that pixel value again, which
     * would give 80.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    fun coloredLetterCircleTakesItsTextSizeInPixelsOnce() {
        val letter = ColoredLetterCircle(context, Robolectric.buildAttributeSet().addAttribute(android.R.attr.textSize, "20dp").build())
        assertEquals(40f, letter.textSize)
        // With no attribute, the default at this density is 36 px.
        assertEquals(36f, ColoredLetterCircle(context).textSize)
    }

    @Test
    fun twoLineListItemShowsItsLinesAndAChevronWhenClickable() {
        // The chevron follows clickability: it is hidden until a click listener is set.
        val row = TwoLineListItemView(context, Robolectric.buildAttributeSet()
            .addAttribute(R.attr.title, "Harbour").addAttribute(R.attr.description, "3 Harbour Road").build())
        assertEquals("Harbour" to "3 Harbour Road", row.title to row.description)
        val chevron = row.findViewById<View>(R.id.two_line_list_item_chevron)
        assertEquals(View.GONE, chevron.visibility)
        row.setOnClickListener { }
        assertEquals(View.VISIBLE, chevron.visibility)
    }

    @Test
    fun basicPickerOffersTheItemsAndReportsThePick() {
        var picked: String? = null
        // The label function uppercases each item for display, while the callback receives the
        // original text; "Harbour" is preselected.
        BasicPicker(context, listOf("Main Street", "Harbour"), "Harbour", "Location", { it.uppercase() }, { picked = it }).show()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list = dialog.listView
        assertEquals(listOf("MAIN STREET", "HARBOUR"), (0 until list.adapter.count).map { list.adapter.getItem(it) })
        // Index 1, Harbour, is checked when the dialog opens.
        assertEquals(1, list.checkedItemPosition)
        // Picking row 0 reports "Main Street" and closes the dialog.
        list.performItemClick(null, 0, 0)
        assertEquals("Main Street", picked)
        assertFalse(dialog.isShowing)
    }
}
