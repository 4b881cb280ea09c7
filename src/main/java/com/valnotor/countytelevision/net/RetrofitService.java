/*
 * Retrofit interface in which each method describes one GET request to a relative path on the base
 * URL and returns an RxJava Observable of the response type. Every query value is a String, and
 * Retrofit leaves out a @Query parameter whose value is null.
 */
package com.valnotor.countytelevision.net;

import com.valnotor.countytelevision.bean.Area;
import com.valnotor.countytelevision.bean.CitiesData;
import com.valnotor.countytelevision.bean.City;
import com.valnotor.countytelevision.bean.ContentKeywordArea;
import com.valnotor.countytelevision.bean.DetailData;
import com.valnotor.countytelevision.bean.HomeData;
import com.valnotor.countytelevision.bean.Province;
import com.valnotor.countytelevision.bean.ProvincesData;
import com.valnotor.countytelevision.bean.RecommendData;
import com.valnotor.countytelevision.bean.VersionApk;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RetrofitService {
    @GET("provinces/provincesAll")
    Observable<List<Province>> getProvinces();

    /**
     * Provinces together with recommended data, selected by blockId.
     */
    @GET("provinces/provincesData1All")
    Observable<ProvincesData> getProvincesAndRec(@Query("blockId") String blockId);

    @GET("cities/cities")
    Observable<List<City>> getCities(@Query("provinceId") String provinceId);
    /**
     * CitiesPresenter sends its provinceId as this blockId.
     */
    @GET("cities/citiesData1")
    Observable<CitiesData> getCitiesAndRec(@Query("blockId") String blockId);

    @GET("areas/areas")
    Observable<List<Area>> getAreas(@Query("cityId") String cityId);

    /**
     * page is sent as text, e.g. "2". contentspage1 takes the same parameters but answers with
     * RecommendData.
     */
    @GET("contentKeywordArea/contentspage")
    Observable<List<ContentKeywordArea>> getPageContents(@Query("areaID") String areaID, @Query("page") String page);
    @GET("contentKeywordArea/contentspage1")
    Observable<List<RecommendData>> getPageContentsAndUrl(@Query("areaID") String areaID, @Query("page") String page);

    @GET("contentKeywordArea/contentByKeyWord")
    Observable<List<HomeData>> getHomeContents(@Query("areaID") String areaID);
    @GET("contentKeywordArea/contentDetail")
    Observable<DetailData> getDetail(@Query("areaID") String areaID,@Query("vid") String vid);

    @GET("share/apkVersion")
    Observable<VersionApk> apkVersion();




}
