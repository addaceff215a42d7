/*
 * Shows a one-button alert telling the reader that a copy of the item is being made.
 */
package com.vallelix.feature.news.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.vallelix.ui.compose.theme.VallelixTheme
import nl.vallelix.praxis.R

/** Tells that a copy of the item is being made as a draft. */
@Composable
fun DuplicationInProgressDialog(onDismiss: () -> Unit) {
    // Both the OK button and a tap outside the dialog call onDismiss, so the caller's follow-up
    // runs either way.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.OK)) } },
        title = { Text(stringResource(R.string.DUPLICATION_IN_PROGRESS_TITLE), style = VallelixTheme.typography.textLgSemibold) },
        text = { Text(stringResource(R.string.DUPLICATION_IN_PROGRESS_TEXT), style = VallelixTheme.typography.textXsRegular) },
    )
}
