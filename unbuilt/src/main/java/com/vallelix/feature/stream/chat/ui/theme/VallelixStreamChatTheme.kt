/*
 * Wraps Stream's Compose ChatTheme so that chat screens use the app's colors, typography and
 * feature flags. Colors and typography are mapped from VallelixTheme, and two flags are read from
 * LocalAppConfig. The privacy flag is provided as a composition local around the theme. The pin
 * flag decides whether the pin channel option is shown. Each sub-theme starts from Stream's
 * default, gets the app's adjustments, and then goes through its override lambda, so caller
 * overrides are applied last and win over these adjustments.
 */
package com.vallelix.feature.stream.chat.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import com.vallelix.feature.stream.chat.ui.mappers.style.rememberStreamColorsMapping
import com.vallelix.feature.stream.chat.ui.mappers.style.rememberStreamTypographyMapping
import com.vallelix.ui.compose.theme.VallelixTheme
import com.vallelix.util.ColorUtil
import com.vallelix.util.compositionlocal.LocalAppConfig
import com.vallelix.util.compositionlocal.LocalStreamChatUserPrivacyEnabled
import com.vallelix.util.compositionlocal.LocalStreamComponentFactory
import com.vallelix.util.compositionlocal.LocalStreamReactionIconFactory
import io.getstream.chat.android.compose.ui.components.channels.ChannelOptionItemVisibility
import io.getstream.chat.android.compose.ui.components.messageoptions.MessageOptionItemVisibility
import io.getstream.chat.android.compose.ui.theme.AttachmentPickerTheme
import io.getstream.chat.android.compose.ui.theme.ChannelOptionsTheme
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.compose.ui.theme.MessageComposerTheme
import io.getstream.chat.android.compose.ui.theme.MessageOptionsTheme
import io.getstream.chat.android.compose.ui.theme.MessageTheme
import io.getstream.chat.android.compose.ui.theme.ReactionOptionsTheme
import io.getstream.chat.android.compose.ui.theme.StreamColors
import io.getstream.chat.android.compose.ui.theme.StreamShapes
import io.getstream.chat.android.compose.ui.theme.StreamTypography
import io.getstream.chat.android.compose.ui.util.ReactionIconFactory
import nl.vallelix.praxis.R

/**
 * darkTheme follows the system only in inspection mode, such as previews; otherwise it defaults to
 * false. The colors and typography defaults are computed from darkTheme and VallelixTheme, so an
 * explicit darkTheme also changes the mapped colors unless colors is passed too. The three
 * composable overrides can read composition locals, while the other three are plain functions.
 * Every override defaults to identity.
 */
