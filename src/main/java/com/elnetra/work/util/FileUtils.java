/*
 * Small helpers for splitting path strings, reading a color resource through the App instance,
 * formatting a byte count in B/KB/MB/GB units, and hashing a string to lowercase MD5 hex.
 */
package com.elnetra.work.util;

import com.elnetra.work.app.App;

import androidx.core.content.ContextCompat;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtils {

    /**
     * 取文件名
     */
    public static String getFileName(String path){
        // With no '/', lastIndexOf is -1, so the whole path is returned.
        return path.substring(path.lastIndexOf("/") + 1);
    }

    /**
     * 取文件扩展名
     */
    public static String getFileExtension(String path){
        String extension = "";
        if (path.contains(".")) {
            extension = path.substring(path.lastIndexOf(".") + 1);
        }
        return extension;
    }

    /**
     * 获取父路径
     */
    public static String getParentPath(String path){
        // The path must contain '/'; otherwise lastIndexOf is -1 and substring throws.
        return path.substring(0, path.lastIndexOf("/"));
    }

    public static int getColor(int resId){
        return ContextCompat.getColor(App.getInstance(), resId);
    }

    /**
     * Each unit applies while the value is under 1024 of it, and results are truncated. 1536 gives
     * "1KB"; 1572864 gives mb100 150, so "1.50MB"; 1.5 GiB gives "1.50GB".
     */
    public static String formatFileSize(long size){
        String result;
        if( size<1024 ){
            result = String.valueOf(size)+"B";
        }
        else if( size/1024<1024 ){
            result = String.valueOf(size/1024)+"KB";
        }
        else if( size/1024/1024<1024 ){
            long mb100 = size*100/1024/1024;
            result = String.valueOf(mb100/100)+"."+(mb100%100<10?"0":"")+String.valueOf(mb100%100)+"MB";
        }
        else{
            result = String.valueOf(size/1024/1024*100/1024/100)+"."+String.valueOf(size/1024/1024*100/1024%100)+"GB";
        }

        return result;
    }

    public static String md5(String src)  {
        String result = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(src.getBytes());
            byte[] bytes = md5.digest();
            StringBuilder sb = new StringBuilder("");
            for (byte b : bytes)
            {
                // Shifts each signed byte into 0..255 and pads single digits with '0', so the 16
                // digest bytes give 32 hex chars.
                int temp = b;
                if (temp < 0)
                    temp += 256;
                if(temp < 16)
                    sb.append("0");
                sb.append(Integer.toHexString(temp));
            }
            result = sb.toString();
        } catch (NoSuchAlgorithmException e) {
        }
        return result.toLowerCase();
    }
}
