/*
 * Maps the items to labels and renders the picker as soon as it is built, then turns a tapped
 * position back into its item.
 */
package com.zaldarix.android.design.pickers.locationpicker

import com.zaldarix.android.design.pickers.IBasicPickerView

class BasicPickerPresenter<T>(
    private val view: IBasicPickerView<T>,
    private val items: List<T>,
    selectedItem: T,
    itemLabelMapper: (item: T) -> String
) {
    init {
        val pickerOptions: Array<String> = items.map { itemLabelMapper(it) }.toTypedArray()
        // Gives -1 when selectedItem is not in the list, which leaves no option checked in the
        // dialog.
        val selectedPosition = items.indexOf(selectedItem)
        view.renderPicker(pickerOptions, selectedPosition)
    }

    fun itemPicked(position: Int) {
        val item = items[position]
        view.invokeItemPickedListener(item)
    }
}
