/*
 * Binds one upload record to a list row: a heading from its description, a relative upload time as
 * subtitle, a multi-line body, and a circular progress control that opens, starts or stops a
 * document download. bindData builds the body from up to four optional pieces, resolving codes
 * through the shared CodeLookupCollection tables, then hands off to updateDownloadButton. That
 * method reads the live percentage from DocumentDownloadManager and picks the click action from
 * the record's downloaded flag and that percentage. The view lookups and format resource IDs are
 * fixed once in the constructor and reused on every bind.
 */
package com.lanbedex.citizenframeworklib.uploads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.lanbedex.citizenframeworklib.R;
import com.lanbedex.citizenframeworklib.base.BaseDMViewHolder;
import com.lanbedex.citizenframeworklib.data.models.UploadData;
import com.lanbedex.citizenframeworklib.data.models.UploadDataContainer;
import com.lanbedex.dm.framework.Constants;
import com.lanbedex.dm.framework.db.CodeLookupEntry;
import com.lanbedex.dm.framework.networking.DocumentDownloadManager;
import com.lanbedex.dm.framework.networking.StartDownloadClickListener;
import com.lanbedex.dm.framework.networking.StopDownloadClickListener;
import com.lanbedex.dm.framework.utils.BaseFileCacheUtil;
import com.lanbedex.dm.framework.utils.CodeLookupCollection;
import com.lanbedex.dm.framework.utils.DateUtil;
import com.lanbedex.dm.framework.utils.StringUtil;
import com.lanbedex.dm.framework.views.CircleProgress;

class UploadHistoryItemViewHolder extends BaseDMViewHolder<UploadData> {

    /**
     * Row views are found once in the constructor by their layout IDs and kept for every later
     * bind.
     */
    private final TextView headingView;
    private final TextView subtitleView;
    private final TextView bodyView;
    private final CircleProgress progress;
    private final Context context;
    /**
     * When false, the required document category is left out of the body even if the record has
     * one.
     */
    private final boolean shouldShowRequiredDocumentCategory;
    private final BaseFileCacheUtil fileCacheUtil;
    /**
     * String resources formatted with the upload description, used as content descriptions for the
     * view, download and stop states of the progress control.
     */
    private final int viewDocumentResID;
    private final int downloadDocumentResID;
    private final int stopDownloadResID;

