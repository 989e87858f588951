package app.inquiry6;

import de.braletix.app.inquiry.ui.permission.InquiryPermissionState;

import resources.AppImages;
import resources.AppStrings;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class PermissionItemFactory {
   /**
    * The order is notification, camera, then microphone. Only the notification item receives
    * hasRecorderPermission.
    */
   public static final List<InquiryPermissionState.PermissionItemModel> buildPermissionItems(boolean hasRecorderPermission) {
      List<InquiryPermissionState.PermissionItemModel> itemsModels = CollectionsKt.createListBuilder();
      // the mask and the trailing null leave the remaining constructor arguments at their defaults
      itemsModels.add(new InquiryPermissionState.PermissionItemModel(AppImages.notificationPermission, false, hasRecorderPermission, AppStrings.notificationPermissionTitle, AppStrings.notificationPermissionDescription, InquiryPermissionState.PermissionItemModel.PermissionType.ITEM_PERMISSION_NOTIFICATION, 2, null));
      // Mask 6 sets bits 1 and 2, while the notification item's mask of 2 sets only bit 1. This
      // item's third argument therefore takes its default, and the false passed there is ignored.
      itemsModels.add(new InquiryPermissionState.PermissionItemModel(AppImages.cameraPermission, false, false, AppStrings.cameraPermissionTitle, AppStrings.cameraPermissionDescription, InquiryPermissionState.PermissionItemModel.PermissionType.ITEM_PERMISSION_CAMERA, 6, null));
      itemsModels.add(new InquiryPermissionState.PermissionItemModel(AppImages.microphonePermission, false, false, AppStrings.microphonePermissionTitle, AppStrings.microphonePermissionDescription, InquiryPermissionState.PermissionItemModel.PermissionType.ITEM_PERMISSION_MICROPHONE, 6, null));
      return CollectionsKt.build(itemsModels);
   }
}
