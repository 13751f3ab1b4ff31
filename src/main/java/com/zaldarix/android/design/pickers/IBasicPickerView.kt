/*
 * View side of a picker, which draws labelled options and reports the chosen item.
 */
package com.zaldarix.android.design.pickers

interface IBasicPickerView<T> {
    fun renderPicker(pickerOptions: Array<String>, selectedPosition: Int)
    fun invokeItemPickedListener(item: T)
}
