/*
 * ServerApi builds and sends the app's server requests. Each public method fills a small parameter
 * bean, puts it in an envelope with a dotted method name and, except for the verification-code
 * request, the static token, then hands the envelope to postJson. postJson serializes the envelope
 * and POSTs it to Constants.Api_base_release, returning an Observable of the raw String response.
 * The static token, id and phone fields are shared session state read while each request is built.
 * The InstructSend overloads also read CarClinentInfo.carInfo, so a car must be selected before
 * they are called. GetCarNum alone posts a form field to Constants.GetCarNumUrl instead.
 */
package com.example.rayton.electricvehiclecontrol.api;

import android.text.TextUtils;

import androidquick.tool.GsonHelper;

import com.example.rayton.electricvehiclecontrol.api.bean.AlarmProcessAllBean;
import com.example.rayton.electricvehiclecontrol.api.bean.AlarmProcessBean;
import com.example.rayton.electricvehiclecontrol.api.bean.AlarmSelectBean;
import com.example.rayton.electricvehiclecontrol.api.bean.AppViewBaseInfoBean;
import com.example.rayton.electricvehiclecontrol.api.bean.BaseBean;
import com.example.rayton.electricvehiclecontrol.api.bean.BaseBeanPri;
import com.example.rayton.electricvehiclecontrol.api.bean.BindingBean;
import com.example.rayton.electricvehiclecontrol.api.bean.EnclosureCheckBean;
import com.example.rayton.electricvehiclecontrol.api.bean.EnclosureCircleSaveBean;
import com.example.rayton.electricvehiclecontrol.api.bean.EnclosureCircleSelectBean;
import com.example.rayton.electricvehiclecontrol.api.bean.EnclosureCircleSelectDeleteBean;
import com.example.rayton.electricvehiclecontrol.api.bean.EnclosurePolygonSaveBean;
import com.example.rayton.electricvehiclecontrol.api.bean.ForgetPwdBean;
import com.example.rayton.electricvehiclecontrol.api.bean.InstructFetchBean;
import com.example.rayton.electricvehiclecontrol.api.bean.InstructLocationBean;
import com.example.rayton.electricvehiclecontrol.api.bean.InstructSendBean;
import com.example.rayton.electricvehiclecontrol.api.bean.LoginBean;
import com.example.rayton.electricvehiclecontrol.api.bean.PolygonBean;
import com.example.rayton.electricvehiclecontrol.api.bean.RegisterBean;
import com.example.rayton.electricvehiclecontrol.api.bean.TrackCountBean;
import com.example.rayton.electricvehiclecontrol.api.bean.TrackLoadBean;
import com.example.rayton.electricvehiclecontrol.api.bean.UpdatePwdBean;
import com.example.rayton.electricvehiclecontrol.api.bean.VerificationBean;
import com.example.rayton.electricvehiclecontrol.api.bean.VerificationUpdatePwdBean;
import com.example.rayton.electricvehiclecontrol.bean.CommandBean;
import com.example.rayton.electricvehiclecontrol.constant.Constants;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Every member is static, so all callers in the process share one set of credentials and one
 * endpoint.
 */
public class ServerApi {


