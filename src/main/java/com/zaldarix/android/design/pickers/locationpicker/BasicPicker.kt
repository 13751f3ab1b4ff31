/*
 * Single-choice dialog picker. Calling show creates the presenter, whose constructor at once asks
 * this view to render the dialog. A tap goes back through the presenter to the onItemPicked
 * callback.
 */
package com.zaldarix.android.design.pickers.locationpicker

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.zaldarix.android.design.pickers.IBasicPickerView

class BasicPicker<T> constructor(
    private val context: Context,
    private val items: List<T>,
    private val selectedItem: T,
    private val title: String,
    private val itemLabelMapper: (item: T) -> String,
    private val onItemPicked: (item: T) -> Unit
) : IBasicPickerView<T> {

    private lateinit var presenter: BasicPickerPresenter<T>

    override fun renderPicker(pickerOptions: Array<String>, selectedPosition: Int) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setSingleChoiceItems(pickerOptions, selectedPosition) { dialog, which ->
                presenter.itemPicked(which)
                // The dialog closes right after the first pick. The presenter field is already set
                // by then, because taps can only arrive after show has assigned it.
                dialog.dismiss()
            }
            .show()
    }

    override fun invokeItemPickedListener(item: T) = onItemPicked(item)

    fun show() {
        presenter = BasicPickerPresenter(this, items, selectedItem, itemLabelMapper)
    }
}
