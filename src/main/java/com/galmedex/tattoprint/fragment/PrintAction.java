/*
 * Adds a printer icon to ImagePrintFragment's title bar. A tap enters performAction, which hands
 * control to the single-click aspect. When the aspect proceeds, performAction_aroundBody0 either
 * prints the fragment's current image over Bluetooth, keeping the fragment's loading dialog up
 * until the print callback, or opens the device list when no printer is connected. The fragment's
 * fields are read at tap time, so a newly selected image is the one printed.
 */
package com.galmedex.tattoprint.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.galmedex.tattoprint.R;
import com.galmedex.tattoprint.manager.PrintfManager;
import com.galmedex.tattoprint.utils.ImageUtil;
import com.galmedex.tattoprint.utils.SharePreUtil;
import com.galmedex.tattoprint.utils.XToastUtils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.aspectj.SingleClickAspectJ;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PrintAction extends TitleBar.ImageAction {
  final ImagePrintFragment fragment;

  /**
   * Caches the SingleClick annotation of performAction, which is looked up by reflection on the
   * first tap and reused afterwards.
   */
  private static Annotation ajc$anno$0;

  /**
   * Built once in ajc$preClinit and shared by the join point of every tap.
   */
  private static JoinPoint.StaticPart ajc$tjp_0 = null;

  static {
    // Runs at class load so ajc$tjp_0 is set before the first performAction call.
    ajc$preClinit();
  }

  PrintAction(ImagePrintFragment fragment, int resId) {
    super(resId);
    this.fragment = fragment;
  }

  /**
   * The real click logic, reached only through PrintAction$AjcClosure1.
   */
  static final void performAction_aroundBody0(PrintAction action, View view, JoinPoint joinPoint) {
    if (action.fragment.bluetoothManager.isConnect()) {
      action.fragment.mMiniLoadingDialog.updateMessage(ResUtils.getString(R.string.printing));
      action.fragment.mMiniLoadingDialog.show();
      Bitmap bitmap = BitmapFactory.decodeFile(action.fragment.imagePath, null);
      // Paper type -1 (nothing stored) or 0 reverses the image before printing; every other type
      // prints it as decoded.
      if (SharePreUtil.getPaperType() == -1 || SharePreUtil.getPaperType() == 0)
        bitmap = ImageUtil.reverseBitmap(bitmap, 0);
      PrintfManager.getInstance(action.fragment.getContext()).printf(bitmap, resultCode -> {
        // The dialog is dismissed for every result, but only result 1 shows the success toast.
        action.fragment.mMiniLoadingDialog.dismiss();
        if (resultCode == 1)
          XToastUtils.success(ResUtils.getString(R.string.print_successfully));
      });
    } else {
      // When not connected, no dialog is shown and nothing prints; after choosing a device the
      // user must tap print again.
      action.fragment.openNewPage(BluetoothListFragment.class);
    }
  }

  private static void ajc$preClinit() {
    Factory factory = new Factory("PrintAction.java", PrintAction.class);
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "performAction", "com.galmedex.tattoprint.fragment.PrintAction", "android.view.View", "view", "", "void"), 81);
  }

  @SingleClick
  public void performAction(View view) {
    try {
      // Each tap gets a new join point carrying this action and the clicked view.
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
      SingleClickAspectJ aspect = SingleClickAspectJ.aspectOf();
      Object[] state = {this, view, joinPoint};
      // The state order must match the casts in PrintAction$AjcClosure1.run.
      ProceedingJoinPoint proceedingJoinPoint = new PrintAction$AjcClosure1(state).linkClosureAndJoinPoint(69648);
      Annotation annotation = ajc$anno$0;
      if (annotation == null) {
        annotation = PrintAction.class.getDeclaredMethod("performAction", View.class).getAnnotation(SingleClick.class);
        ajc$anno$0 = annotation;
      }
      // The aspect skips clicks repeated too quickly and otherwise proceeds into
      // performAction_aroundBody0 through the closure.
      aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
    } catch (Throwable throwable) {
      // Checked exceptions from reflection or the aspect escape even though performAction declares
      // none.
      throw rethrow(throwable);
    }
  }

  /**
   * Space to the right of the icon: 10 dp converted to pixels for the current screen density.
   */
  public int rightPadding() {
    return DensityUtils.dp2px(10.0F);
  }

  // Rethrows any throwable without wrapping it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
