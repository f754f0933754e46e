/*
 * Enumerates four sort keys: standard, name, start date, end date.
 */
package com.jalrolin.kampanya.data.app

enum class FilterSort {
    BY_STANDARD, BY_NAME, BY_START_DATE, BY_END_DATE
}
