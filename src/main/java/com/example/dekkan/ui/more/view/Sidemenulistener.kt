/*
 * Receives the position of a tapped side-menu row.
 */
package com.example.dekkan.ui.more.view

interface Sidemenulistener {
    fun selectItem(position: Int)
}
