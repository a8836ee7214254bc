/*
 * Collects request data for the Retrofit calls: plain values go in a map and files go in a list of
 * multipart form parts. put and putFile fill the two collections, and the getters hand back those
 * same collections.
 */
package com.nordavel.doc.common.http;

import com.nordavel.doc.common.util.LogManager;
import com.nordavel.doc.gallery.ImageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

//
// 레트로핏 파라메터
//
public class RetrofitParams {


    //----------------------------------------------------------------
    // 변수


    // 일반 파라메터
    private Map<String, Object> params = new HashMap<>();


    // 파일 파라메터
    private List<MultipartBody.Part> fileParams = new ArrayList<>();


    //----------------------------------------------------------------
    // 가져오기


    // 파라메터
    public Map<String, Object> getParams() {
        return params;
    }


    // 파일 파라메터
    public List<MultipartBody.Part> getFileParams() {

        // 파일 없음
        if(fileParams.size() == 0) {
            // A multipart request with no parts cannot be built, so one empty text part with a
            // blank name is added to the stored list, where it stays for later calls.
            RequestBody rb = RequestBody.create(MediaType.parse("text/plain"), "");

            fileParams.add(MultipartBody.Part.createFormData("", "", rb));
        }

        return fileParams;
    }


    //----------------------------------------------------------------
    // 추가


    public void put(String name, Object value) {

        params.put(name, value);
    }


    public void putFile(String name, String value) {

        LogManager.e("Path", value);

        // The part's file name comes from the file that ImageManager.getImageFile returns for this
        // path.
        File imageFile = ImageManager.getImageFile(value, 0);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), imageFile);

        fileParams.add(MultipartBody.Part.createFormData(
                name, imageFile.getName(), requestFile));
    }

    public void putFile(String name, File value) {

        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), value);

        fileParams.add(MultipartBody.Part.createFormData(
                name, value.getName(), requestFile));
    }
}
