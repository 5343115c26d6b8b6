/*
 * Binds the frag_trans_pay_cur_res layout: a FrameLayout root and twenty child views of six widget
 * types, from containers and image views to a GifImageView, an ImageTextBtn and nine text views.
 * inflate creates the tree and passes it to bind. bind walks a chain of nested lookups in which
 * each find runs only after every earlier one has succeeded. The private constructor runs only
 * once the whole chain has passed. A failure anywhere ends in one shared throw that names the id
 * being searched at that moment.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.felipecsl.gifimageview.library.GifImageView;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ImageTextBtn;

/**
 * Instances are created only by bind after all twenty lookups return non-null views. Every public
 * field therefore holds a live child of the same root for the binding's whole lifetime, and
 * callers need no null checks.
 */
public final class FragTransPayCurResBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRootLayout, and through getRoot, which delegates to it,
     * so both return this same FrameLayout.
     */
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final FrameLayout curResContainer;
    @NonNull
    public final FrameLayout saveSuccessAnimContainer;
    /**
     * The declared type matters: assigning the result of findViewById to this type inserts a cast,
     * so a view with this id of another class fails with ClassCastException inside bind.
     */
    @NonNull
    public final GifImageView saveSuccessGif;
    @NonNull
    public final ImageView logImage;
    @NonNull
    public final ImageView payConfirmingImage;
    @NonNull
    public final ImageView saveTextAnimImage;
    @NonNull
    public final LinearLayout dateLayout;
    @NonNull
    public final LinearLayout incomeDateLayout;
    @NonNull
    public final LinearLayout payConfirmingLayout;
    @NonNull
    public final LinearLayout payResultLayout;
    @NonNull
    public final ImageTextBtn submitButton;
    @NonNull
    public final TextView curResText1;
    @NonNull
    public final TextView curResText2;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView dateTipsText;
    @NonNull
    public final TextView descText;
    @NonNull
    public final TextView descTipsText;
    @NonNull
    public final TextView incomeDescText;
    @NonNull
    public final TextView incomeDescTipsText;
    @NonNull
    public final TextView tipsText;

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Private, so only bind can construct a binding. The parameter order must match the argument
     * order in bind's single call, and several parameters share a type. Swapping two TextView
     * arguments would compile yet wire the wrong views to fields.
     */
    private FragTransPayCurResBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout curResContainer,
                                      @NonNull FrameLayout saveSuccessAnimContainer, @NonNull GifImageView saveSuccessGif,
                                      @NonNull ImageView logImage, @NonNull ImageView payConfirmingImage,
                                      @NonNull ImageView saveTextAnimImage, @NonNull LinearLayout dateLayout,
                                      @NonNull LinearLayout incomeDateLayout, @NonNull LinearLayout payConfirmingLayout,
                                      @NonNull LinearLayout payResultLayout, @NonNull ImageTextBtn submitButton,
                                      @NonNull TextView curResText1, @NonNull TextView curResText2, @NonNull TextView dateText,
                                      @NonNull TextView dateTipsText, @NonNull TextView descText,
                                      @NonNull TextView descTipsText, @NonNull TextView incomeDescText,
                                      @NonNull TextView incomeDescTipsText, @NonNull TextView tipsText) {
        this.rootLayout = rootLayout;
        this.curResContainer = curResContainer;
        this.saveSuccessAnimContainer = saveSuccessAnimContainer;
        this.saveSuccessGif = saveSuccessGif;
        this.logImage = logImage;
        this.payConfirmingImage = payConfirmingImage;
        this.saveTextAnimImage = saveTextAnimImage;
        this.dateLayout = dateLayout;
        this.incomeDateLayout = incomeDateLayout;
        this.payConfirmingLayout = payConfirmingLayout;
        this.payResultLayout = payResultLayout;
        this.submitButton = submitButton;
        this.curResText1 = curResText1;
        this.curResText2 = curResText2;
        this.dateText = dateText;
        this.dateTipsText = dateTipsText;
        this.descText = descText;
        this.descTipsText = descTipsText;
        this.incomeDescText = incomeDescText;
        this.incomeDescTipsText = incomeDescTipsText;
        this.tipsText = tipsText;
    }

    /**
     * Returns the FrameLayout that bind cast from its root view, with its concrete type kept for
     * callers that need FrameLayout methods.
     */
    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Inflates without a parent and without attaching. The root then gets no parent-derived layout
     * parameters until it is added somewhere.
     */
    @NonNull
    public static FragTransPayCurResBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragTransPayCurResBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // attachToRoot is always false here, so the inflater uses parent only for layout
        // parameters. The following addView attaches the view by hand when requested, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.frag_trans_pay_cur_res, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragTransPayCurResBinding bind(@NonNull View rootView) {
                // id holds the view currently being sought and is updated before every find. When
                // any check fails, control skips to the shared throw with id still naming that
                // view.
                int id = R.id.fl_cur_res;
        FrameLayout curResContainer = rootView.findViewById(R.id.fl_cur_res);
        if (curResContainer != null) {
                        id = R.id.fl_saveSuccess_Anim;
            // Nesting means a missing fl_cur_res stops the search at once. Later ids such as
            // fl_saveSuccess_Anim are never looked up, so only the first missing view is ever
            // reported.
            FrameLayout saveSuccessAnimContainer = rootView.findViewById(R.id.fl_saveSuccess_Anim);
            if (saveSuccessAnimContainer != null) {
                                id = R.id.gif_saveSuccess_Anim;
                GifImageView saveSuccessGif = rootView.findViewById(R.id.gif_saveSuccess_Anim);
                if (saveSuccessGif != null) {
                                        id = R.id.iv_log;
                    ImageView logImage = rootView.findViewById(R.id.iv_log);
                    if (logImage != null) {
                                                id = R.id.iv_pay_confirming;
                        ImageView payConfirmingImage = rootView.findViewById(R.id.iv_pay_confirming);
                        if (payConfirmingImage != null) {
                                                        id = R.id.iv_saveText_Anim;
                            ImageView saveTextAnimImage = rootView.findViewById(R.id.iv_saveText_Anim);
                            if (saveTextAnimImage != null) {
                                                                id = R.id.lay_date;
                                // The four LinearLayouts are found in the order lay_date,
                                // lay_income_date, ll_pay_confirming, ll_pay_result. Reordering
                                // these finds changes which id is reported when more than one is
                                // missing.
                                LinearLayout dateLayout = rootView.findViewById(R.id.lay_date);
                                if (dateLayout != null) {
                                                                        id = R.id.lay_income_date;
                                    LinearLayout incomeDateLayout = rootView.findViewById(R.id.lay_income_date);
                                    if (incomeDateLayout != null) {
                                                                                id = R.id.ll_pay_confirming;
                                        LinearLayout payConfirmingLayout = rootView.findViewById(R.id.ll_pay_confirming);
                                        if (payConfirmingLayout != null) {
                                                                                        id = R.id.ll_pay_result;
                                            LinearLayout payResultLayout = rootView.findViewById(R.id.ll_pay_result);
                                            if (payResultLayout != null) {
                                                                                                id = R.id.submit_btn;
                                                // ImageTextBtn comes from the app's widget package.
                                                // If submit_btn resolves to a view of another class,
                                                // the assignment throws ClassCastException rather
                                                // than reaching the null check.
                                                ImageTextBtn submitButton = rootView.findViewById(R.id.submit_btn);
                                                if (submitButton != null) {
                                                                                                        id = R.id.tv_cur_res_text1;
                                                    // The nine TextView finds follow the alphabetical
                                                    // order of their ids. If tv_date and tv_desc were
                                                    // both missing, for example, tv_date is reported
                                                    // because it is checked first.
                                                    TextView curResText1 = rootView.findViewById(R.id.tv_cur_res_text1);
                                                    if (curResText1 != null) {
                                                                                                                id = R.id.tv_cur_res_text2;
                                                        TextView curResText2 = rootView.findViewById(R.id.tv_cur_res_text2);
                                                        if (curResText2 != null) {
                                                                                                                        id = R.id.tv_date;
                                                            TextView dateText = rootView.findViewById(R.id.tv_date);
                                                            if (dateText != null) {
                                                                                                                                id = R.id.tv_date_tips;
                                                                TextView dateTipsText = rootView.findViewById(R.id.tv_date_tips);
                                                                if (dateTipsText != null) {
                                                                                                                                        id = R.id.tv_desc;
                                                                    TextView descText = rootView.findViewById(R.id.tv_desc);
                                                                    if (descText != null) {
                                                                                                                                                id = R.id.tv_desc_tips;
                                                                        TextView descTipsText = rootView.findViewById(R.id.tv_desc_tips);
                                                                        if (descTipsText != null) {
                                                                                                                                                        id = R.id.tv_income_desc;
                                                                            TextView incomeDescText = rootView.findViewById(R.id.tv_income_desc);
                                                                            if (incomeDescText != null) {
                                                                                                                                                                id = R.id.tv_income_desc_tips;
                                                                                TextView incomeDescTipsText = rootView.findViewById(R.id.tv_income_desc_tips);
                                                                                if (incomeDescTipsText != null) {
                                                                                                                                                                        id = R.id.tv_tips;
                                                                                    // tv_tips is the last of the twenty lookups. Only
                                                                                    // when it is found does control reach the
                                                                                    // constructor, so any view added to the layout
                                                                                    // binding needs another nesting level here.
                                                                                    TextView tipsText = rootView.findViewById(R.id.tv_tips);
                                                                                    if (tipsText != null) {
                                                                                        // The root cast is the last step; a root that is not
                                                                                        // a FrameLayout throws ClassCastException here even
                                                                                        // though every child was found.
                                                                                        return new FragTransPayCurResBinding((FrameLayout)rootView, curResContainer,
                                                                                                                             saveSuccessAnimContainer, saveSuccessGif, logImage,
                                                                                                                             payConfirmingImage, saveTextAnimImage, dateLayout,
                                                                                                                             incomeDateLayout, payConfirmingLayout, payResultLayout,
                                                                                                                             submitButton, curResText1, curResText2, dateText,
                                                                                                                             dateTipsText, descText, descTipsText, incomeDescText,
                                                                                                                             incomeDescTipsText, tipsText);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full name in package:type/entry form, so
        // the message shows the readable id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