    /**
     * Success markers in int, boolean and String form. Nothing in this class reads them; they are
     * public for code that checks response fields.
     */
    public static final int Success_Code = 200;
    public static final boolean Success_Status = true;
    public static final String Status_code = "200";
    /**
     * Each constant is the method value written into an envelope, and it selects the remote
     * operation. Several request methods can share one parameter shape and differ only in this
     * string.
     */
    private static final String Verification = "app.user.verification";
    private static final String login = "app.security.login";
    private static final String register = "app.user.register";
    private static final String updatePwd = "app.user.updatePwd";
    private static final String forgetPwd = "app.user.forgetPwd";
    private static final String verificationUpdatePwd = "app.user.verificationUpdatePwd";
    private static final String binding = "app.device.binding";
    private static final String unbinding = "app.device.unbinding";
    private static final String Location = "app.device.Location";
    private static final String count = "app.track.count";
    private static final String load_track = "app.track.load";
    private static final String enclosure_circle_select = "app.enclosure_circle.select";
    private static final String enclosure_circle_delete = "app.enclosure_circle.delete";
    private static final String enclosure_circle_save = "app.enclosure_circle.save";
    private static final String enclosure_polygon_select = "app.enclosure_polygon.select";
    private static final String enclosure_polygon_save = "app.enclosure_polygon.save";
    private static final String enclosure_polygon_delete = "app.enclosure_polygon.delete";
    private static final String alarm_select = "app.alarm.select";
    private static final String load_parameter = "app.parameter.load";
    private static final String instruct_query = "app.instruct.query";
    private static final String instruct_send = "app.instruct.send";
    private static final String instruct_fetch = "app.instruct.fetch";
    private static final String feature_match = "app.feature.match";
    private static final String app_instruct_location = "app.instruct.location";
    private static final String app_view_baseInfo = "app.view.baseInfo";
    private static final String app_alarm_process = "app.alarm.process";
    private static final String app_alarm_processAll = "app.alarm.processAll";
    private static final String app_enclosure_select = "app.enclosure.select";
    /**
     * These are read each time a request is built, so a new value applies to every later call. The
     * id must be empty or decimal digits for AlarmProcess.
     */
    public static String token = "";
    /**
     * Read by AlarmProcess and by both InstructSend overloads, which send it as appUserId.
     */
    public static String id = "";
    /**
     * UpdatePwd and both InstructSend overloads read this field instead of taking a phone
     * argument, so it must hold the account number before they run.
     */
    public static String phone = "";

    //获取验证码
    public static Observable<Response<String>> GetVerificationCode(String phone) {
        // This is the only JSON request built on BaseBean, and no token is set on it; every other
        // JSON request uses BaseBeanPri and attaches the current token.
        BaseBean bean = new BaseBean();
        VerificationBean verificationBean = new VerificationBean();
        verificationBean.setPhone(phone);
        bean.setMethod(Verification);
        bean.setParameter(verificationBean);
        return postJson(bean, Constants.Api_base_release);
    }

    //登录
    public static Observable<Response<String>> Login(String mobilePhone, String password) {
        // The token is attached as it stands, which is the initial empty string until another
        // value is stored.
        BaseBeanPri bean = new BaseBeanPri();
        LoginBean loginBean = new LoginBean(mobilePhone, password);
        bean.setMethod(login);
        bean.setToken(token);
        bean.setParameter(loginBean);
        return postJson(bean, Constants.Api_base_release);
    }

    //注册
    public static Observable<Response<String>> Register(String mobilePhone, String checkCode, String password) {
        BaseBeanPri bean = new BaseBeanPri();
        RegisterBean registerBean = new RegisterBean(mobilePhone, checkCode, password);
        bean.setMethod(register);
        bean.setToken(token);
        bean.setParameter(registerBean);
        return postJson(bean, Constants.Api_base_release);
    }

    //修改密码
    public static Observable<Response<String>> UpdatePwd(String oldPassword, String newPassword, String configPassword) {
        BaseBeanPri bean = new BaseBeanPri();
        // The account number comes from the static phone field. The new password is sent once; the
        // configPassword argument is not placed in the bean.
        UpdatePwdBean updatePwdBean = new UpdatePwdBean(phone, oldPassword, newPassword);
        bean.setMethod(updatePwd);
        bean.setToken(token);
        bean.setParameter(updatePwdBean);
        return postJson(bean, Constants.Api_base_release);
    }

    //忘记密码
    public static Observable<Response<String>> ForgetPwd(String phone) {
        BaseBeanPri bean = new BaseBeanPri();
        // The phone argument shadows the static field, so the caller's number is sent, not the
        // stored one.
        ForgetPwdBean forgetPwdBean = new ForgetPwdBean(phone);
        bean.setMethod(forgetPwd);
        bean.setToken(token);
        bean.setParameter(forgetPwdBean);
        return postJson(bean, Constants.Api_base_release);
    }

