/*
 * Maps file names and MIME types to icon resources, and workflow status labels to colors. Both
 * icon methods lowercase the name and test suffixes in a fixed order, returning the first match;
 * they differ only in which drawable each group gets. isImageMimeType and isImageFileName answer
 * yes or no, and the file-name check accepts fewer image suffixes than the icon methods.
 * getStatusColor turns a label into a color, white when unknown.
 */
package com.elnetra.work.util;

import android.graphics.Color;

import com.salmontech.elnetra.R;

/**
 * 关于文件类型的相关工具
 */
public class FileTypeUtils {

    /**
     * 获取文件图标资源
     */
    public static int getFileIcon(String fileName) {
        // Names that StringUtils.isEmpty rejects get the unknown icon before any lowercasing.
        if (StringUtils.isEmpty(fileName)) {
            return R.drawable.ic_file_unknow;
        }

        fileName = fileName.toLowerCase();


        // Suffixes are matched without a dot. So "Report.XLSX" becomes "report.xlsx" and gets the
        // Excel icon, and "archive.7z" gets the zip icon.
        if (fileName.endsWith("xls") || fileName.endsWith("xlsx")) { //Excel
            return R.drawable.ic_file_excel;
        } else if (fileName.endsWith("doc") || fileName.endsWith("docx")) { //Word
            return R.drawable.ic_file_word;
        } else if (fileName.endsWith("ppt") || fileName.endsWith("pptx")) { //PPT
            return R.drawable.ic_file_power;
        } else if (fileName.endsWith("pdf")) { //Pdf
            return R.drawable.ic_file_pdf;
        } else if (fileName.endsWith("zip") || fileName.endsWith("rar") || fileName.endsWith("7z")) { //压缩文件
            return R.drawable.ic_file_zip;
        } else if (fileName.endsWith("jpeg") || fileName.endsWith("png") || fileName.endsWith("jpg") || fileName.endsWith("gif")) { //图片
            return R.drawable.ic_file_img;
        } else if (fileName.endsWith("txt")) { //文本
            // Text files share the unknown icon with every unmatched name.
            return R.drawable.ic_file_unknow;
        }

        return R.drawable.ic_file_unknow;
    }

    public static int getNewFileIcon(String fileName) {
        if (StringUtils.isEmpty(fileName)) {
            return R.drawable.ic_file_unknow;
        }

        fileName = fileName.toLowerCase();


        if (fileName.endsWith("xls") || fileName.endsWith("xlsx")) { //Excel
            return R.drawable.ic_file_new_excel;
        } else if (fileName.endsWith("doc") || fileName.endsWith("docx")) { //Word
            return R.drawable.ic_new_file_word;
        } else if (fileName.endsWith("ppt") || fileName.endsWith("pptx")) { //PPT
            return R.drawable.ic_new_file_ppt;
        } else if (fileName.endsWith("pdf")) { //Pdf
            return R.drawable.ic_new_file_pdf;
        } else if (fileName.endsWith("zip") || fileName.endsWith("rar") || fileName.endsWith("7z")) { //压缩文件
            return R.drawable.ic_new_file_zip;
        } else if (fileName.endsWith("jpeg") || fileName.endsWith("png") || fileName.endsWith("jpg") || fileName.endsWith("gif")) { //图片
            return R.drawable.ic_new_file_video;
        } else if (fileName.endsWith("txt")) { //文本
            return R.drawable.ic_file_unknow;
        }

        return R.drawable.ic_file_unknow;
    }

    /**
     * Exact, case-sensitive comparison: "image/JPEG", "image/webp" and null all give false.
     */
    public static boolean isImageMimeType(String mime) {
        boolean result = false;
        if (mime == null) {
            return false;
        }
        if (mime.equals("image/gif") || mime.equals("image/jpeg") || mime.equals("image/png")) {
            result = true;
        }
        return result;
    }

    /**
     * Needs a non-null name. Only .jpg, .png and .jpeg count, compared case-insensitively, so .gif
     * is not an image here.
     */
    public static boolean isImageFileName(String fileName) {
        if (fileName.toLowerCase().endsWith(".jpg")
                || fileName.toLowerCase().endsWith(".png")
                || fileName.toLowerCase().endsWith(".jpeg")) {
            return true;
        } else {
            return false;
        }
    }

    public static int getStatusColor(String status){
        int result = Color.WHITE;
        // A switch on a String needs a non-null status. Labels listed together fall through to one
        // color, e.g. "进行中" and "签认中" both get #2473B4. Unmatched labels keep Color.WHITE.
        switch (status){
            case "@我":
                result = Color.parseColor("#E7343A");
                break;
            case "进行中":
            case "签认中":
                result = Color.parseColor("#2473B4");
                break;
            case "已完结":
                result = Color.parseColor("#60AD1E");
                break;
            case "已退回":
                result = Color.parseColor("#F3999C");
                break;
            case "作废":
                result = Color.parseColor("#999999");
                break;
            case "超期":
                result = Color.parseColor("#009E96");
                break;
            case "已阅":
                result = Color.parseColor("#666666");
                break;
            case "审批中":
                result = Color.parseColor("#2A77B6");
                break;
            case "已审批":
            case "完成":
            case "已签认":
                result = Color.parseColor("#F58619");
                break;
            case "新进展":
            case "待签认":
                result = Color.parseColor("#529EFF");
                break;
            default:
                break;
        }

        return result;
    }
}
