/*
 * Shows one remote folder's subfolders and files, lets the user tick files, and downloads the
 * ticked ones into a local tree under ROOT_PATH. When the host activity implements
 * FolderSelectListener and FileShareHost, it receives folder taps and supplies the current path
 * and a per-path file cache. The presenter loads the folder and calls showFiles, which refills the
 * items list the adapter draws from. Each download is a FileDownloader task tagged with its file
 * entity and list index, so the shared downloadCallback can update that entity's flags and redraw
 * its row. Upload events for the current path add the file to the host cache and reload the
 * folder.
 */
package com.elnetra.work.ui.file;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.salmontech.elnetra.R;
import com.elnetra.work.app.App;
import com.elnetra.work.data.UserFileEntity;
import com.elnetra.work.data.UserFolderEntity;
import com.elnetra.work.ui.base.PresenterFragment;
import com.elnetra.work.ui.file.adapter.FileItemAdapter;
import com.elnetra.work.ui.file.adapter.FolderItemAdapter;
import com.elnetra.work.ui.file.file.FileUploadSelectV2Activity;
import com.elnetra.work.ui.file.presenter.FileListPresenter;
import com.elnetra.work.ui.file.presenter.FileListView;
import com.elnetra.work.ui.file.presenter.FilePresenterImpl;
import com.elnetra.work.ui.select.SearchQueryHelper;
import com.elnetra.work.ui.select.SearchableFragment;
import com.elnetra.work.util.Logger;
import com.elnetra.work.util.parse.BindKey;
import com.elnetra.work.widget.DividerItemDecoration;
import com.elnetra.work.widget.SwipeRefreshRecyclerView;
import app.event.FileUploadEvent;
import app.core.adapter.MultiTypeAdapter;
import app.core.adapter.OnItemClickListener;
import app.core.common.refresh.FileShareHost;
import app.core.common.refresh.OnRefreshListener;
import app.core.common.refresh.RefreshHelper;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FileShareFragment extends PresenterFragment<FileListPresenter> implements
        OnItemClickListener, FileListView, SearchableFragment, OnRefreshListener {
    /**
     * Ends in "/", so subpaths are appended by plain string concatenation; isUnderRoot resolves it
     * to a canonical form before comparing.
     */
    public static final String ROOT_PATH = Environment.getExternalStorageDirectory().getPath() + "/elnetra/file/";
    public static final String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getPath() + "/elnetra/file/.download/";

    private SwipeRefreshRecyclerView recyclerView;
    private MultiTypeAdapter adapter;
    private FolderSelectListener parentListener;
    /**
     * Stays null when the host does not implement FileShareHost, and then initData skips the first
     * load.
     */
    private FileShareHost pathProvider;

    @BindKey("data")
    private UserFolderEntity folder;
    /**
     * initData hands a fresh list to the adapter, and showFiles only clears and refills it. The
     * adapter and downloadSelectedFiles therefore share one instance; assigning a new list later
     * would cut it off from the adapter.
     */
    private List<Object> items = new ArrayList<>();
    @BindKey("search")
    private List<UserFileEntity> searchResults = new ArrayList<>();

    /**
     * current path
     */
    private String currentPath = "";

    /**
     * One listener serves every task: getTag() gives the UserFileEntity and getTag(101) its
     * position in items, both set in downloadSelectedFiles.
     */
    private FileDownloadListener downloadCallback = new FileDownloadLargeFileListener() {
        @Override
        protected void completed(BaseDownloadTask task) {
            // The media scan runs even after detach, because the file is on disk either way; only
            // the row update needs the fragment attached.
            scanFile(null, task.getTargetFilePath());
            if (!isDetached()) {
                UserFileEntity file = (UserFileEntity) task.getTag();
                file.setDownloading(false);
                file.setDownComplete(true);
                // This is the file's position in items when the download started, used as the
                // adapter position to redraw.
                int index = (int) task.getTag(101);    //Get index from the task's tag
                if (adapter != null) adapter.notifyItemChanged(index);
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            UserFileEntity file = (UserFileEntity) task.getTag();
            // Clearing downloading lets onItemClick select the file again; no row redraw happens
            // here.
            file.setDownloading(false);
        }

        @Override
        protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            //正在下载
            UserFileEntity file = (UserFileEntity) task.getTag();
            // Set on every progress callback, so the flag is true while bytes are arriving.
            file.setDownloading(true);
        }

        @Override
        protected void warn(BaseDownloadTask task) {

        }

        @Override
        protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            UserFileEntity file = (UserFileEntity) task.getTag();
            Logger.log("FileShareFragment", file.getFileUrl() + "下载失败");
            // All three flags are reset so the file becomes selectable again, and only its row is
            // redrawn.
            showToast(R.string.file_download_fail);
            e.printStackTrace();
            file.setDownloading(false);
            file.setSelect(false);
            file.setDownComplete(false);
            int index = (int) task.getTag(101);
            if (adapter != null) adapter.notifyItemChanged(index);
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.flie_share_fragment;
    }

    @Override
    public void initView() {
        recyclerView = (SwipeRefreshRecyclerView) findView(R.id.file_fragment);
        recyclerView.setOnRefreshListener(this);
        M1Listener();
        rootView.setClickable(true);
    }

    private void M1Listener() {
        findView(R.id.file_download).setOnClickListener(v -> downloadSelectedFiles());
    }

    /**
     * Walks items by index so the index stored on each task matches the adapter position, and
     * ignores folders. Only started downloads are counted. For example, with two ticked files
     * where one resolves outside the root, one task starts, count is 1 and the list is redrawn;
     * with none started, a toast is shown instead.
     */
    private void downloadSelectedFiles() {
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            Object object = items.get(i);
            if (object instanceof UserFileEntity) {
                UserFileEntity file = (UserFileEntity) object;
                if (file.isSelect()) {
                    // For example, savePath "docs" and fileUrl "a.pdf" give ROOT_PATH +
                    // "docs/a.pdf".
                    String targetPath = ROOT_PATH +file.getSavePath() + "/" + file.getFileUrl();
                    if (!isUnderRoot(targetPath)) {
                        // A rejected file is unticked so it is not offered again in the next pass.
                        file.setSelect(false);
                        continue;
                    }
                    count++;
                    file.setDownloading(true);
                    file.setSelect(false);
                    BaseDownloadTask task = FileDownloader.getImpl().create(file.getDownUrl());
                    task.setPath(targetPath);
                    task.setTag(file);
                    task.setTag(101, i);
                    // The task retries up to 100 times on its own before error() is called.
                    task.setAutoRetryTimes(100);
                    task.setListener(downloadCallback);
                    task.start();
                }
            }
        }
        if(count == 0){
            showToast(R.string.file_download_not_select);
        }else{
            adapter.notifyDataSetChanged();    //刷新状态
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links first: with root R, "R/docs/../../x"
     * resolves outside R and fails, and R itself fails because it lacks the trailing separator.
     */
    private static boolean isUnderRoot(String path) {
        try {
            String root = new File(ROOT_PATH).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // The trailing separator stops a sibling such as ".../elnetra/filex" from passing as
            // a prefix match.
            return target.startsWith(root + File.separator);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside the root, so its file is skipped.
            return false;
        }
    }

    /**
     * notify media scan to add it.
     *
     * @param filePath the path of the file to be scanned
     */
    public void scanFile(Context context, String filePath) {
        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(filePath);
        Uri contentUri = Uri.fromFile(file);
        scannerIntent.setData(contentUri);
        // The broadcast goes through the application instance, so it still works from
        // downloadCallback after the fragment is detached.
        App.getInstance().sendBroadcast(scannerIntent);
    }

    /**
     * Asks the host to open the given folder.
     */
    private void openFolder(UserFolderEntity folder) {
        // Folder taps do nothing when the host does not implement FolderSelectListener.
        if (parentListener != null) {
            parentListener.onFolderSelected(folder);
        }
    }

    @Override
    public void onItemClick(Object t, int position) {
        if (t instanceof UserFolderEntity) {
            openFolder((UserFolderEntity) t);
        } else if (t instanceof UserFileEntity) {
            UserFileEntity file = (UserFileEntity) t;
            if (!file.isDownComplete() && !file.isDownloading()) {//下载完成或正在下载不能选中
                // Flips the tick and redraws only the tapped row.
                file.setSelect(!file.isSelect());
                adapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void onSearchSubmit(String query) {
        // showFiles stops the spinner once the presenter delivers results.
        recyclerView.setRefreshing(true);
        presenter.searchFiles(searchResults, query);
    }

    @Override
    public void onQueryChanged(String query) {
        SearchQueryHelper.onQueryChanged(this, query);
    }


    @Override
    protected void initData() {
        //create the local folder
        File currentFolder = new File(ROOT_PATH + currentPath);
        if (!currentFolder.exists()) {
            currentFolder.mkdirs();
        }
        DividerItemDecoration divider;
        // The list has to exist before the adapter below is built on it.
        items = new ArrayList<>();
        divider = new DividerItemDecoration(getContext(), 1);
        divider.setDividerHeight(1);
        recyclerView.getRecyclerView().addItemDecoration(divider);
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(items);
        multiTypeAdapter.register(FileItemAdapter.class);
        multiTypeAdapter.register(FolderItemAdapter.class);
        adapter = multiTypeAdapter;
        multiTypeAdapter.setOnItemClickListener(this);
        recyclerView.getRecyclerView().setAdapter(adapter);
        recyclerView.setEmptyView(R.layout.placeholder_empty_view);

        // initLoading shows the loading state until showFiles calls initSuccess.
        if (pathProvider != null) {
            initLoading();
            presenter.loadFolder(folder);
        }
    }

    @Override
    protected FileListPresenter createPresenter() {
        return new FilePresenterImpl();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FolderSelectListener) {
            parentListener = (FolderSelectListener) context;
        }
        if (context instanceof FileShareHost) {
            pathProvider = (FileShareHost) context;
            currentPath = pathProvider.getCurrentPath();
            // folder may not be bound yet at attach time, hence the null check before handing it
            // the cached list.
            if (folder!=null && pathProvider.getCachedFiles(currentPath) != null) {
                folder.setCacheFileList(pathProvider.getCachedFiles(currentPath));
            }
        }
    }

    //  Begin refresh
    @Override
    public void onRefresh() {
        // Reloads the same folder; showFiles ends the refresh.
        presenter.loadFolder(folder);
    }

    //  Stop refresh
    @Override
    public void onRefreshComplete() {
        RefreshHelper.finishRefresh(this);
    }


    @Override
    public void onReload() {
        super.onReload();
        presenter.loadFolder(folder);
    }

    @Override
    public void showFiles(List<Object> data) {
        // Only the root listing is cached in the host.
        if (currentPath.equals("/") && pathProvider != null) {
            pathProvider.cacheRootFiles(data);
        }
        //finish refresh
        recyclerView.setRefreshing(false);
        initSuccess();
        //adapt the folders
        items.clear();
        // Clearing and refilling keeps the list instance the adapter was built on.
        items.addAll(data);
        //Refresh the view
        adapter.notifyDataSetChanged();
    }

    @Subscribe     //Receive the upload result to refresh the folder
    public void uploadFileEvent(FileUploadEvent event) {
        // Uploads into other paths are ignored; a match updates the host cache, passes it to
        // folder, and reloads.
        if (event.getFilePath().equals(currentPath)) {
            pathProvider.addUploadedFile(currentPath, event.getUserFile());
            if (folder != null) folder.setCacheFileList(pathProvider.getCachedFiles(currentPath));
            presenter.loadFolder(folder);
        }
    }
}