    //通过验证码修改密码
    public static Observable<Response<String>> VerificationUpdatePwd(String mobilePhone, String checkCode, String newPassword) {
        BaseBeanPri bean = new BaseBeanPri();
        VerificationUpdatePwdBean verificationUpdatePwdBean = new VerificationUpdatePwdBean(mobilePhone, checkCode, newPassword);
        bean.setMethod(verificationUpdatePwd);
        bean.setToken(token);
        bean.setParameter(verificationUpdatePwdBean);
        return postJson(bean, Constants.Api_base_release);
    }

    /**
     * 绑定
     *
     * @param phone  用户手机号
     * @param number 设备号
     * @return
     */
    public static Observable<Response<String>> Binding(String phone, String number) {
        BaseBeanPri bean = new BaseBeanPri();
        // The phone argument shadows the static field here too, so the caller decides which
        // account the device is bound to.
        BindingBean bindingBean = new BindingBean(phone, number);
        bean.setMethod(binding);
        bean.setToken(token);
        bean.setParameter(bindingBean);
        return postJson(bean, Constants.Api_base_release);
    }

    /**
     * 解绑
     *
     * @param phone   用户手机号
     * @param carName 车辆名称（设备号）
     * @return
     */
    public static Observable<Response<String>> Unbinding(String phone, String carName) {
        BaseBeanPri bean = new BaseBeanPri();
        // This reuses BindingBean with the same two values as Binding. The two requests differ
        // only in the method name.
        BindingBean bindingBean = new BindingBean(phone, carName);
        bean.setMethod(unbinding);
        bean.setToken(token);
        bean.setParameter(bindingBean);
        return postJson(bean, Constants.Api_base_release);
    }

    /**
     * 车辆定位信息
     *
     * @param phone 用户手机号
     * @return
     */
    public static Observable<Response<String>> Location(String phone) {
        BaseBeanPri bean = new BaseBeanPri();
        // ForgetPwdBean is reused as a one-field parameter carrying the phone number.
        ForgetPwdBean forgetPwdBean = new ForgetPwdBean(phone);
        // Location here resolves to the String field of the same name, not to this method, so the
        // envelope carries the dotted name.
        bean.setMethod(Location);
        bean.setToken(token);
        bean.setParameter(forgetPwdBean);
        return postJson(bean, Constants.Api_base_release);
    }

    /**
     * 查询有多少条响应数据
     *
     * @param plate           车牌号
     * @param timeIntervalMin 开始时间
     * @param timeIntervalMax 结束时间
     * @return
     */
    public static Observable<Response<String>> TrackCount(String plate, String timeIntervalMin, String timeIntervalMax) {
        BaseBeanPri bean = new BaseBeanPri();
        // This takes the same plate and time bounds as TrackLoad but no paging, so a caller can
        // count records before choosing pageNum and pageSize.
        TrackCountBean trackCountBean = new TrackCountBean(plate, timeIntervalMin, timeIntervalMax);
        bean.setMethod(count);
        bean.setToken(token);
        bean.setParameter(trackCountBean);
        return postJson(bean, Constants.Api_base_release);
    }

    /**
     * 历史轨迹信息
     *
     * @param plate           车牌号
     * @param timeIntervalMin 开始时间
     * @param timeIntervalMax 结束时间
     * @param pageNum         页数
     * @param pageSize        最多返回数据条数
     * @return
     */
    public static Observable<Response<String>> TrackLoad(String plate, String timeIntervalMin, String timeIntervalMax, int pageNum, int pageSize) {
        BaseBeanPri bean = new BaseBeanPri();
        // pageNum and pageSize go to the bean unchanged; nothing here checks them for zero or
        // negative values.
        TrackLoadBean trackLoadBean = new TrackLoadBean(plate, timeIntervalMin, timeIntervalMax, pageNum, pageSize);
        bean.setMethod(load_track);
        bean.setToken(token);
        bean.setParameter(trackLoadBean);
        return postJson(bean, Constants.Api_base_release);
    }

