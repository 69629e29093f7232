/*
 * Polls the server on RxJava intervals and turns the replies into shared vehicle state and bus
 * events. start() begins a 60-second location poll that rebuilds the vehicle lists in
 * CarClinentInfo, chooses the current vehicle and posts event 10003. Each cycle that finds
 * vehicles also runs a one-time plate lookup and, if they are not already running, a 10-second
 * alarm poll and a 60-second voltage poll. Those two polls read CarClinentInfo.carInfo, so they
 * depend on a location cycle having set it first. Alarm results go out as event 10004 with a
 * boolean, voltage readings as event 110 with a double, and stop() disposes and clears all three
 * pollers.
 */
package com.example.rayton.electricvehiclecontrol.api;

import android.text.TextUtils;
import android.util.Log;

import androidquick.tool.GsonHelper;
import androidquick.tool.LogUtil;
import androidquick.ui.eventbus.EventCenter;

import com.example.rayton.electricvehiclecontrol.api.bean.AlarmSelectBeanRes;
import com.example.rayton.electricvehiclecontrol.api.bean.AppViewBaseInfoRes;
import com.example.rayton.electricvehiclecontrol.api.bean.BaseResult;
import com.example.rayton.electricvehiclecontrol.api.bean.CurrentCarInfo;
import com.example.rayton.electricvehiclecontrol.api.bean.LatestInfo;
import com.example.rayton.electricvehiclecontrol.api.bean.LocationRes;
import com.example.rayton.electricvehiclecontrol.api.bean.QueryLatersResponse;
import com.example.rayton.electricvehiclecontrol.bean.InstructFetchRes;
import com.example.rayton.electricvehiclecontrol.tool.SharedPreferUitls;
import com.example.rayton.electricvehiclecontrol.tool.StringUtils;
import com.example.rayton.electricvehiclecontrol.tool.TimeZoneUtil;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lzy.okgo.model.Response;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Service 服务的管理，做轮询任务
 * 设计为单例模式
 */

public class ServiceManager {

    private static final String TAG = "ServiceManager";

    /**
     * Private so the only instance is the one the holder creates.
     */
    private ServiceManager() {
    }

    /**
     * Holder idiom: the JVM creates the instance when getInstance first touches this class, and
     * class initialisation runs once even across threads, so no locking is needed.
     */
    private static class SingletonHolder {
        private static final ServiceManager instance = new ServiceManager();
    }

    public static ServiceManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 开始轮询任务
     */
    public void start() {
        // Only the location poll is started here; the alarm and voltage polls are started from its
        // success path once vehicles are known.
        polldLocation();
    }

    /**
     * Handle for the location poll, kept so start() and stop() can cancel a running one.
     */
    private Disposable polldisposable;

