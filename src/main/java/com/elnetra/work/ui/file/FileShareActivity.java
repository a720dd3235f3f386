/*
 * Knowledge platform browser built from a stack of FileShareFragment pages, one per opened folder.
 * The paths list mirrors the fragment back stack: "/" for the root plus one path per opened
 * folder, trimmed when back is pressed. Fragments use the FileShareHost methods to read the
 * current path, cache root entries and keep files uploaded in this session per path. The title's
 * right button uploads into the current path; the refresh button searches every file reachable
 * from the cached root entries.
 */
package com.elnetra.work.ui.file;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.UserFileEntity;
import com.elnetra.work.data.UserFolderEntity;
import com.elnetra.work.data.file.NewFileBean;
import com.elnetra.work.ui.base.BaseActivity;
import com.elnetra.work.ui.file.file.FileUploadSelectV2Activity;
import com.elnetra.work.ui.file.presenter.FilePresenterImpl;
import com.elnetra.work.ui.select.CommonSelectSearchActivity;

import app.common.core.Navigator;
import app.core.common.refresh.FileShareHost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 知识平台：根目录的共享文件夹和文件，点文件夹进入下一级；标题栏"搜索"按文件名查找全部文件，
 * "上传"把本地文件传到当前目录。
 */
public class FileShareActivity extends BaseActivity implements FileShareHost, FolderSelectListener {

    /**
     * 打开的目录，栈顶是当前目录；根目录是 "/"，子目录如 "/安全资料"
     */
    private final List<String> paths = new ArrayList<>();
    /**
     * 各目录下刚上传的文件
     */
    private final Map<String, List<UserFileEntity>> uploadedFiles = new HashMap<>();
    /**
     * Set through cacheRootFiles; search walks this list, so it finds nothing until the root
     * fragment has cached its entries.
     */
    private List<Object> rootFiles = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, FileShareActivity.class));
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.flie_share_activity;
    }

    @Override
    protected void initView() {
        setTitle(R.string.file_share_title);
        setRightText(getString(R.string.file_upload));
        // The refresh button is shown and used as the search entry, see onClickRefresh.
        findViewById(R.id.title_refresh).setVisibility(View.VISIBLE);
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // back: drop the paths of the folders that were closed
                int depth = getSupportFragmentManager().getBackStackEntryCount() + 1;
                while (paths.size() > depth) {
                    paths.remove(paths.size() - 1);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The root path is pushed before the first fragment so getCurrentPath returns "/" on the
        // root page.
        paths.add("/");
        Navigator.with(this).setFragment(FileShareFragment.class).replace().setAnimate(false).commit(R.id.fragment_content);
    }

    @Override
    public void onFolderSelected(UserFolderEntity folder) {
        String current = getCurrentPath();
        // Avoids a double slash at the root, e.g. "/" with folder "A" gives "/A", and then folder
        // "B" gives "/A/B".
        paths.add(("/".equals(current) ? "" : current) + "/" + folder.getFolderName());
        Bundle args = new Bundle();
        args.putSerializable("data", folder);
        // Added to the back stack so the listener above can trim paths on back.
        Navigator.with(this).setFragment(FileShareFragment.class).putExtras(args).replace().addToBackStack()
                .commit(R.id.fragment_content);
    }

    /**
     * 上传到当前目录
     */
    @Override
    protected void onClickRight() {
        // Uses the path on top of the stack, so the upload targets the folder currently shown.
        FileUploadSelectV2Activity.start(this, getCurrentPath());
    }

    /**
     * 在全部文件中按文件名搜索
     */
    @Override
    protected void onClickRefresh() {
        // Flattens every file reachable from the root entries into one list passed as the "search"
        // extra.
        ArrayList<UserFileEntity> files = new ArrayList<>();
        collectFiles(rootFiles, files);
        Intent intent = new Intent(this, CommonSelectSearchActivity.class);
        intent.putExtra("fragment", FileShareFragment.class.getName());
        intent.putExtra("title", getString(R.string.file_search_hint));
        intent.putExtra("search_hint", getString(R.string.file_search_hint));
        intent.putExtra("search", files);
        startActivity(intent);
    }

    private void collectFiles(List<?> entries, List<UserFileEntity> into) {
        // Folder children arrive as NewFileBean and are mapped before recursing, so nested folders
        // are searched too; files come out depth-first in list order.
        FilePresenterImpl.NewFileMapper mapper = new FilePresenterImpl.NewFileMapper();
        for (Object entry : entries) {
            if (entry instanceof UserFileEntity) {
                into.add((UserFileEntity) entry);
            } else if (entry instanceof UserFolderEntity && ((UserFolderEntity) entry).getNewFileList() != null) {
                List<Object> children = new ArrayList<>();
                for (NewFileBean bean : ((UserFolderEntity) entry).getNewFileList()) {
                    children.add(mapper.apply(bean));
                }
                collectFiles(children, into);
            }
        }
    }

    @Override
    public String getCurrentPath() {
        // Falls back to the root when the stack is empty.
        return paths.isEmpty() ? "/" : paths.get(paths.size() - 1);
    }

    @Override
    public List<UserFileEntity> getCachedFiles(String path) {
        // Returns null for a path with no uploads this session.
        return uploadedFiles.get(path);
    }

    @Override
    public void cacheRootFiles(List<Object> files) {
        // Copies the given list, so later changes to the caller's list do not affect search.
        rootFiles = new ArrayList<>(files);
    }

    @Override
    public void addUploadedFile(String path, UserFileEntity file) {
        // The list for a path is created on its first upload.
        List<UserFileEntity> files = uploadedFiles.get(path);
        if (files == null) {
            files = new ArrayList<>();
            uploadedFiles.put(path, files);
        }
        files.add(file);
    }
}
