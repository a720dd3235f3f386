package com.elnetra.work.ui.image;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 没有界面的中转页：打开系统相册或相机，把得到的图片存成本地文件，路径列表作为结果返回。
 */
public class ImagePickerActivity extends Activity {
    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_CAMERA = 2;
    private static final String KEY_CAMERA_FILE = "camera_file";

    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString(KEY_CAMERA_FILE);
            cameraFile = path == null ? null : new File(path);
            return;
        }
        Intent intent = getIntent();
        if (intent.getBooleanExtra(ImagePicker.EXTRA_CAMERA, false)) {
            cameraFile = new File(imageDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile);
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(camera, REQUEST_CAMERA);
        } else {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            int max = intent.getIntExtra(ImagePicker.EXTRA_MAX_COUNT, 9);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,
                    intent.getBooleanExtra(ImagePicker.EXTRA_MULTI_SELECT, true) && max != 1);
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString(KEY_CAMERA_FILE, cameraFile.getAbsolutePath());
        }
    }

    private File imageDir() {
        File dir = new File(getCacheDir(), "picker");
        dir.mkdirs();
        return dir;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                if (cameraFile != null && cameraFile.length() > 0) {
                    paths.add(cameraFile.getAbsolutePath());
                }
            } else if (data != null) {
                ArrayList<Uri> uris = new ArrayList<>();
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
                int max = getIntent().getIntExtra(ImagePicker.EXTRA_MAX_COUNT, 9);
                for (Uri uri : uris) {
                    if (max > 0 && paths.size() >= max) {
                        break;
                    }
                    String path = copy(uri, paths.size());
                    if (path != null) {
                        paths.add(path);
                    }
                }
            }
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.EXTRA_RESULT, paths));
        }
        finish();
    }

    /**
     * 相册给的是 content:// 地址，复制成本地文件后上传和预览都按路径处理。
     */
    private String copy(Uri uri, int index) {
        if ("file".equals(uri.getScheme())) {
            String path = uri.getPath();
            if (path == null) {
                return null;
            }
            try {
                String canonical = new File(path).getCanonicalPath();
                String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
                if (canonical.startsWith(dataDir + File.separator)) {
                    return null;
                }
            } catch (IOException e) {
                return null;
            }
            return path;
        }
        File file = new File(imageDir(), "IMG_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
    }
}