    //车辆列表
    private void polldLocation() {
        // Without this, calling start() twice would leave two location polls writing to the same
        // shared lists.
        if (polldisposable != null) {
            polldisposable.dispose();
        }

        // interval(0, 60) fires immediately and then every 60 seconds; flatMap lets a slow request
        // overlap the next one. A request that fails is skipped, so the next tick polls again.
        polldisposable = Observable.interval(0, 60, TimeUnit.SECONDS)
                .flatMap(new Function<Long, Observable<Response<String>>>() {
                    @Override
                    public Observable<Response<String>> apply(Long aLong) throws Exception {
                        // ServerApi.phone is read at each tick, so a change to it applies from the
                        // next request.
                        return ServerApi.Location(ServerApi.phone).onErrorResumeNext(Observable.empty());
                    }
                })
                .subscribe(response -> {
                    // Non-2xx responses and empty bodies fall through silently, and the lists keep
                    // their previous contents until a later successful cycle.
                    if (response.isSuccessful()) {
                        // 业务成功
                        if (!TextUtils.isEmpty(response.body())) {
                            LocationRes locationRes = GsonHelper.fromJson(response.body(), LocationRes.class);
                            // A body that parses to null or carries code 1 counts as a server
                            // error and leaves all shared state as it was.
                            if (locationRes == null || locationRes.getCode() == 1) {
                                // 服务器返回异常
                            } else {
                                // 服务器正常返回
                                if (locationRes.getResult() == null) {
                                    LogUtil.d(TAG, "result.getResult().getLaters()==null");
                                } else {
                                    QueryLatersResponse query = locationRes.getResult();
                                    if (query == null) {
                                        LogUtil.d(TAG, "111");
                                    } else if (query.getLaters() == null) {
                                        LogUtil.d(TAG, "12222");
                                    } else if (query.getLaters().size() == 0) {
                                        LogUtil.d(TAG, "555");
                                    } else {
                                        // The lists are cleared only once a non-empty vehicle map
                                        // has arrived, so an empty or failed reply keeps the last
                                        // known vehicles instead of blanking them.
                                        CarClinentInfo.carInfoList.clear();
                                        CarClinentInfo.carInfoListOnline.clear();
                                        CarClinentInfo.carInfoListOffline.clear();

                                        // Each map key becomes the vehicle's name and each value
                                        // its latest status.
                                        Map<String, LatestInfo> map = locationRes.getResult().getLaters();
                                        Iterator<Map.Entry<String, LatestInfo>> iterator = map.entrySet().iterator();
                                        while (iterator.hasNext()) {
                                            Map.Entry<String, LatestInfo> entry = iterator.next();
                                            String key = entry.getKey();
                                            LatestInfo info = entry.getValue();
                                            LogUtil.d(TAG, "===车辆名称：" + key + "车辆id:" + info.getSt());
                                            CurrentCarInfo currentCarInfo = new CurrentCarInfo(key, info);

                                            // Only an o value of 1 counts as online; any other
                                            // value, including 0, goes to the offline list, so
                                            // every vehicle lands in exactly one of those two
                                            // lists as well as in carInfoList.
                                            if (info.getO() == 1) {
                                                CarClinentInfo.carInfoListOnline.add(currentCarInfo);
                                            } else {
                                                CarClinentInfo.carInfoListOffline.add(currentCarInfo);
                                            }

                                            CarClinentInfo.carInfoList.add(currentCarInfo);
                                        }

                                        // With no current vehicle yet, the first one in the map's
                                        // iteration order becomes the default; if the map yields A
                                        // then B, A is chosen.
                                        if (CarClinentInfo.carInfo == null) {  //设置默认车辆
                                            CarClinentInfo.carInfo = CarClinentInfo.carInfoList.get(0);
                                        } else { // 刷新， 下次进去显示上次上次车
                                            if (CarClinentInfo.carInfoList == null) {
                                                return;
                                            }

                                            if (CarClinentInfo.carInfoList.size() == 0) {
                                                return;
                                            }
                                            // The selection is re-pointed at the freshly built
                                            // object with the same name so views see its new
                                            // status; if no vehicle of that name came back,
                                            // carInfo keeps the old object.
                                            for (CurrentCarInfo c : CarClinentInfo.carInfoList) {
                                                if (c.getCarName().equals(CarClinentInfo.carInfo.getCarName())) {
                                                    CarClinentInfo.carInfo = c;
                                                }
                                            }
                                        }

                                        // Posted after the lists and carInfo are both updated, so
                                        // receivers read a consistent state.
                                        EventBus.getDefault().post(new EventCenter<>(10003));

                                        // These run on every successful cycle but each guards
                                        // itself, so plate lookup runs until the flag is set and
                                        // the two polls start once, and again after one has ended
                                        // on an error.
                                        loadCarNum();
                                        polldAlarmList();
                                        checkDianya();  //查询电压
                                    }
                                }
                            }
                        }
                    }
                }, throwable -> {
                    // Reached only when handling a response throws, because failed requests were
                    // turned into empty streams; after that the location poll is over until
                    // start() runs again.
                    ThrowableExtension.printStackTrace(throwable);
                });
    }

