/*
 * Shows a modal bug-report form with an optional name, an optional email and a required
 * description, and sends the report to Sentry as a captured message with user feedback attached.
 * The form lives in remembered Compose state. Validity flags, error visibility and whether submit
 * is enabled are all recomputed from that state on every recomposition. Submitting starts a
 * coroutine on the main context and makes both Sentry calls on the io context. It then switches
 * the dialog to a success view, or shows an error line under the form. The description rules and
 * the event-id helper are plain top-level functions outside the composable.
 */
package com.lanrorex.userapp.shared.compose.views.reusableComponents.alerts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.lanrorex.userapp.shared.compose.icons.MaterialSymbols
import com.lanrorex.userapp.shared.utility.Utility

import io.github.aakira.napier.Napier

import io.sentry.kotlin.multiplatform.Sentry
import io.sentry.kotlin.multiplatform.protocol.SentryId
import io.sentry.kotlin.multiplatform.protocol.UserFeedback

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.bug_description
import belbevex.shared.generated.resources.bug_report_sentry_message
import belbevex.shared.generated.resources.cancel
import belbevex.shared.generated.resources.close
import belbevex.shared.generated.resources.email
import belbevex.shared.generated.resources.name
import belbevex.shared.generated.resources.submit
import belbevex.shared.generated.resources.bug_report_submit_failed
import belbevex.shared.generated.resources.bug_report_submitted
import belbevex.shared.generated.resources.bug_report_submitted_message
import belbevex.shared.generated.resources.bug_report_title
import belbevex.shared.generated.resources.characters_count
import belbevex.shared.generated.resources.invalid_bug_description_length
import belbevex.shared.generated.resources.invalid_email_format

/**
 * Length caps are enforced with take() in each onValueChange, so pasted text that is too long is
 * cut to the cap rather than rejected; the character counters show the raw length against these
 * values.
 */
private const val NAME_MAX_LENGTH = 200
private const val EMAIL_MAX_LENGTH = 200
private const val DESCRIPTION_MAX_LENGTH = 3000
/**
 * Counted after trimming, so "   abc   " counts as 3 characters and fails this minimum.
 */
private const val DESCRIPTION_MIN_LENGTH = 10
private val EMAIL_REGEX = Regex("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")

/**
 * Trimming first means padding never counts, so a description of ten spaces followed by "hi" has
 * length 2 and is invalid.
 */
fun isBugDescriptionValid(description: String): Boolean {
    return description.trim().length >= DESCRIPTION_MIN_LENGTH
}

/**
 * An empty field shows no error, so the dialog does not open already flagged; any non-empty text,
 * including spaces only, shows the error until it reaches the minimum after trimming.
 */
fun shouldShowBugDescriptionError(description: String): Boolean {
    return description.isNotEmpty() && !isBugDescriptionValid(description)
}

/**
 * Only invokes the given lambda and returns its id. The dialog passes a lambda that captures a
 * Sentry message, and that event id is what the user feedback is attached to.
 */
fun createManualBugReportEventId(
    captureMessage: () -> SentryId,
): SentryId = captureMessage()

