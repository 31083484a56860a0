/*
 * Loads the levels of an address picker (provinces, cities, a county-level list and streets) from
 * a remote API and hands each parsed list to an AddressPickerView. Each method builds an
 * Observable from the shared OldApiService and passes it to addSubscription. addSubscription runs
 * the call on an IO thread and delivers the result on the Android main thread, so picker setters
 * and toasts run on the UI thread. A response is a JSON string in which a "code" of 200 means
 * success. In the "result" object, keys become entry names and values become ids. All levels share
 * one composite, so starting a request for any level cancels one still running for another level.
 */
package com.valnenex.app.oldman.ui.addresspicker.biz;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.api.OldApiRetrofit;
import com.valnenex.app.oldman.api.OldApiService;
import com.valnenex.app.oldman.ui.addresspicker.model.OldAddressBean;
import com.valnenex.app.oldman.ui.addresspicker.view.AddressPickerView;
import com.valnenex.app.oldman.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OldAddressDataManager {
    /**
     * Created eagerly when the class is initialised, so getInstance never returns null and the API
     * service is looked up only once.
     */
    private static OldAddressDataManager instance = new OldAddressDataManager();
    protected OldApiService mOldApiService;
    /**
     * Stays null until the first request reaches addSubscription.
     */
    private CompositeSubscription mCompositeSubscription;

    private OldAddressDataManager() {
        mOldApiService = OldApiRetrofit.getInstance().getApiService();
    }

    public static OldAddressDataManager getInstance() {
        return instance;
    }

    /**
     * The composite is created on first use and holds the latest request of this shared instance:
     * each new request first drops the earlier ones, so they don't keep their pickers.
     */
    public void addSubscription(Observable o, Subscriber s) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        // clear() unsubscribes the earlier requests but leaves the composite usable for the add
        // below. In RxJava 1, calling unsubscribe() on it instead would make every later add
        // unsubscribe at once.
        mCompositeSubscription.clear();
        // The network call runs on the IO scheduler, and onNext is delivered on the main thread
        // because it updates the picker's views and shows toasts.
        mCompositeSubscription.add(o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(s));
    }


    /**
     * Takes no parent id: the province list is fetched from a fixed path appended to the
     * configured HOST, as a full URL.
     */
    public void getProvinceData(final AddressPickerView picker) {
        Observable<String> getProvinceObservable = mOldApiService.getAllProvinces(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/jd/get/biz.address.allProvinces.query");

        addSubscription(getProvinceObservable, new Subscriber<String>() {
            @Override
            public void onCompleted() {
                Log.e("test", "+++++++++++onCompleted++++++++++");

            }

            @Override
            public void onError(Throwable e) {
                // On failure the picker is left unchanged and no toast is shown. String.valueOf
                // turns a null message into the text "null".
                Log.e("test", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String data) {
                JSONObject temp = JSON.parseObject(data);
                // fastjson's getIntValue returns 0 when "code" is absent, so such a response goes
                // to the toast branch.
                if (temp.getIntValue("code") == 200) {
                    ArrayList<OldAddressBean> sppList = new ArrayList<>();
                    // "result" is read as text and parsed again, which accepts either an embedded
                    // object or a JSON-encoded string. For example, {"A":"1","B":"5"} yields two
                    // beans: name "A" with id "1", and name "B" with id "5".
                    JSONObject json = JSON.parseObject(temp.getString("result"));
                    for (String key : json.keySet()) {
                        String value = json.getString(key);
                        OldAddressBean addressBean = new OldAddressBean();
                        addressBean.setId(value);
                        addressBean.setName(key);
                        // Every freshly loaded entry starts unselected.
                        addressBean.setSelect(false);
                        sppList.add(addressBean);
                    }
                    picker.setProvinceData(sppList);
                } else {
                    // The empty-string prefix makes a missing message show as "null" instead of
                    // failing.
                    UIUtils.showToast("" + temp.getString("message"));
                }
            }
        });

    }

    /**
     * Posts the chosen province's id as a JSON body. For example, id "5" is sent as {"id":"5"}.
     * The parsed list goes to setCityData.
     */
    public void getCityData(final AddressPickerView picker, String id) {

        Map<String, String> postParameter = new HashMap<>();
        postParameter.put("id", id);
        String gsonString = JSON.toJSONString(postParameter);
        // The body is sent with a JSON content type in UTF-8. The same encoding is used for the
        // county and street requests.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gsonString);
        Observable<String> getCityListObservable = mOldApiService.getCityList(body);

        addSubscription(getCityListObservable, new Subscriber<String>() {
            @Override
            public void onCompleted() {
                Log.e("test", "+++++++++++onCompleted++++++++++");

            }

            @Override
            public void onError(Throwable e) {
                Log.e("test", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String data) {
                // Logs the raw response before parsing, at error level under the "test" tag.
                Log.e("test", data + "+++++++++++++++++++++");
                JSONObject temp = JSON.parseObject(data);
                if (temp.getIntValue("code") == 200) {
                    ArrayList<OldAddressBean> cityList = new ArrayList<>();
                    JSONObject json = JSON.parseObject(temp.getString("result"));
                    for (String key : json.keySet()) {
                        String value = json.getString(key);
                        OldAddressBean addressBean = new OldAddressBean();
                        addressBean.setId(value);
                        addressBean.setName(key);
                        addressBean.setSelect(false);
                        cityList.add(addressBean);
                    }
                    picker.setCityData(cityList);
                } else {
                    UIUtils.showToast("" + temp.getString("message"));
                }
            }
        });

    }

    /**
     * Same request shape as getCityData, with a city id, but it calls getCountryList on the
     * service and fills the picker through setCountryData.
     */
    public void getCountryList(final AddressPickerView picker, String id) {

        Map<String, String> postParameter = new HashMap<>();
        postParameter.put("id", id);
        String gsonString = JSON.toJSONString(postParameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gsonString);
        Observable<String> getCityListObservable = mOldApiService.getCountryList(body);

        addSubscription(getCityListObservable, new Subscriber<String>() {
            @Override
            public void onCompleted() {
                Log.e("test", "+++++++++++onCompleted++++++++++");

            }

            @Override
            public void onError(Throwable e) {
                Log.e("test", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String data) {
                Log.e("test", data + "+++++++++++++++++++++");
                JSONObject temp = JSON.parseObject(data);
                if (temp.getIntValue("code") == 200) {
                    ArrayList<OldAddressBean> cityList = new ArrayList<>();
                    JSONObject json = JSON.parseObject(temp.getString("result"));
                    for (String key : json.keySet()) {
                        String value = json.getString(key);
                        OldAddressBean addressBean = new OldAddressBean();
                        addressBean.setId(value);
                        addressBean.setName(key);
                        addressBean.setSelect(false);
                        cityList.add(addressBean);
                    }
                    // Only a code of 200 replaces the county-level list. Any other code leaves the
                    // picker as it was and shows the server's message.
                    picker.setCountryData(cityList);
                } else {
                    UIUtils.showToast("" + temp.getString("message"));
                }
            }
        });

    }

    /**
     * Posts the selected county-level id. Unlike the other loaders, it accepts a success response
     * whose "result" is empty.
     */
    public void getStreetList(final AddressPickerView picker, String id) {

        Map<String, String> postParameter = new HashMap<>();
        postParameter.put("id", id);
        String gsonString = JSON.toJSONString(postParameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gsonString);
        Observable<String> getStreetListObservable = mOldApiService.getStreetList(body);

        addSubscription(getStreetListObservable, new Subscriber<String>() {
            @Override
            public void onCompleted() {
                Log.e("test", "+++++++++++onCompleted++++++++++");

            }

            @Override
            public void onError(Throwable e) {
                Log.e("test", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String data) {
                Log.e("test", data + "+++++++++++++++++++++");
                JSONObject temp = JSON.parseObject(data);
                if (temp.getIntValue("code") == 200) {
                    ArrayList<OldAddressBean> cityList = new ArrayList<>();
                    String s = temp.getString("result");
                    // TextUtils.isEmpty covers both a missing and an empty "result". In that case
                    // the else branch still calls setStreetData, with an empty list, so the picker
                    // always gets a street update on success.
                    if(!TextUtils.isEmpty(s)) {
                        JSONObject json = JSON.parseObject(s);
                        for (String key : json.keySet()) {
                            String value = json.getString(key);
                            OldAddressBean addressBean = new OldAddressBean();
                            addressBean.setId(value);
                            addressBean.setName(key);
                            addressBean.setSelect(false);
                            cityList.add(addressBean);
                        }
                        picker.setStreetData(cityList);
                    }else{
                        picker.setStreetData(cityList);
                    }
                } else {
                    // Any code other than 200, including a response with no code at all, shows the
                    // server's message and leaves the street list untouched.
                    UIUtils.showToast("" + temp.getString("message"));
                }
            }
        });

    }
}