    //加载车牌号
    private void loadCarNum() {
        // The flag lives in CarClinentInfo, and neither start() nor stop() resets it, so once set
        // the lookup is skipped on later cycles.
        if (CarClinentInfo.isLoadCarNum) {
            return;
        }

        // fromIterable walks the list synchronously and each onNext only fires a request, so
        // onComplete sets the flag as soon as all requests are issued, before any plate has
        // arrived.
        Observable.fromIterable(CarClinentInfo.carInfoList)
                .subscribe(new Observer<CurrentCarInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CurrentCarInfo currentCarInfo) {
                        if (currentCarInfo != null) {
                            //查询车牌信息
                            ServerApi.AppViewBaseInfo(currentCarInfo.getCarName())
                                    .subscribe(response -> {
                                        if (response.isSuccessful()) {
                                            if (!TextUtils.isEmpty(response.body())) {
                                                AppViewBaseInfoRes appViewBaseInfoRes = GsonHelper.fromJson(response.body(), AppViewBaseInfoRes.class);

                                                // A reply without a parsed body or result stops here
                                                // for that vehicle only; the requests for the other
                                                // vehicles carry on independently.
                                                if (appViewBaseInfoRes == null) return;

                                                if (appViewBaseInfoRes.getResult() == null) {
                                                    // 数据 result 为空
                                                    return;
                                                }
                                                if (appViewBaseInfoRes.getResult().getBaseInfo() != null) {
                                                    AppViewBaseInfoRes.ResultBean.BaseInfoBean carInfoBean = appViewBaseInfoRes.getResult().getBaseInfo();
                                                    if (carInfoBean != null) {

                                                        String carNum = ""; //车牌号
                                                        // An empty plate falls back to the vehicle name, so
                                                        // a vehicle named X with no plate stores X as its
                                                        // plate.
                                                        if (TextUtils.isEmpty(carInfoBean.getPlatenumber())) {
                                                            carNum = currentCarInfo.getCarName();
                                                        } else {
                                                            carNum = carInfoBean.getPlatenumber();
                                                        }
                                                        // Stored under the vehicle name, and event 10003 is
                                                        // posted again for each stored plate so views can
                                                        // redraw with it.
                                                        SharedPreferUitls.setCarNum(currentCarInfo.getCarName(), carNum);

                                                        EventBus.getDefault().post(new EventCenter<>(10003));
                                                    }
                                                }

                                            }
                                        }
                                    }, throwable -> {
                                        ThrowableExtension.printStackTrace(throwable);
                                    });

                        } else {
                            Log.d(TAG, "onNext: value==null");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        CarClinentInfo.isLoadCarNum = true;
                    }
                });
    }

    private String getCarNum(String name) {
        Log.d(TAG, "getCarNum: 2222" + name);
        if (TextUtils.isEmpty(name)) {
            return "";
        } else if (name.equals("869662031257485")) {
            return "辽L00001";
        } else if (name.equals("869662030973686")) {
            return "辽L00002";
        } else if (name.equals("869662030970195")) {
            return "辽L00003";
        } else if (name.equals("869662030975228")) {
            return "辽L00004";
        } else {
            return "";
        }
    }

    /**
     * The fields are set to null as well as disposed; polldAlarmList and checkDianya start their
     * poll whenever its field is null or disposed.
     */
    public void stop() {
        if (polldisposable != null) {
            polldisposable.dispose();
            polldisposable = null;
        }
        if (pollAlarmList != null) {
            pollAlarmList.dispose();
            pollAlarmList = null;
        }
        if (pollDianya != null) {
            pollDianya.dispose();
            pollDianya = null;
        }
    }

    /**
     * Handle for the alarm poll; polldAlarmList treats null or disposed as not running and starts
     * a new poll in that case.
     */
    private Disposable pollAlarmList;
    // 报警查询轮询

    private void polldAlarmList() {
        // Started after the first location cycle has set CarClinentInfo.carInfo, which the request
        // below needs, and started again by a later cycle once an error has ended it.
        if (pollAlarmList != null && !pollAlarmList.isDisposed()) {
            return;
        }
        //这里使用RxJava轮询
        pollAlarmList = Observable.interval(0, 10, TimeUnit.SECONDS)
                .flatMap(new Function<Long, Observable<Response<String>>>() {
                    @Override
                    public Observable<Response<String>> apply(Long aLong) throws Exception {
                        // Each tick asks for the current vehicle's alarms between the two
                        // StringUtils times, each with ':00' appended; carInfo is read at the
                        // tick, so a vehicle switch applies from the next request.
                        return ServerApi.AlarmSelect(CarClinentInfo.carInfo.getCarName(), StringUtils.getTimeByHour() + ":00", StringUtils.getCurrentTime() + ":00", 1, 5);
                    }
                })
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        // 业务成功
                        if (!TextUtils.isEmpty(response.body())) {
                            AlarmSelectBeanRes alarmSelectBeanRes = GsonHelper.fromJson(response.body(), AlarmSelectBeanRes.class);
                            // Code 1 posts nothing, so the alarm state shown keeps whatever was
                            // last posted.
                            if (alarmSelectBeanRes.getCode() == 1) {
                                // 服务器返回异常
                                // Ignore
                            } else {
                                // 服务器正常返回
                                if (alarmSelectBeanRes.getResult() == null) {
                                    /** 没有报警信息 */
                                    EventBus.getDefault().post(new EventCenter<>(10004, false));
                                } else {
                                    AlarmSelectBeanRes.ResultBean results = alarmSelectBeanRes.getResult();
                                    if (results == null) {
                                        EventBus.getDefault().post(new EventCenter<>(10004, false));
                                    } else {
                                        if (results.getAlarms() == null) {
                                            EventBus.getDefault().post(new EventCenter<>(10004, false));
                                        } else {
                                            if (results.getAlarms().size() == 0) {
                                                EventBus.getDefault().post(new EventCenter<>(10004, false));
                                            } else {
                                                // Alarms are scanned in order: an aid other than 0
                                                // is treated as no alarm, and false is posted only
                                                // when the last entry is reached that way; the first
                                                // entry with aid 0 decides the result and ends the
                                                // loop. With aids [3, 0, 5] the scan stops at index
                                                // 1, and with [3, 5] it posts false at index 1.
                                                List<AlarmSelectBeanRes.ResultBean.AlarmsBean> alarms = alarmSelectBeanRes.getResult().getAlarms();
                                                for (int i = 0; i < alarms.size(); i++) {
                                                    if (alarms.get(i).getAid() != 0) {
                                                        /** 没有报警信息 */
                                                        if (i == alarms.size() - 1) {
                                                            Log.d(TAG, "polldAlarmList: 没有报警信息");
                                                            /** 没有报警信息 */
                                                            EventBus.getDefault().post(new EventCenter<>(10004, false));
                                                        }
                                                    } else {

                                                        Log.d(TAG, "polldAlarmList: 收到报警信息");
                                                        // A stored alarm length of 0 means any aid-0 alarm
                                                        // is shown as active whatever its age.
                                                        if (SharedPreferUitls.getAlarmLenth() == 0) {
                                                            Log.d(TAG, "polldAlarmList: 收到报警信息111");
                                                            EventBus.getDefault().post(new EventCenter<>(10004, true));
                                                            // 算出来的差值小于报警范围
                                                        } else if (TimeZoneUtil.getTimeExpendNow(alarms.get(i).getSt()) < SharedPreferUitls.getAlarmLenth()) {
                                                            Log.d(TAG, "polldAlarmList: 收到报警信息222");
                                                            EventBus.getDefault().post(new EventCenter<>(10004, true));
                                                        } else {
                                                            // Here the value from getTimeExpendNow for the
                                                            // alarm's st is compared with the stored length:
                                                            // below or equal posts true, above posts false. With
                                                            // a length of 30, elapsed values of 10 or 30 show
                                                            // the alarm and 45 clears it.
                                                            if (TimeZoneUtil.getTimeExpendNow(alarms.get(i).getSt()) > SharedPreferUitls.getAlarmLenth()) {
                                                                Log.d(TAG, "polldAlarmList: 收到报警信息333");
                                                                EventBus.getDefault().post(new EventCenter<>(10004, false));

                                                            } else if (TimeZoneUtil.getTimeExpendNow(alarms.get(i).getSt()) == SharedPreferUitls.getAlarmLenth()) {
                                                                Log.d(TAG, "polldAlarmList: 收到报警信息444");
                                                                EventBus.getDefault().post(new EventCenter<>(10004, true));
                                                            } else {
                                                                Log.d(TAG, "polldAlarmList: 收到报警信息5555");
                                                                EventBus.getDefault().post(new EventCenter<>(10004, false));
                                                            }
                                                        }
                                                        // Only the first aid-0 entry is judged; later
                                                        // entries are ignored.
                                                        break;
                                                    }

                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                }, throwable -> {
                    // No event 10004 is posted for a failure, so the alarm state shown stays at
                    // its last value.
                    ThrowableExtension.printStackTrace(throwable);
                });
    }


    //////////////////////////////// 轮询电压 ///////////////////////////
    private Disposable pollDianya;

    private void checkDianya() {
        if (pollDianya != null && !pollDianya.isDisposed()) {
            return;
        }

        // Guarded on the field, so the voltage poll is created on the first location cycle that
        // finds vehicles, and again by a later cycle once an error has ended it; stop() clears the
        // field so a later start() can create it again.
        pollDianya = Observable.interval(0, 60, TimeUnit.SECONDS)
                .flatMap(new Function<Long, Observable<Response<String>>>() {
                    @Override
                    public Observable<Response<String>> apply(Long aLong) throws Exception {
                        return ServerApi.InstructFetch(CarClinentInfo.carInfo.getCarName() + "03VBAT");
                    }
                })
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        // An empty body ends this tick without sending a new instruction; only a
                        // parsed reply can lead to checkDianya1.
                        if (TextUtils.isEmpty(response.body()))
                            return;

                        InstructFetchRes instructFetchRes = GsonHelper.fromJson(response.body(), InstructFetchRes.class);

                        // Code 1, a missing or empty result, or the dispatch-acknowledged text
                        // compared below all mean no reading is stored yet, so a new VBAT
                        // instruction is sent; a vehicle that keeps answering that way gets one
                        // each minute.
                        if (instructFetchRes.getCode() == 1) {
                            checkDianya1();
                        } else {

                            if (instructFetchRes.getResult() == null || TextUtils.isEmpty(instructFetchRes.getResult().getResult())) {
                                checkDianya1();
                            } else {
                                if (instructFetchRes.getResult().getResult().equalsIgnoreCase("网关下发成功")) {
                                    // 再次下发查询指令
                                    checkDianya1();
                                } else {
                                    String dianya = instructFetchRes.getResult().getResult();
                                    // The reading is the text after the first '=', divided by
                                    // 1,000,000; 'V=12500000' gives 12.5. With no '=', indexOf
                                    // gives -1 and the whole string is parsed.
                                    int off = dianya.indexOf("=");
                                    //获取电压值
                                    String num = dianya.substring(off + 1, dianya.length());
                                    double result;
                                    try {
                                        result = Double.parseDouble(num) / 1000000;
                                    } catch (NumberFormatException e) {
                                        // Not a reading: nothing is posted, and the next tick asks again.
                                        return;
                                    }
                                    //发通知 更新电压

                                    EventBus.getDefault().post(new EventCenter<>(110, result));
                                }
                            }
                        }
                    }
                }, throwable -> {
                    // An error ends the voltage poll and posts nothing, so the last voltage shown
                    // stays until a later location cycle restarts the poll.
                    ThrowableExtension.printStackTrace(throwable);
                });
    }

    /**
     * Sends a VBAT instruction and, only if the server answers code 0 with a true result, fetches
     * the current vehicle's reading once; any reply without a reading is left for the next poll
     * tick to retry.
     */
    private void checkDianya1() {
        ServerApi.InstructSend("VBAT", true, true)
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        if (TextUtils.isEmpty(response.body()))
                            return;

                        BaseResult baseResult = GsonHelper.fromJson(response.body(), BaseResult.class);
                        if (baseResult.getCode() == 0 && (boolean) baseResult.getResult()) {
                            //触发查询电压信息
                            ServerApi.InstructFetch(CarClinentInfo.carInfo.getCarName() + "03VBAT")
                                    .subscribe(response1 -> {
                                if (response1.isSuccessful()) {
                                    if (TextUtils.isEmpty(response1.body())) return;

                                    InstructFetchRes instructFetchRes = GsonHelper.fromJson(response1.body(), InstructFetchRes.class);

                                    if (instructFetchRes.getCode() == 1) {
                                        // 查询消息失败
                                    } else {
                                        // An empty reply or the dispatch-acknowledged text posts
                                        // nothing, so the next voltage tick fetches again.
                                        if (!TextUtils.isEmpty(instructFetchRes.getResult().getResult())) {
                                            if (!instructFetchRes.getResult().getResult().equalsIgnoreCase("网关下发成功")) {
                                                String dianya = instructFetchRes.getResult().getResult();
                                                int off = dianya.indexOf("=");
                                                //获取电压值
                                                String num = dianya.substring(off + 1, dianya.length());
                                                // Same parsing as the poll: the text after '='
                                                // divided by 1,000,000, posted as event 110.
                                                double result = Double.parseDouble(num) / 1000000;

                                                EventBus.getDefault().post(new EventCenter<>(110, result));
                                            }
                                        }
                                    }
                                }
                            }, throwable -> {
                                ThrowableExtension.printStackTrace(throwable);
                            });
                        }
                    }
                }, throwable -> {
                    ThrowableExtension.printStackTrace(throwable);
                });
    }
}
