/*
 * Wraps member, message and weather server endpoints, one public method per call. Each method
 * builds a URL with buildGetUrl, fills a RequestParams (or passes none), and hands it to the
 * inherited HTTP helper with a callback. In most callbacks the raw body goes through
 * ResultsModel.getInstanceFromStr. State 1 sends a parsed bean, a Gson list, the payload text or
 * the ResultsModel itself to BIBSuccessful. Any other state goes to BIBFailed, and a transport
 * failure becomes a -999 model. Member calls read the key or member_id from DatasStore when the
 * request is built. Each method returns before the response arrives.
 */
package com.torrato.weather.model;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.torrato.weather.model.base.BaseModel;
import com.torrato.weather.model.base.ResultsModel;
import com.torrato.weather.model.bean.NewsDetailsModel;
import com.torrato.weather.model.bean.NotificationPushModel;
import com.torrato.weather.model.bean.ShoucangModel;
import com.torrato.weather.model.bean.TorratoMemberModel;
import com.torrato.weather.model.bean.TorratoWeatherAirqualityModel;
import com.torrato.weather.model.bean.TorratoWeatherAlarmModel;
import com.torrato.weather.model.bean.TorratoWeatherDeviceAlarmModel;
import com.torrato.weather.model.bean.TorratoWeatherForcast7DModel;
import com.torrato.weather.model.bean.TorratoWeatherGzhNesModel;
import com.torrato.weather.model.bean.TorratoWeatherIndexModel;
import com.torrato.weather.model.bean.TorratoWeatherNewsIndexModel;
import com.torrato.weather.model.bean.TorratoWeatherObserve24HModel;
import com.torrato.weather.model.bean.TorratoWeatherObserveCurModel;
import com.torrato.weather.model.bean.TorratoWeatherObserveDeviceModel;
import com.torrato.weather.model.bean.TorratoWeatherStationModel;
import com.torrato.weather.model.method.MessageModel;
import com.torrato.weather.utils.adapter.ThtGson;
import com.torrato.weather.utils.system.DatasStore;
import com.torrato.weather.utils.system.SystemUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Declares no fields, so calls share nothing except what DatasStore and the inherited helpers
 * hold. Any number of requests may be in flight at once, and their callbacks run in whatever order
 * the responses arrive, not in the order the methods were called. buildGetUrl, genHttpUtils,
 * BIBSuccessful, BIBFailed and getErrorModel are called unqualified and are not defined here, so
 * they come from BaseModel.
 */