    /**
     * 查询圆形电子围栏
     *
     * @param carName
     * @return
     */
    public static Observable<Response<String>> EnclosureCircle(String carName) {
        BaseBeanPri bean = new BaseBeanPri();
        // Only the car name is sent, so one call covers every circular fence stored for that car.
        EnclosureCircleSelectBean circleSelectBean = new EnclosureCircleSelectBean(carName);
        bean.setMethod(enclosure_circle_select);
        bean.setToken(token);
        bean.setParameter(circleSelectBean);
        return postJson(bean, Constants.Api_base_release);
    }

    /**
     * 删除圆形电子围栏
     *
     * @param carName
     * @param id
     * @return
     */
    public static Observable<Response<String>> EnclosureCircleDelete(String carName, int id) {
        BaseBeanPri bean = new BaseBeanPri();
        // The int id parameter shadows the static String id field, so the fence id passed in is
        // sent, not the user id.
        EnclosureCircleSelectDeleteBean circleSelectBean = new EnclosureCircleSelectDeleteBean(carName, id);
        bean.setMethod(enclosure_circle_delete);
        bean.setToken(token);
        bean.setParameter(circleSelectBean);
        return postJson(bean, Constants.Api_base_release);
    }

    /**
     * 保存圆形电子围栏
     *
     * @param plate      车牌号
     * @param alarmType  告警类型
     * @param speed      限速
     * @param lng      经度
     * @param lat      纬度
     * @param radius
     * @return
     */
    public static Observable<Response<String>> EnclosureCircleSave(String plate, int alarmType, int speed, double lng, double lat, double radius) {
        BaseBeanPri bean = new BaseBeanPri();
        // The bean constructor takes longitude before latitude, in the same order as this method's
        // parameters. Swapping them at a call site would move the fence centre.
        EnclosureCircleSaveBean circleSaveBean = new EnclosureCircleSaveBean(plate, alarmType, speed, lng, lat, radius);
        bean.setMethod(enclosure_circle_save);
        bean.setToken(token);
        bean.setParameter(circleSaveBean);
        return postJson(bean, Constants.Api_base_release);
    }

    /**
     * 保存多边形电子围栏
     *
     * @param carName    关联车名
     * @param alarmType  告警类型
     * @param speed      限速
     * @param pointLists 围栏坐标
     * @return
     */
    public static Observable<Response<String>> EnclosurePolygonSave(String carName, int alarmType, int speed, List<PolygonBean> pointLists) {
        BaseBeanPri bean = new BaseBeanPri();
        // postJson serializes the envelope before this method returns, so the point list is read
        // at call time. Later edits to pointLists do not change the request already built.
        EnclosurePolygonSaveBean polygonSaveBean = new EnclosurePolygonSaveBean(carName, alarmType, speed, pointLists);
        bean.setMethod(enclosure_polygon_save);
        bean.setToken(token);
        bean.setParameter(polygonSaveBean);
        return postJson(bean, Constants.Api_base_release);
    }

    /**
     * @param plate           车牌号
     * @param timeIntervalMin 开始时间
     * @param timeIntervalMax 结束时间
     * @param pageNum         页数
     * @param pageSize        最多返回数据条数
     * @return
     */
    public static Observable<Response<String>> AlarmSelect(String plate, String timeIntervalMin, String timeIntervalMax, int pageNum, int pageSize) {
        BaseBeanPri bean = new BaseBeanPri();
        // This has the same parameter shape as TrackLoad, with plate, time bounds and paging, but
        // is sent under the alarm-select method.
        AlarmSelectBean alarmSelectBean = new AlarmSelectBean(plate, timeIntervalMin, timeIntervalMax, pageNum, pageSize);
        bean.setMethod(alarm_select);
        bean.setToken(token);
        bean.setParameter(alarmSelectBean);
        return postJson(bean, Constants.Api_base_release);
    }

