/*
 * Drives the create-or-edit form for one record. loadData either sets up empty word-file and
 * auditor sections, when the view's id is 0, or fetches the record and rebuilds those sections
 * from it. The sections live in fields and in a map keyed by title, through which addAttachments
 * replaces a section's items. submitReply checks the form, uploads only the local word files,
 * merges them with those already on the server, and sends everything in one edit request.
 */
package com.elnetra.work.ui.skill.upload;

import androidx.collection.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.salmontech.elnetra.R;
import com.elnetra.work.app.UserSession;
import com.elnetra.work.data.CommonUserEntity;
import com.elnetra.work.data.QualityDetailEntity;
import com.elnetra.work.data.UploadWordJsonData;
import com.elnetra.work.data.create.CommonItemType;
import com.elnetra.work.ui.base.BasePresenter;
import com.elnetra.work.ui.file.picker.FileEvent;
import com.elnetra.work.ui.skill.quality.QualityDetailItemBuilder;
import com.elnetra.work.util.StringUtils;
import com.elnetra.work.util.upload.UploadUtil;

import app.common.request.ApiClient;
import app.common.request.ResultUnwrapFunction;
import app.common.request.RxSchedulers;
import app.common.request.print.NormsService;
import app.quality.detail.QualityEditPresenter;
import app.quality.detail.QualityEditView;

import java.util.ArrayList;
import java.util.List;

public class SkillCreatePresenter extends BasePresenter<QualityEditView> implements QualityEditPresenter {
    /**
     * Maps each section title to its section; addAttachments looks sections up here, so a title
     * with no entry is ignored.
     */
    private ArrayMap<String, CommonItemType> typeMap;

    private List<Object> itemList;

    private CommonItemType<FileEvent> wordFileType;

    private CommonItemType auditorType;

    /**
     * The detail is unwrapped and then passed through DetailLoader, which rebuilds the section
     * fields as a side effect before the view sees the detail.
     */
    private io.reactivex.Flowable<QualityDetailEntity> queryDetail() {
        return ApiClient.create(NormsService.class).getNormsDetails(UserSession.getLoginUserId(), view.getQualityId())
                .map(new ResultUnwrapFunction<QualityDetailEntity>())
                .map(new DetailLoader());
    }

