/*
 * Holds the state of the endorsement create/edit screen and submits it to DocumentApi. Each row
 * lives both in itemList, which is handed to the view, and in itemTypeMap keyed by title, so
 * updateTypeItems changes the same objects the view shows. loadData must run before the others,
 * since it creates the map, either from string-array defaults for a new document or from the
 * fetched detail. submit checks the title and every mapped row, then sends the form either at once
 * with an existing file key or after uploading the file.
 */
package com.elnetra.work.ui.endorse.detail2

import androidx.collection.ArrayMap
import app.core.base.net.RxTransformers
import app.network.client.ResultMapper
import app.network.client.ApiFactory
import app.network.api.DocumentApi
import com.salmontech.elnetra.R
import com.elnetra.work.app.DraftCache
import com.elnetra.work.data.CommonUserEntity
import com.elnetra.work.data.EndorseDetailEntity
import com.elnetra.work.data.TeamNameEntity
import com.elnetra.work.data.create.CommonItemType
import com.elnetra.work.network.upload.UploadManager
import com.elnetra.work.ui.base.BasePresenter
import com.elnetra.work.ui.file.select.NormalFile
import com.elnetra.work.util.FileUtil
import com.elnetra.work.util.ResUtil
import com.elnetra.work.util.RxSchedulers
import com.elnetra.work.util.StringUtils
import io.reactivex.Observable

class EndorseCreatePresenterImpl : BasePresenter<EndorseCreateView>(), EndorseCreatePresenter {
    /**
     * Keys are row titles; submit and updateTypeItems look rows up by title, so the resource
     * strings used there must match the array titles or the detail model's titles, or the !!
     * lookups in submit throw.
     */
    private var itemTypeMap: ArrayMap<String, CommonItemType<*>>? = null
    private var itemList: MutableList<Any> = ArrayList()
    /**
     * Stays empty for a new document and is put into the params as sDocumentId only when
     * non-empty.
     */
    private var documentId = ""

    /**
     * Titles and tips are paired by index, so the tip array needs at least as many entries as the
     * title array; every default row starts editable.
     */
    private fun createDefaultItems(): List<CommonItemType<*>> {
        val titles = ResUtil.getStringArray(R.array.create_file_sign_item_title)
        val tips = ResUtil.getStringArray(R.array.create_file_sign_item_tip)
        val list = ArrayList<CommonItemType<*>>()
        for (i in titles.indices) {
            val title = titles[i]
            // upload entries get the file icon, all others the plus icon
            val icon = if (title.contains("上传")) R.drawable.ic_file_up1 else R.drawable.plus
            val type = CommonItemType<Any>(title, tips[i], icon, true)
            itemTypeMap!![titles[i]] = type
            list.add(type)
        }
        return list
    }

    /**
     * The map and list are rebuilt inside the map step, so the view receives the list only after a
     * successful fetch; the rows always come in the order file, signers, readers, and only
     * CommonItemType rows are indexed.
     */
    private fun loadDetail(documentId: String) {
        this.documentId = documentId
        view!!.initLoading()
        addDisposable(ApiFactory.create(DocumentApi::class.java).getDocumentInfo(documentId)
                .map(ResultMapper())
                .map { endorseDetailEntity: EndorseDetailEntity ->
                    itemTypeMap = ArrayMap()
                    itemList = ArrayList()
                    val transformModel = EndorseTransformModel(endorseDetailEntity, true)
                    itemList.add(transformModel.fetchFileItem())
                    itemList.add(transformModel.fetchEndorseListItem())
                    itemList.add(transformModel.fetchReadList())
                    for (item in itemList) {
                        if (item is CommonItemType<*>) {
                            itemTypeMap!![item.title] = item
                        }
                    }
                    endorseDetailEntity
                }
                .compose(RxSchedulers.scheduler.thread())
                .subscribe({ data ->
                    view!!.setEndorseTitle(data.endorseTitle)
                    view!!.setItemList(itemList)
                    view!!.initSuccess()
                }, { throwable ->
                    view!!.initFail()
                    throwable.printStackTrace()
                }))
    }

