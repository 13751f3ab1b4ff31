/*
 * Turns the server's integer user_exists code into one of three signup states, using the
 * declaration order as the mapping.
 */
package com.zaldarix.android.api.enums;

public enum EmployeeSignupStatus {

	DOES_NOT_EXIST,
	EXISTS_NOT_ACCESSED,
	EXISTS_ACCESSED;

	static public EmployeeSignupStatus fromInt(int value) {
		EmployeeSignupStatus[] arr = EmployeeSignupStatus.values();
		// The value is used directly as an ordinal: 0 to 2 map in order, and any other value
		// throws ArrayIndexOutOfBoundsException.
		return arr[value];
	}

}
