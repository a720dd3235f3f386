/*
 * Turns one quality-check detail record into display sections (uploaded files, related files,
 * images, approver), each a CommonItemType carrying its own item list. The factory keeps the
 * detail and the editable flag it was built with, and every build method reads that same detail
 * and passes the flag on to its section. The approver section takes one of two shapes. When the
 * record is editable or has no check records, it holds a single pre-selected user built from the
 * auditor fields. Otherwise it holds reply entries built from the check records.
 */
package com.elnetra.work.ui.qualitycheck.detail;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.CommonUserEntity;
import com.elnetra.work.data.QualityDetailCheckEntity;
import com.elnetra.work.data.QualityDetailEntity;
import com.elnetra.work.data.QualityDetailFileEntity;
import com.elnetra.work.data.QualityImgData;
import com.elnetra.work.data.QualityReplyEntity;
import com.elnetra.work.data.create.CommonItemType;
import com.elnetra.work.ui.file.picker.FileEvent;
import com.elnetra.work.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class QualityDetailItemFactory {

    /**
     * Source record for every section; its check-user, file and image lists must be non-null,
     * since each is read with size() without a null check.
     */
    private QualityDetailEntity detail;
    /**
     * Passed to every section and also picks the approver list shape in buildReplyList.
     */
    private boolean editable;


    public QualityDetailItemFactory(QualityDetailEntity detail, boolean editable) {
        this.detail = detail;
        this.editable = editable;
    }


    /**
     * Returns a raw List because it holds CommonUserEntity items in one branch and
     * QualityReplyEntity items in the other.
     */
    private List buildReplyList() {

        List replyItems = new ArrayList();
        List deleteItems = new ArrayList();

        List<QualityDetailCheckEntity> userList = detail.getCheckUserName();

        int size = userList.size();


        //没有审核记录或可编辑时返回审核人
        if (size == 0 || editable) {
            List<CommonUserEntity> selectedList = new ArrayList<>();

            CommonUserEntity entity = new CommonUserEntity();
            entity.setUserName(detail.getAuditorname());
            entity.setUserId(detail.getAuditorid());
            // Marked selected so the approver section shows the auditor as already chosen.
            entity.setSelect(true);
            entity.setAt(detail.isAt());

            selectedList.add(entity);

            return selectedList;
        }

        for (int i = 0; i < size; i++) {

            QualityDetailCheckEntity entity = userList.get(i);

            QualityReplyEntity reply = new QualityReplyEntity();

            reply.setTitle(entity.getUserName());
            reply.setReplyTime(DateUtils.formatTime(entity.getTime()));
            reply.setContent(entity.getBackreason());

            int status = entity.getStatus();

            reply.setStatus(status);
            reply.setAt(detail.isAt());

            // Records with status 1 are collected apart from all others.
            if (status == 1) {
                deleteItems.add(reply);
            } else {
                replyItems.add(reply);
            }

        }

        // If any status-1 record exists, only those are returned and the rest are dropped.
        // Example: statuses [0, 1, 2] yield a single entry, the status-1 one; statuses [0, 2]
        // yield both.
        return !deleteItems.isEmpty() ? deleteItems : replyItems;
    }


    private List<FileEvent> buildFileList() {

        List<FileEvent> fileList = new ArrayList<>();

        List<QualityDetailFileEntity> originList = detail.getFileList();

        int size = originList.size();

        for (int i = 0; i < size; i++) {
            QualityDetailFileEntity origin = originList.get(i);

            FileEvent event = new FileEvent();

            // The added date is the time this list is built, not a value from the server record.
            event.setDateAdded(System.currentTimeMillis());
            event.setPath(origin.getFileUrl());
            event.setName(origin.getFileName());
            // The file id goes into kind and the data path into tag, so readers of FileEvent find
            // these server fields there.
            event.kind = (origin.getFileId());
            event.setSize(origin.getFileSize());
            event.tag = origin.getDatapath();

            fileList.add(event);

        }

        return fileList;
    }


    public CommonItemType buildApproverItem() {

        CommonItemType approverType = new CommonItemType("审核人", "仅限1人", R.drawable.plus, editable);

        approverType.setTypeItemList(buildReplyList());

        return approverType;
    }

    public CommonItemType buildFileItem() {

        CommonItemType fileItem = new CommonItemType("上传文件", "仅上传word文件",
                R.drawable.ic_file_up1, editable);


        fileItem.setTypeItemList(buildFileList());

        return fileItem;
    }

    public CommonItemType buildRelatedFileItem() {

        CommonItemType relatedItem = new CommonItemType("相关附件", "",
                R.drawable.ic_file_up1, editable);


        // Uses the same file list as buildFileItem; only the title and hint differ.
        relatedItem.setTypeItemList(buildFileList());

        return relatedItem;
    }

    public CommonItemType buildImageItem() {

        CommonItemType imageItem = new CommonItemType("传图片", "上传照片数量最多12张", R.drawable.plus, editable);
        imageItem.setOrientation(2);

        List<QualityImgData> imgList = detail.getImgList();
        List<String> imgPathList = new ArrayList<>();

        // Keeps the server order of images; only the path of each is kept.
        for (int i = 0; i < imgList.size(); i++) {
            imgPathList.add(imgList.get(i).getPath());
        }

        imageItem.setTypeItemList(imgPathList);

        return imageItem;
    }
}