    /**
     * An empty id builds the default form and shows it at once, without the loading state that the
     * fetch path uses.
     */
    override fun loadData(signId: String) {
        if (signId.length > 0) {
            loadDetail(signId)
        } else {
            itemTypeMap = ArrayMap()
            itemList = ArrayList()
            itemList.addAll(createDefaultItems())
            view!!.setItemList(itemList)
        }
    }

    /**
     * An unknown title is ignored; a known one gets its list replaced on the shared object, which
     * the view shows on its next bind.
     */
    @Suppress("UNCHECKED_CAST")
    override fun updateTypeItems(title: String, createUserEntities: List<*>) {
        val type = itemTypeMap!![title] as CommonItemType<Any?>?
        if (type != null) {
            type.typeItemList = createUserEntities
        }
    }

    /**
     * Checks run in order: title first, then each mapped row, where the first empty one produces
     * "请选择" plus its title and stops the submit. This guarantees the upload row holds at least one
     * entry; only the first is sent, and it must be a NormalFile.
     */
    override fun submit() {
        val title = view!!.getInputTitle()
        if (StringUtils.isEmpty(title)) {
            view!!.showToast(R.string.endorse_input_title_tip)
            return
        }
        for (key in itemTypeMap!!.keys) {
            val type = itemTypeMap!![key]!!
            if (type.typeItemList.isEmpty()) {
                view!!.showToast("请选择" + type.title)
                return
            }
        }
        val fileList = itemTypeMap!![ResUtil.getString(R.string.endorse_upload_file_title)]!!.typeItemList
        val file = fileList[0] as NormalFile
        val params = ArrayMap<String, Any?>()
        if (documentId.length > 0) {
            params["sDocumentId"] = documentId
        }
        params["sUnitId"] = DraftCache.getChoiceCompany()
        params["sFileName"] = FileUtil.getFileName(file.path)
        params["sTitle"] = title
        // Signers are sent as user ids and reader groups as team ids; an entry of any other type
        // makes the cast throw.
        params["aSignMembers"] = itemTypeMap!![ResUtil.getString(R.string.endorse_sign_user_title)]
                ?.typeItemList?.map { (it as CommonUserEntity).id }
        params["aReaderOrg"] = itemTypeMap!![ResUtil.getString(R.string.endorse_read_group_title)]
                ?.typeItemList?.map { (it as TeamNameEntity).newTeamId }
        val fileKey = file.fileKey
        // a file that already has a key is reused, otherwise it is uploaded first
        val disposable = if (!fileKey.isNullOrEmpty()) {
            Observable.just(fileKey)
                    .flatMap { key ->
                        params["sTxFileKey"] = key + "." + FileUtil.getExtension(file.name)
                        ApiFactory.create(DocumentApi::class.java).editDocument(params).toObservable()
                    }
                    .map(ResultMapper())
                    .compose(RxTransformers.withLoading(view))
                    .subscribe({ view!!.editSuccess() }, { throwable ->
                        throwable.printStackTrace()
                        // Any failure shows the throwable's message, or "提交失败" when it has none.
                        view!!.showToast(throwable.message ?: "提交失败")
                    })
        } else {
            UploadManager.upload(file.path)
                    .flatMap { key ->
                        params["sTxFileKey"] = key
                        ApiFactory.create(DocumentApi::class.java).editDocument(params).toObservable()
                    }
                    .map(ResultMapper())
                    .compose(RxTransformers.withLoading(view))
                    .subscribe({ view!!.createSuccess() }, { throwable ->
                        throwable.printStackTrace()
                        view!!.showToast(throwable.message ?: "提交失败")
                    })
        }
        addSubscription(disposable)
    }
}
