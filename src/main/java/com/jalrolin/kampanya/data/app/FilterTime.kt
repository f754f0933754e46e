/*
 * Enumerates two time filter states, ON_AIR and ON_HOLD.
 */
package com.jalrolin.kampanya.data.app

enum class FilterTime {
    ON_AIR,
    ON_HOLD
}