    /**
     * 标为已处理
     *
     * @param alarmId
     * @return
     */
    public static Observable<Response<String>> AlarmProcess(int alarmId) {
        // An empty id becomes user 0, and "42" becomes 42. A non-numeric id makes Integer.parseInt
        // throw NumberFormatException on the caller's thread, before any request is built.
        int userId = TextUtils.isEmpty(id) ? 0 : Integer.parseInt(id);
        BaseBeanPri bean = new BaseBeanPri();
        AlarmProcessBean processBean = new AlarmProcessBean(alarmId, userId);
        bean.setMethod(app_alarm_process);
        bean.setToken(token);
        bean.setParameter(processBean);
        return postJson(bean, Constants.Api_base_release);
    }

    /**
     * 电子围栏查询
     *
     * @param toareaId 围栏ID
     * @return
     */
    public static Observable<Response<String>> AppEnclosureSelect(int toareaId) {
        BaseBeanPri bean = new BaseBeanPri();
        // The fence is looked up by its own id alone, with no car name.
        EnclosureCheckBean enclosureCheckBean = new EnclosureCheckBean(toareaId);
        bean.setMethod(app_enclosure_select);
        bean.setToken(token);
        bean.setParameter(enclosureCheckBean);
        return postJson(bean, Constants.Api_base_release);
    }

    /**
     * 下发指令
     *
     * @param tbit       指令位置
     * @param instruct   true 为开 flase 为关
     * @param typeQuery
     * @return
     */
    public static Observable<Response<String>> InstructSend(String tbit, boolean instruct, boolean typeQuery) {
        // The instruct id is the car name, then "03" for a query or "04" for a set, then tbit. For
        // car "C9" and tbit "x", a query gives "C903x" and a set gives "C904x". A null
        // CarClinentInfo.carInfo throws NullPointerException here.
        String instructIdSend = typeQuery ? CarClinentInfo.carInfo.getCarName() + "03" + tbit : CarClinentInfo.carInfo.getCarName() + "04" + tbit;
        String carName = CarClinentInfo.carInfo.getCarName();
        String appUserId = id;
        String phone = ServerApi.phone;
        // The type code repeats the 03 or 04 chosen for the instruct id, so the two always agree.
        String tbitSend = typeQuery ? "tbit03" : "tbit04";
        String description = typeQuery ? "查询指令" : "设置指令";
        // A query sends tbit as it is, and the instruct flag is ignored.
        String commandSend = tbit;
        if (!typeQuery) {
            // A set appends the on or off value: tbit "x" with instruct true becomes "x=1", and
            // with false "x=0".
            commandSend = instruct ? tbit + "=1" : tbit + "=0";
        }
        // The command is first turned into its own JSON string, and that string becomes a field of
        // the bean. Serializing the envelope later therefore places it as an escaped string inside
        // the body, not as a nested object.
        String commandJson = GsonHelper.toJsonString(new CommandBean(commandSend));
        BaseBeanPri bean = new BaseBeanPri();
        InstructSendBean sendBean = new InstructSendBean(instructIdSend, carName, appUserId, phone, tbitSend, description, commandJson);
        bean.setMethod(instruct_send);
        bean.setToken(token);
        bean.setParameter(sendBean);
        return postJson(bean, Constants.Api_base_release);
    }

    /**
     * 下发指令
     *
     * @param tbit       指令位置
     * @param speed      速度
     * @return
     */
    public static Observable<Response<String>> InstructSend(String tbit, int speed) {
        // This overload always builds a set request, so the instruct id always uses "04", as the
        // set branch of the other overload does.
        String instructIdSend = CarClinentInfo.carInfo.getCarName() + "04" + tbit;
        String carName = CarClinentInfo.carInfo.getCarName();
        String appUserId = id;
        String phone = ServerApi.phone;
        // Here the variable holds the command text, for example "x=30" for tbit "x" and speed 30.
        // The type code is passed below as the literal "tbit04".
        String tbitSend = tbit + "=" + speed;
        // The command is wrapped and double-encoded as in the boolean overload, so the server
        // receives both forms in the same layout.
        String commandJson = GsonHelper.toJsonString(new CommandBean(tbitSend));
        BaseBeanPri bean = new BaseBeanPri();
        InstructSendBean sendBean = new InstructSendBean(instructIdSend, carName, appUserId, phone, "tbit04", "设置指令", commandJson);
        bean.setMethod(instruct_send);
        bean.setToken(token);
        bean.setParameter(sendBean);
        return postJson(bean, Constants.Api_base_release);
    }

