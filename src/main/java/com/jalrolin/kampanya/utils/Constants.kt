/*
 * String constants naming the reminder create and cancel operations.
 */
package com.jalrolin.kampanya.utils

const val REMINDER_CREATE = "CREATE"
const val REMINDER_CANCEL = "CANCEL"
