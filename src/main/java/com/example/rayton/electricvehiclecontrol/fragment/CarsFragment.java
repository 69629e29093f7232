/*
 * Shows the user's cars in three paged tabs (all, online, offline), each backed by a child
 * fragment, and lets the user bind a device by scanning a barcode or typing it. A left toolbar
 * click opens a sheet that leads either to the scanner, whose result arrives in onActivityResult,
 * or to a text dialog; both paths end in addDev. After a successful bind, refashList reloads the
 * cars into the static lists in CarClinentInfo and posts an EventCenter with code 10003.
 * onEventComing reacts to that code by writing the list sizes into the tab labels.
 */
package com.example.rayton.electricvehiclecontrol.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidquick.tool.GsonHelper;
import androidquick.tool.LogUtil;
import androidquick.tool.ToastUtil;
import androidquick.ui.eventbus.EventCenter;
import androidquick.ui.view.CommonToolBar;

import butterknife.BindView;

import com.example.rayton.electricvehiclecontrol.R;
import com.example.rayton.electricvehiclecontrol.api.CarClinentInfo;
import com.example.rayton.electricvehiclecontrol.api.ServerApi;
import com.example.rayton.electricvehiclecontrol.api.bean.CurrentCarInfo;
import com.example.rayton.electricvehiclecontrol.api.bean.GetVerificationCodeRes;
import com.example.rayton.electricvehiclecontrol.api.bean.LatestInfo;
import com.example.rayton.electricvehiclecontrol.api.bean.LocationRes;
import com.example.rayton.electricvehiclecontrol.api.bean.QueryLatersResponse;
import com.example.rayton.electricvehiclecontrol.base.BaseFragment;
import com.example.rayton.electricvehiclecontrol.fragment.carfragment.AllCarFragment;
import com.example.rayton.electricvehiclecontrol.fragment.carfragment.OffLineFragment;
import com.example.rayton.electricvehiclecontrol.fragment.carfragment.OnLineCarFragment;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CarsFragment extends BaseFragment {
    /**
     * onEventComing checks mTabSegment for null before use, because an event can arrive while this
     * view is not bound.
     */
    @BindView(R.id.toolbar)
    CommonToolBar mToolbar;
    @BindView(R.id.tabSegment)
    QMUITabSegment mTabSegment;
    @BindView(R.id.contentViewPager)
    ViewPager mContentViewPager;

    /**
     * Built in initFragment and read by initTabSegment, so initFragment has to run first or the
     * pager would get a null adapter.
     */
    private CarsFragementPagerAdapter adapter;
    /**
     * Index order is all, online, offline, which has to match the order of the tabs added in
     * initTabSegment and the label indexes used in onEventComing.
     */
    private List<Fragment> fragments;

    /**
     * Lets onActivityResult tell the scanner's result apart from any other result delivered to
     * this fragment.
     */
    private int REQUEST_CODE_SCAN = 101;

    @Override
    protected void initViewsAndEvents() {
        // Order matters: initFragment creates the adapter that initTabSegment then sets on the
        // pager.
        initFragment();
        initTabSegment();
        mToolbar.setOnTopBarClickListener(new CommonToolBar
                .OnToolBarClickListener() {
            @Override
            public void onLeftClick() {
               showList();
            }
            @Override
            public void onRightClick() {
            showDelet();
            }
        });

    }
    /**
     * The item positions follow the addItem order: 0 starts the scanner and 1 opens the manual
     * entry dialog. The sheet is dismissed after either choice.
     */
    private void showList(){
        final QMUIBottomSheet.BottomListSheetBuilder builder=new QMUIBottomSheet.BottomListSheetBuilder(getActivity());
         builder.addItem("扫一扫添加")
                .addItem("手动添加条形码")
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        if(position==0){
                          jumpScan();
                        }else if(position==1){
                           showDialog();
                        }

                        dialog.dismiss();
                    }
                }).build().show();
    }
    private void showDialog(){
        // Declared final so the confirm listener below can read the dialog's edit text.
        final QMUIDialog.EditTextDialogBuilder builder=new QMUIDialog.EditTextDialogBuilder(getActivity());
        builder.setTitle("输入条形码")
                .setPlaceholder("在此输入条形码")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        CharSequence text = builder.getEditText().getText();
                        // The dialog stays open with a toast when the field is empty. Any
                        // non-empty text, including only spaces, is passed to addDev unchanged.
                        if (text != null && text.length() > 0) {
                           addDev(text.toString());
                            dialog.dismiss();
                        } else {
                            Toast.makeText(getActivity(), "请填入条形码", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }
    /**
     * Unbinds nothing itself; it only shows a toast telling the user to long-press a car to unbind
     * it.
     */
    private void showDelet(){

        ToastUtil.showToast("长按对应的车辆即可解绑！");
    }


    private void jumpScan(){
        // The config travels in the "zxingConfig" extra. The decoded text comes back in
        // onActivityResult under REQUEST_CODE_SCAN.
        Intent intent=new Intent(getActivity(), CaptureActivity.class);
        /*ZxingConfig是配置类  可以设置是否显示底部布局，是否播放提示音  震动等
         * */

        ZxingConfig config=new ZxingConfig();
        config.setShowbottomLayout(false);//底部布局（包括闪光灯和相册）
        config.setPlayBeep(true);//是否播放提示音
        config.setShake(true);//是否震动
        config.setDecodeBarCode(true);//是否扫描条形码
        config.setFullScreenScan(false);//是否全屏扫描
        intent.putExtra("zxingConfig",config);
        startActivityForResult(intent, REQUEST_CODE_SCAN);

    }

    private int posion = 0;

    private void initTabSegment() {
        // The pager gets the same adapter as in initFragment and starts on page 0 without
        // animation.
        mContentViewPager.setAdapter(adapter);
        mContentViewPager.setCurrentItem(0, false);
        mTabSegment.setDefaultSelectedColor(getActivity().getResources().getColor(R.color.blue_light));
        mTabSegment.setHasIndicator(true);
        mTabSegment.setIndicatorPosition(false);
        mTabSegment.setIndicatorWidthAdjustContent(true);
        mTabSegment.addTab(new QMUITabSegment.Tab("全部"))
                .addTab(new QMUITabSegment.Tab("在线"))
                .addTab(new QMUITabSegment.Tab("离线"));
        // Passing false keeps the three tabs added above instead of taking titles from the
        // adapter, which defines none.
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);

        // Selecting or reselecting a tab hides that tab's sign count badge.
        mTabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                posion = index;
                mTabSegment.hideSignCountView(index);
            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {
                mTabSegment.hideSignCountView(index);
            }

            @Override
            public void onDoubleTap(int index) {

            }
        });


    }

    private void initFragment() {
        // The three children are created once here, and the list is handed to the adapter, which
        // serves them by position.
        fragments = new ArrayList<>(3);
        AllCarFragment allCarFragment = new AllCarFragment();
        OffLineFragment offlineCarFragment = new OffLineFragment();
        OnLineCarFragment onLineCarFragment = new OnLineCarFragment();
        fragments.add(allCarFragment);
        // Online is added before offline, even though it is created after, so the list matches the
        // tab order.
        fragments.add(onLineCarFragment);
        fragments.add(offlineCarFragment);
        adapter = new CarsFragementPagerAdapter(getChildFragmentManager(), fragments);
        mContentViewPager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every page alive. For example, from page 0 the
        // pager retains pages 1 and 2, so no child fragment is torn down when switching tabs.
        mContentViewPager.setOffscreenPageLimit(2);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_cars;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //处理扫描结果
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (null != data) {

                // The extra may be absent and yield null, and addDev rejects that as an empty id.
                String result = data.getStringExtra("codedContent");
               Log.d(TAG, "onActivityResult: 扫描结果为："+result);
                addDev(result);
            }
        }
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        super.onEventComing(eventCenter);
        // Only code 10003 is handled; any other code falls through with no effect here.
        switch (eventCenter.getEventCode()) {
            case 10003:
                if(mTabSegment==null){
                    LogUtil.d(TAG,"ssssss");
                    return;
                }
                // The labels show the current static list sizes. For example, with 3 cars of which
                // 1 is online, the tabs read "全部(3)", "在线(1)" and "离线(2)".
                mTabSegment.getTab(0).setText("全部(" + CarClinentInfo.carInfoList.size() + ")");
                mTabSegment.getTab(1).setText("在线(" + CarClinentInfo.carInfoListOnline.size() + ")");
                mTabSegment.getTab(2).setText("离线(" + CarClinentInfo.carInfoListOffline.size() + ")");
                // Setting the text alone does not redraw the tabs; this call makes the new labels
                // appear.
                mTabSegment.notifyDataChanged();
                break;
        }
    }

    private class CarsFragementPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> data;

        public CarsFragementPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.data = list;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance from the list. No fragment is created here, so the
            // same three children are reused.
            return data.get(position);
        }

        @Override
        public int getCount() {
            return data.size();
        }
    }
    /**
     * The empty check also covers a null scan result from onActivityResult. The device id is sent
     * with the phone number in ServerApi.
     */
    private void addDev(String devid) {
        if (TextUtils.isEmpty(devid)) {
            ToastUtil.showToast("无效设备id");

        } else {
            ServerApi.Binding(ServerApi.phone,devid).subscribe(response -> {
                // A failed response, an empty body and an error thrown by the request all give the
                // same network message.
                if (response.isSuccessful() && !TextUtils.isEmpty(response.body())) {

                        GetVerificationCodeRes result = GsonHelper.fromJson(response.body(), GetVerificationCodeRes.class);
                        // Code 1 is a server-side failure: its error text is shown and state is
                        // not inspected.
                        if (result.getCode() == 1) {
                            ToastUtil.showToast(result.getError());
                            return;
                        }
                        // Only state "1" refreshes the car list. State "0" reports the limit of 5
                        // bound devices, "2" reports an unknown device, and any other state shows
                        // nothing.
                        if(result.getResult().getState().equals("0")){
                            ToastUtil.showToast("绑定设备超过5个");
                        }else if(result.getResult().getState().equals("1")){
                            ToastUtil.showToast("绑定成功");
                            refashList();
                        }else if(result.getResult().getState().equals("2")){
                            ToastUtil.showToast("没有该设备");
                            return;
                        }

                } else {
                    ToastUtil.showToast("请检查网络！");
                }
            }, throwable -> {
                ToastUtil.showToast("请检查网络！");
                ThrowableExtension.printStackTrace(throwable);
            });
        }

    }
    private void refashList(){
        // The lists are cleared only when the reply has cars. If the call fails, returns code 1 or
        // has no cars, they keep their cars and no 10003 event is posted, so the tab labels keep
        // their counts, which still match.
        ServerApi.Location(ServerApi.phone).subscribe(response -> {
            if (response.isSuccessful()) {

                if (!TextUtils.isEmpty(response.body())) {

                    LocationRes result = GsonHelper.fromJson(response.body(), LocationRes.class);
                    // Code 1 ends the refresh silently, with no toast, unlike an HTTP failure.
                    if (result.getCode() == 1) {
                        return;
                    }
                    if(result.getResult()==null){
                        LogUtil.d(TAG,"result.getResult().getLaters()==null");
                        return;
                    }
                    QueryLatersResponse laters = result.getResult();
                    if(laters==null){
                        LogUtil.d(TAG,"111");
                        return;

                    }
                    if(laters.getLaters()==null){
                        LogUtil.d(TAG,"12222");
                        return;
                    }
                    if(laters.getLaters().size()==0){
                        LogUtil.d(TAG,"555");
                        return;
                    }
                    // All three lists are rebuilt from scratch, so every car ends up in the full
                    // list and in exactly one of online or offline.
                    CarClinentInfo.carInfoList.clear();
                    CarClinentInfo.carInfoListOnline.clear();
                    CarClinentInfo.carInfoListOffline.clear();
                    //解析动态key-value
                    for (Map.Entry<String, LatestInfo> entry : result.getResult().getLaters().entrySet()) {
                        String carName = entry.getKey();
                        LatestInfo latestInfo = entry.getValue();
                        LogUtil.d(TAG, "===车辆名称："+carName+"车辆id:"+latestInfo.getSt());
                        CurrentCarInfo carInfo=new CurrentCarInfo(carName,latestInfo);
                        // A value of 1 means online, and any other value is treated as offline.
                        // For example, entries A with 1 and B with 0 give all [A, B], online [A]
                        // and offline [B], in the map's iteration order.
                        if(latestInfo.getO()==1){
                            CarClinentInfo.carInfoListOnline.add(carInfo);
                        }else {
                            CarClinentInfo.carInfoListOffline.add(carInfo);
                        }
                        CarClinentInfo.carInfoList.add(carInfo);

                    }
                    // The current car becomes the first entry in the full list. The list is
                    // non-empty here because an empty map returned earlier.
                    CarClinentInfo.carInfo=CarClinentInfo.carInfoList.get(0);

                    // The event is posted only after all three lists are filled, so the counts
                    // written into the tab labels are consistent.
                    EventBus.getDefault().post(new EventCenter<String>(10003));

                }

            } else {
                // A non-successful HTTP response shows the network toast. A successful response
                // with an empty body does nothing at all.
                ToastUtil.showToast("请检查网络！");
            }
        }, throwable -> {
            ToastUtil.showToast("请检查网络！");
            ThrowableExtension.printStackTrace(throwable);
        });
    }
}
