/*
 * Drives an inquiry form. It reads a serialized UserInfo from its arguments, binds the form views,
 * asks ContactViewModel to load selectable ad items, and lets the user choose a type, an ad and an
 * optional image before submitting. Picker choices arrive through pickerListener and the gallery
 * answer through pickImageLauncher; both update the labels, selectedType and imagePath.
 * validateForm builds the SupportInfo only when every check passes, and submitForm sends it
 * together with imagePath. The view model's four LiveData streams then set the ad list, toggle the
 * host's dialog, or show a message and close the host, which is the attaching Context when it
 * implements DialogHandle.
 */
package com.eltetec.offerwall.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.eltetec.offerwall.R;

import androidx.core.content.ContextCompat;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.core.widget.TextViewCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class ContactFragment extends Fragment {

    /**
     * Replaced with a new instance in bindViews on every view creation; it must exist before
     * requestData and observeViewModel run.
     */
    private ContactViewModel viewModel;

    private AppCompatTextView contentTitle;
    private AppCompatTextView warningTitle;
    private AppCompatTextView check1Text;
    private AppCompatTextView check2Text;
    private AppCompatTextView check3Text;
    private FrameLayout contactTypeLayout;
    private FrameLayout contactAdLayout;
    private FrameLayout contactImageLayout;
    private AppCompatTextView contactTypeText;
    private AppCompatTextView contactAdText;
    private AppCompatTextView contactImageText;

    private AppCompatEditText nameEdit;
    private AppCompatEditText phoneEdit;
    private AppCompatEditText emailEdit;
    private AppCompatEditText contentEdit;
    private AppCompatCheckBox termCheckBox;

    private CardView cancelCard;
    private CardView regCard;
    private AppCompatTextView regText;

    /**
     * The Context from onAttach, used for toasts, colors, dialogs and content queries.
     */
    private Context context;
    /**
     * User data from the arguments or from saved state; it is passed to every view-model call and
     * kept across recreation by onSaveInstanceState.
     */
    private UserInfo request;
    /**
     * Set only when the attaching Context implements DialogHandle; while it is null, close() and
     * showSubmitResult do nothing.
     */
    private DialogHandle host;
    /**
     * Built by validateForm only after all checks pass, then read by submitForm.
     */
    private SupportInfo submission;
    /**
     * Absolute path of the copied image, or null when none is chosen or the copy failed. A null or
     * empty value makes the image row open the gallery instead of offering deletion.
     */
    private String imagePath;
    /**
     * Stays null until the view model delivers a non-empty list; while it is null, tapping the ad
     * row shows a not-found toast.
     */
    private List<LabeledText> items;
    /**
     * Label of the chosen ad: null until the first ad choice, and reset to an empty string at the
     * start of each later one.
     */
    private String selectedType;

    private final PickerListener pickerListener = new PickerListener() {
        @Override
        public void onAdSelected(LabeledText item) {
            // Cleared first, so a choice with an empty value or label drops any earlier label,
            // even though the shown text keeps the previous choice.
            selectedType = "";
            if (item != null && !TextUtils.isEmpty(item.getValue()) && !TextUtils.isEmpty(item.getLabel())) {
                contactAdText.setText(item.getValue());
                applyBlackText(contactAdText);
                selectedType = item.getLabel();
            }
        }

        @Override
        public void onTypeSelected(String text) {
            if (!TextUtils.isEmpty(text)) {
                contactTypeText.setText(text);
                applyBlackText(contactTypeText);
            }
        }
    };
    /**
     * Registered in a field initializer because AndroidX requires result registration before the
     * fragment is created; calling registerForActivityResult later in the lifecycle throws.
     */
    private final ActivityResultLauncher<Intent> pickImageLauncher = registerForActivityResult(
            new StartActivityForResult(), new ActivityCallbackAdapter(this));

    /** The gallery's answer; ActivityCallbackAdapter hands it here. */
    private void onImagePicked(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (result.getData() != null && result.getData().getData() != null) {
                Uri selectedImageUri = result.getData().getData();
                // Despite the variable name, this holds a file extension such as "jpg", which
                // isImageType then checks.
                String mimeType = getFileExtension(context, selectedImageUri);
                if (isImageType(mimeType)) {
                    // The limit is 5 * 1024 * 1000 = 5,120,000 bytes, so a 5,242,880-byte image is
                    // rejected. A size that can't be read comes back as 0 and passes.
                    if (getFileSize(context, selectedImageUri) <= 5 * 1024 * 1000) { // 5MB limit
                        String displayName = getDisplayName(context, result.getData().getData());
                        // Falls back to the URI path when the provider gives no display name.
                        contactImageText.setText(TextUtils.isEmpty(displayName) ? selectedImageUri.getPath() : displayName);
                        applyBlackText(contactImageText);
                        // Replaces any earlier path; a failed copy leaves imagePath null.
                        imagePath = copyUriToTempFile(context, result.getData().getData());
                    } else {
                        ToastUtils.makeShortToastRes(context, R.string.eltetec_offerwall_image_file_size_over).show();
                    }
                } else {
                    ToastUtils.makeShortToastRes(context, R.string.eltetec_offerwall_image_mine_type_error).show();
                }
            }
        }
    }

    /**
     * Public static entry that lets code outside this class deliver a picker result to the private
     * handler.
     */
    public static void handleActivityResult(ContactFragment fragment, ActivityResult result) {
        fragment.onImagePicked(result);
    }

    /**
     * Tints the text view's compound drawables with one color; any failure is printed and ignored,
     * so view setup goes on.
     */
    private void applyTint(AppCompatTextView target, int tintColor) {
        try {
            TextViewCompat.setCompoundDrawableTintList(target, ColorStateList.valueOf(tintColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores request in the arguments Bundle under UserInfo.TAG, where onCreate reads it back.
     */
    public static ContactFragment newInstance(UserInfo request) {
        ContactFragment fragment = new ContactFragment();
        Bundle args = new Bundle();
        args.putSerializable(UserInfo.TAG, request);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // A host that doesn't implement DialogHandle can still show the fragment, but then the
        // fragment can neither close itself nor toggle the dialog.
        if (context instanceof DialogHandle) {
            this.host = (DialogHandle) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            request = (UserInfo) getArguments().getSerializable(UserInfo.TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Saved state takes precedence over the arguments read in onCreate, restoring the value
        // written by onSaveInstanceState.
        if (savedInstanceState != null) {
            request = (UserInfo) savedInstanceState.getSerializable(UserInfo.TAG);
        }
        return inflater.inflate(R.layout.eltetec_fragment_contact, container, false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (request != null) {
            outState.putSerializable(UserInfo.TAG, request);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: bindViews finds every view and creates the view model, and setHeaderTexts
        // (through applyTheme), setClickListeners, requestData and observeViewModel all use them.
        bindViews(view);
        setHeaderTexts();
        setClickListeners();
        requestData();
        observeViewModel();
    }

    private void bindViews(View view) {
        contentTitle = view.findViewById(R.id.eltetec_text_content_title);
        warningTitle = view.findViewById(R.id.eltetec_text_waring_title);
        check1Text = view.findViewById(R.id.eltetec_text_check1);
        check2Text = view.findViewById(R.id.eltetec_text_check2);
        check3Text = view.findViewById(R.id.eltetec_text_check3);
        contactTypeLayout = view.findViewById(R.id.eltetec_layout_contact_type);
        contactAdLayout = view.findViewById(R.id.eltetec_layout_contact_ad);
        contactImageLayout = view.findViewById(R.id.eltetec_layout_contact_image);
        contactTypeText = view.findViewById(R.id.eltetec_text_contact_type);
        contactAdText = view.findViewById(R.id.eltetec_text_contact_ad);
        contactImageText = view.findViewById(R.id.eltetec_text_contact_image);
        nameEdit = view.findViewById(R.id.eltetec_edit_contact_name);
        phoneEdit = view.findViewById(R.id.eltetec_edit_contact_phone);
        emailEdit = view.findViewById(R.id.eltetec_edit_contact_email);
        contentEdit = view.findViewById(R.id.eltetec_edit_contact_content);
        termCheckBox = view.findViewById(R.id.eltetec_check_contact_term);
        cancelCard = view.findViewById(R.id.eltetec_contact_cancel);
        regCard = view.findViewById(R.id.eltetec_contact_reg);
        regText = view.findViewById(R.id.eltetec_contact_reg_text);

        viewModel = new ContactViewModel(context);
    }

    private void setHeaderTexts() {
        String content = getString(R.string.eltetec_offerwall_contact_content1);
        String warning = getString(R.string.eltetec_offerwall_contact_warning);
        // Both strings hold HTML markup; legacy mode separates block-level elements with blank
        // lines.
        contentTitle.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
        warningTitle.setText(Html.fromHtml(warning, Html.FROM_HTML_MODE_LEGACY));
        applyTheme();
    }

    private void setClickListeners() {
        contactTypeLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                DialogUtils.createContactDialog(context, null, pickerListener).show();
            }
        });

        contactAdLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // items stays null until a non-empty list arrives, so a missing or empty list
                // shows a toast instead of opening the dialog.
                if (items == null) {
                    ToastUtils.makeShortToastRes(context, R.string.eltetec_not_found_contact_ad).show();
                } else {
                    DialogUtils.createContactDialog(context, items, pickerListener).show();
                }
            }
        });

        contactImageLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // With no image yet, open the image gallery; otherwise ask whether to remove the
                // current one.
                if (TextUtils.isEmpty(imagePath)) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    pickImageLauncher.launch(intent);
                } else {
                    DialogUtils.createOkCancelDialog(
                            context,
                            getString(R.string.eltetec_offerwall_contact_image_delete),
                            (dialog, which) -> {
                                dialog.dismiss();
                                // Removal only clears the path and restores the placeholder label
                                // and gray color; the copied file stays on disk.
                                imagePath = null;
                                contactImageText.setText(R.string.eltetec_offerwall_contact_image);
                                applyGrayText(contactImageText);
                            },
                            (dialog, which) -> dialog.dismiss()).show();
                }

            }
        });

        cancelCard.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                close();
            }
        });
        regCard.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Nothing is sent unless validateForm passes, and validateForm is also what builds
                // submission.
                if (validateForm()) {
                    submitForm();
                }
            }
        });
    }

    /**
     * Returns an extension, not a MIME type. For content URIs the resolver's MIME type is mapped
     * to an extension (image/jpeg gives jpg); for other URIs the extension is taken from the path.
     * The result can be null when no mapping exists.
     */
    public static String getFileExtension(Context context, Uri uri) {

        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            return mime.getExtensionFromMimeType(context.getContentResolver().getType(uri));
        } else {
            File file = new File(uri.getPath());
            String path = Uri.fromFile(file).toString();
            return MimeTypeMap.getFileExtensionFromUrl(path);
        }
    }

    /**
     * Accepts only all-lowercase or all-uppercase png, jpg and jpeg; mixed case such as "Jpg",
     * other formats and null all fail.
     */
    private boolean isImageType(String ext) {
        return TextUtils.equals(ext, "PNG")
                || TextUtils.equals(ext, "JPG")
                || TextUtils.equals(ext, "JPEG")
                || TextUtils.equals(ext, "png")
                || TextUtils.equals(ext, "jpg")
                || TextUtils.equals(ext, "jpeg");
    }

    /**
     * Reads DISPLAY_NAME from the first row of a full-projection query; returns an empty string
     * when there is no resolver or no row.
     */
    public static String getDisplayName(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver != null) {
            Cursor cursor = contentResolver.query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                @SuppressLint("Range")
                String displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                cursor.close();
                return displayName;
            }
        }
        return "";
    }

    /**
     * Same query pattern as getDisplayName but reads SIZE, returning 0 when no row can be read.
     */
    public static Long getFileSize(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver != null) {
            Cursor cursor = contentResolver.query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                @SuppressLint("Range")
                long size = cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE));
                cursor.close();
                return size; // 파일 크기를 바이트 단위로 반환합니다.
            }
        }
        return 0L;
    }

    public String copyUriToTempFile(Context context, Uri uri) {

        ContentResolver contentResolver = context.getContentResolver();
        if(contentResolver == null) {
            return null;
        }

        // The file name is the same on every call and sits under the app's data directory, so each
        // new pick overwrites the previous copy.
        String tempFilePath = context.getApplicationInfo().dataDir + File.separator + "temp_file";
        File tempFile = new File(tempFilePath);

        try {
            InputStream inputStream = contentResolver.openInputStream(uri);
            OutputStream outputStream;

            if (inputStream != null) {
                outputStream = new FileOutputStream(tempFile);
            } else {
                return null;
            }

            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop; each pass writes only the
            // bytes actually read.
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }

            outputStream.close();
            inputStream.close();

        } catch (IOException e) {
            // Any read or write failure returns null, leaving imagePath unset.
            return null;
        }

        return tempFile.getAbsolutePath();
    }

    private void observeViewModel() {
        // Observers are tied to the view's lifecycle, so they stop when the view is destroyed and
        // are registered again by the next onViewCreated.
        viewModel.getItemsData().observe(getViewLifecycleOwner(), this::setItems);
        viewModel.getResultData().observe(getViewLifecycleOwner(), this::handleResult);
        viewModel.getSubmitResultData().observe(getViewLifecycleOwner(), this::showSubmitResult);
        viewModel.getSubmitCompleteData().observe(getViewLifecycleOwner(), this::onContactSubmitted);
    }

    private void requestData() {
        if (viewModel != null) {
            viewModel.loadContactData(context, request);
        }
    }

    /**
     * Null and empty lists are ignored, keeping any earlier non-empty list.
     */
    private void setItems(List<LabeledText> items) {
        if (items != null) {
            if (items.size() > 0) {
                this.items = items;
            }
        }
    }

    private boolean validateForm() {
        // If the type label still shows its placeholder, no type was picked.
        if (TextUtils.equals(contactTypeText.getText().toString(), getString(R.string.eltetec_offerwall_contact_type1))) {
            ToastUtils.makeShortToastRes(context, R.string.eltetec_please_select_type).show();
            return false;
        }
        // An ad is required only when the type label equals the type2 string and the ad label
        // still shows its placeholder.
        if (
                TextUtils.equals(contactAdText.getText().toString(), getString(R.string.eltetec_offerwall_contact_ad))
                        && TextUtils.equals(contactTypeText.getText().toString(), getString(R.string.eltetec_offerwall_contact_type2))
        ) {
            ToastUtils.makeShortToastRes(context, R.string.eltetec_please_select_ad).show();
            return false;
        }
        if (nameEdit.getText() == null || TextUtils.isEmpty(nameEdit.getText().toString())) {
            ToastUtils.makeShortToastRes(context, R.string.eltetec_please_insert_name).show();
            return false;
        }
        if (phoneEdit.getText() == null || TextUtils.isEmpty(phoneEdit.getText().toString())) {
            ToastUtils.makeShortToastRes(context, R.string.eltetec_please_insert_phone).show();
            return false;
        }
        if (emailEdit.getText() == null || TextUtils.isEmpty(emailEdit.getText().toString())) {
            ToastUtils.makeShortToastRes(context, R.string.eltetec_please_insert_email).show();
            return false;
        }
        if (contentEdit.getText() == null || TextUtils.isEmpty(contentEdit.getText().toString())) {
            ToastUtils.makeShortToastRes(context, R.string.eltetec_please_insert_question).show();
            return false;
        }
        if (!termCheckBox.isChecked()) {
            ToastUtils.makeShortToastRes(context, R.string.eltetec_please_agree_term).show();
            return false;
        }
        // Reached only after every check passes; selectedType may still be null or empty when no
        // ad was chosen.
        submission = new SupportInfo(
                contactTypeText.getText().toString(),
                selectedType,
                nameEdit.getText().toString(),
                phoneEdit.getText().toString(),
                emailEdit.getText().toString(),
                contentEdit.getText().toString()
        );
        return true;
    }

    private void submitForm() {
        if (viewModel != null) {
            viewModel.submit(context, request, submission, imagePath);
        }
    }

    /**
     * Shows the error message when it is non-empty, then closes the host in every case, including
     * a null error.
     */
    private void handleResult(OfferwallError error) {
        if (error != null) {
            if (!TextUtils.isEmpty(error.getMessage())) {
                ToastUtils.makeShortToast(context, error.getMessage()).show();
            }
        }
        close();
    }

    /**
     * true shows the host's dialog and false dismisses it, both through the OfferwallUtils
     * helpers.
     */
    private void showSubmitResult(Boolean visible) {
        if (host != null) {
            if (visible) {
                OfferwallUtils.showDialogSafely(host.getDialog());
            } else {
                OfferwallUtils.dismissSafely(host.getDialog());
            }
        }
    }

    /**
     * The flag's value is ignored: any emission shows the completion toast and closes.
     */
    private void onContactSubmitted(Boolean complete) {
        ToastUtils.makeShortToastRes(context, R.string.eltetec_offerwall_contact_complete).show();
        close();
    }

    private void applyTheme() {
        // Theming applies only when the request yields a non-zero offer id; the id from the view
        // info is then used as a color int for the tints and the submit card.
        if (OfferwallUtils.getOfferIdOrZero(request) != 0) {
            int offerId = OfferwallUtils.getOfferId(request.getViewInfo());
            applyTint(check1Text, offerId);
            applyTint(check2Text, offerId);
            applyTint(check3Text, offerId);
            regCard.setCardBackgroundColor(offerId);
            // This check affects only the submit label's text color.
            if (AdNetworkChecks.isGroupD(context)) {
                regText.setTextColor(ContextCompat.getColor(context, R.color.eltetec_offerwall_kb_black_color));
            }
        }
    }

    private void applyBlackText(AppCompatTextView target) {
        target.setTextColor(ContextCompat.getColor(context, R.color.eltetec_black));
    }

    private void applyGrayText(AppCompatTextView target) {
        target.setTextColor(ContextCompat.getColor(context, R.color.eltetec_offerwall_gray_04));
    }

    private void close() {
        if (host != null) {
            host.close();
        }
    }

    /** ViewObserver kind 2's entry point. */
    public static void forwardSubmitResult(ContactFragment fragment, Boolean visible) {
        fragment.showSubmitResult(visible);
    }

    /** Entry points of ActivityObserver kind 1, TicketObserver kind 2 and ObserverDispatcher kind 2. */
    public static void forwardItems(ContactFragment fragment, List<LabeledText> items) {
        fragment.setItems(items);
    }

    /**
     * Like the entry points above, these static methods let outside code reach the private
     * handlers.
     */
    public static void forwardMessage(ContactFragment fragment, OfferwallError error) {
        fragment.handleResult(error);
    }

    public static void forwardSubmitComplete(ContactFragment fragment, Boolean complete) {
        fragment.onContactSubmitted(complete);
    }
}
