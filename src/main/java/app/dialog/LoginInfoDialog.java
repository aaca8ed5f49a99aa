/*
 * Shows a dialog that says an account already exists and offers two buttons whose layouts depend
 * on the member type and the existing account's join method. onCreate reads the public fields
 * once, so they must be set before the dialog is first shown. It binds the dlg_login layout,
 * formats the join date, masks the email, and sets the message and label from the join method. It
 * then calls addButton twice to inflate a button layout into each of two containers. Clicks on
 * those containers go to listener objects that are given this dialog.
 */
package app.dialog;

import app.databinding.AppleButtonBinding;
import app.databinding.GoogleBtnBinding;
import app.databinding.LoginPopupBinding;
import app.databinding.PolicyItemBinding;
import app.databinding.SearchBinding;
import app.databinding.TextOnlyBinding;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import listener.ClickListenerWrapper;
import app.tabs.ViewClickListener;

import com.gallario.dailycafe.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.text.StringsKt;

/**
 * The content is assembled only in onCreate from the public fields below, so a field assigned
 * after the first show is not reflected on screen by any shown code.
 */
public final class LoginInfoDialog extends Dialog {
    public static final int NO_SELECTION = 0;

    /**
     * Compared as a string against "1" to "4" in onCreate; null is mapped to the empty string and
     * takes the default branch.
     */
    public final String memberType;
    /**
     * Expected as a 14-digit yyyyMMddHHmmss timestamp; null leaves the date text empty, and a
     * value that fails to parse makes onCreate throw.
     */
    public String joinDate;
    /**
     * Code "1" to "4"; null or any other value selects the default message, label and button set.
     */
    public String joinMethod;
    public String title;
    public String email;
    /**
     * Stored by setConfirmButton together with buttonText.
     */
    public Function0<Unit> confirmListener;
    public String buttonText;
    /**
     * Label of the button added to the negativeButton container (buttonId 0); buttonText goes to
     * the panel container.
     */
    public String primaryText;
    public Function0<Unit> cancelListener;
    /**
     * Null until onCreate binds the layout, so addButton must not run before onCreate.
     */
    public SearchBinding binding;

    /**
     * Applies the MaterialDialogSheet style, requests a window feature before any content view is
     * set, as Android requires, and replaces the window background with a ColorDrawable of color
     * value 0.
     */
    public LoginInfoDialog(Context context, String memberType) {
        super(context, R.style.MaterialDialogSheet);
        this.memberType = memberType;
        requestWindowFeature(1);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        // The dialog cannot be dismissed by the back key or an outside touch.
        setCancelable(false);
    }

    /**
     * Returns this so calls can be chained; the label reaches the screen only through onCreate's
     * addButton calls.
     */
    public final LoginInfoDialog setConfirmButton(String label, Function0<Unit> listener) {
        this.buttonText = label;
        this.confirmListener = listener;
        return this;
    }

