/*
 * Turns one loaded quality-detail record into the list sections the detail screen shows: a
 * related-files (or upload) section and an approver section. Each public method creates a
 * CommonItemType with a fixed title, hint and icon, then fills it from the record held by the
 * builder. The file sections both read the record's file list, and the approver section reads its
 * check entries or its single auditor. The readOnly flag is passed to every section and also
 * switches the approver section to auditor-only output.
 */
package com.elnetra.work.ui.skill.quality;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.CommonUserEntity;
import com.elnetra.work.data.QualityDetailCheckEntity;
import com.elnetra.work.data.QualityDetailEntity;
import com.elnetra.work.data.QualityDetailFileEntity;
import com.elnetra.work.data.QualityReplyEntity;
import com.elnetra.work.data.create.CommonItemType;
import com.elnetra.work.ui.file.picker.FileItem;
import com.elnetra.work.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class QualityDetailItemBuilder {
    /**
     * Record every section is read from; the check-user and file lists are sized without a null
     * check, so both must be non-null.
     */
    private QualityDetailEntity detail;
    /**
     * When true, the approver section ignores check entries and shows only the auditor.
     */
    private boolean readOnly;

    public QualityDetailItemBuilder(QualityDetailEntity detail, boolean readOnly) {
        this.detail = detail;
        this.readOnly = readOnly;
    }

    /**
     * 审核人
     */
    public CommonItemType buildApproverItem() {
        //审核人
        CommonItemType<QualityReplyEntity> approverType = new CommonItemType<>(
                "审核人", "仅限1人", R.drawable.plus, readOnly);
        approverType.setTypeItemList(buildReplyList());
        return approverType;
    }

    /**
     * Returns a raw List because its two paths return different element types: CommonUserEntity
     * for the auditor, QualityReplyEntity for check entries.
     */
    private List buildReplyList() {
        List<QualityReplyEntity> replyEntityList = new ArrayList<>();
        // replies with status 1 take precedence over the others
        List<QualityReplyEntity> firstList = new ArrayList<>();
        List<QualityDetailCheckEntity> detailCheckEntities = detail.getCheckUserName();
        int size = detailCheckEntities.size();
        // No check entries, or read-only mode, gives a one-element list holding the record's
        // auditor, marked selected and carrying the record's at flag.
        if (size == 0 || readOnly) {
            List<CommonUserEntity> values = new ArrayList<>();
            final CommonUserEntity entity3 = new CommonUserEntity();
            entity3.setUserName(detail.getAuditorname());
            entity3.setUserId(detail.getAuditorid());
            entity3.setSelect(true);
            entity3.setAt(detail.isAt());
            values.add(entity3);
            return values;
        }
        // Each check entry becomes a reply row with its user name, formatted time, back reason,
        // status and the record-level at flag.
        for (int i = 0; i < size; i++) {
            QualityDetailCheckEntity detailCheckEntity = detailCheckEntities.get(i);
            QualityReplyEntity entity = new QualityReplyEntity();
            entity.setTitle(detailCheckEntity.getUserName());
            entity.setReplyTime(DateUtils.formatTime(detailCheckEntity.getTime()));
            entity.setContent(detailCheckEntity.getBackreason());
            entity.setStatus(detailCheckEntity.getStatus());
            entity.setAt(detail.isAt());
            // Status 1 rows are collected apart. For statuses [2, 1, 3, 1], the result is the two
            // status-1 rows; only if there are none is the full remaining list returned.
            if (detailCheckEntity.getStatus() == 1) {
                firstList.add(entity);
            } else {
                replyEntityList.add(entity);
            }
        }
        return !firstList.isEmpty() ? firstList : replyEntityList;
    }

    /**
     * 上传文件
     */
    public CommonItemType buildUploadItem() {
        CommonItemType<FileItem> tinyPhotoType = new CommonItemType<>(
                "上传文件", "仅上传word文件", R.drawable.ic_file_up1, readOnly);
        tinyPhotoType.setTypeItemList(buildFileItems());
        return tinyPhotoType;
    }

    /**
     * 相关附件
     */
    public CommonItemType buildRelatedFileItem() {
        CommonItemType<FileItem> typeItem = new CommonItemType<>(
                "相关附件", "", R.drawable.ic_file_up1, readOnly);
        typeItem.setTypeItemList(buildFileItems());
        return typeItem;
    }


    /**
     * Shared by the upload and related-file sections, so both show the same files in server order.
     */
    private List<FileItem> buildFileItems() {
        List<FileItem> fileItems = new ArrayList<>();
        List<QualityDetailFileEntity> fileEntities = detail.getFileList();
        int size = fileEntities.size();
        for (int i = 0; i < size; i++) {
            QualityDetailFileEntity fileEntity = fileEntities.get(i);
            com.elnetra.work.ui.file.picker.FileEvent fileItem = new com.elnetra.work.ui.file.picker.FileEvent();
            // The added-date is the build time, not a value from the record.
            fileItem.setDateAdded(System.currentTimeMillis());
            fileItem.setPath(fileEntity.getFileUrl());
            fileItem.setName(fileEntity.getFileName());
            // The file id goes in kind and the data path in tag, so both travel with the item.
            fileItem.kind = fileEntity.getFileId();
            fileItem.tag = fileEntity.getDatapath();
            fileItem.setSize(fileEntity.getFileSize());
            fileItems.add(fileItem);
        }
        return fileItems;
    }

}