@Suppress("LongParameterList")
@Composable
fun VallelixStreamChatTheme(
    darkTheme: Boolean = if (LocalInspectionMode.current) isSystemInDarkTheme() else false,
    reactionIconFactory: ReactionIconFactory = LocalStreamReactionIconFactory.current,
    showMessageTimestamps: Boolean = false,
    showReadReceipts: Boolean = true,
    showAudioRecording: Boolean = true,
    showReactions: Boolean = false,
    showThreads: Boolean = true,
    channelOptionsOverride: @Composable (ChannelOptionsTheme) -> ChannelOptionsTheme = { it },
    messageComposerOverride: @Composable (MessageComposerTheme) -> MessageComposerTheme = { it },
    attachmentPickerOverride: @Composable (AttachmentPickerTheme) -> AttachmentPickerTheme = { it },
    messageOptionsOverride: (MessageOptionsTheme) -> MessageOptionsTheme = { it },
    reactionOptionsOverride: (ReactionOptionsTheme) -> ReactionOptionsTheme = { it },
    messageOverride: (MessageTheme) -> MessageTheme = { it },
    colors: StreamColors = rememberStreamColorsMapping(darkTheme = darkTheme, colorScheme = VallelixTheme.colorScheme),
    typography: StreamTypography = rememberStreamTypographyMapping(typography = VallelixTheme.typography),
    shapes: StreamShapes = StreamShapes.defaultShapes(),
    content: @Composable () -> Unit
) {
    // Both flags start as false until their first value arrives. Until then the pin channel option
    // stays hidden and privacy counts as disabled, and a later emission recomposes the theme.
    val appConfig = LocalAppConfig.current
    val isStreamChatChannelPinEnabled = appConfig.isStreamChatChannelPinEnabled.collectAsState(false).value
    val isStreamChatUserPrivacyEnabled = appConfig.isStreamChatUserPrivacyEnabled.collectAsState(false).value
    // The privacy flag is provided outside ChatTheme, so content and any Stream components
    // composed inside it can read LocalStreamChatUserPrivacyEnabled.
    CompositionLocalProvider(
        LocalStreamChatUserPrivacyEnabled provides isStreamChatUserPrivacyEnabled
    ) {
        // Each sub-theme below is built before ChatTheme receives it. The pin channel option is
        // visible only when isStreamChatChannelPinEnabled is true. Message options use default
        // item visibility. The attachment picker takes its overlay, icon and tab header
        // backgrounds from the mapped stream colors.
        ChatTheme(
            isInDarkMode = darkTheme,
            showMessageTimestamps = showMessageTimestamps,
            showReadReceipts = showReadReceipts,
            showAudioRecording = showAudioRecording,
            colors = colors,
            typography = typography,
            shapes = shapes,
            componentFactory = LocalStreamComponentFactory.current,
            reactionIconFactory = reactionIconFactory,
            reactionOptionsTheme = reactionOptionsOverride(
                ReactionOptionsTheme.defaultTheme()
            ),
            showReactions = showReactions,
            messageComposerTheme = messageComposerOverride(
                MessageComposerTheme.defaultTheme(
                    isInDarkMode = darkTheme,
                    typography = typography,
                    shapes = shapes,
                    colors = colors,
                ).let {
                    // The cancel icon on composer attachments uses the app's clear drawable on the
                    // app background, tinted overlayDark. Recording in the composer is enabled
                    // from the same showAudioRecording flag that ChatTheme receives, so the two
                    // settings cannot disagree. showRecordButtonOverSend is false, so the record
                    // button does not replace the send button.
                    it.copy(
                        attachmentCancelIcon = it.attachmentCancelIcon.copy(
                            backgroundColor = colors.appBackground,
                            painter = painterResource(id = R.drawable.stream_compose_ic_clear),
                            tint = colors.overlayDark
                        ),
                        audioRecording = it.audioRecording.copy(
                            enabled = showAudioRecording,
                            showRecordButtonOverSend = false,
                        )
                    )
                }
            ),
            channelOptionsTheme = channelOptionsOverride(
                ChannelOptionsTheme.defaultTheme(
                    channelOptionItemVisibility = ChannelOptionItemVisibility(
                        isPinChannelVisible = isStreamChatChannelPinEnabled,
                    )
                )
            ),
            messageOptionsTheme = messageOptionsOverride(
                MessageOptionsTheme.defaultTheme(MessageOptionItemVisibility())
            ),
            attachmentsPickerTheme = attachmentPickerOverride(
                AttachmentPickerTheme.defaultTheme(colors = colors)
                    .copy(
                        overlayBackgroundColor = colors.overlayDark,
                        pickerIconsBackground = colors.inputBackground,
                        tabHeaderBackground = colors.barsBackground,
                    )
            ),
            ownMessageTheme = messageOverride(
                MessageTheme.defaultOwnTheme(
                    isInDarkMode = darkTheme,
                    typography = typography,
                    shapes = shapes,
                    colors = colors,
                ).let {
                    // Own messages take their background from the brand color of the Vallelix color
                    // scheme, not from the mapped stream colors.
                    val ownMessageBackground = VallelixTheme.colorScheme.bgBrandPrimarySolid
                    // Text color contrasting with the own message background
                    val contrastingTextColor = ColorUtil.getForegroundForColor(ownMessageBackground)

                    // Body text and link text share one contrasting color, so both stay readable
                    // on the brand background. linkText is a new TextStyle rather than a copy, so
                    // only its color and underline are set, and its other attributes keep
                    // TextStyle defaults.
                    it.copy(
                        textStyle = typography.body.copy(
                            color = contrastingTextColor,
                        ),
                        linkText = TextStyle(
                            color = contrastingTextColor,
                            textDecoration = TextDecoration.Underline,
                        ),
                        backgroundColor = ownMessageBackground,
                    )
                }
            )
        ) {
            // content is composed inside both ChatTheme and the privacy provider, so it sees the
            // adjusted themes and the privacy flag together.
            content()
        }
    }
}
