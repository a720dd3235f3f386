/*
 * Shows the chosen or already uploaded files as swipeable rows. Each row has a delete button, and
 * tapping a row previews or opens the file. bindItem picks the thumbnail and the open target by
 * whether the file has a server fileId (a server URL from getLegacyUploadUrl) or not (its local
 * path). Every tap first runs checkPermission, which compares the logged-in user and their units
 * with the allowed lists set through the two setters. When both lists are empty, anyone may open
 * files.
 */
package com.elnetra.work.ui.exhibition.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnetra.work.app.App;
import com.elnetra.work.app.FileUrlBuilder;
import com.elnetra.work.db.OfflineUserTable;
import com.elnetra.work.db.OfflineUserTable_Table;
import com.elnetra.work.ui.file.picker.FileEvent;
import com.elnetra.work.ui.image.ImageReviewActivity;
import com.elnetra.work.util.FileOpener2;
import com.elnetra.work.util.FileTypeUtils;
import com.elnetra.work.util.FileUtils;
import com.elnetra.work.util.ToastUtil;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import app.ui.binding.UploadFileItemBinding;
import app.core.adapter.BaseViewHolder;
import app.core.adapter.BindingItemDelegate;

import java.util.ArrayList;
import java.util.List;

public final class UploadFileAdapter extends BindingItemDelegate<FileEvent, UploadFileItemBinding> {


    /**
     * Applied to every row's swipe layout on bind; true keeps rows from being dragged open, which
     * hides the delete button.
     */
    private boolean lockDrag;
    /**
     * Unit ids allowed to open files. An empty list, together with an empty allowedUserIds, means
     * no restriction.
     */
    private List<String> allowedUnitIds;
    private List<String> allowedUserIds;

    public UploadFileAdapter(boolean lockDrag) {
        this.lockDrag = lockDrag;
        allowedUnitIds = new ArrayList<>();
        allowedUserIds = new ArrayList<>();
    }

    // Kotlin default-argument form: bit 1 of mask leaves lockDrag at false
    public UploadFileAdapter(boolean lockDrag, int mask, Object marker) {
        // The marker argument is ignored. For example, mask 1 with lockDrag true still yields
        // false.
        this((mask & 1) != 0 ? false : lockDrag);
    }

    // Access is granted when no restriction is set, or when the current user or one of the user's units is allowed
    private boolean checkPermission() {
        if (allowedUnitIds.isEmpty() && allowedUserIds.isEmpty()) {
            return true;
        }
        // The user's units are the login org id plus any unit ids stored in the offline user row.
        List<String> curUnitIds = new ArrayList<>();
        String userGuid = App.getInstance().getLoginEntity().getUserGuid();
        if (userGuid == null) {
            userGuid = "";
        }
        // With no matching offline row, querySingle returns null, and only the login org id is
        // checked against allowedUnitIds.
        OfflineUserTable offlineUserTable = SQLite.select().from(OfflineUserTable.class)
                .where(OfflineUserTable_Table.guid.eq(userGuid)).querySingle();
        curUnitIds.add(App.getInstance().getLoginEntity().getUserOrgId());
        if (offlineUserTable != null) {
            curUnitIds.addAll(offlineUserTable.getUnitId());
        }
        // A user-id match grants access first. The loop then grants access if any allowed unit is
        // among the user's units. For example, allowed units ["u1"] and login org "u1" give true
        // even when allowedUserIds has no match.
        boolean hasPermission = allowedUserIds.contains(userGuid);
        for (String unitId : allowedUnitIds) {
            if (curUnitIds.contains(unitId)) {
                hasPermission = true;
            }
        }
        // On denial, a toast is shown and the tap does nothing further.
        if (!hasPermission) {
            ToastUtil.show("您没有权限查看呢！");
            return false;
        }
        return true;
    }

    @Override
    public void bindItem(BaseViewHolder vh, UploadFileItemBinding bind, FileEvent data) {
        TextView tvFileName = bind.fileName;
        tvFileName.setText(data.getName());
        // Resets the swipe layout to closed without animation, so a reused row never starts out
        // swiped open.
        bind.swipeLayout.close(false);
        bind.swipeLayout.setLockDrag(lockDrag);
        bind.btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the captured item from the shared data list by equality and redraws the
                // whole list.
                getCommonAdapter().getDataList().remove(data);
                getCommonAdapter().notifyDataSetChanged();
            }
        });

        // A non-null fileId, even an empty one, selects this branch. Preview and open both use
        // getLegacyUploadUrl built from url, with a null url sent as an empty string.
        if (data.fileId != null) {
            // For uploaded files, only the path name decides the image case. The local branch
            // below also accepts an image mime type.
            if (FileTypeUtils.isImageFileName(data.getPath())) {

                bind.fileImg.loadImage(FileUrlBuilder.INSTANCE.getLegacyUploadUrl(data.url == null ? "" : data.url));

                bind.rlView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (checkPermission()) {
                            ImageReviewActivity.start(vh.getContext2(), FileUrlBuilder.INSTANCE.getLegacyUploadUrl(data.url == null ? "" : data.url));
                        }
                    }
                });
            } else {
                // The icon comes from the full file name here, while the local branch passes only
                // the extension.
                bind.fileImg.setImageResource(FileTypeUtils.getNewFileIcon(data.getName()));

                bind.rlView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (checkPermission()) {
                            FileOpener2.openPath(view.getContext(), FileUrlBuilder.INSTANCE.getLegacyUploadUrl(data.url == null ? "" : data.url));
                        }
                    }
                });
            }
        } else {
            // A local file counts as an image if either its mime type or its path name says so.
            if (FileTypeUtils.isImageMimeType(data.mimeType) || FileTypeUtils.isImageFileName(data.getPath())) {

                bind.fileImg.loadImage(data.getPath());


                bind.rlView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (checkPermission()) {
                            ImageReviewActivity.start(vh.getContext2(), data.getPath());
                        }
                    }
                });
            } else {
                // The icon for a local non-image file is chosen from the extension taken from its
                // path.
                bind.fileImg.setImageResource(FileTypeUtils.getNewFileIcon(FileUtils.getFileExtension(data.getPath())));
                bind.rlView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (checkPermission()) {
                            FileOpener2.openPath(view.getContext(), data.getPath());
                        }
                    }
                });
            }
        }

    }


    @Override
    public UploadFileItemBinding createBinding(LayoutInflater inflater, ViewGroup root, int viewType) {
        UploadFileItemBinding bind = UploadFileItemBinding.inflate(inflater, root, false);
        return bind;
    }

    /**
     * The given list is stored by reference, so later changes the caller makes to it affect the
     * permission checks.
     */
    public final void setAllowedUnitIds(List<String> unitId) {
        this.allowedUnitIds = unitId;
    }

    /**
     * The list is stored by reference, as for unit ids. An empty list here, together with empty
     * unit ids, lifts the restriction.
     */
    public final void setAllowedUserIds(List<String> userId) {
        this.allowedUserIds = userId;
    }
}
