/*
 * Shows the user's own position on a Baidu map, finds nearby drivers and draws one marker per
 * driver, and offers a reservation banner and a service-phone action. The location client is
 * started in onCreate, and each fix reaches MyLocationListenner. The listener stores the
 * coordinates in fields and in the static Aplication maps, saves the city, picks a district or
 * city, then calls onKehuZuobiao. onKehuZuobiao queries drivers in the background and redraws
 * every marker. panduan toggles the reservation banner on create and on every resume. fuwutel uses
 * the province from the last fix to fetch phone numbers. mMapView is set to null in onDestroy, and
 * that null is the signal that makes late callbacks return.
 */
package com.example.new_daijia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.fenrenex.dialog.MyDialog;
import cn.seltavel.adpter.RechargeAdapter;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.fenrenex.entity.Siji_zuobiao_info;
import com.fenrenex.entity.Telinfo;
import com.fenrenex.entity.Tellistinfo;
import com.fenrenex.util.Constants;
import com.fenrenex.util.DemoApplication;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Newwebservice;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NewMapViewActivity extends Activity {
    MapView mMapView;
    BaiduMap mBaiduMap;
    private ProgressDialog pd;
    LocationClient mLocClient;
    /**
     * Registered with the location client in onCreate, so every fix the client delivers goes
     * through this listener.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Set back to true by requestLocClick and set to false at the end of each handled fix.
     */
    boolean isFirstLoc = true;/* 是否首次定位 */

    private String tel;
    /**
     * Longitude and latitude of the last fix as decimal strings, for example 116.4. Both stay null
     * until the first fix arrives, and the driver query sends them as they are.
     */
    private String jingdu;/* 经度 */
    private String weidu;/* 纬度 */
    /**
     * Written on the background thread in onKehuZuobiao and read in its onPostExecute after the
     * request completes.
     */
    private List<Siji_zuobiao_info> lists;

    /**
     * Holds the marker layout most recently inflated for a driver. Each loop pass replaces it.
     */
    private View view = null;
    private AlertDialog myDialog = null;
    BitmapDescriptor bdA = BitmapDescriptorFactory
            .fromResource(R.drawable.map_siji_beijing);

    private Button button;

    /**
     * Rating bar of the marker layout currently being built. Each driver overwrites it.
     */
    RatingBar s_xingji;
    String district;// 留存的地址

    BitmapDescriptor mCurrentMarker;
    /**
     * Reservation banner, hidden at start. panduan shows it only when the server answers "yes",
     * and tapping it opens the current reservation list.
     */
    RelativeLayout tishi_kuang;/*
								 * 今日预约提示框
								 */

    /* ImageLoader:加载图片第三方库 */
    private ImageLoader loader;

    /**
     * Network-error layout. A failed driver query shows it, and it is hidden only inside the
     * marker loop, so a successful but empty list leaves it as it was.
     */
    private RelativeLayout layout;

    /* 该标记:判断是否正在预约 */
    private String fanhui_jieguo;

    /**
     * Order of setup: dialog, reservation check if a user name exists, progress shown, map, marker
     * click handling, then the location client. The progress dialog is dismissed only when a
     * driver query finishes, and that query is first triggered by a location fix.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("InflateParams")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);

        pd = new MyDialog(NewMapViewActivity.this);

        // onResume calls panduan without this check, so the check here only avoids a duplicate
        // request at startup when no user is logged in.
        tel = Aplication.dianhua.get("username");
        if (tel != null && !tel.equals("")) {
            /* 请求接口,判断用户是否正在预约 */
            panduan();
        }

        pd.show();
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        layout = (RelativeLayout) findViewById(R.id.wangluo_buju);
        mBaiduMap.setMyLocationEnabled(true);

        // Each marker's title is the driver id set in onKehuZuobiao. A tap stores it in
        // Aplication.siji_id for the detail screen. Returning false lets the map also apply its
        // default marker handling.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {
                Intent intent = new Intent();
                Aplication.siji_id.put("Id", marker.getTitle());
                intent.setClass(NewMapViewActivity.this,
                        Xiangqing_Activity.class);
                startActivity(intent);
                return false;
            }
        });

        // 定位初始化
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        // bd09ll gives latitude/longitude in the same coordinate system the map's LatLng markers
        // use.
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Address lookup is what fills getCity, getProvince, getDistrict and getAddrStr in the
        // listener. Without it, those are empty and the district and phone lookups fail.
        option.setIsNeedAddress(true);/* 获得逆地理编码 */
        mLocClient.setLocOption(option);
        mMapView.showZoomControls(false);/* 百度地图去掉图标的显示 */
        mMapView.showScaleControl(false);/* 百度地图去掉比例尺的显示 */
        mLocClient.start();

        tishi_kuang = (RelativeLayout) findViewById(R.id.tishi_id);
        tishi_kuang.setVisibility(View.GONE);
        tishi_kuang.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(NewMapViewActivity.this,
                        Dangqian_yuyue_liebiaoActivty.class);
                startActivity(intent);
            }
        });

        // Retry button. It re-queries drivers with the last known coordinates and requests a new
        // fix, and that fix triggers another driver query of its own.
        button = (Button) findViewById(R.id.chongxin);

        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // 查询可用的司机信息
                onKehuZuobiao();

                // 异步获取用户定位信息
                requestLocClick();

            }

        });
    }

    /**
     * 查询周边的司机信息
     * */
    private void onKehuZuobiao() {

        // The result is true only when the network check passes and the service returned a list.
        // Any exception thrown by the request gives false.
        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Void... arg0) {
                try {
                    // The request runs before the network check. With no network the outcome is
                    // still false, whatever the request returned.
                    lists = Webservice.Siji_zuobiao(jingdu, weidu);

                    if (!PracticalTools.CheckNetwork(NewMapViewActivity.this)) {
                        return false;
                    } else {
                        return lists != null ? true : false;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }

            @SuppressWarnings("deprecation")
            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                // mMapView is null once the screen is destroyed, so a late answer is dropped here.
                if (mMapView == null) {
                    return;
                }
                // On success, all overlays are cleared first so markers from earlier queries do
                // not pile up. Then one marker layout is built per driver.
                if (result) {

                    // 在地图上给出司机的位置
                    clearClick();

                    for (int i = 0; i < lists.size(); i++) {

                        // 司机信息自定义布局
                        view = getLayoutInflater().inflate(
                                R.layout.map_dialog, null);
                        Siji_zuobiao_info info = lists.get(i);

                        s_xingji = (RatingBar) view.findViewById(R.id.starid);

                        // Consuming every touch keeps the rating bar from changing in response to
                        // the user.
                        s_xingji.setOnTouchListener(new View.OnTouchListener() {

                            @Override
                            public boolean onTouch(View v, MotionEvent arg1) {

                                return true;
                            }
                        });

                        // Values 1 to 5 set that many stars. Any other integer leaves the layout's
                        // default rating, and non-numeric text makes parseInt throw here on the UI
                        // thread.
                        int xi = Integer.parseInt(info.getSj_xingji());
                        if (xi == 1) {
                            s_xingji.setRating(1.0f);
                        }
                        if (xi == 2) {
                            s_xingji.setRating(2.0f);

                        }
                        if (xi == 3) {
                            s_xingji.setRating(3.0f);

                        }
                        if (xi == 4) {
                            s_xingji.setRating(4.0f);

                        }
                        if (xi == 5) {
                            s_xingji.setRating(5.0f);

                        }

                        // 加载司机的头像
                        ImageView imageView = (ImageView) view
                                .findViewById(R.id.portrait);

                        // 加载司机的名字
                        TextView name = (TextView) view.findViewById(R.id.name);

                        // 从服务器获取图片并用ImageLoader显示在ImageView上
                        bundleImage(imageView, "http://sysadmin.example/tmpimg/"
                                + info.getTouxiang());

                        // 设置司机名字
                        name.setText(info.getSj_name());

                        // 经纬度
                        LatLng latLng = new LatLng(info.getSj_weidu(),
                                info.getSj_jingdu());

                        // The title carries the driver id that the marker click handler reads
                        // back. The icon is a bitmap made from the inflated layout by
                        // Constants.getViewBitmaps.
                        OverlayOptions ooA = new MarkerOptions()
                                .title(info.getSj_id()).position(latLng)
                                .icon(Constants.getViewBitmaps(view))
                                .zIndex(9).draggable(true);
                        // 在地图上添加Marker，并显示
                        mBaiduMap.addOverlay(ooA);
                        layout.setVisibility(View.GONE);
                    }
                } else {

                    // Failure covers no network, a null list or an exception. The error layout is
                    // shown along with a toast.
                    layout.setVisibility(View.VISIBLE);

                    pd.dismiss();

                    Toast.makeText(NewMapViewActivity.this, "请检查网络!",
                            Toast.LENGTH_SHORT).show();
                }
                pd.dismiss();

            }

        }.execute();
    }

    public void clearClick() {
        mMapView.getMap().clear();
    }

    /**
     * Fetches the shared ImageLoader once and caches it. displayImage then loads the URL into the
     * view asynchronously.
     */
    public void bundleImage(ImageView iv, String url) {
        if (loader == null) {
            loader = ImageLoader.getInstance();
        }
        loader.displayImage(url, iv);
    }

    /* 重新定位，查询周边司机信息 */
    public void onAction(View view) {
        Intent intents = new Intent();
        switch (view.getId()) {
        case R.id.location:/* 重新定位 */
            // 异步获取用户定位信息
            requestLocClick();
            break;
        case R.id.yijian_yuyue:
            intents.setClass(this, Yueyu_daijiaActivity.class);
            startActivity(intents);
            break;
        case R.id.dianhua:
            fuwutel();
            break;

        }
    }

    /**
     * 异步请求用户定位信息
     * */
    public void requestLocClick() {
        // Only requests a fix. The result arrives in onReceiveLocation, which also re-runs the
        // driver query.
        isFirstLoc = true;
        mLocClient.requestLocation();
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {
        @SuppressLint("CommitPrefEdits")
        @Override
        public void onReceiveLocation(BDLocation location) {

            // After onDestroy, mMapView is null, so a fix arriving late is ignored instead of
            // touching the destroyed map.
            if (location == null || mMapView == null) {

                return;
            }

            // 设置定位数据
            MyLocationData locData = new MyLocationData.Builder()

            .accuracy(location.getRadius())

            // 用户朝向方向
            .direction(100)

            // 纬度
            .latitude(location.getLatitude())

            // 经度
            .longitude(location.getLongitude()).build();

            mBaiduMap.setMyLocationData(locData);

            // 经度
            jingdu = location.getLongitude() + "";

            // 纬度
            weidu = location.getLatitude() + "";

            if (jingdu == null) {
                jingdu = "0";
                Aplication.jingdu.put("jingdu", jingdu);// 经度
            } else {

                Aplication.jingdu.put("jingdu", jingdu);
            }

            if (weidu == null) {
                weidu = "0";
                Aplication.weidu.put("weidu", weidu);// 纬度
            } else {

                Aplication.weidu.put("weidu", weidu);
            }

            // The city is written to preferences under "CITY" with commit, which writes
            // synchronously.
            if (location.getCity() != null) {
                /* 手机默认改变城市 */
                SharedPreferences.Editor editor = DemoApplication.getInstance()
                        .preferences.edit();
                editor.putString("CITY", location.getCity());
                editor.commit();
            }

            /* 省份 */
            province = location.getProvince();
            System.out.println("----------城市" + province);
            Aplication.city = province;

            if (province != null && !province.equals(null)) {

                // For the four province names listed, the district is stored. For any other
                // province the city is stored.
                if (province.equals("北京市") || province.equals("天津市")
                        || province.equals("上海市") || province.equals("重庆市")) {

                    district = location.getDistrict();

                } else {
                    district = location.getCity();

                }
                /* 客户周边的区或市 */
                Aplication.chengshi.put("chengshi", district);

            } else {
                // When the province is null, only a toast is shown and the stored district keeps
                // its previous value.
                Toast.makeText(NewMapViewActivity.this, "获取当前位置失败！",
                        Toast.LENGTH_SHORT).show();
            }

            // 查询可用的司机位置
            onKehuZuobiao();

            // 定位当前的街道
            String dizhi = location.getAddrStr();

            Aplication.dizhi.put("dizhi", dizhi);

            LatLng ll = new LatLng(location.getLatitude(),

            location.getLongitude());

            // Centers on the fix at zoom level 14, with animation. This happens on every fix, not
            // only the first.
            MapStatusUpdate u = MapStatusUpdateFactory

            .newLatLngZoom(ll, 14);

            mBaiduMap.animateMapStatus(u);
            isFirstLoc = false;
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    /**
     * Re-checks the reservation on every return to the screen, so the banner reflects changes made
     * elsewhere.
     */
    @Override
    protected void onResume() {

        // 今日预约
        panduan();
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        // Location is stopped first so no more callbacks come in. mMapView is then nulled, so any
        // late callback or driver query answer returns early.
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

    /**
     * 判断用户是否正在预约,判断客户端是否显示正在预约
     * */
    private void panduan() {

        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Void... arg0) {
                try {
                    tel = Aplication.dianhua.get("username");
                    if (!PracticalTools.CheckNetwork(NewMapViewActivity.this)) {
                        return false;
                    } else {

                        fanhui_jieguo = Webservice.puanduan_dangqian(tel);

                        return fanhui_jieguo != null ? true : false;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                // The banner is shown for "yes" and hidden for any other answer. On failure it
                // keeps its current state.
                if (result) {
                    if (fanhui_jieguo.equals("yes")
                            || fanhui_jieguo == "yes") {

                        tishi_kuang.setVisibility(View.VISIBLE);
                    } else {
                        tishi_kuang.setVisibility(View.GONE);
                    }
                }
            }

        }.execute();
    }

    // 服务电话：返回城市公司电话数组
    private Tellistinfo result;
    /**
     * Province from the last fix. It is null before the first fix, and fuwutel sends it as is.
     */
    String province;

    /**
     * Fetches the company phone list for the current province. Exactly one entry with a number is
     * dialed at once through ACTION_CALL. Any other count, including zero, opens the picker. A
     * null response or a false back flag shows nothing.
     */
    private void fuwutel() {

        new AsyncTask<Void, Void, Tellistinfo>() {

            @Override
            protected Tellistinfo doInBackground(Void... arg0) {

                try {
                    System.out.println("cccooo--x" + province);
                    return Newwebservice.tellist(province);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Tellistinfo results) {
                super.onPostExecute(result);

                // Stored before the checks because comBoListShow reads the field, not this
                // parameter.
                result = results;

                if (results != null) {

                    if (results.isBack()) {
                        if (results.getList().size() == 1) {
                            if (results.getList().get(0).getGtel() != null) {

                                Intent phoneIntent = new Intent(
                                        Intent.ACTION_CALL, Uri
                                                .parse("tel:"
                                                        + results.getList()
                                                                .get(0)
                                                                .getGtel()));

                                startActivity(phoneIntent);
                            } else {
                                Toast.makeText(getApplicationContext(),
                                        "操作失误!", Toast.LENGTH_SHORT).show();

                            }

                        } else {
                            comBoListShow();
                        }
                    }
                }

            }

        }.execute();
    }

    /**
     * Builds a picker dialog from the stored response. A null response shows a network toast, and
     * a false back flag shows the server's message.
     */
    private void comBoListShow() {

        if (result != null) {

            if (result.isBack()) {
                // The content view is set after show(), because showing an AlertDialog installs
                // its default layout, which would otherwise replace the custom one.
                myDialog = new AlertDialog.Builder(this).create();
                myDialog.show();

                myDialog.getWindow().setContentView(R.layout.list_view);
                myDialog.setCanceledOnTouchOutside(true);
                ListView view = (ListView) myDialog.getWindow().findViewById(
                        R.id.list_views);

                TextView name = (TextView) myDialog.getWindow().findViewById(
                        R.id.name);
                name.setText("选择公司");
                List<Telinfo> list;
                list = new ArrayList<Telinfo>();
                // Copied into a local list that both the adapter and the click handler index by
                // position.
                for (int i = 0; i < result.getList().size(); i++) {
                    list.add(result.getList().get(i));
                }

                view.setAdapter(new RechargeAdapter(getApplicationContext(),
                        list));

                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1,
                            int arg2, long arg3) {

                        // arg2 is the tapped row's position, which matches its index in the list.
                        if (list.get(arg2).getGtel() != null) {

                            Intent phoneIntent = new Intent(
                                    Intent.ACTION_CALL, Uri
                                            .parse("tel:"
                                                    + list.get(arg2).getGtel()));

                            startActivity(phoneIntent);
                        } else {
                            Toast.makeText(getApplicationContext(), "操作失误!",
                                    Toast.LENGTH_SHORT).show();

                        }
                        // The dialog closes after every tap, whether or not a call was started.
                        myDialog.dismiss();
                    }
                });
            } else {
                Toast.makeText(getApplicationContext(), result.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), "请检查网络!", Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
