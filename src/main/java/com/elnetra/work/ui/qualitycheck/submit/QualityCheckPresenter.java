/*
 * Drives the quality-check edit screen. loadData builds three empty attachment sections (Word
 * files, images, auditor) when the id is 0; otherwise it fetches the record and builds the
 * sections from it. submitReply validates the form, uploads local files and saves the record. The
 * three section fields, typeMap and allItems are all set by initItems, so loadData must finish
 * before addAttachments or submitReply run. imagePathMap, filled from the fetched record, turns
 * remote image paths back into their stored data paths when the record is saved again.
 */
package com.elnetra.work.ui.qualitycheck.submit;

import androidx.collection.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.salmontech.elnetra.R;
import com.elnetra.work.app.UserSession;
import app.common.request.ApiClient;
import app.common.request.ResultUnwrapFunction;
import app.common.request.RxSchedulers;
import app.common.request.print.VerifyService;
import app.quality.detail.QualityEditPresenter;
import app.quality.detail.QualityEditView;
import com.elnetra.work.data.CommonUserEntity;
import com.elnetra.work.data.QualityDetailEntity;
import com.elnetra.work.data.QualityImgData;
import com.elnetra.work.data.UploadWordJsonData;
import com.elnetra.work.data.create.CommonItemType;
import com.elnetra.work.ui.base.BasePresenter;
import com.elnetra.work.ui.file.picker.FileEvent;
import com.elnetra.work.ui.qualitycheck.detail.QualityDetailItemFactory;
import com.elnetra.work.util.StringUtils;
import com.elnetra.work.util.upload.UploadUtil;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class QualityCheckPresenter extends BasePresenter<QualityEditView> implements QualityEditPresenter {
    /**
     * Runs on the fetched record: it maps each image's path to its datapath, builds the three
     * sections with QualityDetailItemFactory, then indexes them through initItems.
     */
    private class DetailFiller implements Function {
        public QualityDetailEntity fillDetail(QualityDetailEntity it) throws Exception {
            imagePathMap = new ArrayMap();
            for (QualityImgData data : it.getImgList()) {
                imagePathMap.put(data.getPath(), data.getDatapath());
            }
            QualityDetailItemFactory itemFactory = new QualityDetailItemFactory(it, true);
            wordFileItem = itemFactory.buildFileItem();
            imageItem = itemFactory.buildImageItem();
            auditorItem = itemFactory.buildApproverItem();
            initItems();
            return it;
        }

        @Override
        public Object apply(Object t) throws Exception {
            return fillDetail((QualityDetailEntity) t);
        }
    }

    private CommonItemType auditorItem;
    private CommonItemType<String> imageItem;
    private ArrayMap<String, String> imagePathMap;
    private List<Object> allItems;
    private ArrayMap<String, CommonItemType> typeMap;
    private CommonItemType<FileEvent> wordFileItem;

    private Flowable<String> uploadImages(List<String> localItems) {
        // Splits the paths into remote ones (starting with http) and local ones, uploads each
        // local image, and emits one JSON array of all images. For example, with [a.jpg, remote
        // R], ListSubtractor leaves [R] in the full list and passes [a.jpg] on; after upload,
        // a.jpg's path becomes the server picname, and ListAppender yields [R, picname].
        return Flowable.fromIterable(localItems)
                .map(QualityImgData::new)
                .toList().toFlowable()
                .flatMap(each -> {
                    final List<QualityImgData> list = each;
                    return Flowable.fromIterable(list)
                            .filter(it -> !it.getPath().startsWith("http"))
                            .toList().toFlowable()
                            .map(new ListSubtractor(list))
                            .flatMap(it -> {
                                return Flowable.fromIterable(it)
                                        .flatMap(image -> UploadUtil.uploadJPG(image.getPath())
                                                .map(new ImagePathSetter(image)))
                                        .toList().toFlowable()
                                        .map(new ListAppender(list));
                            });
                }).flatMap(Flowable::fromIterable)
                .map(data -> {
                    // Before the list is serialised, each remote image path is replaced with the
                    // data path that DetailFiller recorded for it.
                    if (data.getPath().startsWith("http")) {
                        data.setPath(imagePathMap.get(data.getPath()));
                    }
                    return data;
                })
                .toList().toFlowable()
                .map(JSON::toJSONString);
    }

    private Flowable<QualityDetailEntity> loadDetail() {
        // The response passes through ResultUnwrapFunction and then DetailFiller, which rebuilds
        // the section fields as a side effect.
        return ApiClient.create(VerifyService.class)
                .getVerifyDetails(UserSession.getLoginUserId(), view.getQualityId())
                .map(new ResultUnwrapFunction<>())
                .map(new DetailFiller());
    }

    private Flowable<String> uploadWordFiles(List<FileEvent> localItems) {
        // Uses the same split as uploadImages. ListDifference keeps the remote entries in the full
        // list and sends the local ones to uploadWordFile as one list, and ListMerger appends the
        // result. WordPathResolver then swaps each remote path for its data path before the list
        // becomes JSON.
        return Flowable.fromIterable(localItems)
                .map(UploadWordJsonData::new)
                .toList().toFlowable()
                .flatMap(it -> Flowable.fromIterable(it)
                        .filter(each -> !each.getPath().startsWith("http"))
                        .toList().toFlowable()
                        .map(new ListDifference(it))
                        .flatMap(UploadUtil::uploadWordFile)
                        .map(new ListMerger(it)))
                .flatMap(Flowable::fromIterable)
                .map(WordPathResolver.INSTANCE)
                .toList().toFlowable()
                .map(JSON::toJSONString);
    }

    private void initItems() {
        // Rebuilds the title-keyed lookup used by addAttachments and the display order file,
        // image, auditor; all three section fields must be set first.
        typeMap = new ArrayMap();
        allItems = new ArrayList();
        typeMap.put(wordFileItem.getTitle(), wordFileItem);
        typeMap.put(auditorItem.getTitle(), auditorItem);
        typeMap.put(imageItem.getTitle(), imageItem);

        allItems.add(wordFileItem);
        allItems.add(imageItem);
        allItems.add(auditorItem);
    }

    @Override
    public void submitReply() {
        // The checks run in form order, and the first empty value shows its toast and stops the
        // submit.
        String title = view.getTitle();
        if (StringUtils.isEmpty(title)) {
            view.showToast("请输入标题");
            return;
        }
        String project = view.getProjectName();
        if (StringUtils.isEmpty(project)) {
            view.showToast("请项目");
            return;
        }
        String specialtyId = view.getClassify();
        if (StringUtils.isEmpty(specialtyId)) {
            view.showToast("请选择专业");
            return;
        }
        String subUnit = view.getClassifyChild();
        if (StringUtils.isEmpty(subUnit)) {
            view.showToast("请选择子单位工程");
            return;
        }
        String branch = view.getClassifyContent();
        if (StringUtils.isEmpty(branch)) {
            view.showToast("请选择分部内容");
            return;
        }
        if (wordFileItem.getTypeItemList().isEmpty()) {
            view.showToast("请选择上传的Word文件");
            return;
        }
        if (auditorItem.getTypeItemList().isEmpty()) {
            view.showToast("请选择审核人");
            return;
        }
        // Only the first selected auditor is sent.
        CommonUserEntity user = (CommonUserEntity) auditorItem.getTypeItemList().get(0);
        ArrayMap params = new ArrayMap<>();
        params.put("auditorid", user.getUserId());
        params.put("id", view.getQualityId());
        params.put("userid", UserSession.getLoginUserId());
        params.put("title", title);
        params.put("project", project);
        params.put("specialtyid", specialtyId);
        params.put("subunitid", subUnit);
        params.put("branchid", branch);
        // isinform is 1 when that auditor is flagged by isAt, and 0 otherwise.
        params.put("isinform", user.isAt() ? 1 : 0);
        // Both uploads must finish before their JSON strings are joined into params and saveVerify
        // is called. If either fails, nothing is saved, and a toast tells the user the submit failed.
        addDisposable(Flowable.zip(uploadWordFiles(wordFileItem.getTypeItemList()), uploadImages(imageItem.getTypeItemList()),
                new JsonPairCombiner(params)).flatMap(json -> ApiClient.create(VerifyService.class).editVerify(json)).compose(RxSchedulers.ioMainWithLoading(view)).subscribe(new io.reactivex.functions.Consumer<String>() {
            @Override
            public void accept(String it) throws Exception {
                view.onSubmitSuccess();
            }
        }, throwable -> {
            view.showToast("提交失败");
            throwable.printStackTrace();
        }));
    }

    @Override
    public void addAttachments(String type, List items) {
        // type must be a title registered by initItems.
        CommonItemType item = typeMap.get(type);
        // Image picks are added to the existing list by their string form, skipping any already
        // present, so picking the same path again never duplicates it.
        if (type.equals("传图片")) {
            List<String> existList = imageItem.getTypeItemList();
            for (Object o : items) {
                if (!existList.contains(o.toString())) {
                    existList.add(o.toString());
                }
            }
            return;
        }
        // Every other section takes the new list as it is, replacing any earlier selection.
        item.setTypeItemList(items);
    }

    @Override
    public void loadData() {
        // An id of 0 builds empty sections locally with no request; any other id loads the record
        // first.
        if (view.getQualityId() == 0) {
            wordFileItem = new CommonItemType("上传文件", "仅上传word文件",
                    R.drawable.ic_file_up1, true);
            imageItem = new CommonItemType("传图片", "不限数量",
                    R.drawable.ic_cam, true);
            imageItem.setOrientation(2);
            auditorItem = new CommonItemType("审核人", "仅限1人",
                    R.drawable.plus, true);
            initItems();
            view.showAttachments(allItems);
            return;
        }
        view.initLoading();
        // allItems is read only after the detail arrives, because DetailFiller rebuilds it inside
        // loadDetail.
        addDisposable(loadDetail().compose(RxSchedulers.ioMainDetail()).subscribe(detailEntity -> {
            view.showQualityDetail(detailEntity);
            view.showAttachments(allItems);
            view.initSuccess();
        }, throwable -> {
            view.initFail();
            throwable.printStackTrace();
        }));
    }
}
