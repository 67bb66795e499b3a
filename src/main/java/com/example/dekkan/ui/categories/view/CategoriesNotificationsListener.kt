/*
 * Declares the callback the adapter uses to report a row's switch click.
 */
package com.example.dekkan.ui.categories.view

import com.example.dekkan.beans.ShopCategoriesModel

interface CategoriesNotificationsListener {
    fun onCategoryNotificationClicked(category: ShopCategoriesModel, position: Int)
}
