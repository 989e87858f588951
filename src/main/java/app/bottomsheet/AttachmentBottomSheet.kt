/*
 * Renders one inquiry step as an expandable section: a short read-only summary, and an editable
 * form that turns every edit and tap into an InquiryAction passed to onEvent. The composables keep
 * no text state of their own. Fields show the model's values, so typed text appears only once the
 * caller feeds back an updated model. The change action hides the keyboard first, then opens the
 * modal sheet from a coroutine scope tied to this composition.
 */
package app.bottomsheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.bottomsheet.SummaryFormSection.ExpandableSummary
import app.gateway.model.InquiryItemModel.InquiryDescriptionItemModel
import app.image.AsyncImageContent
import app.imaging.ImageSource
import app.inquiry.InquiryAction
import app.text.TextWrapper
import app.ui.util.resolveText
import kotlinx.coroutines.launch
import ui.button.AppButton
import ui.button.ButtonStyle
import ui.typography.Typography

/**
 * The description step of the inquiry form: subject (where the inquiry asks for one), description
 * and the attached files. Changing the step again opens the form's bottom sheet menu.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun AttachmentBottomSheet(
    item: InquiryDescriptionItemModel,
    bottomSheetState: ModalBottomSheetState,
    keyboardController: SoftwareKeyboardController?,
    onEvent: (InquiryAction) -> Unit,
) {
    // show() is a suspend function, so the click handler needs a scope to launch it in. This scope
    // is cancelled when the composable leaves the composition.
    val scope = rememberCoroutineScope()
    // The visible-step callback is remembered with onEvent as its key, so recompositions pass the
    // same lambda instance and only a new onEvent creates a new one. With a null keyboard
    // controller the hide step is skipped.
    ExpandableSummary(
        title = item.title,
        expanded = item.isCollapsed,
        summary = { DescriptionSummary(item) },
        form = { DescriptionForm(item, onEvent) },
        onChangeClick = {
            keyboardController?.hide()
            scope.launch { bottomSheetState.show() }
        },
        onExpandedStepVisible = remember(onEvent) { { onEvent(InquiryAction.InquiryEffect.Finished) } }
    )
}

@Composable
private fun DescriptionSummary(item: InquiryDescriptionItemModel) {
    Column(Modifier.fillMaxWidth().padding(bottom = 16.dp)) {
        if (item.showSubject) {
            // The subject is cut to one line and the description below to three, both ending in an
            // ellipsis, so the summary stays short whatever the text length.
            Text(text = item.subject, maxLines = 1, overflow = TextOverflow.Ellipsis, style = Typography.heading)
        }
        Text(text = item.description, maxLines = 3, overflow = TextOverflow.Ellipsis, style = Typography.body)
        // Both flags are needed: a step that shows attachments but has none gets no caption line.
        if (item.showAttachments && item.hasAttachments) {
            Text(text = resolveText(item.attachmentsSummary), style = Typography.caption)
        }
    }
}

@Composable
private fun DescriptionForm(item: InquiryDescriptionItemModel, onEvent: (InquiryAction) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        if (item.showSubject) {
            // Each keystroke sends a SubjectChange with the whole new text. Because value reads
            // item.subject, the field only changes when a new item arrives.
            OutlinedTextField(
                value = item.subject,
                onValueChange = { onEvent(InquiryAction.InquiryChange.SubjectChange(it)) },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text(stringResource(R.string.inquiry_form_subject_hint)) },
                singleLine = true
            )
        }
        // The description field is not single-line, and minLines 4 keeps it at least four lines
        // tall even when it is empty.
        OutlinedTextField(
            value = item.description,
            onValueChange = { onEvent(InquiryAction.InquiryChange.DescriptionChange(it)) },
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            placeholder = { Text(stringResource(R.string.inquiry_form_description_hint)) },
            minLines = 4
        )
        // One flag gates both the thumbnails and the two buttons, so without it the form offers no
        // way to add files.
        if (item.showAttachments) {
            // Tapping a file opens it in the media gallery.
            Row(Modifier.fillMaxWidth().padding(vertical = 8.dp).horizontalScroll(rememberScrollState())) {
                // One 64dp thumbnail is drawn per attachment, loaded from its url, and an empty
                // list leaves the row empty. The scroll state is remembered, so the row keeps its
                // offset across recompositions.
                item.attachments.forEach { attachment ->
                    AsyncImageContent(
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .size(64.dp)
                            .clickable { onEvent(InquiryAction.InquiryClick.AttachmentClick(attachment)) },
                        imageSource = ImageSource.createUrl(attachment.url)
                    )
                }
            }
            // The form takes a photo with the camera (SkipClick) or picks a file (MenuClick).
            Row(Modifier.fillMaxWidth()) {
                // Both buttons take weight 1f, so they split the row evenly. The 4dp end and start
                // paddings add up to an 8dp gap between them.
                AppButton(
                    modifier = Modifier.weight(1f).padding(end = 4.dp),
                    onClick = { onEvent(InquiryAction.InquiryClick.SkipClick) },
                    style = ButtonStyle.SECONDARY,
                    text = TextWrapper(R.string.inquiry_form_take_photo),
                )
                AppButton(
                    modifier = Modifier.weight(1f).padding(start = 4.dp),
                    onClick = { onEvent(InquiryAction.InquiryClick.MenuClick) },
                    style = ButtonStyle.SECONDARY,
                    text = TextWrapper(R.string.inquiry_form_choose_file),
                )
            }
        }
    }
}
