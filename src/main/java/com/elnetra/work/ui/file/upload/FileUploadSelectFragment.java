/*
 * Lists the files of one folder and closes the picker once a file is chosen. The folder arrives in
 * the arguments under "data". Without an upload_path argument the chosen file is posted as a
 * NormalFileEvent. Otherwise the user confirms in a dialog, the file is uploaded in chunks, and a
 * FileUploadEvent is posted. setupAdapter relies on the list view that bindViews finds.
 */
package com.elnetra.work.ui.file.upload;

import com.salmontech.elnetra.R;
import com.elnetra.work.app.DraftCache;
import com.elnetra.work.data.bean.UploadSignImageBean;
import com.elnetra.work.ui.base.BaseFragment;
import com.elnetra.work.ui.file.picker.FileEvent;
import com.elnetra.work.ui.file.picker.FileFolder;
import com.elnetra.work.ui.rewardpunish.dialog.ApproveIdeaDialog;
import com.elnetra.work.ui.rewardpunish.detail.PunishActionCallback;
import com.elnetra.work.util.FileUtils;
import com.elnetra.work.util.parse.BindKey;
import com.elnetra.work.util.upload.SignImageUploader;
import com.elnetra.work.widget.DividerItemDecoration;
import com.elnetra.work.widget.EmptyFragment;

import app.common.request.RxSchedulers;
import app.core.adapter.MultiTypeAdapter;
import app.core.adapter.OnItemClickListener;
import app.event.FileUploadEvent;
import app.event.NormalFileEvent;

public class FileUploadSelectFragment extends BaseFragment implements OnItemClickListener<FileEvent> {
    
    private EmptyFragment emptyFragment;
    
    @BindKey("data")
    private FileFolder<FileEvent> fileList;
    @BindKey("upload_path")
    private String uploadPath;
    
    @Override
    public void onItemClick(FileEvent data, int pos) {
        // Without an upload path the chosen file is handed back by event; otherwise it is uploaded after confirmation
        if (uploadPath == null) {
            new NormalFileEvent(data).post();
            getActivity().finish();
        } else {
            // The dialog shows the file name. Cancelling does nothing and leaves the list open for
            // another choice.
            new ApproveIdeaDialog(getActivity(), FileUtils.getFileName(data.getPath()), new PunishActionCallback() {
                @Override
                public void onConfirm() {
                    uploadFile(data);
                }
                
                @Override
                public void onCancel() {
                
                }
            }).show();
            
        }
    }
    
    private void uploadFile(FileEvent data) {
        // The upload targets the currently chosen company and the given upload path. addDispose
        // registers the subscription, and the lifecycle transformer ties it to this fragment.
        addDispose(SignImageUploader.uploadChunkedWithUnit(DraftCache.getChoiceCompany(), uploadPath, data.getPath())
            .compose(RxSchedulers.<UploadSignImageBean>lifecycleTransformer(this))
            .subscribe(uploadSignImageBean -> {
                // Only a successful upload posts the event and closes the picker. A failure is
                // just printed, so the screen stays open.
                new FileUploadEvent(data, uploadPath).post();
                getActivity().finish();
            }, Throwable::printStackTrace));
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.file_select_fragment;
    }
    
    @Override
    protected void setupAdapter() {
        // The adapter is built directly over the folder's file list, so its items are set here
        // rather than after a load.
        MultiTypeAdapter adapter = new MultiTypeAdapter(fileList.getFiles());
        adapter.register(FileItemAdapter.class);
        adapter.setOnItemClickListener(this);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), 1);
        itemDecoration.setDividerHeight(1);
        emptyFragment.getRecyclerView().addItemDecoration(itemDecoration);
        emptyFragment.getRecyclerView().setAdapter(adapter);
    }
    
    @Override
    public void bindViews() {
        setTitle(fileList.getName());
        emptyFragment = (EmptyFragment) findFragment(R.id.file_fragment);
    }
}
