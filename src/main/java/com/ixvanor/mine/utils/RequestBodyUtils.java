package com.ixvanor.mine.utils;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Multipart request bodies for uploads.
 */
public class RequestBodyUtils {

    private static final MediaType IMAGE_JPEG = MediaType.parse("image/jpeg");

    /**
     * 多文件表单：每项一个 part，name 为 key，filename 为文件名，顺序与 map 的遍历顺序一致
     * @param files name -> 文件路径
     * @return
     */
    public static MultipartBody files(Map<String, String> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : files.entrySet()) {
            File file = new File(entry.getValue());
            builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(IMAGE_JPEG, file));
        }
        return builder.build();
    }
}
