/*
 * Turns an image name from the server into a URL that can be loaded.
 */
package com.nordavel.doc.common.util;

import com.nordavel.doc.common.http.RetrofitService;

//
// 피카소 이미지 주소
//
public class PicassoManager {

    /**
     * The server gives image names relative to BASE_APP; a full URL stays as it is.
     */
    public static String getImageUrl(String name) {
        // Any name that starts with "http", including one starting "https", counts as already
        // complete; "img/a.jpg" becomes BASE_APP followed by "img/a.jpg".
        if(name.startsWith("http"))
            return name;

        return RetrofitService.BASE_APP + name;
    }
}
