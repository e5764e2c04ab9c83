/*
 * Shows a new data-migration dialog on the given fragment manager, tagged with the dialog's class
 * name.
 */
package com.soltetia.cartoon.common.manager

import androidx.fragment.app.FragmentManager
import com.soltetia.cartoon.common.dialog.DataMigrateDialog

fun showDataMigrateDialog(manager: FragmentManager) =
    DataMigrateDialog.newInstance().show(manager, DataMigrateDialog::class.simpleName)
