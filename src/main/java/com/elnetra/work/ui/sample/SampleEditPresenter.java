/*
 * Drives the sample project edit screen. loadData builds three attachment item types (files,
 * images, auditor) and hands them to the view: empty ones when the view's id is 0, or ones built
 * from the fetched project detail. addAttachments routes picker results into those types by title.
 * submitReply validates the form, uploads local images and word files, turns both lists into JSON
 * and sends everything to editProject. typeMap, itemList and the three item-type fields are
 * assigned only on loadData's paths, so loadData must have completed before addAttachments or
 * submitReply runs.
 */
package com.elnetra.work.ui.sample;

import androidx.collection.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.salmontech.elnetra.R;
import com.elnetra.work.app.UserSession;
import com.elnetra.work.data.CommonUserEntity;
import com.elnetra.work.data.QualityDetailEntity;
import com.elnetra.work.data.QualityImgData;
import com.elnetra.work.data.SampleProjectImgEntity;
import com.elnetra.work.data.UploadWordJsonData;
import com.elnetra.work.data.create.CommonItemType;
import com.elnetra.work.ui.base.BasePresenter;
import com.elnetra.work.ui.file.picker.FileEvent;
import com.elnetra.work.ui.sample.detail.DetailItemBuilder;
import com.elnetra.work.util.StringUtils;
import com.elnetra.work.util.upload.UploadUtil;