    /**
     * Inflates the layout chosen by type and adds its root to one of two containers, always with
     * width value -1. Type 0 and any unmatched type use LoginPopupBinding with height value -2,
     * while types 1 to 4 use their own layouts at the btn_height dimension. For example,
     * addButton(label, 4, 1) adds an AppleButtonBinding root showing label to panel.
     */
    public final void addButton(String label, int type, int buttonId) {
        ViewBinding bing;
        ConstraintLayout.LayoutParams params;
        switch (type) {
            case 0:
                ConstraintLayout.LayoutParams params2 = new ConstraintLayout.LayoutParams(-1, -2);
                LoginPopupBinding negativeButton = LoginPopupBinding.inflate(getLayoutInflater());
                negativeButton.rootView.setText(label);
                bing = negativeButton;
                params = params2;
                break;
            case 1:
                ConstraintLayout.LayoutParams params3 = new ConstraintLayout.LayoutParams(-1, getContext().getResources().getDimensionPixelSize(R.dimen.btn_height));
                View inflate = getLayoutInflater().inflate(R.layout.login_popup_btn_2, null, false);
                // The layout's root is itself the TextView, so a null inflate result fails here
                // with the message rootView before the cast.
                Objects.requireNonNull(inflate, "rootView");
                TextView rootView = (TextView) inflate;
                bing = new TextOnlyBinding(rootView);
                rootView.setText(label);
                params = params3;
                break;
            case 2:
                ConstraintLayout.LayoutParams params4 = new ConstraintLayout.LayoutParams(-1, getContext().getResources().getDimensionPixelSize(R.dimen.btn_height));
                LayoutInflater layoutInflater = getLayoutInflater();
                // Inflated through DataBindingUtil and cast to PolicyItemBinding, whose setText
                // supplies the label.
                PolicyItemBinding kakao = (PolicyItemBinding) DataBindingUtil.inflate(layoutInflater, R.layout.kakao_btn, null, false);
                kakao.setText(label);
                bing = kakao;
                params = params4;
                break;
            case 3:
                ConstraintLayout.LayoutParams params5 = new ConstraintLayout.LayoutParams(-1, getContext().getResources().getDimensionPixelSize(R.dimen.btn_height));
                GoogleBtnBinding googlePopup = GoogleBtnBinding.inflate(getLayoutInflater());
                googlePopup.btnText.setText(label);
                bing = googlePopup;
                params = params5;
                break;
            case 4:
                ConstraintLayout.LayoutParams params6 = new ConstraintLayout.LayoutParams(-1, getContext().getResources().getDimensionPixelSize(R.dimen.btn_height));
                AppleButtonBinding appleButtonBinding = AppleButtonBinding.inflate(getLayoutInflater());
                appleButtonBinding.btnText.setText(label);
                bing = appleButtonBinding;
                params = params6;
                break;
            default:
                ConstraintLayout.LayoutParams params7 = new ConstraintLayout.LayoutParams(-1, -2);
                LoginPopupBinding positiveButton = LoginPopupBinding.inflate(getLayoutInflater());
                positiveButton.rootView.setText(label);
                bing = positiveButton;
                params = params7;
                break;
        }
        // buttonId 0 targets the negativeButton container; any other value, including the 1 used
        // by onCreate, targets panel.
        if (buttonId == 0) {
            ((ConstraintLayout) this.binding.negativeButton).addView(bing.getRoot(), params);
        } else {
            ((ConstraintLayout) this.binding.panel).addView(bing.getRoot(), params);
        }
    }