public class MemberModel extends BaseModel {
    /**
     * Logs in with username and password and sends device details along. On success the payload is
     * parsed into a TorratoMemberModel.
     */
    public void toLogin(String username, String password, final BaseModel.BaseModelIB bib) {
        // The path given to buildGetUrl is relative, controller then action. The null check that
        // follows only writes a log line: the request is still built and sent with a null bib, so
        // whatever then happens depends on how BIBSuccessful and BIBFailed treat a null callback.
        String url = buildGetUrl("Login/index");
        if (bib == null) {
            LogUtils.e("TTErrorlogin 参数bib为null");
        }
        RequestParams p = new RequestParams();
        p.addBodyParameter("username", username);
        p.addBodyParameter("password", password);
        p.addBodyParameter("client", "android");
        // Brand and model are joined with a colon, so brand "Acme" and model "X1" are sent as
        // "Acme:X1". Together with the fixed client value and the push client id from DatasStore,
        // these three fields are also sent by to_register.
        p.addBodyParameter("DeviceBrand", SystemUtil.getDeviceBrand() + ":" + SystemUtil.getSystemModel());
        p.addBodyParameter("deviceToken", DatasStore.getCID());
        // send returns at once; the callback below runs when the response arrives, so the result
        // of the login reaches the caller only through bib.
        genHttpUtils().send(HttpMethod.POST, url, p,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resp) {
                        // State 1 is the only success value checked. Any other state, including a
                        // negative one, is passed to BIBFailed as the server sent it, so the
                        // caller sees the server's own message rather than a generic one.
                        ResultsModel resultsModel = ResultsModel.getInstanceFromStr(resp.result);
                        if (resultsModel.getState() == 1) {
                            // The shared Gson from ThtGson parses the payload. A
                            // JsonSyntaxException from this call is not caught in this method.
                            TorratoMemberModel data = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), TorratoMemberModel.class);
                            BIBSuccessful(bib, data);
                        } else {
                            BIBFailed(bib, resultsModel);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // A transport failure never reaches the parser. The library's error and
                        // message are dropped, and the caller gets a new ResultsModel with state
                        // -999 and the fixed timeout text, whatever the real cause of the failure
                        // was.
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    /**
     * Registers with mobile, password and SMS code. On success the payload is parsed into a
     * TorratoMemberModel, the same way as in toLogin.
     */
    public void to_register(String mobile, String password, String code, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("Login/app_mobile_register");
        if (bib == null) {
            LogUtils.e("TTErrorupdate_cid 参数bib为null");
        }
        RequestParams p = new RequestParams();
        // The field names here, member_mobile and identifycode, differ from the phone_num and
        // identify_code that forget_password sends, so each endpoint's names must stay exactly as
        // written. Apart from the endpoint and these three fields, the flow matches toLogin.
        p.addBodyParameter("member_mobile", mobile);
        p.addBodyParameter("password", password);
        p.addBodyParameter("identifycode", code);

        p.addBodyParameter("client", "android");
        p.addBodyParameter("DeviceBrand", SystemUtil.getDeviceBrand() + ":" + SystemUtil.getSystemModel());
        p.addBodyParameter("deviceToken", DatasStore.getCID());
        genHttpUtils().send(HttpMethod.POST, url, p,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resp) {
                        ResultsModel resultsModel = ResultsModel.getInstanceFromStr(resp.result);
                        if (resultsModel.getState() == 1) {
                            TorratoMemberModel data = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), TorratoMemberModel.class);
                            BIBSuccessful(bib, data);
                        } else {
                            BIBFailed(bib, resultsModel);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    /**
     * Resets a password by phone number and SMS code. No device fields are sent here, unlike login
     * and register. On success the caller receives the whole ResultsModel rather than a parsed
     * payload.
     */
    public void forget_password(String mobile, String smscode, String password, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("Login/forget_password");
        if (bib == null) {
            LogUtils.e("TTErrorupdate_cid 参数bib为null");
        }
        RequestParams p = new RequestParams();
        p.addBodyParameter("phone_num", mobile);
        p.addBodyParameter("identify_code", smscode);
        // The one password argument is sent twice, as new_password and password_confirm, so the
        // two fields always carry the same text and no separate confirmation value is taken from
        // the caller.
        p.addBodyParameter("new_password", password);
        p.addBodyParameter("password_confirm", password);
        genHttpUtils().send(HttpMethod.POST, url, p,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resp) {
                        ResultsModel resultsModel = ResultsModel.getInstanceFromStr(resp.result);
                        if (resultsModel.getState() == 1) {
                            BIBSuccessful(bib, resultsModel);
                        } else {
                            BIBFailed(bib, resultsModel);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    public void observe_cur(String station, final BaseModel.BaseModelIB bib) {
        // The station text is joined into the endpoint path before buildGetUrl runs, so it becomes
        // part of the URL exactly as given.
        String url = buildGetUrl("Weather/observe_cur?station=" + station);
        if (bib == null) {
            LogUtils.e("TTErrorobserve_cur 参数bib为null");
        }
        // A GET with a null params object sends no body, so the station reaches the server only
        // through the query string built above. An empty station leaves the URL ending in
        // "station=" with no value, and a null one is joined as the text "null".
        genHttpUtils().send(HttpMethod.GET, url, null, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ResultsModel resultsModel = ResultsModel.getInstanceFromStr(responseInfo.result);
                if (resultsModel.getState() == 1) {
                    TorratoWeatherObserveCurModel data = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), TorratoWeatherObserveCurModel.class);
                    BIBSuccessful(bib, data);
                } else {
                    BIBFailed(bib, resultsModel);
                }
            }

            @Override
            public void onFailure(HttpException e, String msg) {
                // getErrorModel logs the library's message and answers with the same -999 model
                // that the other methods build themselves.
                BIBFailed(bib, getErrorModel(msg));
            }
        });
    }

    /**
     * Fetches the last day of observations as one TorratoWeatherObserve24HModel object, not a
     * list. The request carries nothing from the caller.
     */
    public void observe_24h(final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("Weather/observe_24h_new");
        if (bib == null) {
            LogUtils.e("TTErrorobserve_24h 参数bib为null");
        }
        // The RequestParams is created empty and nothing is added, so neither a station nor a
        // member field is sent. The POST goes out with no form fields.
        RequestParams p = new RequestParams();
        genHttpUtils().send(HttpMethod.POST, url, p,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resp) {
                        ResultsModel resultsModel = ResultsModel.getInstanceFromStr(resp.result);
                        if (resultsModel.getState() == 1) {
                            TorratoWeatherObserve24HModel data = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), TorratoWeatherObserve24HModel.class);
                            BIBSuccessful(bib, data);
                        } else {
                            BIBFailed(bib, resultsModel);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    public void weather_index(String station, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("Weather/weather_index?station=" + station);
        if (bib == null) {
            LogUtils.e("TTErrorweather_index 参数bib为null");
        }
        // Like observe_cur, the station travels only in the query string of a GET with no body.
        // The success payload here is a list, not a single object.
        genHttpUtils().send(HttpMethod.GET, url, null, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ResultsModel resultsModel = ResultsModel.getInstanceFromStr(responseInfo.result);
                if (resultsModel.getState() == 1) {
                    // The TypeToken keeps the element type at runtime. With a raw ArrayList class,
                    // Gson would fill the list with its generic maps instead of
                    // TorratoWeatherIndexModel items.
                    Type type = new TypeToken<ArrayList<TorratoWeatherIndexModel>>() {
                    }.getType();
                    ArrayList<TorratoWeatherIndexModel> data = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), type);
                    // A payload of [] yields an empty list rather than a failure, so callers
                    // should handle both an empty list and a populated one on the success path.
                    BIBSuccessful(bib, data);
                } else {
                    BIBFailed(bib, resultsModel);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * Reads the station's air quality. It differs from the other single-object calls only in how a
     * malformed payload is handled below.
     */
    public void airquality(String station, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("Weather/airquality?station=" + station);
        if (bib == null) {
            LogUtils.e("TTErrorairquality 参数bib为null");
        }
        genHttpUtils().send(HttpMethod.GET, url, null, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ResultsModel resultsModel = ResultsModel.getInstanceFromStr(responseInfo.result);
                if (resultsModel.getState() == 1) {
                    TorratoWeatherAirqualityModel data = null;
                    // This is the one guarded parse that still takes the success path. A malformed
                    // payload is logged, data stays null, and BIBSuccessful receives null
                    // alongside state 1, so callers of airquality must accept a null model there.
                    // member_push_info and weather_alarm_detail report failure in the same
                    // situation.
                    try {
                        data = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), TorratoWeatherAirqualityModel.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    BIBSuccessful(bib, data);
                } else {
                    BIBFailed(bib, resultsModel);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * Fetches device observations as one TorratoWeatherObserveDeviceModel. Its success test is
     * stricter than any other method's, as the condition below shows.
     */
    public void observe_device(final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("Weather/observe_device");
        if (bib == null) {
            LogUtils.e("TTErrorobserve_device 参数bib为null");
        }
        RequestParams p = new RequestParams();
        genHttpUtils().send(HttpMethod.POST, url, p,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resp) {
                        ResultsModel resultsModel = ResultsModel.getInstanceFromStr(resp.result);
                        // Success needs both state 1 and no "[]" anywhere in the raw response
                        // text. A body whose data field is [] has state 1 but goes to BIBFailed,
                        // so the caller receives a ResultsModel reporting state 1 through the
                        // failure callback. The search covers the whole text, so an empty array in
                        // any other field routes the response the same way.
                        if (resultsModel.getState() == 1 && resp.result.indexOf("[]") == -1) {
                            TorratoWeatherObserveDeviceModel data = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), TorratoWeatherObserveDeviceModel.class);
                            BIBSuccessful(bib, data);
                        } else {
                            BIBFailed(bib, resultsModel);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    /**
     * The forecast list for one station, parsed as an array of TorratoWeatherForcast7DModel.
     */
    public void forcast_7d(String station, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("Weather/forcast_7d?station=" + station);
        if (bib == null) {
            LogUtils.e("TTErrorforcast_7d 参数bib为null");
        }
        // A GET with the station in the query string, as in weather_index. The list keeps the
        // order of the JSON array, so entries arrive in the order the server sent them.
        genHttpUtils().send(HttpMethod.GET, url, null, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ResultsModel resultsModel = ResultsModel.getInstanceFromStr(responseInfo.result);
                if (resultsModel.getState() == 1) {
                    Type type = new TypeToken<ArrayList<TorratoWeatherForcast7DModel>>() {
                    }.getType();
                    ArrayList<TorratoWeatherForcast7DModel> data = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), type);
                    BIBSuccessful(bib, data);
                } else {
                    BIBFailed(bib, resultsModel);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * Requests an SMS code for registration. The body carries the phone number, the fixed client
     * value and the push client id, but not the brand and model field that login sends.
     */
    public void registidentifycode(String mobile, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("Login/registidentifycode");
        if (bib == null) {
            LogUtils.e("TTErrorlogin 参数bib为null");
        }
        RequestParams p = new RequestParams();
        p.addBodyParameter("phone_num", mobile);
        p.addBodyParameter("client", "android");
        p.addBodyParameter("deviceToken", DatasStore.getCID());
        genHttpUtils().send(HttpMethod.POST, url, p,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resp) {
                        ResultsModel resultsModel = ResultsModel.getInstanceFromStr(resp.result);
                        // Only the state decides success. No payload is parsed, and the caller
                        // receives the ResultsModel itself, from which any message or data has to
                        // be read.
                        if (resultsModel.getState() == 1) {
                            BIBSuccessful(bib, resultsModel);
                        } else {
                            BIBFailed(bib, resultsModel);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    /**
     * Requests an SMS code for password recovery. It is the same as registidentifycode apart from
     * the endpoint and the missing deviceToken field. Both send the number as phone_num, the name
     * forget_password also uses.
     */
    public void forgetIdentifyCode(String mobile, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("Login/forgetidentifycode");
        if (bib == null) {
            LogUtils.e("TTErrorlogin 参数bib为null");
        }
        RequestParams p = new RequestParams();
        p.addBodyParameter("phone_num", mobile);
        p.addBodyParameter("client", "android");
        genHttpUtils().send(HttpMethod.POST, url, p,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resp) {
                        ResultsModel resultsModel = ResultsModel.getInstanceFromStr(resp.result);
                        if (resultsModel.getState() == 1) {
                            BIBSuccessful(bib, resultsModel);
                        } else {
                            BIBFailed(bib, resultsModel);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    /**
     * Loads the news index as a list of TorratoWeatherNewsIndexModel. The POST body is empty: no
     * member key or id is added, unlike news_comment and news_totle_action.
     */
    public void news_index(final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("Weather/news_index");
        if (bib == null) {
            LogUtils.e("TTErrorlogin 参数bib为null");
        }
        RequestParams p = new RequestParams();

        genHttpUtils().send(HttpMethod.POST, url, p,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resp) {
                        ResultsModel resultsModel = ResultsModel.getInstanceFromStr(resp.result);
                        if (resultsModel.getState() == 1) {
                            Type type = new TypeToken<ArrayList<TorratoWeatherNewsIndexModel>>() {
                            }.getType();
                            ArrayList<TorratoWeatherNewsIndexModel> data = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), type);
                            BIBSuccessful(bib, data);
                        } else {
                            BIBFailed(bib, resultsModel);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    public void member_push_info(final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("Weather/member_push_info");
        if (bib == null) {
            LogUtils.e("TTErrorlogin 参数bib为null");
        }
        RequestParams p = new RequestParams();
        // The member id is read from DatasStore now, while the request is built, not when the
        // response arrives. Appending "" turns whatever type member_id has into its text form, so
        // an id of 12 is sent as "12".
        p.addBodyParameter("member_id", DatasStore.getCurMember().member_id + "");

        genHttpUtils().send(HttpMethod.POST, url, p,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resp) {
                        ResultsModel resultsModel = ResultsModel.getInstanceFromStr(resp.result);
                        if (resultsModel.getState() == 1) {

                            NotificationPushModel data = null;
                            // Unlike airquality, a malformed payload here is reported as a failure
                            // carrying the server's state-1 ResultsModel. The return stops the
                            // method, so BIBSuccessful is not also called afterwards with a null
                            // model.
                            try {
                                data = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), NotificationPushModel.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                BIBFailed(bib, resultsModel);
                                return;
                            }
                            BIBSuccessful(bib, data);
                        } else {
                            BIBFailed(bib, resultsModel);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    /**
     * The file argument is a path string, wrapped in a File and sent as the part named img, which
     * makes this a multipart request alongside the member key.
     */
    public void member_upload(String file, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("MemberIndex/member_upload");
        if (bib == null) {
            LogUtils.e("TTErrorlogin 参数bib为null");
        }
        RequestParams p = new RequestParams();
        p.addBodyParameter("key", DatasStore.getCurMember().key);
        p.addBodyParameter("img", new File(file));
        genHttpUtils().send(HttpMethod.POST, url, p,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resp) {
                        ResultsModel resultsModel = ResultsModel.getInstanceFromStr(resp.result);
                        if (resultsModel.getState() == 1) {
                            // Success hands back getStringDatas, the payload as text, rather than
                            // a parsed model. member_info_edit and feedback return their result
                            // the same way.
                            BIBSuccessful(bib, resultsModel.getStringDatas());
                        } else {
                            BIBFailed(bib, resultsModel);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    public void member_info_edit(String truename, String sex, String birthday, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("MemberIndex/member_info_edit");
        if (bib == null) {
            LogUtils.e("TTErrormember_info_edit 参数bib为null");
        }
        RequestParams p = new RequestParams();
        p.addBodyParameter("key", DatasStore.getCurMember().key);
        // Each of the three profile fields is sent only when it is non-empty, while the key is
        // always sent. StringUtils.isEmpty is true for both null and "", so truename "A", sex null
        // and birthday "" produce a body with only key and truename.
        if (!StringUtils.isEmpty(truename)) {
            p.addBodyParameter("truename", truename);
        }
        if (!StringUtils.isEmpty(sex)) {
            p.addBodyParameter("sex", sex);
        }
        if (!StringUtils.isEmpty(birthday)) {
            p.addBodyParameter("birthday", birthday);
        }
        genHttpUtils().send(HttpMethod.POST, url, p,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resp) {
                        ResultsModel resultsModel = ResultsModel.getInstanceFromStr(resp.result);
                        if (resultsModel.getState() == 1) {
                            BIBSuccessful(bib, resultsModel.getStringDatas());
                        } else {
                            BIBFailed(bib, resultsModel);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    /**
     * Sends the member key and the feedback text exactly as given. Empty text is not filtered out
     * here, unlike the optional fields of member_info_edit.
     */
    public void feedback(String feedback, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("MemberFeedback/feedback");
        if (bib == null) {
            LogUtils.e("TTErrorfeedback 参数bib为null");
        }
        RequestParams p = new RequestParams();
        p.addBodyParameter("key", DatasStore.getCurMember().key);
        p.addBodyParameter("feedback", feedback);
        genHttpUtils().send(HttpMethod.POST, url, p,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resp) {
                        ResultsModel resultsModel = ResultsModel.getInstanceFromStr(resp.result);
                        if (resultsModel.getState() == 1) {
                            BIBSuccessful(bib, resultsModel.getStringDatas());
                        } else {
                            BIBFailed(bib, resultsModel);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    public void member_modifypwd(String oldpwd, String newpwd, String confirmpwd, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("MemberIndex/member_modifypwd");
        if (bib == null) {
            LogUtils.e("TTErrormember_modifypwd 参数bib为null");
        }
        // All three passwords go to the server unchanged. Whether the new and confirmation values
        // match is not compared on this side, so a mismatch can only come back as a non-1 state
        // through BIBFailed.
        RequestParams p = new RequestParams();
        p.addBodyParameter("key", DatasStore.getCurMember().key);
        p.addBodyParameter("old_pwd", oldpwd);
        p.addBodyParameter("new_pwd", newpwd);
        p.addBodyParameter("confirm_pwd", confirmpwd);
        genHttpUtils().send(HttpMethod.POST, url, p,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resp) {
                        ResultsModel resultsModel = ResultsModel.getInstanceFromStr(resp.result);
                        if (resultsModel.getState() == 1) {
                            BIBSuccessful(bib, resultsModel);
                        } else {
                            BIBFailed(bib, resultsModel);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    public void member_msg_list(String page, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("MemberIndex/member_msg_list");
        if (bib == null) {
            LogUtils.e("TTErrormember_msg_list 参数bib为null");
        }
        RequestParams p = new RequestParams();
        p.addBodyParameter("key", DatasStore.getCurMember().key);
        // curpage is the caller's text, passed as is, unlike the int page of
        // member_collection_list. getMessageList posts the same endpoint with the same fields and
        // parses the same MessageModel list.
        p.addBodyParameter("curpage", page);
        genHttpUtils().send(HttpMethod.POST, url, p,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resp) {
                        ResultsModel resultsModel = ResultsModel.getInstanceFromStr(resp.result);
                        if (resultsModel.getState() == 1) {

                            Type type = new TypeToken<ArrayList<MessageModel>>() {
                            }.getType();
                            ArrayList<MessageModel> data = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), type);
                            BIBSuccessful(bib, data);
                        } else {
                            BIBFailed(bib, resultsModel);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    public void member_disaster(String content, File[] files, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("MemberIndex/member_disaster");
        if (bib == null) {
            LogUtils.e("TTErrormember_disaster 参数bib为null");
        }
        RequestParams p = new RequestParams();
        p.addBodyParameter("key", DatasStore.getCurMember().key);
        // Each file gets its own part named by its index, so an array of three files yields img0,
        // img1 and img2. A null or empty array adds no file parts, and the report is sent with the
        // key and content only.
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                p.addBodyParameter("img" + i, files[i]);
            }
        }
        p.addBodyParameter("content", content);
        genHttpUtils().send(HttpMethod.POST, url, p,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resp) {
                        ResultsModel resultsModel = ResultsModel.getInstanceFromStr(resp.result);
                        if (resultsModel.getState() == 1) {
                            BIBSuccessful(bib, resultsModel);
                        } else {
                            BIBFailed(bib, resultsModel);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    /**
     * Loads the station list as TorratoWeatherStationModel items in one call. No paging fields or
     * member data are sent, so the caller gets whatever list the endpoint returns.
     */
    public void get_station(final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("Weather/get_station");
        if (bib == null) {
            LogUtils.e("TTErrorget_station 参数bib为null");
        }
        RequestParams p = new RequestParams();
        genHttpUtils().send(HttpMethod.POST, url, p,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resp) {
                        ResultsModel resultsModel = ResultsModel.getInstanceFromStr(resp.result);
                        if (resultsModel.getState() == 1) {
                            Type type = new TypeToken<ArrayList<TorratoWeatherStationModel>>() {
                            }.getType();
                            ArrayList<TorratoWeatherStationModel> data = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), type);
                            BIBSuccessful(bib, data);
                        } else {
                            BIBFailed(bib, resultsModel);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    public void member_collection_list(int page, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("MemberIndex/member_collection_list");
        if (bib == null) {
            LogUtils.e("TTErrormember_collection_list 参数bib为null");
        }
        RequestParams p = new RequestParams();
        p.addBodyParameter("key", DatasStore.getCurMember().key);
        // The int page becomes text by concatenation, so page 1 is sent as "1". Zero or negative
        // values are sent unchanged, since no range check happens here.
        p.addBodyParameter("curpage", page + "");
        genHttpUtils().send(HttpMethod.POST, url, p,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resp) {
                        ResultsModel resultsModel = ResultsModel.getInstanceFromStr(resp.result);
                        if (resultsModel.getState() == 1) {
                            // Collections, praises (member_praise_list) and comments
                            // (member_comment_list) all parse into the same ShoucangModel list
                            // type with the same key and curpage fields. Only the endpoint
                            // differs.
                            Type type = new TypeToken<ArrayList<ShoucangModel>>() {
                            }.getType();
                            ArrayList<ShoucangModel> data = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), type);
                            BIBSuccessful(bib, data);
                        } else {
                            BIBFailed(bib, resultsModel);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    /**
     * Same request and parsing as member_collection_list; only the endpoint path changes.
     */
    public void member_praise_list(int page, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("MemberIndex/member_praise_list");
        if (bib == null) {
            LogUtils.e("TTErrormember_praise_list 参数bib为null");
        }
        RequestParams p = new RequestParams();
        p.addBodyParameter("key", DatasStore.getCurMember().key);
        p.addBodyParameter("curpage", page + "");
        genHttpUtils().send(HttpMethod.POST, url, p,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resp) {
                        ResultsModel resultsModel = ResultsModel.getInstanceFromStr(resp.result);
                        if (resultsModel.getState() == 1) {
                            Type type = new TypeToken<ArrayList<ShoucangModel>>() {
                            }.getType();
                            ArrayList<ShoucangModel> data = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), type);
                            BIBSuccessful(bib, data);
                        } else {
                            BIBFailed(bib, resultsModel);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    /**
     * Sends the member key and message_id to the message endpoint. In this method the response
     * text is not turned into a ResultsModel, and neither branch passes anything on to ib.
     */
    public void readMessage(String id, final BaseModelIB ib) {
        String url = buildGetUrl("MemberIndex/member_is_read_msg");
        if (ib == null) {
            LogUtils.e("TTErrormember_praise_list 参数bib为null");
        }
        RequestParams p = new RequestParams();
        p.addBodyParameter("key", DatasStore.getCurMember().key);
        p.addBodyParameter("message_id",id);
        genHttpUtils().send(HttpMethod.POST, url, p,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                    }

                    @Override
                    public void onFailure(HttpException e, String s) {

                    }
                });
    }

    /**
     * Posts the same endpoint, fields and list type as member_msg_list, so both methods give the
     * caller identical results for the same page text.
     */
    public void getMessageList(String page, final BaseModelIB bib) {
        String url = buildGetUrl("MemberIndex/member_msg_list");
        if (bib == null) {
            LogUtils.e("TTErrormember_praise_list 参数bib为null");
        }
        RequestParams p = new RequestParams();
        p.addBodyParameter("key", DatasStore.getCurMember().key);
        p.addBodyParameter("curpage", page);
        genHttpUtils().send(HttpMethod.POST, url, p,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resp) {
                        ResultsModel resultsModel = ResultsModel.getInstanceFromStr(resp.result);
                        if (resultsModel.getState() == 1) {
                            Type type = new TypeToken<ArrayList<MessageModel>>() {
                            }.getType();
                            ArrayList<MessageModel> data = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), type);
                            BIBSuccessful(bib, data);
                        } else {
                            BIBFailed(bib, resultsModel);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    /**
     * Asks whether the member has new messages and passes back a text value cut at its first dot.
     */
    public void getMessageStatus(final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("MemberIndex/member_have_new_msg");
        if (bib == null) {
            LogUtils.e("TTErrormember_praise_list 参数bib为null");
        }
        RequestParams p = new RequestParams();
        p.addBodyParameter("key", DatasStore.getCurMember().key);
        genHttpUtils().send(HttpMethod.POST, url, p,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resp) {
                        // The whole handler sits inside a try. Any exception, whether from reading
                        // the response, from splitting the text or from the caller's own success
                        // handler, becomes a failure with state -1 and a fixed message instead of
                        // escaping the callback.
                        try {
                            ResultsModel resultsModel = ResultsModel.getInstanceFromStr(resp.result);
                            if (resultsModel.getState() == 1) {
                                String data = resultsModel.getStringDatas();
                                // Keeps the text before the first dot, so "3.0" gives "3" and "5"
                                // gives "5". A text of "." splits into an empty array, so index 0
                                // throws and the catch reports state -1. A null text ends in the
                                // catch too, and ".5" yields "".
                                BIBSuccessful(bib, data.split("\\.")[0]);
                            } else {
                                BIBFailed(bib, resultsModel);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            BIBFailed(bib, new ResultsModel(-1,"数据异常"));
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    /**
     * Same request shape as member_collection_list: key plus an int page converted to text. The
     * result is again a ShoucangModel list.
     */
    public void member_comment_list(int page, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("MemberIndex/member_comment_list");
        if (bib == null) {
            LogUtils.e("TTErrormember_praise_list 参数bib为null");
        }
        RequestParams p = new RequestParams();
        p.addBodyParameter("key", DatasStore.getCurMember().key);
        p.addBodyParameter("curpage", page + "");
        genHttpUtils().send(HttpMethod.POST, url, p,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resp) {
                        ResultsModel resultsModel = ResultsModel.getInstanceFromStr(resp.result);
                        if (resultsModel.getState() == 1) {
                            Type type = new TypeToken<ArrayList<ShoucangModel>>() {
                            }.getType();
                            ArrayList<ShoucangModel> data = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), type);
                            BIBSuccessful(bib, data);
                        } else {
                            BIBFailed(bib, resultsModel);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    public void getStation_by_LonAndLat(String longitude, String latitude, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("Weather/getStation_by_LonAndLat");
        if (bib == null) {
            LogUtils.e("TTErrorgetStation_by_LonAndLat 参数bib为null");
        }
        // The coordinates are sent as the caller's strings under the capitalised field names
        // Longitude and Latitude. No number formatting or range check happens here.
        RequestParams p = new RequestParams();
        p.addBodyParameter("Longitude", longitude);
        p.addBodyParameter("Latitude", latitude);
        // This is the only call in the class that passes a leading false to send. What that flag
        // changes is decided by the HTTP helper that genHttpUtils returns.
        genHttpUtils().send(false, HttpMethod.POST, url, p,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resp) {
                        ResultsModel resultsModel = ResultsModel.getInstanceFromStr(resp.result);
                        if (resultsModel.getState() == 1) {
                            // This yields a single TorratoWeatherStationModel, not a list like
                            // get_station.
                            TorratoWeatherStationModel data = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), TorratoWeatherStationModel.class);
                            BIBSuccessful(bib, data);
                        } else {
                            BIBFailed(bib, resultsModel);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    public void weather_alarm(String station, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("Weather/weather_alarm_new");
        if (bib == null) {
            LogUtils.e("TTErrorweather_alarm 参数bib为null");
        }
        // Posts with a null params object, so no form fields are sent. The payload is read as a
        // list of TorratoWeatherAlarmModel, the same type that weather_alarm_list and
        // weather_pre_list use.
        genHttpUtils().send(HttpMethod.POST, url, null, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ResultsModel resultsModel = ResultsModel.getInstanceFromStr(responseInfo.result);
                if (resultsModel.getState() == 1) {
                    Type type = new TypeToken<ArrayList<TorratoWeatherAlarmModel>>() {
                    }.getType();
                    ArrayList<TorratoWeatherAlarmModel> data = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), type);
                    BIBSuccessful(bib, data);
                } else {
                    BIBFailed(bib, resultsModel);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }
    /**
     * Sends the member id and the page text, and parses the payload as a list of
     * TorratoWeatherAlarmModel.
     */
    public void weather_alarm_list(String page, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("Weather/weather_alarm_list");
        if (bib == null) {
            LogUtils.e("TTErrorweather_alarm 参数bib为null");
        }
        RequestParams p = new RequestParams();
        // The member is identified by member_id rather than the key, as in member_push_info and
        // weather_alarm_detail. The page goes under the name page, not curpage.
        p.addBodyParameter("member_id",DatasStore.getCurMember().member_id+"");
        p.addBodyParameter("page",page);
        genHttpUtils().send(HttpMethod.POST, url, p,new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ResultsModel resultsModel = ResultsModel.getInstanceFromStr(responseInfo.result);
                if (resultsModel.getState() == 1) {
                    Type type = new TypeToken<ArrayList<TorratoWeatherAlarmModel>>() {
                    }.getType();
                    ArrayList<TorratoWeatherAlarmModel> data = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), type);
                    BIBSuccessful(bib, data);
                } else {
                    BIBFailed(bib, resultsModel);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }
    /**
     * Same body, list type and callback handling as weather_alarm_list; only the endpoint path
     * differs.
     */
    public void weather_pre_list(String page, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("Weather//weather_pre_list");
        if (bib == null) {
            LogUtils.e("TTErrorweather_alarm 参数bib为null");
        }
        RequestParams p = new RequestParams();
        p.addBodyParameter("member_id",DatasStore.getCurMember().member_id+"");
        p.addBodyParameter("page",page);
        genHttpUtils().send(HttpMethod.POST, url, p,new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ResultsModel resultsModel = ResultsModel.getInstanceFromStr(responseInfo.result);
                if (resultsModel.getState() == 1) {
                    Type type = new TypeToken<ArrayList<TorratoWeatherAlarmModel>>() {
                    }.getType();
                    ArrayList<TorratoWeatherAlarmModel> data = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), type);
                    BIBSuccessful(bib, data);
                } else {
                    BIBFailed(bib, resultsModel);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    public void weather_alarm_detail(String id, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("Weather/weather_alarm_detail");
        if (bib == null) {
            LogUtils.e("TTErrorweather_alarm_detail 参数bib为null");
        }
        RequestParams p = new RequestParams();
        p.addBodyParameter("id", id);
        p.addBodyParameter("member_id", DatasStore.getCurMember().member_id + "");
        genHttpUtils().send(HttpMethod.POST, url, p, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ResultsModel resultsModel = ResultsModel.getInstanceFromStr(responseInfo.result);
                if (resultsModel.getState() == 1) {
                    TorratoWeatherAlarmModel data = null;
                    // BIBSuccessful runs inside the try, so a parse error skips it and the catch
                    // reports failure with the server's state-1 ResultsModel. This gives the same
                    // outcome as member_push_info without an early return. A JsonSyntaxException
                    // thrown by the caller's own success handler would land in this catch as well.
                    try {
                        data = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), TorratoWeatherAlarmModel.class);
                        BIBSuccessful(bib, data);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        BIBFailed(bib, resultsModel);
                    }
                } else {
                    BIBFailed(bib, resultsModel);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    public void member_comment_add(String object_id, String msg, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("MemberIndex/member_comment_add");
        if (bib == null) {
            LogUtils.e("TTErrormember_comment_add 参数bib为null");
        }
        // The target id goes under comment_object_id and the text under comment_message, both
        // unchanged. The caller gets the ResultsModel, with no payload parsed into a model.
        RequestParams p = new RequestParams();
        p.addBodyParameter("key", DatasStore.getCurMember().key);
        p.addBodyParameter("comment_object_id", object_id);
        p.addBodyParameter("comment_message", msg);
        genHttpUtils().send(HttpMethod.POST, url, p,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resp) {
                        ResultsModel resultsModel = ResultsModel.getInstanceFromStr(resp.result);
                        if (resultsModel.getState() == 1) {
                            BIBSuccessful(bib, resultsModel);
                        } else {
                            BIBFailed(bib, resultsModel);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    public void news_comment(String id, String curpage, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("Weather/news_comment");
        if (bib == null) {
            LogUtils.e("TTErrornews_comment 参数bib为null");
        }
        // Sends the member key with the news id and page text, then parses the payload as a list
        // of NewsDetailsModel.
        RequestParams p = new RequestParams();
        p.addBodyParameter("key", DatasStore.getCurMember().key);
        p.addBodyParameter("id", id);
        p.addBodyParameter("curpage", curpage);
        genHttpUtils().send(HttpMethod.POST, url, p,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resp) {
                        ResultsModel resultsModel = ResultsModel.getInstanceFromStr(resp.result);
                        if (resultsModel.getState() == 1) {
                            Type type = new TypeToken<ArrayList<NewsDetailsModel>>() {
                            }.getType();
                            ArrayList<NewsDetailsModel> data = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), type);
                            BIBSuccessful(bib, data);
                        } else {
                            BIBFailed(bib, resultsModel);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    public void gzh_list(int page, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("Weather/gzh_list");
        if (bib == null) {
            LogUtils.e("TTErrordevice_alarm 参数bib为null");
        }
        RequestParams p = new RequestParams();
        // String.valueOf gives the same text as the page + "" used elsewhere, so page 2 is sent as
        // page=2. No member field is added.
        p.addBodyParameter("page", String.valueOf(page));
        genHttpUtils().send(HttpMethod.POST, url, p,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resp) {
                        ResultsModel resultsModel = ResultsModel.getInstanceFromStr(resp.result);
                        if (resultsModel.getState() == 1) {
                            Type type = new TypeToken<ArrayList<TorratoWeatherGzhNesModel>>() {
                            }.getType();
                            ArrayList<TorratoWeatherGzhNesModel> data = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), type);
                            BIBSuccessful(bib, data);
                        } else {
                            BIBFailed(bib, resultsModel);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }
    /**
     * The body is empty and the payload is read as a list of TorratoWeatherDeviceAlarmModel.
     * observe_device posts the same way but parses one object and rejects responses containing [].
     */
    public void device_alarm(final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("Weather/device_alarm");
        if (bib == null) {
            LogUtils.e("TTErrordevice_alarm 参数bib为null");
        }
        RequestParams p = new RequestParams();
        genHttpUtils().send(HttpMethod.POST, url, p,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resp) {
                        ResultsModel resultsModel = ResultsModel.getInstanceFromStr(resp.result);
                        if (resultsModel.getState() == 1) {
                            Type type = new TypeToken<ArrayList<TorratoWeatherDeviceAlarmModel>>() {
                            }.getType();
                            ArrayList<TorratoWeatherDeviceAlarmModel> data = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), type);
                            BIBSuccessful(bib, data);
                        } else {
                            BIBFailed(bib, resultsModel);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    public void news_totle_action(String id, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("Weather/news_totle_action");
        if (bib == null) {
            LogUtils.e("TTErrornews_totle_action 参数bib为null");
        }
        // Sends the news id with the member key and parses a single ShoucangModel, the same type
        // each entry of the collection lists uses.
        RequestParams p = new RequestParams();
        p.addBodyParameter("id", id);
        p.addBodyParameter("key", DatasStore.getCurMember().key);
        genHttpUtils().send(HttpMethod.POST, url, p,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resp) {
                        ResultsModel resultsModel = ResultsModel.getInstanceFromStr(resp.result);
                        if (resultsModel.getState() == 1) {
                            ShoucangModel data = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), ShoucangModel.class);
                            BIBSuccessful(bib, data);
                        } else {
                            BIBFailed(bib, resultsModel);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    /**
     * 收藏
     *
     * @param id
     * @param bib
     */
    public void member_collection_add(String id, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("MemberIndex/member_collection_add");
        if (bib == null) {
            LogUtils.e("TTErrormember_collection_add 参数bib为null");
        }
        // The target id goes under collection_object_id. member_collection_cancel sends its id
        // under ids instead, so the two field names are not interchangeable.
        RequestParams p = new RequestParams();
        p.addBodyParameter("collection_object_id", id);
        p.addBodyParameter("key", DatasStore.getCurMember().key);
        genHttpUtils().send(HttpMethod.POST, url, p,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resp) {
                        ResultsModel resultsModel = ResultsModel.getInstanceFromStr(resp.result);
                        if (resultsModel.getState() == 1) {
                            BIBSuccessful(bib, resultsModel);
                        } else {
                            BIBFailed(bib, resultsModel);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    /**
     * 取消收藏
     *
     * @param id
     * @param bib
     */
    public void member_collection_cancel(String id, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("MemberIndex/member_collection_cancel");
        if (bib == null) {
            LogUtils.e("TTErrormember_collection_cancel 参数bib为null");
        }
        RequestParams p = new RequestParams();
        // The id string is sent as ids exactly as given, with no splitting or joining on this
        // side.
        p.addBodyParameter("ids", id);
        p.addBodyParameter("key", DatasStore.getCurMember().key);
        genHttpUtils().send(HttpMethod.POST, url, p,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resp) {
                        ResultsModel resultsModel = ResultsModel.getInstanceFromStr(resp.result);
                        if (resultsModel.getState() == 1) {
                            BIBSuccessful(bib, resultsModel);
                        } else {
                            BIBFailed(bib, resultsModel);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    /**
     * 删除评论
     *
     * @param id
     * @param bib
     */
    public void member_comment_cancel(String id, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("MemberIndex/member_comment_cancel");
        if (bib == null) {
            LogUtils.e("TTErrormember_comment_cancel 参数bib为null");
        }
        RequestParams p = new RequestParams();
        // The id is sent as comment_id, a different field from the comment_object_id that
        // member_comment_add sends.
        p.addBodyParameter("comment_id", id);
        p.addBodyParameter("key", DatasStore.getCurMember().key);
        genHttpUtils().send(HttpMethod.POST, url, p,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resp) {
                        ResultsModel resultsModel = ResultsModel.getInstanceFromStr(resp.result);
                        if (resultsModel.getState() == 1) {
                            BIBSuccessful(bib, resultsModel);
                        } else {
                            BIBFailed(bib, resultsModel);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    /**
     * 取消点赞member_praise_cancel
     *
     * @param id
     * @param bib
     */
    public void member_praise_cancel(String id, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("MemberIndex/member_praise_cancel");
        if (bib == null) {
            LogUtils.e("TTErrormember_praise_cancel 参数bib为null");
        }
        RequestParams p = new RequestParams();
        // Sends the same field, praise_object_id, as member_praise_add, unlike the collection
        // pair, whose add and cancel field names differ.
        p.addBodyParameter("praise_object_id", id);
        p.addBodyParameter("key", DatasStore.getCurMember().key);
        genHttpUtils().send(HttpMethod.POST, url, p,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resp) {
                        ResultsModel resultsModel = ResultsModel.getInstanceFromStr(resp.result);
                        if (resultsModel.getState() == 1) {
                            BIBSuccessful(bib, resultsModel);
                        } else {
                            BIBFailed(bib, resultsModel);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    /**
     * 点赞
     *
     * @param id
     * @param bib
     */
    public void member_praise_add(String id, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("MemberIndex/member_praise_add");
        if (bib == null) {
            LogUtils.e("TTErrormember_praise_add 参数bib为null");
        }
        RequestParams p = new RequestParams();
        // The outcome is judged by the state alone. On success the caller receives the full
        // ResultsModel, with no payload parsed.
        p.addBodyParameter("praise_object_id", id);
        p.addBodyParameter("key", DatasStore.getCurMember().key);
        genHttpUtils().send(HttpMethod.POST, url, p,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resp) {
                        ResultsModel resultsModel = ResultsModel.getInstanceFromStr(resp.result);
                        if (resultsModel.getState() == 1) {
                            BIBSuccessful(bib, resultsModel);
                        } else {
                            BIBFailed(bib, resultsModel);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    /**
     * 获取所有的url
     *
     * @param bib
     */
    public void get_url(final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("Weather/get_url");
        if (bib == null) {
            LogUtils.e("TTErrorget_url 参数bib为null");
        }
        // Posts an empty body. Unlike most of the list endpoints, nothing is parsed here, and the
        // whole ResultsModel goes to the caller, who reads the payload from it.
        RequestParams p = new RequestParams();
        genHttpUtils().send(HttpMethod.POST, url, p,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resp) {
                        ResultsModel resultsModel = ResultsModel.getInstanceFromStr(resp.result);
                        if (resultsModel.getState() == 1) {
                            BIBSuccessful(bib, resultsModel);
                        } else {
                            BIBFailed(bib, resultsModel);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    /**
     * 获取会员信息
     *
     * @param bib
     */
    public void member_info(final BaseModel.BaseModelIB bib) {
        // Only the stored member key goes in the body. The state check and the timeout handling
        // match toLogin.
        String url = buildGetUrl("MemberIndex/member_info");
        if (bib == null) {
            LogUtils.e("TTErrormember_info 参数bib为null");
        }
        RequestParams p = new RequestParams();
        // On success the payload is parsed into a TorratoMemberModel, the same type that toLogin
        // returns.
        p.addBodyParameter("key", DatasStore.getCurMember().key);
        genHttpUtils().send(HttpMethod.POST, url, p,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resp) {
                        ResultsModel resultsModel = ResultsModel.getInstanceFromStr(resp.result);
                        if (resultsModel.getState() == 1) {
                            TorratoMemberModel data = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), TorratoMemberModel.class);
                            BIBSuccessful(bib, data);
                        } else {
                            BIBFailed(bib, resultsModel);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    public void verifyMember(String mobile, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("Login/is_member_have");
        if (bib == null) {
            LogUtils.e("TTErrorupdate_cid 参数bib为null");
        }
        RequestParams p = new RequestParams();
        // The number goes under member_mobile, the same name to_register uses, and the platform
        // under client_type rather than the client field the login calls send.
        p.addBodyParameter("member_mobile", mobile);
        p.addBodyParameter("client_type", "android");
        genHttpUtils().send(HttpMethod.POST, url, p,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resp) {
                        ResultsModel resultsModel = ResultsModel.getInstanceFromStr(resp.result);
                        // State 1 passes the ResultsModel to BIBSuccessful, and any other state
                        // goes to BIBFailed. Which state the server returns for a number that
                        // already has an account is decided by the server.
                        if (resultsModel.getState() == 1) {
                            BIBSuccessful(bib, resultsModel);
                        } else {
                            BIBFailed(bib, resultsModel);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }
}