import app.common.request.ApiClient;
import app.common.request.ResultUnwrapFunction;
import app.common.request.RxSchedulers;
import app.common.request.print.ProjectService;
import app.quality.detail.QualityEditPresenter;
import app.quality.detail.QualityEditView;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class SampleEditPresenter extends BasePresenter<QualityEditView> implements QualityEditPresenter {
    private CommonItemType<FileEvent> fileItemType;
    private CommonItemType<SampleProjectImgEntity> imageItemType;
    private CommonItemType auditorItemType;
    /**
     * Keys are the item types' titles, so addAttachments finds a type by the title the picker
     * reports.
     */
    private ArrayMap<String, CommonItemType> typeMap;
    private List<Object> itemList;
    private QualityDetailEntity detailEntity;

    @Override
    public void submitReply() {
        // Checks run in screen order and stop at the first failure, so each attempt shows at most
        // one toast and nothing is sent until every check passes.
        String title  = view.getTitle();
        if(StringUtils.isEmpty(title)){
            view.showToast("请输入标题");
            return;
        }
        String projectId = view.getProjectName();
        if(StringUtils.isEmpty(projectId)){
            view.showToast("请项目");
            return;
        }
        String firstClassify = view.getClassify();
        if(StringUtils.isEmpty(firstClassify)){
            view.showToast("请选择专业");
            return;
        }
        String secondClassify = view.getClassifyChild();
        if(StringUtils.isEmpty(secondClassify)){
            view.showToast("请选择子单位工程");
            return;
        }
        String thirdClassify = view.getClassifyContent();
        if(StringUtils.isEmpty(thirdClassify)){
            view.showToast("请选择分部内容");
            return;
        }
        // At least one image is required, and every image needs a non-empty description in its
        // content.
        List<SampleProjectImgEntity> imgEntityList = imageItemType.getTypeItemList();
        if(imgEntityList.isEmpty()){
            view.showToast("请选择图片");
            return;
        }
        for (SampleProjectImgEntity imgEntity : imgEntityList) {
            if(StringUtils.isEmpty(imgEntity.getContent())){
                view.showToast("请填写图片描述");
                return;
            }
        }
        List<CommonUserEntity> auditorList = auditorItemType.getTypeItemList();
        if(auditorList.isEmpty()){
            view.showToast("请选择审核人");
            return;
        }
        // Only the first selected auditor is sent; its isAt flag becomes isinform as 1 or 0.
        CommonUserEntity auditor = auditorList.get(0);
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("auditorid", auditor.getUserId());
        // A new entry carries id 0 (see loadData); the same editProject call serves both creating
        // and editing.
        params.put("id", view.getQualityId());
        params.put("userid", UserSession.getLoginUserId());
        params.put("title", title);
        params.put("project", projectId);
        params.put("specialtyid", firstClassify);
        params.put("subunitid", secondClassify);
        params.put("branchid", thirdClassify);
        params.put("isinform", auditor.isAt() ? 1 : 0);
        // The word and image JSON strings go to JsonMapCombiner, which stores them in params as
        // wordjson and imgjson before submitSample. A failed submit shows a toast.
        addDisposable(Flowable.zip(
                buildWordJson(fileItemType.getTypeItemList()),
                buildImageJson(imageItemType.getTypeItemList()),
                new JsonMapCombiner(params)
                ).flatMap(map -> ApiClient
                        .create(ProjectService.class)
                        .editProject(map)
        ).compose(RxSchedulers.ioToMainWithProgress(view)).subscribe(new io.reactivex.functions.Consumer<String>() {
            @Override
            public void accept(String data) throws Exception {
                // The response string is not inspected; any emitted value counts as success.
                view.onSubmitSuccess();
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.showToast("提交失败");
                throwable.printStackTrace();
            }
        }));
    }

    /**
     * A title not in typeMap is ignored. Picked images are appended as new entries, so picking 3
     * with 2 already listed gives 5, while any other type has its list replaced outright by the
     * picked list.
     */
    @Override
    public void addAttachments(String title, List list) {
        CommonItemType itemType = typeMap.get(title);
        if(itemType != null){
            if(itemType.equals(imageItemType)) {
                addImagePaths(list);
            }else {
                itemType.setTypeItemList(list);
            }
        }
    }

    /**
     * Each element of list must be a String path, or the cast throws; new entries are marked
     * editable and added to the list getTypeItemList returns.
     */
    private void addImagePaths(List list) {
        List<SampleProjectImgEntity> imgEntityList = imageItemType.getTypeItemList();
        for (int i = 0; i < list.size(); i++) {
            SampleProjectImgEntity imgEntity = new SampleProjectImgEntity();
            imgEntity.setPath((String) list.get(i));
            imgEntity.setEdit(true);
            imgEntityList.add(imgEntity);
        }
    }

    /**
     * Builds imgjson. Every image becomes a QualityImgData, and those whose path is not an http
     * address are uploaded one by one with uploadJPG, each taking the returned picname as its
     * path. The lists pass through ListMergeFunction and ListFillFunction built on the full list,
     * and the result is mapped by QualityImgMapper and serialized with fastjson. flatMap merges
     * uploads as they finish, so uploaded entries may come back in completion order, and one
     * failed upload fails the whole submit.
     */
    private Flowable<String> buildImageJson(List<SampleProjectImgEntity> items){
        return Flowable
                .fromIterable(items)
                .map(QualityImgData::new)
                .toList()
                .toFlowable()
                .flatMap(imgEntities ->
                        Flowable.fromIterable(imgEntities)
                                .filter(data -> {
                                    String path = data.getPath();
                                    // A path starting with http is already on the server and is
                                    // not uploaded; a local file path passes and is uploaded.
                                    return !path.startsWith("http");
                                })
                                .toList()
                                .toFlowable()
                                .map(new ListMergeFunction(imgEntities))
                                .flatMap(imgEntity ->
                                        Flowable.fromIterable(imgEntity)
                                                .flatMap(entity -> UploadUtil
                                                        .uploadJPG(entity.getPath())
                                                        .map(new ImagePathUpdater(entity)))
                                                .toList()
                                                .toFlowable()
                                )
                                .map(new ListFillFunction(imgEntities)))
                .flatMap(imgEntityList -> Flowable
                        .fromIterable(imgEntityList)
                )
                .map(QualityImgMapper.INSTANCE)
                .toList()
                .toFlowable()
                .map(JSON::toJSONString);
    }

    /**
     * Both loadData paths call this right after creating a fresh typeMap, itemList and the three
     * types; calling it again without that reset would put each type into itemList twice.
     */
    private void registerItemTypes(){
        typeMap.put(fileItemType.getTitle(), fileItemType);
        typeMap.put(imageItemType.getTitle(), imageItemType);
        typeMap.put(auditorItemType.getTitle(), auditorItemType);
        itemList.add(fileItemType);
        itemList.add(imageItemType);
        itemList.add(auditorItemType);
    }

    /**
     * An id of 0 means a new entry, so empty types are built and shown at once without any
     * request. Any other id loads the detail first, and attachments are shown only after
     * DetailInitializer has rebuilt the types.
     */
    @Override
    public void loadData() {
        if(view.getQualityId() == 0) {
            typeMap = new ArrayMap<>();
            itemList = new ArrayList<>();
            fileItemType = new CommonItemType<>("上传文件", "仅支持1个word文件,非必传数据项", R.drawable.ic_file_up1, true);
            fileItemType.setSingle(true);
            imageItemType = new CommonItemType<>("传图片", "上传照片数量最多12张", R.drawable.ic_cam, true);
            auditorItemType = new CommonItemType<>("审核人", "仅限1人", R.drawable.plus, true);
            registerItemTypes();
            view.showAttachments(itemList);
        }else {
            view.initLoading();
            addDisposable(loadDetailObservable()
                    .compose(RxSchedulers.ioToMainQuiet())
                    .subscribe(new io.reactivex.functions.Consumer<QualityDetailEntity>() {
                        @Override
                        public void accept(QualityDetailEntity t) throws Exception {
                            // initLoading, called before the request, is matched by initSuccess
                            // here or by initFail on error.
                            view.showQualityDetail(t);
                            view.showAttachments(itemList);
                            view.initSuccess();
                        }
                    }, new io.reactivex.functions.Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            view.initFail();
                            throwable.printStackTrace();
                        }
                    }));
        }
    }

    /**
     * Runs inside the detail stream. As a side effect it replaces the presenter's shared fields
     * with types built from the loaded entity, then passes the entity on unchanged so the
     * subscriber can show it.
     */
    private class DetailInitializer implements Function<QualityDetailEntity, QualityDetailEntity> {

        @Override
        public QualityDetailEntity apply(QualityDetailEntity entity) throws Exception {
            return initFromDetail(entity);
        }

        public QualityDetailEntity initFromDetail(QualityDetailEntity entity) throws Exception {
            typeMap = new ArrayMap<>();
            itemList = new ArrayList<>();
            detailEntity = entity;
            DetailItemBuilder builder = new DetailItemBuilder(entity, true);
            fileItemType = builder.buildFileItem();
            imageItemType = builder.buildImageItem();
            auditorItemType = builder.buildAuditorItem();
            registerItemTypes();
            return entity;
        }
    }

    /**
     * Builds wordjson with the same http split as buildImageJson, but the whole list of local
     * files goes to UploadUtil.uploadWordFile in one call rather than one upload per file. The
     * result then passes through ListRefreshFunction built on the full list before
     * UploadWordMapper and fastjson serialization.
     */
    private Flowable<String> buildWordJson(List<FileEvent> list){
        return Flowable.fromIterable(list)
                .map(UploadWordJsonData::new)
                .toList()
                .toFlowable()
                .flatMap(datas -> Flowable.fromIterable(datas)
                        .filter(data -> {
                            String path = data.getPath();
                            // Same http test as for images: http paths are kept, any other path
                            // counts as a local file to upload.
                            return !path.startsWith("http");
                        })
                        .toList()
                        .toFlowable()
                        .map(new ListSyncFunction(datas))
                        .flatMap(UploadUtil::uploadWordFile)
                        .map(new ListRefreshFunction(datas)))
                .flatMap(datas -> Flowable.fromIterable(datas))
                .map(UploadWordMapper.INSTANCE)
                .toList()
                .toFlowable()
                .map(JSON::toJSONString);
    }

    /**
     * Requests the detail for the logged-in user and the view's id, unwraps the response, then
     * rebuilds the item types before anything reaches the subscriber.
     */
    private Flowable<QualityDetailEntity> loadDetailObservable() {
        return ApiClient
                .create(ProjectService.class)
                .getProjectDetails(UserSession.getLoginUserId(), view.getQualityId())
                .map(new ResultUnwrapFunction<QualityDetailEntity>())
                .map(new DetailInitializer());
    }

    // ---- 图片、Word 列表在上传前后的拆分与合并（ListMergeFunction 等调用）

    /** 从全部图片中取出要上传的本地图片，data 只留下已在服务端的。 */
    static void mergeList(List data, List local) {
        // removeAll drops every element of data equal to one in local, equal duplicates included;
        // these helpers change the list passed in and return nothing.
        data.removeAll(local);
    }

    /** 上传完成的图片接回 data 之后。 */
    static void fillList(List data, List uploaded) {
        // Uploaded entries land after the remaining ones: data [A] with uploaded [B, C] becomes
        // [A, B, C].
        data.addAll(uploaded);
    }

    /** 从全部 Word 文件中取出要上传的本地文件，items 只留下已在服务端的。 */
    static void syncList(List items, List local) {
        items.removeAll(local);
    }

    /** 上传完成的 Word 文件接回 data 之后。 */
    static void refreshList(List data, List uploaded) {
        data.addAll(uploaded);
    }

    /** 服务端已有的图片（http 地址）提交时改用其保存路径。 */
    static void mapImgData(QualityImgData data) {
        // A path not starting with http, such as a picname set by ImagePathUpdater, is left
        // unchanged.
        if (data.getPath().startsWith("http")) {
            data.setPath(data.getDatapath());
        }
    }

    /** 服务端已有的 Word 文件（http 地址）提交时改用其保存路径。 */
    static void mapUploadRet(UploadWordJsonData data) {
        if (data.getPath().startsWith("http")) {
            data.setPath(data.getDataPath());
        }
    }
}
