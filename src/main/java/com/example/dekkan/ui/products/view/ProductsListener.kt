/*
 * Callbacks the product, shop-category and subcategory adapters call on taps, each passing the
 * tapped item and its adapter position.
 */
package com.example.dekkan.ui.products.view

import com.example.dekkan.beans.Product
import com.example.dekkan.beans.ShopCategoriesModel
import com.example.dekkan.beans.Subcategory

interface ProductsListener {
    fun onProductClicked(product: Product,position: Int)
    fun onAddToFavClicked(product: Product,position: Int)
    fun onSubCategoryClicked(subCategory: Subcategory,position: Int)
    fun onCategoryClicked(category: ShopCategoriesModel,position: Int)

}