@Composable
fun BugReportDialog(
    showDialog: Boolean,
    onClose: () -> Unit,
) {
    // Returning before any remember call drops this state from composition, so the fields start
    // empty again each time the dialog is shown.
    if (!showDialog) return

    // The scope is tied to this composition, so a submission still running when the dialog leaves
    // composition is cancelled with it.
    val scope = rememberCoroutineScope()
    var name by remember { mutableStateOf("") }
    var email by remember { mutableStateOf("") }
    var description by remember { mutableStateOf("") }
    // While true, both Submit and Cancel are disabled, which prevents double submission and
    // closing mid-request.
    var isSubmitting by remember { mutableStateOf(false) }
    var isSuccess by remember { mutableStateOf(false) }
    // Set only by a failed submit and cleared by any edit to a field, so a stale error never stays
    // next to changed input.
    var submitError by remember { mutableStateOf<String?>(null) }
    // Uses raw, untrimmed text, so even typed whitespace counts as input and blocks closing by
    // tapping outside.
    val hasInput = name.isNotEmpty() || email.isNotEmpty() || description.isNotEmpty()
    val normalizedName = name.trim()
    val normalizedEmail = email.trim()
    val normalizedDescription = description.trim()
    // An empty email is valid because the field is optional; only non-empty text must match the
    // pattern.
    val emailValid = normalizedEmail.isEmpty() || EMAIL_REGEX.matches(normalizedEmail)
    val descriptionValid = isBugDescriptionValid(description)
    val showDescriptionError = shouldShowBugDescriptionError(description)
    // Name is not part of this check because it is optional and has no format rule.
    val submitEnabled = !isSubmitting && descriptionValid && emailValid
    // Resolved here because stringResource is composable and cannot be called inside the
    // coroutine; the lambdas below capture these resolved strings.
    val sentryBugReportMessage = stringResource(Res.string.bug_report_sentry_message)
    val submitFailedMessage = stringResource(Res.string.bug_report_submit_failed)
    // After a successful send, the same dialog instance switches its title and body instead of
    // closing.
    val title = if (isSuccess) {
        stringResource(Res.string.bug_report_submitted)
    } else {
        stringResource(Res.string.bug_report_title)
    }

    // imePadding lifts the dialog above the on-screen keyboard so the focused field stays visible.
    AlertDialog(
        // Outside taps only close the dialog when nothing was typed or the report was sent
        onDismissRequest = { if (isSuccess || !hasInput) onClose() },
        modifier = Modifier.imePadding(),
        title = {
            Text(title)
        },
        text = {
            if (isSuccess) {
                // Success view: only a confirmation icon and message, with no fields left to edit.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center,
                ) {
                    Icon(
                        painter = painterResource(MaterialSymbols.checkCircleFilled),
                        contentDescription = null,
                        modifier = Modifier.size(56.dp),
                        tint = Color(0xFF2E7D32),
                    )
                    Text(
                        text = stringResource(Res.string.bug_report_submitted_message),
                        modifier = Modifier.padding(top = 12.dp),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            } else {
                // Scrolls so the tall description box and the error texts stay reachable when the
                // keyboard shrinks the space.
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                ) {
                    // The counter below shows name.length including any spaces, while the value
                    // sent is the trimmed name.
                    OutlinedTextField(
                        value = name,
                        onValueChange = {
                            name = it.take(NAME_MAX_LENGTH)
                            submitError = null
                        },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text(stringResource(Res.string.name)) },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Sentences,
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next,
                        ),
                        supportingText = {
                            Text(
                                text = stringResource(
                                    Res.string.characters_count,
                                    name.length,
                                    NAME_MAX_LENGTH,
                                ),
                                modifier = Modifier.fillMaxWidth(),
                                textAlign = TextAlign.End,
                            )
                        },
                    )
                    // Drives both the red outline and the format message; nothing is shown while
                    // the trimmed email is empty.
                    val emailError = normalizedEmail.isNotEmpty() && !emailValid
                    OutlinedTextField(
                        value = email,
                        onValueChange = {
                            email = it.take(EMAIL_MAX_LENGTH)
                            submitError = null
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp),
                        label = { Text(stringResource(Res.string.email)) },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(
                            autoCorrectEnabled = false,
                            keyboardType = KeyboardType.Email,
                            imeAction = ImeAction.Next,
                            capitalization = KeyboardCapitalization.None,
                        ),
                        isError = emailError,
                        supportingText = {
                            Column(modifier = Modifier.fillMaxWidth()) {
                                if (emailError) {
                                    Text(
                                        text = stringResource(Res.string.invalid_email_format),
                                        color = MaterialTheme.colorScheme.error,
                                    )
                                }
                                Text(
                                    text = stringResource(
                                        Res.string.characters_count,
                                        email.length,
                                        EMAIL_MAX_LENGTH,
                                    ),
                                    modifier = Modifier.fillMaxWidth(),
                                    textAlign = TextAlign.End,
                                )
                            }
                        },
                    )
                    // Multi-line with a minimum height of 220dp; ImeAction.Default lets the Enter
                    // key insert new lines instead of moving focus.
                    OutlinedTextField(
                        value = description,
                        onValueChange = {
                            description = it.take(DESCRIPTION_MAX_LENGTH)
                            submitError = null
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 220.dp)
                            .padding(top = 8.dp),
                        label = { Text(stringResource(Res.string.bug_description)) },
                        singleLine = false,
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Sentences,
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Default,
                        ),
                        isError = showDescriptionError,
                        supportingText = {
                            Column(modifier = Modifier.fillMaxWidth()) {
                                if (showDescriptionError) {
                                    Text(
                                        text = stringResource(
                                            Res.string.invalid_bug_description_length,
                                        ),
                                        color = MaterialTheme.colorScheme.error,
                                    )
                                }
                                Text(
                                    text = stringResource(
                                        Res.string.characters_count,
                                        description.length,
                                        DESCRIPTION_MAX_LENGTH,
                                    ),
                                    modifier = Modifier.fillMaxWidth(),
                                    textAlign = TextAlign.End,
                                )
                            }
                        },
                    )
                    // Shows either the exception's own message or the localized fallback set in
                    // the catch block.
                    submitError?.let { error ->
                        Text(
                            text = error,
                            modifier = Modifier.padding(top = 8.dp),
                            color = Color.Red,
                        )
                    }
                }
            }
        },
        confirmButton = {
            if (isSuccess) {
                // In the success state the only action is closing; no new report can be started
                // from this view.
                TextButton(onClick = onClose) {
                    Text(stringResource(Res.string.close))
                }
            } else {
                // onClick re-checks submitEnabled even though enabled already depends on it,
                // guarding against a click handled before the button re-renders.
                Button(
                    onClick = {
                        if (!submitEnabled) return@Button
                        isSubmitting = true
                        submitError = null

                        scope.launch(Utility.CoroutineContextProvider.main) {
                            // isSubmitting is set before launch, and the finally block below
                            // resets it on success, failure or a caught exception.
                            try {
                                // Both Sentry calls run on the io context; the state writes after
                                // this block run back on the main context.
                                withContext(Utility.CoroutineContextProvider.io) {
                                    val feedbackEventId = createManualBugReportEventId {
                                        Sentry.captureMessage(sentryBugReportMessage)
                                    }
                                    // Comments always get the trimmed description. Name and email
                                    // are set only when non-empty, so blank optional fields stay
                                    // unset rather than being sent as empty strings.
                                    val feedback = UserFeedback(feedbackEventId).apply {
                                        comments = normalizedDescription
                                        if (normalizedName.isNotEmpty()) {
                                            this.name = normalizedName
                                        }
                                        if (normalizedEmail.isNotEmpty()) {
                                            this.email = normalizedEmail
                                        }
                                    }
                                    Sentry.captureUserFeedback(feedback)
                                }
                                // Swaps in the success view and makes an outside tap close the
                                // dialog.
                                isSuccess = true
                            } catch (error: Exception) {
                                Napier.e("Failed to submit bug report feedback", error)
                                // Falls back to the localized message when the exception carries
                                // no message of its own.
                                submitError = error.message ?: submitFailedMessage
                            } finally {
                                isSubmitting = false
                            }
                        }
                    },
                    enabled = submitEnabled,
                ) {
                    Text(stringResource(Res.string.submit))
                }
            }
        },
        dismissButton = {
            if (!isSuccess) {
                // Cancel closes even when text has been entered, unlike an outside tap; it is
                // disabled only while a submission is in progress.
                OutlinedButton(
                    onClick = onClose,
                    enabled = !isSubmitting,
                ) {
                    Text(stringResource(Res.string.cancel))
                }
            }
        },
    )
}
