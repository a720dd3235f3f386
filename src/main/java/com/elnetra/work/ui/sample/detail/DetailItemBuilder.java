/*
 * Builds the sections of a detail screen from one QualityDetailEntity: an auditor or reply
 * section, image entries, and two file sections fed from the same file list. Each public method
 * reads the entity again and returns new objects, so calling buildFileItem and
 * buildRelatedFileItem gives two independent FileEvent lists for the same files. No state changes
 * after construction.
 */
package com.elnetra.work.ui.sample.detail;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.CommonUserEntity;
import com.elnetra.work.data.QualityDetailCheckEntity;
import com.elnetra.work.data.QualityDetailEntity;
import com.elnetra.work.data.QualityDetailFileEntity;
import com.elnetra.work.data.QualityImgData;
import com.elnetra.work.data.QualityReplyEntity;
import com.elnetra.work.data.SampleProjectImgEntity;
import com.elnetra.work.data.create.CommonItemType;
import com.elnetra.work.ui.file.picker.FileEvent;
import com.elnetra.work.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a detail entity into list sections. editable is passed to every section and image, and
 * it decides whether reviewers or the auditor are listed.
 */
public class DetailItemBuilder {
    private QualityDetailEntity entity;
    private boolean editable;

    public DetailItemBuilder(QualityDetailEntity entity, boolean editable) {
        this.entity = entity;
        this.editable = editable;
    }

    /**
     * With check entries and editable false, it returns the replies with status 1 if there are
     * any, otherwise all the others. For example, statuses [1, 0, 2] give one entry and [0, 2]
     * give two. In every other case it returns one selected auditor entry.
     */
    private List buildReplyList() {
        // Replies with status 1 go to finished and every other status goes to unfinished.
        List unfinished = new ArrayList();
        List finished = new ArrayList();
        // The check list is sized directly, so it must not be null.
        List<QualityDetailCheckEntity> checkEntity = entity.getCheckUserName();
        int size = checkEntity.size();
        // An empty check list falls through to the auditor entry even when editable is false.
        if (size != 0 && !editable) {
            QualityDetailCheckEntity item;
            QualityReplyEntity replyEntity;
            for (int i = 0; i < size; i++) {
                item = checkEntity.get(i);
                replyEntity = new QualityReplyEntity();
                replyEntity.setTitle(item.getUserName());
                replyEntity.setReplyTime(DateUtils.formatTime(item.getTime()));
                replyEntity.setContent(item.getBackreason());
                replyEntity.setStatus(item.getStatus());
                // Every reply copies the entity-level at flag, not a value from its own check
                // entry.
                replyEntity.setAt(entity.isAt());
                switch (item.getStatus()) {
                    case 1: {
                        finished.add(replyEntity);
                        break;
                    }
                    default: {
                        unfinished.add(replyEntity);
                        break;
                    }
                }
            }

            return finished.isEmpty() ? unfinished : finished;
        }

        // The raw List return lets this CommonUserEntity list be set on a section typed for
        // QualityReplyEntity, so consumers of that section can get either element type.
        List list2 = new ArrayList();
        CommonUserEntity userEntity = new CommonUserEntity();
        userEntity.setUserName(entity.getAuditorname());
        userEntity.setUserId(entity.getAuditorid());
        userEntity.setSelect(true);
        userEntity.setAt(entity.isAt());
        list2.add(userEntity);

        return list2;
    }

    private List<FileEvent> buildFileList() {
        List<FileEvent> list = new ArrayList<>();
        List<QualityDetailFileEntity> entityList = entity.getFileList();
        int size = entityList.size();
        for (int i = 0; i < size; i++) {
            QualityDetailFileEntity fileEntity = entityList.get(i);
            FileEvent fileEvent = new FileEvent();
            // dateAdded is the time of building, not a server value, so two builds of the same
            // entity give different timestamps.
            fileEvent.setDateAdded(System.currentTimeMillis());
            fileEvent.setPath(fileEntity.getFileUrl());
            fileEvent.setName(fileEntity.getFileName());
            fileEvent.setSize(fileEntity.getFileSize());
            // tag keeps the entity's datapath and kind keeps its file id, so both survive into the
            // FileEvent.
            fileEvent.tag = fileEntity.getDatapath();
            fileEvent.kind = fileEntity.getFileId();
            list.add(fileEvent);
        }
        return list;
    }

    /**
     * editable is the section's last argument, and it also controls which branch buildReplyList
     * takes.
     */
    public CommonItemType buildAuditorItem() {
        CommonItemType<QualityReplyEntity> type = new CommonItemType<>("审核人",
                "仅限1人", R.drawable.plus, editable);
        type.setTypeItemList(buildReplyList());
        return type;
    }

    public CommonItemType buildImageItem() {
        CommonItemType<SampleProjectImgEntity> type = new CommonItemType<>("传图片",
                "上传照片数量最多12张", R.drawable.ic_cam, editable);
        type.setTypeItemList(buildImageList());
        return type;
    }

    public CommonItemType buildFileItem() {
        CommonItemType<FileEvent> type = new CommonItemType<>("上传文件",
                "仅上传word文件",
                R.drawable.ic_file_up1,
                editable);
        type.setTypeItemList(buildFileList());
        return type;
    }

    /**
     * Uses the same files as buildFileItem with an empty hint; SampleDetailPresenter shows this
     * section only when the file list is not empty.
     */
    public CommonItemType buildRelatedFileItem() {
        CommonItemType<FileEvent> type = new CommonItemType<>("相关附件",
                "",
                R.drawable.ic_file_up1,
                editable);
        type.setTypeItemList(buildFileList());
        return type;
    }

    /**
     * Each image element is cast to QualityImgData, so any other element type throws
     * ClassCastException. Every resulting entity gets this builder's editable flag.
     */
    public List<SampleProjectImgEntity> buildImageList() {
        int size = entity.getImgList().size();
        List<SampleProjectImgEntity> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            QualityImgData imgData = (QualityImgData) entity.getImgList().get(i);
            list.add(new SampleProjectImgEntity(imgData, editable));
        }
        return list;
    }
}
