/*
 * Fills ImagePrintFragment's imagePath from the string stored under IMAGEPATH in its arguments;
 * ImagePrintFragment.initArgs triggers this through XRouter.inject.
 */
package com.galmedex.tattoprint.fragment;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;

public class ImagePrintFragment$$XRouter$$AutoWired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = XRouter.getInstance().navigation(SerializationService.class);
    ImagePrintFragment substitute = (ImagePrintFragment)target;
    // A missing key yields null, which replaces the field's empty default.
    substitute.imagePath = substitute.getArguments().getString(ImagePrintFragment.IMAGEPATH);
  }
}