    /**
     * 查询指令值
     *
     * @param instructId 指令ID
     * @return
     */
    public static Observable<Response<String>> InstructFetch(String instructId) {
        BaseBeanPri bean = new BaseBeanPri();
        // Only the instruct id is sent; the static id and phone fields are not read.
        InstructFetchBean fetchBean = new InstructFetchBean(instructId);
        bean.setMethod(instruct_fetch);
        bean.setToken(token);
        bean.setParameter(fetchBean);
        return postJson(bean, Constants.Api_base_release);
    }

    /**
     * 全部处理报警服务
     *
     * @param carName         车牌号
     * @param userId          处理人ID
     * @param timeIntervalMin 开始时间
     * @param timeIntervalMax 结束时间
     * @return
     */
    public static Observable<Response<String>> AlarmProcessAll(String carName, int userId, String timeIntervalMin, String timeIntervalMax) {
        BaseBeanPri bean = new BaseBeanPri();
        // The handler's userId is an explicit argument here, whereas AlarmProcess derives it from
        // the static id field.
        AlarmProcessAllBean processAllBean = new AlarmProcessAllBean(carName, userId, timeIntervalMin, timeIntervalMax);
        bean.setMethod(app_alarm_processAll);
        bean.setToken(token);
        bean.setParameter(processAllBean);
        return postJson(bean, Constants.Api_base_release);
    }

    /**
     * 下发定位
     *
     * @param carName 车牌号
     * @return
     */
    public static Observable<Response<String>> AppInstructLocation(String carName) {
        BaseBeanPri bean = new BaseBeanPri();
        // Only the car name goes into the bean; the envelope supplies the method name and token.
        InstructLocationBean locationBean = new InstructLocationBean(carName);
        bean.setMethod(app_instruct_location);
        bean.setToken(token);
        bean.setParameter(locationBean);
        return postJson(bean, Constants.Api_base_release);
    }

    public static Observable<Response<String>> AppViewBaseInfo(String carName) {
        // The car name is the only parameter, wrapped in the usual token-bearing envelope.
        BaseBeanPri bean = new BaseBeanPri();
        AppViewBaseInfoBean appViewBaseInfoBean = new AppViewBaseInfoBean(carName);
        bean.setMethod(app_view_baseInfo);
        bean.setToken(token);
        bean.setParameter(appViewBaseInfoBean);
        return postJson(bean, Constants.Api_base_release);
    }


    //根据设备号查询车号
    public static Observable<Response<String>> GetCarNum(String devicenumber) {
        // This request bypasses the envelope and postJson. It sends devicenumber as a form
        // parameter, with no method name and no token, to a separate URL, but uses the same
        // converter, adapter and schedulers as postJson.
        return OkGo.<String>post(Constants.GetCarNumUrl).
                params("devicenumber", devicenumber).converter(new StringConvert()).adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 以JSON请求体POST到指定地址
    private static Observable<Response<String>> postJson(Object params, String mUrl) {
        // params is serialized as the JSON body. The request runs on the IO scheduler and results arrive on the Android main thread, so subscribers
        // may update views directly. The body is kept as a String for callers to parse.
        Observable<Response<String>> observable = OkGo.<String>post(mUrl).upJson(GsonHelper.toJsonString(params)).converter(new StringConvert()).adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // The Observable is returned for the caller to subscribe to; this method does not
        // subscribe itself.
        return observable;
    }
}