    public UploadHistoryItemViewHolder(View itemView, boolean shouldShowRequiredDocumentCategory, BaseFileCacheUtil fileCacheUtil, int viewDocumentResID, int downloadDocumentResID, int stopDownloadResID) {
        super(itemView);
        context = itemView.getContext();
        headingView = itemView.findViewById(R.id.row_list_heading);
        subtitleView = itemView.findViewById(R.id.row_list_subtitle);
        bodyView = itemView.findViewById(R.id.row_list_body);
        progress = itemView.findViewById(R.id.row_list_download);
        this.shouldShowRequiredDocumentCategory = shouldShowRequiredDocumentCategory;
        this.fileCacheUtil = fileCacheUtil;
        this.viewDocumentResID = viewDocumentResID;
        this.downloadDocumentResID = downloadDocumentResID;
        this.stopDownloadResID = stopDownloadResID;
        // Cleared once here rather than per bind, so every row this holder shows has a transparent
        // background.
        itemView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void bindData(UploadData data, int position) {
        String uploadContentDescription = data.getDescription();
        // Each state of the progress control gets its own description with the upload description
        // filled in, so screen readers name the document the action applies to.
        progress.setViewDocumentContentDescription(context.getString(viewDocumentResID,
                uploadContentDescription));
        progress.setDownloadContentDescription(context.getString(downloadDocumentResID,
                uploadContentDescription));
        progress.setStopContentDescription(context.getString(stopDownloadResID,
                uploadContentDescription));
        headingView.setText(data.getDescription());
        subtitleView.setText(DateUtil.relativeDateTimeInShortFormat(context, data.getUploadDataTime()));

        // build the pieces up individually 
        String nameAndAge = null;
        // Name and age are joined by a format string only when both are present; a name alone is
        // used as it is, and an age without a name gives no line.
        if (!StringUtil.isNullOrEmpty(data.getName()) && !StringUtil.isNullOrEmpty(data.getAge())) {
            nameAndAge = context.getString(R.string.uploads_client_name_age_years, data.getName(), data.getAge());
        } else if(!StringUtil.isNullOrEmpty(data.getName())) {
            nameAndAge = data.getName();
        }

        CodeLookupCollection lookups = CodeLookupCollection.getInstance();

        String caseTypeAndReference = null;
        if (!StringUtil.isNullOrEmpty(data.getCaseType())) {
            CodeLookupEntry caseType;

            String relatedDataContainer = data.getRelatedCaseType();
            // equalsIgnoreCase matches the enum name in any case, so "case" or "Case" picks
            // DMCaseType; a null or unrecognised container falls through to DMReportType.
            if (UploadDataContainer.Type.CASE.name().equalsIgnoreCase(relatedDataContainer)) {
                caseType = lookups.get("DMCaseType", data.getCaseType());
            } else if (UploadDataContainer.Type.APPLICATION.name().equalsIgnoreCase(relatedDataContainer)) {
                caseType = lookups.get("DMApplicationType", data.getCaseType());
            } else {
                caseType = lookups.get("DMReportType", data.getCaseType());
            }
            // A code missing from its table leaves the reference alone, as with no case type.
            caseTypeAndReference = caseType == null ? data.getReference()
                    : context.getString(R.string.uploads_case_type_reference, caseType.getValue(), data.getReference());
        } else if (!StringUtil.isNullOrEmpty(data.getReference())) {
            caseTypeAndReference = data.getReference();
        }

        String bodyText = data.getListCustomBodyText();
        Spanned customBodyText = null; 
        // Custom body text is parsed as HTML in compact mode so its markup is rendered rather than
        // shown as tags; empty text leaves it null.
        if (StringUtil.isNotNullOrEmpty(bodyText)) {
            customBodyText = HtmlCompat.fromHtml(bodyText, HtmlCompat.FROM_HTML_MODE_COMPACT);
        }

        String requiredDocumentCategory = data.getRequiredDocumentCategory();
        // The category line appears only when the holder was built with the flag on and the code
        // resolves in DMRequiredDocumentCategory; every other path resets the variable to null so
        // the raw code is never shown.
        if (shouldShowRequiredDocumentCategory && !StringUtil.isNullOrEmpty(requiredDocumentCategory)) {
            CodeLookupEntry entry = lookups.get("DMRequiredDocumentCategory", requiredDocumentCategory);
            if (entry != null) {
                requiredDocumentCategory = entry.getValue();
            } else {
                requiredDocumentCategory = null;
            }
        } else {
            requiredDocumentCategory = null;
        }

        // Lines go in a fixed order: category, name and age, case type and reference, custom text;
        // a piece left null above is still passed in its slot.
        CharSequence bodyTextString = StringUtil.combineLines(context, new CharSequence[]{requiredDocumentCategory, nameAndAge, caseTypeAndReference, customBodyText});
        
        bodyView.setText(bodyTextString);

        updateDownloadButton(context, data, position);
    }

    private void updateDownloadButton(Context context, UploadData data, int position) {
        // Records with no document ID have nothing to download, so the control is hidden.
        if (StringUtil.isNullOrEmpty(data.getDocumentID())) {
            //hide download button
            progress.setVisibility(View.GONE);
        } else {
            // A value above VALUE_UNSET is treated below as an active download in progress.
            int downloadProgress = DocumentDownloadManager.getInstance().getPercentageForDocument(data.getDocumentID());
            // A downloaded record shows a full circle whatever the manager reports; otherwise the
            // raw percentage is shown, which may be VALUE_UNSET when no download is running.
            if (data.isDownloaded()) {
                // Document was already previously downloaded therefore, just display the completed progress.
                progress.setProgress(progress.getMax());
            } else {
                // Display the progress for the active download
                progress.setProgress(downloadProgress);
            }

            // Each branch sets a listener, replacing the one left by an earlier bind of this
            // holder; for example a record not yet downloaded at 40 percent gets the stop
            // listener, and one at VALUE_UNSET gets the start listener.
            if (data.isDownloaded()) {
                progress.setOnClickListener(v -> {
                    //open
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        fileCacheUtil.shareInternalFile(activity, data.getFileName(), data.getFileExtension(), data.getFileName());
                    }
                });
            } else if (downloadProgress > Constants.VALUE_UNSET) {
                //stop download
                progress.setOnClickListener(new StopDownloadClickListener(false, position, data));
            } else {
                //start download
                progress.setOnClickListener(new StartDownloadClickListener(true, position, data));
            }

            // Shown again at the end because an earlier bind of this holder may have hidden it.
            progress.setVisibility(View.VISIBLE);
        }
    }
}
