/*
 * Lets a ViewModelProvider build BranchesVM objects wired to the HomeRepository given here.
 */
package com.example.dekkan.ui.branches.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.dekkan.network.HomeRepository

class BranchVMFactory(private val repository: HomeRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check is isAssignableFrom, so a supertype of BranchesVM also passes and receives a
        // BranchesVM.
        if (modelClass.isAssignableFrom(BranchesVM::class.java)) {
            return BranchesVM(repository) as T
        }
        throw IllegalArgumentException("ViewModel Not Found")
    }
}