    @Override
    public void submitReply() {
        String title = view.getTitle();
        // Checks run in form order and stop at the first empty field with a toast, so nothing is
        // sent for an incomplete form.
        if (StringUtils.isEmpty(title)) {
            view.showToast("请输入标题");
            return;
        }

        String project = view.getProjectName();
        if (StringUtils.isEmpty(project)) {
            view.showToast("请项目");
            return;
        }

        String classifyId = view.getClassify();
        if (StringUtils.isEmpty(classifyId)) {
            view.showToast("请选择专业");
            return;
        }

        String subUnitId = view.getClassifyChild();
        if (StringUtils.isEmpty(subUnitId)) {
            view.showToast("请选择子单位工程");
            return;
        }

        String branchId = view.getClassifyContent();
        if (StringUtils.isEmpty(branchId)) {
            view.showToast("请选择分部内容");
            return;
        }

        if (wordFileType.getTypeItemList().isEmpty()) {
            view.showToast("请选择上传的Word文件");
            return;
        }

        if (auditorType.getTypeItemList().isEmpty()) {
            view.showToast("请选择审核人");
            return;
        }

        // Only the first chosen auditor is sent, and the cast requires the auditor section to hold
        // CommonUserEntity items.
        CommonUserEntity auditor = (CommonUserEntity) auditorType.getTypeItemList().get(0);
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("auditorid", auditor.getUserId());
        // The view's id is sent as given; loadData treats 0 as a new record, so the same edit call
        // serves both creating and editing.
        params.put("id", view.getQualityId());
        params.put("userid", UserSession.getLoginUserId());
        params.put("title", title);
        params.put("project", project);
        params.put("specialtyid", classifyId);
        params.put("subunitid", subUnitId);
        params.put("branchid", branchId);
        params.put("isinform", auditor.isAt() ? 1 : 0);

        // Upload only the local files, merge them back with the remote ones, then submit as JSON
        io.reactivex.Flowable.fromIterable(wordFileType.getTypeItemList())
                .map(UploadWordJsonData::new)
                .toList()
                .toFlowable()
                .flatMap(list -> io.reactivex.Flowable.fromIterable(list)
                        .filter(data -> !data.getPath().startsWith("http"))
                        .toList()
                        .toFlowable()
                        .map(new ListRemoveFunction(list))
                        .flatMap(UploadUtil::uploadWordFile)
                        .map(new ListAppendFunction(list)))
                .flatMap(io.reactivex.Flowable::fromIterable)
                .map(WordPathResolver.INSTANCE)
                .toList()
                .toFlowable()
                .map(JSON::toJSONString)
                .flatMap(json -> {
                    // By here the files have been split and merged. For remote A, local B and
                    // remote C, the filter keeps B, ListRemoveFunction leaves A and C in the full
                    // list and passes B to the upload, and ListAppendFunction appends the upload
                    // result, so uploaded files end up after the remote ones. Each path is then
                    // resolved and the list is serialized into this JSON.
                    params.put("wordjson", json);
                    return ApiClient.create(NormsService.class).editNorms(params);
                })
                .compose(RxSchedulers.applyViewSchedulers(view))
                .subscribe(new io.reactivex.functions.Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        view.onSubmitSuccess();
                    }
                }, throwable -> {
                    view.showToast("提交失败");
                    throwable.printStackTrace();
                });
    }

    @Override
    public void addAttachments(String title, List attachments) {
        // The section is found by its title, and its item list is replaced, not appended to.
        CommonItemType type = typeMap.get(title);
        if (type != null) {
            type.setTypeItemList(attachments);
        }
    }

    @Override
    public void loadData() {
        typeMap = new ArrayMap<>();
        itemList = new ArrayList<>();
        // An id of 0 means a new record, so empty sections are built locally and shown without any
        // request.
        if (view.getQualityId() == 0) {
            wordFileType = new CommonItemType<>(
                    "上传文件", "仅上传word文件", R.drawable.ic_file_up1, true);
            auditorType = new CommonItemType<>(
                    "审核人", "仅限1人", R.drawable.plus, true);
            typeMap.put(wordFileType.getTitle(), wordFileType);
            typeMap.put(auditorType.getTitle(), auditorType);
            itemList.add(wordFileType);
            itemList.add(auditorType);
            view.showAttachments(itemList);
        } else {
            view.initLoading();
            // typeMap is created above before this request because DetailLoader writes into it,
            // and the itemList shown on success is the one DetailLoader rebuilt.
            addDisposable(queryDetail()
                    .compose(RxSchedulers.applyDetailSchedulers())
                    .subscribe(detail -> {
                        view.showQualityDetail(detail);
                        view.showAttachments(itemList);
                        view.initSuccess();
                    }, throwable -> {
                        view.initFail();
                        throwable.printStackTrace();
                    }));
        }
    }

    /**
     * Runs inside the detail stream: it rebuilds itemList and both section fields from the detail
     * through QualityDetailItemBuilder, registers the sections under their titles, and returns the
     * detail unchanged.
     */
    private class DetailLoader implements io.reactivex.functions.Function<QualityDetailEntity, QualityDetailEntity> {
        public QualityDetailEntity applyDetail(QualityDetailEntity detail) throws Exception {
            itemList = new ArrayList<>();
            QualityDetailItemBuilder itemBuilder = new QualityDetailItemBuilder(detail, true);
            wordFileType = itemBuilder.buildUploadItem();
            auditorType = itemBuilder.buildApproverItem();
            typeMap.put(wordFileType.getTitle(), wordFileType);
            typeMap.put(auditorType.getTitle(), auditorType);
            itemList.add(wordFileType);
            itemList.add(auditorType);
            typeMap.put(wordFileType.getTitle(), wordFileType);
            typeMap.put(auditorType.getTitle(), auditorType);
            return detail;
        }

        @Override
        public QualityDetailEntity apply(QualityDetailEntity entity) throws Exception {
            applyDetail(entity);
            return entity;
        }
    }
}
