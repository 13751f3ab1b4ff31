/*
 * Lets the user mark this device as a restaurant terminal or a personal device through a
 * two-option radio group linked to SetDeviceTypePresenter. onCreate builds the presenter on a
 * DeviceTypeRepository that combines the on-device store with a session for the application's
 * authorized user. It then attaches the group's change listener and calls start. The select
 * methods only check the matching button.
 */
package com.zaldarix.android.sevenpunches.more.setdevicetype

import android.os.Bundle
import android.widget.RadioButton
import android.widget.RadioGroup

import com.zaldarix.android.sevenpunches.BaseActivity
import com.zaldarix.android.sevenpunches.R
import com.zaldarix.android.sevenpunches.SevenApplication
import com.zaldarix.android.sevenpunches.more.DeviceTypeRepository
import com.zaldarix.android.sevenpunches.more.DeviceTypeStore
import com.zaldarix.android.sevenpunches.more.SessionStore
import com.zaldarix.android.sevenpunches.more.setdevicetype.presentation.ISetDeviceTypeView
import com.zaldarix.android.sevenpunches.more.setdevicetype.presentation.SetDeviceTypePresenter

open class SetDeviceTypeActivity : BaseActivity(), ISetDeviceTypeView {

    private lateinit var presenter : SetDeviceTypePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_device_type)

        presenter = SetDeviceTypePresenter(this, DeviceTypeRepository(
                DeviceTypeStore(this),
                SessionStore((application as SevenApplication).authorizedUser, this)))
        // The listener is attached before start, so checking a button from
        // selectRestaurantTerminal or selectPersonalDevice also fires it and calls personalClicked
        // or terminalClicked.
        findViewById<RadioGroup>(R.id.device_type_radio_group).setOnCheckedChangeListener { _, _ ->
            if (findViewById<RadioButton>(R.id.device_type_radio_personal).isChecked) {
                presenter.personalClicked()
            } else {
                presenter.terminalClicked()
            }
        }
        presenter.start()
    }

    override fun selectRestaurantTerminal() {
        findViewById<RadioButton>(R.id.device_type_radio_terminal).isChecked = true
    }

    override fun selectPersonalDevice() {
        findViewById<RadioButton>(R.id.device_type_radio_personal).isChecked = true
    }
}
