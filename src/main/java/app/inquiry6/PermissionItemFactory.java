/*
 * Builds a fixed list of three permission rows for the inquiry permission state: notification,
 * camera and microphone, in that order. Each row has its own image, title, description and
 * PermissionType.
 */
package app.inquiry6;

import de.braletix.app.inquiry.ui.permission.InquiryPermissionState;

import resources.AppImages;
import resources.AppStrings;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class PermissionItemFactory {
   public static final List<InquiryPermissionState.PermissionItemModel> buildPermissionItems(boolean hasRecorderPermission) {
      List<InquiryPermissionState.PermissionItemModel> itemsModels = CollectionsKt.createListBuilder();
      // every item is checkable; only the notification item starts checked when its channel is on
      itemsModels.add(new InquiryPermissionState.PermissionItemModel(AppImages.notificationPermission, true, hasRecorderPermission, AppStrings.notificationPermissionDescription, AppStrings.notificationPermissionTitle, InquiryPermissionState.PermissionItemModel.PermissionType.ITEM_PERMISSION_NOTIFICATION));
      // The camera and microphone rows pass false where the notification row passes the caller's
      // flag, so hasRecorderPermission affects only the first row.
      itemsModels.add(new InquiryPermissionState.PermissionItemModel(AppImages.cameraPermission, true, false, AppStrings.cameraPermissionDescription, AppStrings.cameraPermissionTitle, InquiryPermissionState.PermissionItemModel.PermissionType.ITEM_PERMISSION_CAMERA));
      itemsModels.add(new InquiryPermissionState.PermissionItemModel(AppImages.microphonePermission, true, false, AppStrings.microphonePermissionDescription, AppStrings.microphonePermissionTitle, InquiryPermissionState.PermissionItemModel.PermissionType.ITEM_PERMISSION_MICROPHONE));
      // build ends the Kotlin list builder and returns a read-only list, so itemsModels must not
      // be changed after this call.
      return CollectionsKt.build(itemsModels);
   }
}
