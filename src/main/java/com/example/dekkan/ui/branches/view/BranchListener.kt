/*
 * Callback the branch list uses to report a tapped branch.
 */
package com.example.dekkan.ui.branches.view

import com.example.dekkan.beans.Branch

interface BranchListener{
    fun onBranchClicked(branch: Branch)

}
