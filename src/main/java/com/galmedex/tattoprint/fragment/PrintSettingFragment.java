/*
 * Shows and edits four print settings kept in SharePreUtil: paper size, copy count, paper type and
 * print depth. initViews reads each stored value, treating -1 as unset, and writes a label into
 * the matching row. A click on a row passes through the single-click aspect into
 * onViewClicked_aroundBody0, which opens a dialog preselected with the current value; a choice is
 * saved and shown in the row at once. The list dialogs store the chosen item's index, so the order
 * of R.array.paperSize, paperType and printDepth must match the mappings in initViews. PrintAction
 * also reads the paper type when it prints.
 */
package com.galmedex.tattoprint.fragment;

import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.galmedex.tattoprint.R;
import com.galmedex.tattoprint.core.BaseFragment;
import com.galmedex.tattoprint.utils.SharePreUtil;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.aspectj.SingleClickAspectJ;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xutil.common.StringUtils;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Page(anim = CoreAnim.slide)
public class PrintSettingFragment extends BaseFragment {

    /**
     * Caches the SingleClick annotation of onViewClicked, which is found by reflection on the
     * first click.
     */
    private static Annotation ajc$anno$0;
    /**
     * Set by ajc$preClinit at class load; the join point of every click is built from it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * Each row shows its current value as right-hand text, set here on entry and again after each
     * change.
     */
    @BindView(R.id.paper_size)
    SuperTextView paperSizeTextView;
    @BindView(R.id.print_nubmer)
    SuperTextView printNumberTextView;
    @BindView(R.id.paper_type)
    SuperTextView paperTypeTextView;
    @BindView(R.id.print_depth)
    SuperTextView printDepthTextView;

    static {
        // Must stay in the static initializer so ajc$tjp_0 exists before any click.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("PrintSettingFragment.java", PrintSettingFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onViewClicked", "com.galmedex.tattoprint.fragment.PrintSettingFragment", "android.view.View", "view", "", "void"), 89);
    }

    @Override
    protected void initViews() {
        int paperSize = SharePreUtil.getPaperSize();
        int printNumber = SharePreUtil.getPrintNumber();
        int paperType = SharePreUtil.getPaperType();
        int printDepth = SharePreUtil.getPrintDepth();

        // Sizes: 0 and -1 show A4, 1 shows two inch, and any other value shows four inch.
        if(paperSize == 0 || paperSize == -1){
            paperSizeTextView.setRightString(ResUtils.getString(R.string.A4));
        }else if(paperSize == 1){
            paperSizeTextView.setRightString(ResUtils.getString(R.string.TwoInch));
        }else{
            paperSizeTextView.setRightString(ResUtils.getString(R.string.FourInch));
        }

        // With no stored count, the row keeps whatever text the layout gives it.
        if(printNumber != -1){
            printNumberTextView.setRightString(String.valueOf(printNumber));
        }

        // Types: -1 and 0 show tattoo paper, and every other value shows thermal paper.
        if (paperType == -1 || paperType == 0){
            paperTypeTextView.setRightString(ResUtils.getString(R.string.tattoo_paper));
        }else{
            paperTypeTextView.setRightString(ResUtils.getString(R.string.thermal_paper));
        }

        // Depths: unset (-1) and 1 show standard, 0 shows light, and anything else shows thick.
        if(printDepth == -1 || printDepth == 1){
            printDepthTextView.setRightString(ResUtils.getString(R.string.print_depth_standard));
        }else if(printDepth == 0){
            printDepthTextView.setRightString(ResUtils.getString(R.string.print_depth_light));
        }else{
            printDepthTextView.setRightString(ResUtils.getString(R.string.print_depth_thick));
        }
    }

    @Override
    protected TitleBar initTitle() {
        return TitleUtils.addTitleBarDynamic((ViewGroup) getRootView(), ResUtils.getString(R.string.print_setting), v ->{
            popToBack();
        });
    }

