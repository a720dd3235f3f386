/*
 * Decompresses byte arrays. gunzipToString reads a GZIP stream and decodes the bytes with a named
 * charset, inflate runs a zlib Inflater over the input, and inflateToString decodes inflate's
 * output. Failures are printed and reported as null rather than thrown. closeQuietly closes
 * streams, swallowing checked exceptions but rethrowing runtime ones.
 */
package com.elnetra.work.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;

/**
 * 解压缩有关的帮助类
 */

public class CompressionUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 将gzip字节数组解压成String
     *
     * @param byteArray gzip字节数组
     * @param charset   编码
     * @return 源字符串, 失败时返回null
     * @throws NullPointerException 当byteArray为null时
     */
    public static String gunzipToString(byte[] byteArray, String charset) {

        String data = null;

        /** 数据字节长度 */
        int byteArrLen = byteArray.length;

        ByteArrayInputStream bis = null;
        IOException excp = null;
        GZIPInputStream gis = null;

        try {
            bis = new ByteArrayInputStream(byteArray);
            // The buffer size is the compressed length. An empty array makes this constructor
            // throw IllegalArgumentException, which the IOException handler does not catch.
            gis = new GZIPInputStream(bis, byteArrLen);

            // 循环读取解压后的字节并按编码转为字符串
            ByteArrayOutputStream strBuffer = new ByteArrayOutputStream();
            byte[] _byte = new byte[byteArrLen];
            for (int n; (n = gis.read(_byte)) != -1; ) {
                strBuffer.write(_byte, 0, n);
            }

            // An unknown charset name throws UnsupportedEncodingException, which is an
            // IOException, so it also ends as null.
            data = strBuffer.toString(charset);

        } catch (IOException ex) {
            excp = ex;
        } finally {
            // The GZIP stream is closed before the byte stream it wraps, on success and on
            // failure.
            closeQuietly(gis);
            closeQuietly(bis);
        }

        if (null != excp) {
            excp.printStackTrace();

            data = null;
        }

        return data;
    }

    public static byte[] inflate(byte[] bytes) {

        byte[] bs = null;

        // A default Inflater expects zlib-wrapped data, not raw deflate or GZIP.
        Inflater decompresser = new Inflater();

        int length = bytes.length;
        decompresser.setInput(bytes, 0, length);

        List<Byte> byteArray = new ArrayList<Byte>();

        try {

            // 不断inflate直到inflate所有数據
            while (!decompresser.finished()) {

                // The loop stops once the stream is finished, or the Inflater needs more input
                // and produces nothing. Empty input returns an empty array.
                byte[] buffer = new byte[length];

                int resultLength = decompresser.inflate(buffer);

                for (int i = 0; i < resultLength; i++) {
                    byteArray.add(buffer[i]);
                }

                // Truncated input, or a stream that needs a preset dictionary, stops the loop
                // here. Whatever was inflated so far is then returned instead of null.
                if (resultLength == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
                    break;
                }
            }

            bs = new byte[byteArray.size()];
            for (int i = 0, size = byteArray.size(); i < size; i++) {
                bs[i] = byteArray.get(i);
            }

        } catch (DataFormatException e) {
            // Corrupt data leaves bs null, and inflateToString passes that null on.
            e.printStackTrace();
        }

        // Frees the Inflater's native memory; this runs on success and after a caught
        // DataFormatException.
        decompresser.end();

        return bs;
    }

    public static String inflateToString(byte[] byteArray, String charset) {
        byte[] resultBs = inflate(byteArray);
        if (resultBs == null) {
            return null;
        }

        String result = null;
        try {
            result = new String(resultBs, 0, resultBs.length, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return result;
    }
}
