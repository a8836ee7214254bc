/*
 * Declares the server endpoints as Retrofit calls. Each is a POST whose path is a string constant
 * resolved against BASE_APP, and whose fields travel in the URL query string through @QueryMap.
 * The multipart calls also carry a list of body parts, such as the list
 * RetrofitParams.getFileParams returns. Each method returns an unexecuted Call whose raw
 * ResponseBody the caller must read and close.
 */
package com.nordavel.doc.common.http;

import com.nordavel.doc.common.ObserverManager;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

//
// 레트로핏 서비스
//
public interface RetrofitService {

    // 테스트 서버 구분
    String BASE_APP = ObserverManager.isTestServer() ? "http://staging.example/api/" : "https://www.app.example/";

    /**
     * TEST_API is declared further down; using it here is legal because an annotation value only
     * needs a constant expression, and a literal string field is one.
     */
    @POST(TEST_API)
    Call<ResponseBody> test(@QueryMap Map<String, Object> options);


    @POST(TEST_API)
    @Multipart
    Call<ResponseBody> testImage(@QueryMap Map<String,Object> options, @Part List<MultipartBody.Part> file);


    //----------------------------------------------------------------
    // APP


    String TEST_API = "test.php";


    // 첫 연결
    String FIRST_CONNECT = "app/firstConnect.php";

    @POST(FIRST_CONNECT)
    Call<ResponseBody> firstConnect(@QueryMap Map<String,Object> options);


    // 정보 가져오기
    String GET_INFO = "app/getInfo.php";

    @POST(GET_INFO)
    Call<ResponseBody> getInfo(@QueryMap Map<String,Object> options);


    // 이미지 올리기
    String IMAGE_UPLOAD = "app/imageUpload.php";

    @Multipart
    @POST(IMAGE_UPLOAD)
    Call<ResponseBody> imageUpload(@QueryMap Map<String,Object> options, @Part List<MultipartBody.Part> file);


    //----------------------------------------------------------------
    // DOC


    // 문서 리스트
    String GET_DOC_LIST = "app/getDocList.php";

    @POST(GET_DOC_LIST)
    Call<ResponseBody> getDocList(@QueryMap Map<String,Object> options);


    // 문서 삽입
    String INSERT_DOC = "app/insertDoc.php";

    /**
     * The document fields go in the query string and the files go in the body parts.
     */
    @Multipart
    @POST(INSERT_DOC)
    Call<ResponseBody> insertDoc(@QueryMap Map<String,Object> options, @Part List<MultipartBody.Part> file);


    // 진행 상태 가져오기
    String GET_PROCESS = "app/getProcess.php";

    @POST(GET_PROCESS)
    Call<ResponseBody> getProcess(@QueryMap Map<String,Object> options);


    //----------------------------------------------------------------
    // SCRAP


    // 스크랩 문서 리스트
    String GET_SCRAP_DOC_LIST = "app/getScrapDocList.php";

    @POST(GET_SCRAP_DOC_LIST)
    Call<ResponseBody> getScrapDocList(@QueryMap Map<String,Object> options);


    // 스크랩 삽입
    String INSERT_SCRAP = "app/insertScrap.php";

    @Multipart
    @POST(INSERT_SCRAP)
    Call<ResponseBody> insertScrap(@QueryMap Map<String,Object> options, @Part List<MultipartBody.Part> file);


    //----------------------------------------------------------------
    // CAR


    // 정보 가져오기
    String CAR_GET_INFO = "app/car_getInfo.php";

    @POST(CAR_GET_INFO)
    Call<ResponseBody> car_getInfo(@QueryMap Map<String,Object> options);


    // 상태 변경
    String CAR_UPDATE_STATE = "app/car_updateState.php";

    @POST(CAR_UPDATE_STATE)
    Call<ResponseBody> car_updateState(@QueryMap Map<String,Object> options);


    //----------------------------------------------------------------
    // PARK


    // 정보 가져오기
    String PARK_GET_INFO = "app/park_getInfo.php";

    @POST(PARK_GET_INFO)
    Call<ResponseBody> park_getInfo(@QueryMap Map<String,Object> options);


    // 상태 변경
    String PARK_UPDATE_STATE = "app/park_updateState.php";

    @POST(PARK_UPDATE_STATE)
    Call<ResponseBody> park_updateState(@QueryMap Map<String,Object> options);


    //----------------------------------------------------------------
    // SANGSA


    // 정보 가져오기
    String SANGSA_GET_INFO = "app/sangsa_getInfo.php";

    @POST(SANGSA_GET_INFO)
    Call<ResponseBody> sangsa_getInfo(@QueryMap Map<String,Object> options);


    // 판매 정보E
    String SANGSA_SELL_INFO_E = "app/sangsa_sellInfoE.php";

    @POST(SANGSA_SELL_INFO_E)
    Call<ResponseBody> sangsa_sellInfoE(@QueryMap Map<String,Object> options);


    // 이미지1
    String SANGSA_IMAGE_UPLOAD_1 = "app/sangsa_imageUpload1.php";

    @POST(SANGSA_IMAGE_UPLOAD_1)
    Call<ResponseBody> sangsa_imageUpload1(@QueryMap Map<String,Object> options);


    // 이미지2
    String SANGSA_IMAGE_UPLOAD_2 = "app/sangsa_imageUpload2.php";

    @POST(SANGSA_IMAGE_UPLOAD_2)
    Call<ResponseBody> sangsa_imageUpload2(@QueryMap Map<String,Object> options);


    // 이미지3
    String SANGSA_IMAGE_UPLOAD_3 = "app/sangsa_imageUpload3.php";

    @POST(SANGSA_IMAGE_UPLOAD_3)
    Call<ResponseBody> sangsa_imageUpload3(@QueryMap Map<String,Object> options);


    // 판매 정보1
    String SANGSA_SELL_INFO_1 = "app/sangsa_sellInfo1.php";

    @POST(SANGSA_SELL_INFO_1)
    Call<ResponseBody> sangsa_sellInfo1(@QueryMap Map<String,Object> options);


    // 판매 정보2
    String SANGSA_SELL_INFO_2 = "app/sangsa_sellInfo2.php";

    @POST(SANGSA_SELL_INFO_2)
    Call<ResponseBody> sangsa_sellInfo2(@QueryMap Map<String,Object> options);


    // 판매 정보3
    String SANGSA_SELL_INFO_3 = "app/sangsa_sellInfo3.php";

    @POST(SANGSA_SELL_INFO_3)
    Call<ResponseBody> sangsa_sellInfo3(@QueryMap Map<String,Object> options);


    // 판매 정보4
    String SANGSA_SELL_INFO_4 = "app/sangsa_sellInfo4.php";

    @POST(SANGSA_SELL_INFO_4)
    Call<ResponseBody> sangsa_sellInfo4(@QueryMap Map<String,Object> options);


    // 판매 정보5
    String SANGSA_SELL_INFO_5 = "app/sangsa_sellInfo5.php";

    /**
     * Of the sangsa calls, this is the only one with a parts list, so it is the only one of them
     * whose files go in the request body.
     */
    @Multipart
    @POST(SANGSA_SELL_INFO_5)
    Call<ResponseBody> sangsa_sellInfo5(@QueryMap Map<String,Object> options, @Part List<MultipartBody.Part> file);
}