    /**
     * Runs only when the aspect lets the click through; view.getId() picks which setting's dialog
     * opens, and any other id does nothing.
     */
    static final void onViewClicked_aroundBody0(PrintSettingFragment fragment, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.paper_size:
                int paperSize = 0;
                // An unset size checks the first list item; a stored 1, for example, checks the
                // second.
                if (SharePreUtil.getPaperSize() != -1) {
                    paperSize = SharePreUtil.getPaperSize();
                }
                new MaterialDialog.Builder(fragment.getContext())
                        .title(ResUtils.getString(R.string.paper_size))
                        .items(R.array.paperSize)
                        .itemsCallbackSingleChoice(paperSize, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                // The tapped item's 0-based index is stored as is; initViews later
                                // maps 0 to A4, 1 to two inch and anything higher to four inch.
                                SharePreUtil.setPaperSize(which);
                                // The label comes from the same array as the list, so the row text
                                // equals the item just chosen.
                                String[] paperSizes = fragment.getResources().getStringArray(R.array.paperSize);
                                fragment.paperSizeTextView.setRightString(paperSizes[which]);
                                // Returning true accepts the selection.
                                return true;
                            }
                        }).show();
                break;
            case R.id.paper_type:
                int paperType = 0;
                // An unset type checks item 0, the one initViews shows as tattoo paper.
                if (SharePreUtil.getPaperType() != -1) {
                    paperType = SharePreUtil.getPaperType();
                }
                new MaterialDialog.Builder(fragment.getContext())
                        .title(ResUtils.getString(R.string.paper_type))
                        .items(R.array.paperType)
                        .itemsCallbackSingleChoice(paperType, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                // A stored 0 later reads back as tattoo paper and makes
                                // PrintAction reverse the image; any other index means thermal
                                // paper.
                                SharePreUtil.setPaperType(which);
                                String[] paperTypes = fragment.getResources().getStringArray(R.array.paperType);
                                fragment.paperTypeTextView.setRightString(paperTypes[which]);
                                return true;
                            }
                        }).show();
                break;
            case R.id.print_depth:
                // An unset depth preselects index 1, the value initViews shows as standard.
                int printDepth = 1;
                if(SharePreUtil.getPrintDepth() != -1){
                    printDepth = SharePreUtil.getPrintDepth();
                }
                new MaterialDialog.Builder(fragment.getContext())
                        .title(ResUtils.getString(R.string.print_depth))
                        .items(R.array.printDepth)
                        .itemsCallbackSingleChoice(printDepth, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                // The stored index reads back as light for 0, standard for 1, and
                                // thick for 2 or higher.
                                SharePreUtil.setPrintDepth(which);
                                String[] printDepths = fragment.getResources().getStringArray(R.array.printDepth);
                                fragment.printDepthTextView.setRightString(printDepths[which]);
                                return true;
                            }
                        }).show();
                break;
            case R.id.print_nubmer:
                int printNumber = 1;
                // Prefills the input with the stored count, or with 1 when nothing is stored.
                if (SharePreUtil.getPrintNumber() != -1) {
                    printNumber = SharePreUtil.getPrintNumber();
                }
                // A number-only input dialog that cannot be closed by back or outside taps, so it
                // ends only through confirm or cancel.
                new MaterialDialog.Builder(fragment.getContext())
                        .title(ResUtils.getString(R.string.print_number))
                        .content(ResUtils.getString(R.string.please_input_print_number))
                        .inputType(InputType.TYPE_CLASS_NUMBER)
                        .positiveText(ResUtils.getString(R.string.confirm))
                        .negativeText(ResUtils.getString(R.string.cancel))
                        .input(ResUtils.getString(R.string.please_input_print_number), String.valueOf(printNumber), false, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                // Blank or whitespace-only input, or a number too large for an
                                // int, is ignored. Otherwise the trimmed text is stored and shown;
                                // for example, " 3 " stores 3 and displays "3".
                                if (!StringUtils.isEmpty(input.toString().trim())) {
                                    try {
                                        SharePreUtil.setPrintNumber(Integer.parseInt(input.toString().trim()));
                                        fragment.printNumberTextView.setRightString(input.toString().trim());
                                    } catch (NumberFormatException ignored) {
                                    }
                                }
                            }
                        }).cancelable(false)
                        .show();
                break;
        }
    }

    @SingleClick
    @OnClick({R.id.paper_size, R.id.paper_type, R.id.print_depth, R.id.print_nubmer})
    public void onViewClicked(View view) {
        try {
            // A new join point per click carries this fragment and the clicked view to the aspect.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspectJ aspect = SingleClickAspectJ.aspectOf();
            Object[] state = {this, view, joinPoint};
            // The state array must keep the order fragment, view, join point to match the casts in
            // PrintSettingFragment$AjcClosure1.run.
            ProceedingJoinPoint proceedingJoinPoint = new PrintSettingFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                // The reflection lookup happens once; later clicks reuse the cached annotation.
                annotation = PrintSettingFragment.class.getDeclaredMethod("onViewClicked", View.class).getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            // The aspect skips clicks repeated too quickly and otherwise proceeds into
            // onViewClicked_aroundBody0.
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Checked exceptions from getDeclaredMethod or the aspect escape even though
            // onViewClicked declares none.
            throw rethrow(throwable);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_print_setting;
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
