/*
 * The top app bar of a message's detail screen: a close button, an optional author title and an
 * overflow menu. The caller decides when showAuthor is true, and the bar only renders it. A chosen
 * menu action goes to onActionClick as ActionData carrying this message's eid.
 */
package com.vallelix.composable.topbar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.vallelix.feature.options.message.MessageOptionsFragment.ActionsListener
import com.vallelix.ui.compose.theme.VallelixTheme
import com.vallelix.ui.models.NewsTileUiModel
import nl.vallelix.praxis.R

/** Close, the author once the header has scrolled away, and the message's actions. */
@Composable
fun DetailsTopBar(
    model: NewsTileUiModel,
    showAuthor: Boolean,
    onClose: () -> Unit,
    onActionClick: (ActionsListener.ActionData) -> Unit,
) {
    // Held with plain remember, so the menu closes on recreation. The overflow button sets it, and
    // a dismiss or a pick clears it.
    var showActions by remember { mutableStateOf(false) }
    TopAppBar(
        title = {
            if (showAuthor) {
                // When showAuthor is false, the title slot is left empty.
                Text(model.authorName, color = VallelixTheme.colorScheme.textPrimary, style = VallelixTheme.typography.textLgSemibold)
            }
        },
        navigationIcon = {
            IconButton(onClick = onClose) { Icon(Icons.Filled.Close, stringResource(R.string.CLOSE)) }
        },
        actions = {
            IconButton(onClick = { showActions = true }) { Icon(Icons.Filled.MoreVert, stringResource(R.string.MORE_ACTIONS)) }
            DropdownMenu(expanded = showActions, onDismissRequest = { showActions = false }) {
                // Duplicate is the only entry. It closes the menu before passing the DUPLICATE
                // action with model.eid.
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.DUPLICATE)) },
                    onClick = {
                        showActions = false
                        onActionClick(ActionsListener.ActionData(ActionsListener.Action.DUPLICATE, model.eid))
                    },
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = VallelixTheme.colorScheme.bgPrimary),
    )
}