    /**
     * Binds the layout, fills it from the public fields, adds the two buttons, and attaches the
     * container click listeners last.
     */
    @Override // android.app.Dialog
    public final void onCreate(Bundle savedInstanceState) {
        String formatted;
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dlg_login, null, false);
        // Bind the layout's views; the first missing one aborts with its resource name.
        bound: {
            int missingId;
            // Each lookup first stores its ID in missingId, so breaking out reports exactly the
            // absent view; constraintLayout8 and textView15 are only checked for presence and are
            // not kept.
            missing: {
                missingId = R.id.constraintLayout8;
                if (ViewBindings.findChildViewById(view, R.id.constraintLayout8) == null) break missing;
                missingId = R.id.email_email_tv;
                TextView emailEmailTv = (TextView) ViewBindings.findChildViewById(view, R.id.email_email_tv);
                if (emailEmailTv == null) break missing;
                missingId = R.id.email_info;
                LinearLayout emailInfo = (LinearLayout) ViewBindings.findChildViewById(view, R.id.email_info);
                if (emailInfo == null) break missing;
                missingId = R.id.facebook_info;
                TextView facebookInfo = (TextView) ViewBindings.findChildViewById(view, R.id.facebook_info);
                if (facebookInfo == null) break missing;
                missingId = R.id.join_date_str;
                TextView joinDateStr = (TextView) ViewBindings.findChildViewById(view, R.id.join_date_str);
                if (joinDateStr == null) break missing;
                missingId = R.id.join_email;
                TextView joinEmail = (TextView) ViewBindings.findChildViewById(view, R.id.join_email);
                if (joinEmail == null) break missing;
                missingId = R.id.join_email_desc;
                TextView joinEmailDesc = (TextView) ViewBindings.findChildViewById(view, R.id.join_email_desc);
                if (joinEmailDesc == null) break missing;
                missingId = R.id.join_email_title;
                TextView joinEmailTitle = (TextView) ViewBindings.findChildViewById(view, R.id.join_email_title);
                if (joinEmailTitle == null) break missing;
                missingId = R.id.join_path_code;
                TextView joinPathCode = (TextView) ViewBindings.findChildViewById(view, R.id.join_path_code);
                if (joinPathCode == null) break missing;
                missingId = R.id.login_btn;
                ConstraintLayout loginBtn = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.login_btn);
                if (loginBtn == null) break missing;
                missingId = R.id.nickname;
                TextView nickname = (TextView) ViewBindings.findChildViewById(view, R.id.nickname);
                if (nickname == null) break missing;
                missingId = R.id.rejoin_btn;
                ConstraintLayout rejoinBtn = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.rejoin_btn);
                if (rejoinBtn == null) break missing;
                missingId = R.id.textView15;
                if (ViewBindings.findChildViewById(view, R.id.textView15) == null) break missing;
                missingId = R.id.textView17;
                TextView textView17 = (TextView) ViewBindings.findChildViewById(view, R.id.textView17);
                if (textView17 == null) break missing;
                missingId = R.id.textView19;
                TextView textView19 = (TextView) ViewBindings.findChildViewById(view, R.id.textView19);
                if (textView19 == null) break missing;
                missingId = R.id.textView23;
                TextView textView23 = (TextView) ViewBindings.findChildViewById(view, R.id.textView23);
                if (textView23 == null) break missing;
                missingId = R.id.textView24;
                TextView textView24 = (TextView) ViewBindings.findChildViewById(view, R.id.textView24);
                if (textView24 == null) break missing;
                missingId = R.id.title_txt;
                TextView titleTxt = (TextView) ViewBindings.findChildViewById(view, R.id.title_txt);
                if (titleTxt == null) break missing;
                // Reaching this point means every lookup succeeded, and break bound skips the
                // throw below.
                this.binding = new SearchBinding((ConstraintLayout) view, emailEmailTv, emailInfo, facebookInfo,
                        joinDateStr, joinEmail, joinEmailDesc, joinEmailTitle, joinPathCode, loginBtn, nickname,
                        rejoinBtn, textView17, textView19, textView23, textView24, titleTxt);
                break bound;
            }
            // getResourceName turns the numeric ID into its full resource name for the exception
            // message.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        setContentView(this.binding.getRoot());
        ((TextView) this.binding.divider).setText(this.title);
        TextView joinDateView = this.binding.searchStatus;
        String rawDate = this.joinDate;
        // The input pattern covers year through second, and the output keeps only year, month and
        // day separated by a dot and a space, so the time of day is dropped. Both formats use the
        // device locale.
        if (rawDate != null) {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy. MM. dd", Locale.getDefault());
            Date date;
            try {
                date = inputFormat.parse(rawDate);
            } catch (ParseException e) {
                // rethrow sends the checked ParseException up unchanged, so a malformed joinDate
                // ends onCreate with that exception.
                throw rethrow(e);
            }
            if (date != null) {
                formatted = outputFormat.format(date);
            } else {
                formatted = null;
            }
        } else {
            formatted = null;
        }
        // formatted is null when joinDate is null, which leaves the view without text.
        joinDateView.setText(formatted);
        String emailText = this.email;
        // A null or empty email hides the three email views. Otherwise they are shown, and
        // closeButton receives the masked address.
        if (emailText == null || emailText.length() == 0) {
            this.binding.closeButton.setVisibility(View.GONE);
            this.binding.menuButton.setVisibility(View.GONE);
            this.binding.searchButton.setVisibility(View.GONE);
        } else {
            this.binding.closeButton.setVisibility(View.VISIBLE);
            this.binding.menuButton.setVisibility(View.VISIBLE);
            this.binding.searchButton.setVisibility(View.VISIBLE);
            String emailValue = this.email;
            // A split on "@" with limit 0 returns every piece, so an address with no @ or with
            // more than one gives a size other than 2. In that case the buffer stays empty and the
            // view shows empty text.
            List<String> parts = emailValue != null ? StringsKt.split(emailValue, new String[]{"@"}, false, 0) : null;
            StringBuffer sb = new StringBuffer();
            // Hide the last three characters of the local part.
            if (parts != null && parts.size() == 2) {
                // A 7-character local part keeps its first 4 characters, followed by ***, @ and
                // the domain. A local part of 3 or fewer characters is replaced entirely by ***.
                if (parts.get(0).length() > 3) {
                    int length = parts.get(0).length() - 3;
                    String substring = parts.get(0).substring(0, length);
                    sb.append(substring);
                }
                sb.append("***");
                sb.append("@");
                sb.append(parts.get(1));
            }
            ((TextView) this.binding.closeButton).setText(sb);
        }
        // These three views start hidden, and only specific branches of the button switch below
        // show them again.
        this.binding.titleView.setVisibility(View.GONE);
        this.binding.descriptionView.setVisibility(View.GONE);
        this.binding.backButton.setVisibility(View.GONE);
        String method = this.joinMethod;
        // Null becomes the empty string so the switch cannot throw. Each case sets the message in
        // searchPublicList and the label in positiveButton for that join method.
        switch (method != null ? method : "") {
            case "1":
                ((TextView) this.binding.searchPublicList).setText("인증한 폰번호로는 이미\n카카오로 가입한 계정이 있어요!");
                this.binding.positiveButton.setText("카카오로 가입");
                break;
            case "2":
                ((TextView) this.binding.searchPublicList).setText("인증한 폰번호로는 이미\n구글로 가입한 계정이 있어요!");
                this.binding.positiveButton.setText("구글로 가입");
                break;
            case "3":
                ((TextView) this.binding.searchPublicList).setText("이메일 로그인으로\n변경해 주세요!");
                this.binding.positiveButton.setText("페이스북으로 가입");
                break;
            case "4":
                ((TextView) this.binding.searchPublicList).setText("인증한 폰번호로는 이미\n애플로 가입한 계정이 있어요!");
                this.binding.positiveButton.setText("애플로 가입");
                break;
            default:
                ((TextView) this.binding.searchPublicList).setText("인증한 폰번호로는 이미\n이메일로 가입한 계정이 있어요!");
                this.binding.positiveButton.setText("이메일로 가입");
                break;
        }
        // Pick the two buttons from the member type and the account's join method.
        String type = this.memberType;
        // Null becomes the empty string, so an unknown join method reaches the default cases of
        // the inner switches.
        String existingMethod = this.joinMethod != null ? this.joinMethod : "";
        // Branches that only break add no buttons. This applies to member type "2" or "3" with any
        // method, to type "1" with methods "1" to "3", and to type "4" with methods "2" to "4".
        // For example, type "4" with method "1" calls addButton(primaryText, 2, 0) and then
        // addButton(buttonText, 4, 1).
        switch (type != null ? type : "") {
            case "1":
                switch (existingMethod) {
                    case "1":
                    case "2":
                    case "3":
                        break;
                    case "4":
                        addButton(this.primaryText, 4, 0);
                        addButton(this.buttonText, 2, 1);
                        break;
                    default:
                        addButton(this.primaryText, 0, 0);
                        addButton(this.buttonText, 2, 1);
                        // backButton becomes visible only in default join-method branches, here
                        // and in the two matching branches below.
                        this.binding.backButton.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case "2":
            case "3":
                break;
            case "4":
                switch (existingMethod) {
                    case "1":
                        addButton(this.primaryText, 2, 0);
                        addButton(this.buttonText, 4, 1);
                        break;
                    case "2":
                    case "3":
                    case "4":
                        break;
                    default:
                        addButton(this.primaryText, 0, 0);
                        addButton(this.buttonText, 4, 1);
                        this.binding.backButton.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            default:
                // Null or unmatched member types land here, and every join method adds both
                // buttons. Method "3" also shows descriptionView, and an unmatched method shows
                // titleView and backButton.
                switch (existingMethod) {
                    case "1":
                        addButton(this.primaryText, 2, 0);
                        addButton(this.buttonText, 0, 1);
                        break;
                    case "2":
                        addButton(this.primaryText, 3, 0);
                        addButton(this.buttonText, 0, 1);
                        break;
                    case "3":
                        addButton(this.primaryText, 0, 0);
                        addButton(this.buttonText, 1, 1);
                        this.binding.descriptionView.setVisibility(View.VISIBLE);
                        break;
                    case "4":
                        addButton(this.primaryText, 4, 0);
                        addButton(this.buttonText, 0, 1);
                        break;
                    default:
                        addButton(this.primaryText, 0, 0);
                        addButton(this.buttonText, 1, 1);
                        this.binding.titleView.setVisibility(View.VISIBLE);
                        this.binding.backButton.setVisibility(View.VISIBLE);
                        break;
                }
                break;
        }
        // The listeners are attached after addButton has filled both containers; each wrapper
        // receives this dialog and an integer argument.
        this.binding.panel.setOnClickListener(new ClickListenerWrapper(this, 25));
        this.binding.negativeButton.setOnClickListener(new ViewClickListener(this, 29));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves unchanged even
        // when it is a checked exception. The RuntimeException return type lets callers write
        // throw rethrow(e), which ends the branch for the compiler.
        throw (T) thrown;
    }
}
