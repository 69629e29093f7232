/*
 * Polls the server every 60 seconds for the user's cars while the service runs. Each reply
 * rebuilds the shared CarClinentInfo lists, resets the current car and posts event 10003. After
 * the first non-empty reply, a second 60-second poll starts for the current car's alarms and posts
 * event 10004 with true or false. super.onStartCommand passes each start to onStart, and every
 * start restarts the location poll. onDestroy disposes both polls. The service cannot be bound.
 */
package com.example.rayton.electricvehiclecontrol.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidquick.tool.GsonHelper;
import androidquick.tool.LogUtil;
import androidquick.ui.eventbus.EventCenter;

import com.example.rayton.electricvehiclecontrol.api.CarClinentInfo;
import com.example.rayton.electricvehiclecontrol.api.ServerApi;
import com.example.rayton.electricvehiclecontrol.api.bean.AlarmSelectBeanRes;
import com.example.rayton.electricvehiclecontrol.api.bean.CurrentCarInfo;
import com.example.rayton.electricvehiclecontrol.api.bean.LatestInfo;
import com.example.rayton.electricvehiclecontrol.api.bean.LocationRes;
import com.example.rayton.electricvehiclecontrol.api.bean.QueryLatersResponse;
import com.example.rayton.electricvehiclecontrol.tool.SharedPreferUitls;
import com.example.rayton.electricvehiclecontrol.tool.StringUtils;
import com.example.rayton.electricvehiclecontrol.tool.TimeZoneUtil;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lzy.okgo.model.Response;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PollingService extends Service {

    public static final String ACTION="com.ryantang.service.PollingService";
    private  static  final  String TAG="PollingService";
    /**
     * Handle to the location poll, replaced on each start.
     */
    private Disposable polldisposable;
    /**
     * Handle to the alarm poll, checked so only one runs.
     */
    private Disposable pollAlarmList;

    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate: ");
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand: ");
        // The default implementation calls onStart, which is where polling begins.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onStart(Intent intent, int startId) {

        Log.d(TAG, "onStart: ddddd");
        // Runs on every start command, so repeated starts restart the location poll instead of
        // stacking polls.
        PollingWork();

    }

    private void PollingWork(){
        polldLocation();
    }

    private void polldLocation() {/**轮询设备位置信息*/
        // interval(0, 60) fires at once and then every 60 seconds. flatMap subscribes to each
        // request as it is made, so a slow reply does not delay the next tick; a request that
        // fails is skipped, so the next tick polls again.
        if (polldisposable != null) {
            polldisposable.dispose();
        }
        polldisposable = Observable.interval(0, 60, TimeUnit.SECONDS)
                .flatMap(new Function<Long, Observable<Response<String>>>() {
                    @Override
                    public Observable<Response<String>> apply(Long aLong) throws Exception {
                        return ServerApi.Location(ServerApi.phone).onErrorResumeNext(Observable.empty());
                    }
                })

                .subscribe(
                        res -> {
                            if (res.isSuccessful()&& !TextUtils.isEmpty(res.body())){
                                LocationRes locationRes= GsonHelper.fromJson(res.body(), LocationRes.class);
                                // A null parse or code 1 skips the round and leaves the shared
                                // lists as they were.
                                if (locationRes==null || locationRes.getCode()==1){

                                }else {
                                    if (locationRes.getResult()==null){
                                        LogUtil.d(TAG, "result.getResult().getLaters()==null");
                                    }else {
                                        QueryLatersResponse queryLatersResponse=locationRes.getResult();
                                        if (queryLatersResponse==null){
                                            LogUtil.d(TAG, "111");

                                        }else {
                                            if (queryLatersResponse.getLaters()==null){
                                                LogUtil.d(TAG, "12222");

                                            }else {
                                                // Unlike the fragment's refresh, an empty car map
                                                // leaves the lists and the current car unchanged.
                                                if (queryLatersResponse.getLaters().size()==0){
                                                    LogUtil.d(TAG, "555");

                                                }else {
                                                    // The lists are cleared only when there is a
                                                    // non-empty map to refill them from.
                                                    CarClinentInfo.carInfoList.clear();
                                                    CarClinentInfo.carInfoListOnline.clear();
                                                    CarClinentInfo.carInfoListOffline.clear();
                                                    for (Map.Entry<String, LatestInfo> entry : locationRes.getResult().getLaters().entrySet()) {
                                                        String mapKey = entry.getKey();
                                                        LatestInfo mapValue = entry.getValue();
                                                        LogUtil.d(TAG, "===车辆名称：" + mapKey + "车辆id:" + mapValue.getSt());
                                                        CurrentCarInfo currentCarInfo = new CurrentCarInfo(mapKey, mapValue);
                                                        if (mapValue.getO()==1){
                                                            CarClinentInfo.carInfoListOnline.add(currentCarInfo);
                                                        }else {
                                                            CarClinentInfo.carInfoListOffline.add(currentCarInfo);
                                                        }
                                                        CarClinentInfo.carInfoList.add(currentCarInfo);
                                                    }
                                                    // The current car is reset to the first car in map
                                                    // order on every successful round, so a car picked
                                                    // in the UI is replaced at the next poll.
                                                    CarClinentInfo.carInfo=CarClinentInfo.carInfoList.get(0);
                                                    EventBus.getDefault().post(new EventCenter<>(10003));
                                                    // Called after carInfo is set, because the alarm
                                                    // poll's first tick fires at once and reads it.
                                                    polldAlarmList();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        },
                        throwable -> {
                           ThrowableExtension.printStackTrace(throwable);
                        }
                );

    }


    private void polldAlarmList() {
        // Only one alarm poll runs at a time. Later location rounds reach here and return, unless
        // an error has ended it; then they start it again.
        if (pollAlarmList!=null && !pollAlarmList.isDisposed()){
            return;
        }else {
            pollAlarmList = Observable.interval(0, 60, TimeUnit.SECONDS)
                    .flatMap(new Function<Long, Observable<Response<String>>>() {
                        @Override
                        public Observable<Response<String>> apply(Long aLong) throws Exception {
                            // Reads the current car on each tick, so alarm queries follow
                            // whichever car is current then. The window runs from getTimeByHour to
                            // getCurrentTime, each with ":00" appended.
                            return  ServerApi.AlarmSelect(CarClinentInfo.carInfo.getCarName(), StringUtils.getTimeByHour()+":00", StringUtils.getCurrentTime()+":00", 1, 5);
                        }
                    })
                    .subscribe(
                            res -> {
                                if (res.isSuccessful()&& !TextUtils.isEmpty(res.body())){
                                    AlarmSelectBeanRes alarmSelectBeanRes= GsonHelper.fromJson(res.body(), AlarmSelectBeanRes.class);
                                    // Code 1 posts nothing, so the last alarm state sent stays in
                                    // effect.
                                    if (alarmSelectBeanRes.getCode()==1){

                                    }else {
                                        if (alarmSelectBeanRes.getResult()==null){
                                            // No result, a null result or an empty alarm list all
                                            // post false.
                                            EventBus.getDefault().post(new EventCenter<>(10004,false));
                                        }else {
                                            AlarmSelectBeanRes.ResultBean resultBean=alarmSelectBeanRes.getResult();
                                            if (resultBean==null){
                                                EventBus.getDefault().post(new EventCenter<>(10004,false));
                                            }else {
                                                if (resultBean.getAlarms()==null){
                                                    EventBus.getDefault().post(new EventCenter<>(10004,false));
                                                }else {
                                                    if(resultBean.getAlarms().size()==0){
                                                        EventBus.getDefault().post(new EventCenter<>(10004,false));
                                                    }else {
                                                        List<AlarmSelectBeanRes.ResultBean.AlarmsBean> alarms=alarmSelectBeanRes.getResult().getAlarms();
                                                        for(int i=0;i<alarms.size();i++){
                                                            // Only alarms with aid 0 count. The first one found
                                                            // decides the event.
                                                            if (alarms.get(i).getAid()==0){/**收到报警信息*/
                                                                Log.d(TAG, "polldAlarmList: 收到报警信息");
                                                                // A stored length of 0 posts true whatever the
                                                                // alarm's age.
                                                                if (SharedPreferUitls.getAlarmLenth()==0){
                                                                    Log.d(TAG, "polldAlarmList: 收到报警信息111");
                                                                    EventBus.getDefault().post(new EventCenter<>(10004, true));
                                                                }else if (TimeZoneUtil.getTimeExpendNow(alarms.get(i).getSt())<SharedPreferUitls.getAlarmLenth()){
                                                                    Log.d(TAG, "polldAlarmList: 收到报警信息222");
                                                                    EventBus.getDefault().post(new EventCenter<>(10004, true));
                                                                }else if (TimeZoneUtil.getTimeExpendNow(alarms.get(i).getSt())>SharedPreferUitls.getAlarmLenth()){
                                                                    Log.d(TAG, "polldAlarmList: 收到报警信息333");
                                                                    EventBus.getDefault().post(new EventCenter<>(10004, false));
                                                                }else if (TimeZoneUtil.getTimeExpendNow(alarms.get(i).getSt())==SharedPreferUitls.getAlarmLenth()){
                                                                    Log.d(TAG, "polldAlarmList: 收到报警信息444");
                                                                    EventBus.getDefault().post(new EventCenter<>(10004, true));
                                                                }else {
                                                                    Log.d(TAG, "polldAlarmList: 收到报警信息5555");
                                                                    EventBus.getDefault().post(new EventCenter<>(10004, false));
                                                                }
                                                                // Stops after the first aid-0 alarm, so later ones
                                                                // are not checked.
                                                                break;
                                                            }else {
                                                                // Reached at the last index only when no alarm had
                                                                // aid 0, so exactly one false is posted.
                                                                if (i==alarms.size()-1){
                                                                    Log.d(TAG, "polldAlarmList: 没有报警信息");
                                                                    EventBus.getDefault().post(new EventCenter<>(10004,false));
                                                                }
                                                            }
                                                        }

                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            },
                            throwable -> {
                                ThrowableExtension.printStackTrace(throwable);
                            }
                    );
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("Service:onDestroy");
        // Disposing both polls stops any further requests after the service ends.
        if (polldisposable!=null){
            polldisposable.dispose();
        }
        if (pollAlarmList!=null){
            pollAlarmList.dispose();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
