/*
 * Shows the details of one ScanResult in a dialog. The constructor resolves colors, sizes the
 * window, inflates the layout, looks up views and attaches listeners. bindData then fills text,
 * colors and flags from the result and requests a description from an AppInfoManager whose
 * listener is this dialog. Its callback, onInfoLoaded, goes through applyResult to
 * bindDescription, which splits the description into pay, privacy and behavior lines. The risky
 * and systemApp flags set in bindData are read by bindDescription's icon choice and by
 * UninstallClickListener, so bindData should run before either.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DetailDialog extends Dialog implements InfoListener {
    Button closeButton, uninstallButton, moreButton;
    TextView familyName, appName, virusName, threatLabel, payDescribe,
            privacyDescribe, behaviorDescribe, suggestion, legitimateLabel,
            suggestTitle;
    RelativeLayout detailLayout;
    ImageView iconView;
    View divider;

    Context context;
    /**
     * Last bound result, also read by UninstallClickListener to choose the uninstall request code.
     */
    ScanResult data;
    RemoveHandler listener;
    /**
     * Created in bindListeners and shown by MoreClickListener.
     */
    IgnorePopup popup;
    MisinformationDialog resultDialog;
    /**
     * risky is true for every level other than 1; systemApp is true when the system flag is 1.
     * Both are set on each non-null bindData.
     */
    boolean risky, systemApp;
    AppInfoManager presenter;
    /**
     * Resolved once in the constructor and reused for every bind.
     */
    int riskyColor, systemColor, blackColor;

    public DetailDialog(Context context) {
        super(context, ResourceIds.getStyleId(context, "UpdateDialog"));

        this.context = context;

        int riskId = ResourceIds.getColorId(context, "avl_risky_color");
        int blackId = ResourceIds.getColorId(context, "avl_black_color");
        int systemId = ResourceIds.getColorId(context, "avl_system_app_color");

        systemColor = context.getResources().getColor(systemId);
        riskyColor = context.getResources().getColor(riskId);
        blackColor = context.getResources().getColor(blackId);

        // The window attributes are set before setContentView, on the dialog's window itself.
        adjustWindowSize();
        setContentView(ResourceIds.getLayoutId(this.context, "avl_detail_dialog"));
        // findViews must follow setContentView, because findViewById searches the inflated
        // content.
        findViews();

        // Default suggestion text. bindData replaces it only for results whose level is not 1.
        suggestion.setText(ResourceIds.getStringId(this.context, "avl_or_suggestions"));

        presenter = new AppInfoManager(context);
        presenter.setInfoListener(this);

        // bindListeners uses the buttons, so it must follow findViews.
        bindListeners();
    }

    /**
     * Expects segments separated by "&&&", each starting with "pay:", "prv:" or "behavior:". A
     * null, empty or "none" description leaves the views unchanged. Visibility is first set by
     * whether a tag appears anywhere in the string, and a segment equal to a bare tag then hides
     * its view again. For example, "pay:sends SMS&&&prv:" shows payDescribe with "sends SMS" and
     * hides the privacy view (bare tag) and the behavior view (tag absent).
     */
    private void bindDescription(ScanResult data) {

        String describe = data.getDescription();

        if (describe == null || describe.equals("") || describe.equals("none")) {
            return;
        }

        String[] des = describe.split("&&&");

        if (describe.contains("pay:")) {
            payDescribe.setVisibility(View.VISIBLE);
        } else {
            payDescribe.setVisibility(View.GONE);
        }

        if (describe.contains("prv:")) {
            privacyDescribe.setVisibility(View.VISIBLE);
        } else {
            privacyDescribe.setVisibility(View.GONE);
        }

        if (describe.contains("behavior:")) {
            behaviorDescribe.setVisibility(View.VISIBLE);
        } else {
            behaviorDescribe.setVisibility(View.GONE);
        }

        for (int i = 0; i < des.length; i++) {
            if (des[i].equals("pay:")) {
                payDescribe.setVisibility(View.GONE);
            }

            if (des[i].equals("prv:")) {
                privacyDescribe.setVisibility(View.GONE);
            }

            if (des[i].equals("behavior:")) {
                behaviorDescribe.setVisibility(View.GONE);
            }

            if (des[i].startsWith("pay:")) {
                // substring(4) drops the four-character "pay:" tag, and trim removes the spaces
                // around the text.
                payDescribe.setText(des[i].substring(4, des[i].length()).trim());

                // Risky results get the yellow icon and level 1 results the red one.
                if (risky) {
                    Drawable rightDrawable = context.getResources().getDrawable(
                            ResourceIds.getDrawableId(context, "avl_resolve_pay_icon_yellow"));
                    // Bounds must be set by hand because setCompoundDrawables draws each drawable
                    // with the bounds it already has.
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
                            rightDrawable.getMinimumHeight());

                    payDescribe.setCompoundDrawables(rightDrawable, null, null, null);
                } else {
                    Drawable rightDrawable = context.getResources().getDrawable(
                            ResourceIds.getDrawableId(context, "avl_resolve_pay_icon_red"));
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
                            rightDrawable.getMinimumHeight());

                    payDescribe.setCompoundDrawables(rightDrawable, null, null, null);
                }
            }

            if (des[i].startsWith("prv:")) {
                // "prv:" is also four characters long.
                privacyDescribe.setText(des[i].substring(4, des[i].length()).trim());

                if (risky) {
                    Drawable rightDrawable = context.getResources().getDrawable(
                            ResourceIds.getDrawableId(context, "avl_resolve_privacy_icon_yellow"));
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
                            rightDrawable.getMinimumHeight());

                    privacyDescribe.setCompoundDrawables(rightDrawable, null, null, null);
                } else {
                    Drawable rightDrawable = context.getResources().getDrawable(
                            ResourceIds.getDrawableId(context, "avl_resolve_privacy_icon_red"));
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
                            rightDrawable.getMinimumHeight());

                    privacyDescribe.setCompoundDrawables(rightDrawable, null, null, null);
                }
            }

            if (des[i].startsWith("behavior:")) {
                // substring(9) drops the nine-character "behavior:" tag.
                behaviorDescribe.setText(des[i].substring(9, des[i].length()).trim());
                if (risky) {
                    Drawable rightDrawable = context.getResources().getDrawable(
                            ResourceIds.getDrawableId(context, "avl_resolve_others_icon_yellow"));
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
                            rightDrawable.getMinimumHeight());

                    behaviorDescribe.setCompoundDrawables(rightDrawable, null, null, null);
                } else {
                    Drawable rightDrawable = context.getResources().getDrawable(
                            ResourceIds.getDrawableId(context, "avl_resolve_others_icon_red"));
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
                            rightDrawable.getMinimumHeight());

                    behaviorDescribe.setCompoundDrawables(rightDrawable, null, null, null);
                }
            }
        }

    }

    /**
     * Sizes the dialog from the shorter screen side. For example, a 1080x1920 screen gives 1080,
     * so the dialog is 864 px wide. Height wraps the content and the window is centered.
     */
    public void adjustWindowSize() {
        int width = ScreenUtil.getScreenWidth(this.context);
        int height = ScreenUtil.getScreenHeight(this.context);

        if (height < width) {
            width = height;
        }

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.width = 4 * width / 5;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.alpha = 1;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onInfoLoaded(Object newApp, View view, String des) {
        // The cast relies on bindData passing a ScanResult to queueInfoLoad. The view argument is
        // not used by applyResult.
        applyResult((ScanResult) newApp, view, des);
    }

    /**
     * A null result is ignored and the previous data stays bound. For level 1 the legitimate
     * label, suggestion title and suggestion text are left as the constructor or an earlier bind
     * set them.
     */
    public void bindData(ScanResult app) {
        if (app == null) {
            return;
        }

        data = app;
        appName.setText(data.getAppName());
        virusName.setText(data.getVName());

        iconView.setBackgroundDrawable(ImageUtils.decodeDrawable(context, data.getIcon()));

        if (data.getLevel() == 1) {
            familyName.setTextColor(blackColor);
            threatLabel.setTextColor(blackColor);
            virusName.setTextColor(blackColor);
            risky = false;
        } else {
            familyName.setTextColor(riskyColor);
            threatLabel.setTextColor(riskyColor);
            virusName.setTextColor(riskyColor);
            risky = true;

            if (data.getWhiteFlag() == 1) {
                legitimateLabel.setVisibility(View.VISIBLE);
                suggestion.setText(ResourceIds.getStringId(context, "avl_suggestions"));
                suggestTitle.setVisibility(View.GONE);
            } else {
                legitimateLabel.setVisibility(View.GONE);
                suggestTitle.setVisibility(View.VISIBLE);
                suggestion.setText(ResourceIds.getStringId(context, "avl_or_suggestions"));
            }
        }

        // The system check comes after the level colors, so systemColor and the system label
        // override threatLabel for system apps.
        if (data.getSystemFlag() == 1) {
            familyName.setVisibility(View.GONE);
            threatLabel.setTextColor(systemColor);
            threatLabel.setText(ResourceIds.getStringId(context, "avl_system"));
            systemApp = true;

            uninstallButton.setCompoundDrawables(null, null, null, null);
        } else {
            familyName.setVisibility(View.VISIBLE);
            threatLabel.setText(AppUtil.getVirusTypeText(data.getVName(), context));
            systemApp = false;
        }

        // The family text is set even when the family view is hidden for system apps.
        familyName.setText(AppUtil.getFamilyName(data.getVName()) + context.getString(ResourceIds.getStringId(context, "avl_family")));
        // The description is requested from presenter and comes back through onInfoLoaded.
        presenter.queueInfoLoad(app, payDescribe, app.getVName());
    }

    /**
     * Only a usable description (not null, empty or "none") is written onto the result and
     * rebound. Otherwise whatever is already shown stays.
     */
    public void applyResult(ScanResult data, View view, String describe) {
        if (describe != null && !describe.equals("") && !describe.equals("none")) {
            data.setDescription(describe);
            bindDescription(data);
        }
    }

    public void setListener(RemoveHandler listener) {
        this.listener = listener;
    }

    /**
     * Every view id is resolved by name through ResourceIds.
     */
    public void findViews() {
        iconView = (ImageView) findViewById(ResourceIds.getViewId(context, "t_icon"));
        familyName = (TextView) findViewById(ResourceIds.getViewId(context, "t_family"));
        appName = (TextView) findViewById(ResourceIds.getViewId(context, "t_name"));
        virusName = (TextView) findViewById(ResourceIds.getViewId(context, "virus_name"));
        threatLabel = (TextView) findViewById(ResourceIds.getViewId(context, "t_virus"));
        payDescribe = (TextView) findViewById(ResourceIds.getViewId(context, "virus_describe1"));
        privacyDescribe = (TextView) findViewById(ResourceIds.getViewId(context, "virus_describe2"));
        behaviorDescribe = (TextView) findViewById(ResourceIds.getViewId(context, "virus_describe3"));
        suggestion = (TextView) findViewById(ResourceIds.getViewId(context, "suggest"));
        legitimateLabel = (TextView) findViewById(ResourceIds.getViewId(context, "legitimate"));
        suggestTitle = (TextView) findViewById(ResourceIds.getViewId(context, "suggest_t"));

        closeButton = (Button) findViewById(ResourceIds.getViewId(context, "close"));
        uninstallButton = (Button) findViewById(ResourceIds.getViewId(context, "uninstall"));
        moreButton = (Button) findViewById(ResourceIds.getViewId(context, "t_more"));

        detailLayout = (RelativeLayout) findViewById(ResourceIds.getViewId(context, "detail_t"));
        divider = findViewById(ResourceIds.getViewId(context, "fen_ge_xian"));
    }

    public void bindListeners() {
        closeButton.setOnClickListener(new DetailDialogCloseClickListener(this));
        moreButton.setOnClickListener(new MoreClickListener(this));
        uninstallButton.setOnClickListener(new UninstallClickListener(this));

        // The popup wraps its content in both directions. Its two options go to listeners that
        // hold this dialog.
        popup = new IgnorePopup(context, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        popup.setIgnoreClickListener(new IgnoreOptionClickListener(this));
        popup.setMisinformationClickListener(new MisinformationOptionClickListener(this));
    }
}
